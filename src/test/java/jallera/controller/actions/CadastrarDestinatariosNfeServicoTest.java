/*
 * Drives the recipients screen through Struts requests that share one session, starting from an
 * empty nfe_servico_destinatario table. It checks what init reads back after listing, adding,
 * editing and removing rows through indexed cnpj/email parameters. It also checks that the two
 * validation errors block any save.
 */
package jallera.controller.actions;

import static org.junit.Assert.assertEquals;

import jallera.entidades.Destinatario;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import webcoruripe.controller.actions.AcaoTeste;
import webcoruripe.persistencia.bd.BDTeste;

public class CadastrarDestinatariosNfeServicoTest extends AcaoTeste<CadastrarDestinatariosNfeServico> {

	@Before
	public void dados() {
		BDTeste.executar("DELETE FROM nfe_servico_destinatario");
	}

	private CadastrarDestinatariosNfeServico executar(String metodo, String... parametros) throws Exception {
		return executarAcao("/cadastrarDestinatariosNfeServico_" + metodo + ".action", parametros);
	}

	/**
	 * Reads the table back through init and flattens it into the non-default recipients as "cnpj
	 * email tipo", followed by the default's CNPJ, email and isPadrao.
	 */
	private String gravados() throws Exception {
		CadastrarDestinatariosNfeServico action = executar("init");
		List<String> lista = new ArrayList<String>();
		for (Destinatario d : action.getDestinatarios()) {
			lista.add(d.getCnpj() + " " + d.getEmail() + " " + d.getTipo());
		}
		Destinatario padrao = action.getDestinatarioPadrao();
		return lista + " " + padrao.getCnpj() + " " + padrao.getEmail() + " " + padrao.isPadrao();
	}

	@Test
	public void initListaOsDestinatariosComOPadraoAParte() throws Exception {
		// The P row appears only as the default, so the list holds just the N row.
		BDTeste.executar("INSERT INTO nfe_servico_destinatario VALUES ('1', 'a@x', 'N')",
				"INSERT INTO nfe_servico_destinatario VALUES ('99999999999', 'p@x', 'P')");
		assertEquals("[1 a@x N] 99999999999 p@x true", gravados());
	}

	@Test
	public void adicionaAlteraEExcluiDestinatarios() throws Exception {
		executar("init");
		// Each add appends a blank row that is kept between requests, and preUpdate fills the rows
		// by index through cnpj0/email0 and cnpj1/email1.
		executar("adicionarDestinatario", "destinatarioPadrao.email", "");
		executar("adicionarDestinatario", "destinatarioPadrao.email", "");
		assertEquals("[Destinatários atualizados com sucesso.]", executar("preUpdate", "destinatarioPadrao.email", "p@x",
				"cnpj0", "1", "email0", "a@x", "cnpj1", "2", "email1", "b@x").getActionMessages().toString());
		assertEquals("[1 a@x N, 2 b@x N] 99999999999 p@x true", gravados());
		// Removing index 0 and saving only row 2 deletes CNPJ 1 and updates the email of CNPJ 2.
		executar("excluirDestinatario", "indiceExclusao", "0");
		executar("preUpdate", "destinatarioPadrao.email", "p@x", "cnpj0", "2", "email0", "c@x");
		assertEquals("[2 c@x N] 99999999999 p@x true", gravados());
	}

	@Test
	public void naoGravaSemOsDadosObrigatorios() throws Exception {
		executar("init");
		executar("adicionarDestinatario");
		assertEquals("[Informa o email do destinatário padrão]", executar("preUpdate", "destinatarioPadrao.email", "",
				"cnpj0", "1", "email0", "a@x").getActionErrors().toString());
		assertEquals("[Informe os dados de todos os destinatários]", executar("preUpdate", "destinatarioPadrao.email", "p@x",
				"cnpj0", "", "email0", "a@x").getActionErrors().toString());
		// Neither failed save wrote anything, not even the default recipient.
		assertEquals("[] null null false", gravados());
	}

}
