/*
 * Exercises the incoming-note search against fixed data: a company with branch 10, notes K1 to K3,
 * an invalid XML with sequential 7 and a DANFE with code 5. Each request builds a new action in
 * the same session. The tests cover the empty page, missing criteria, each search type, downloads,
 * the DANFE view and loading a company's branches.
 */
package jallera.controller.actions.nfe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jallera.entidades.fiscal.NFeEntrada;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import webcoruripe.controller.actions.AcaoTeste;
import webcoruripe.persistencia.bd.BDTeste;

public class ConsultarNFesEntradaTest extends AcaoTeste<ConsultarNFesEntrada> {

	@Before
	public void dados() {
		// K1 and K2 carry branch 10's CNPJ and differ only in model, 55 against 57, while K3 has
		// another CNPJ and earlier dates.
		BDTeste.executar("DELETE FROM nfe_entrada_historico", "DELETE FROM nfe_entrada", "DELETE FROM nfe_entrada_invalida",
				"DELETE FROM danfe", "DELETE FROM filial", "DELETE FROM empresa", "INSERT INTO empresa VALUES (1, 'Usina')",
				"INSERT INTO filial VALUES (10, 1, 'Matriz', '11111111000111')",
				"INSERT INTO nfe_entrada VALUES ('K1', 1, '1', 55, '22', '11111111000111', DATE '2026-12-01', '<nfe>Ação</nfe>')",
				"INSERT INTO nfe_entrada VALUES ('K2', 2, '1', 57, '22', '11111111000111', DATE '2026-12-01', '<cte/>')",
				"INSERT INTO nfe_entrada VALUES ('K3', 3, '1', 55, '22', '33', DATE '2026-11-01', '<nfe/>')",
				"INSERT INTO nfe_entrada_historico VALUES ('K1', DATE '2026-12-10')",
				"INSERT INTO nfe_entrada_historico VALUES ('K2', DATE '2026-12-10')",
				"INSERT INTO nfe_entrada_historico VALUES ('K3', DATE '2026-11-05')",
				"INSERT INTO nfe_entrada_invalida VALUES (7, NULL, NULL, NULL, NULL, '<ruim/>')",
				"INSERT INTO danfe VALUES (5, 'danfe5.pdf', DATE '2026-12-10', X'255044460A')");
	}

	private ConsultarNFesEntrada executar(String metodo, String... parametros) throws Exception {
		return executarAcao("/consultarNFesEntrada_" + metodo + ".action", parametros);
	}

	private List<Integer> consultar(String pesquisa, String... parametros) throws Exception {
		// nfeEntrada.numero is sent empty by default, and a caller's own value replaces it because
		// setParameter overwrites the earlier value.
		List<String> lista = new ArrayList<String>(Arrays.asList("pesquisa", pesquisa, "nfeEntrada.numero", ""));
		lista.addAll(Arrays.asList(parametros));
		List<Integer> numeros = new ArrayList<Integer>();
		for (NFeEntrada nfe : executar("preConsult", lista.toArray(new String[0])).getNotas()) {
			// Invalid XMLs have no number, so their sequential is listed instead, for example 7.
			numeros.add(nfe.getNumero() != null ? nfe.getNumero() : nfe.getSequencial());
		}
		return numeros;
	}

	@Test
	public void clearAbreAPaginaVazia() throws Exception {
		ConsultarNFesEntrada action = executar("clear");
		assertEquals("NFe", action.getPesquisa());
		assertEquals(0, action.getNotas().size());
		assertEquals(0, action.getFiliais().size());
		assertEquals("/WEB-INF/jsp/consultarNFesEntrada.jsp", response.getForwardedUrl());
	}

	@Test
	public void consultaSemCriterioOuSemResultado() throws Exception {
		// Without a period, branch or number the search gives an error, while a number with no
		// match gives a message instead.
		assertEquals("[Informe um período, uma Filial ou o número da NF.]", executar("preConsult", "pesquisa", "NFe",
				"nfeEntrada.numero", "").getActionErrors().toString());
		assertEquals("[Nenhum registro encontrado.]", executar("preConsult", "pesquisa", "NFe", "nfeEntrada.numero", "9")
				.getActionMessages().toString());
	}

	@Test
	public void consultaNFeCTeEInvalidas() throws Exception {
		// The period finds only K1 because K2 is model 57 and K3's dates lie outside it. The
		// emission period finds K3. Branch 10 matches K1 and K2 by CNPJ, but the NFe search leaves
		// out the model-57 K2.
		assertEquals(Arrays.asList(1), consultar("NFe", "periodo.inicio", "01/12/2026", "periodo.fim", "10/12/2026"));
		assertEquals(Arrays.asList(3), consultar("NFe", "periodoEmissao.inicio", "01/11/2026", "periodoEmissao.fim", "30/11/2026"));
		assertEquals(Arrays.asList(3), consultar("NFe", "nfeEntrada.numero", "3"));
		assertEquals(Arrays.asList(1), consultar("NFe", "filial.empresa", "1", "filial.codigo", "10"));
		assertEquals(Arrays.asList(2), consultar("CTe", "periodo.inicio", "01/12/2026", "periodo.fim", "31/12/2026"));
		// The INVALIDAS search lists the invalid row by its sequential.
		assertEquals(Arrays.asList(7), consultar("INVALIDAS", "periodo.inicio", "01/12/2026", "periodo.fim", "31/12/2026"));
	}

	@Test
	public void consultaDanfesDoPeriodo() throws Exception {
		ConsultarNFesEntrada action = executar("preConsult", "pesquisa", "DANFE", "nfeEntrada.numero", "", "periodo.inicio",
				"01/12/2026", "periodo.fim", "31/12/2026");
		assertEquals("danfe5.pdf", action.getDanfes().get(0).getNome());
	}

	@Test
	public void baixaOXmlDaNota() throws Exception {
		// An empty sequential with key K1 selects the regular note, whose file is named after its
		// number, and the UTF-8 bytes keep the accented text.
		executar("baixarXml", "pesquisa", "NFe", "nfeSelecionada.chaveAcesso", "K1", "nfeSelecionada.sequencial", "");
		assertEquals("<nfe>Ação</nfe>", new String(response.getContentAsByteArray(), "UTF-8"));
		assertEquals("attachment;filename=\"1.xml\"", response.getHeader("Content-Disposition"));
		// A blank key with sequential 7 selects the invalid XML, which is downloaded under a fixed
		// file name.
		executar("baixarXml", "pesquisa", "INVALIDAS", "nfeSelecionada.chaveAcesso", " ", "nfeSelecionada.sequencial", "7");
		assertEquals("<ruim/>", response.getContentAsString());
		assertEquals("attachment;filename=\"nFe_invalida.xml\"", response.getHeader("Content-Disposition"));
	}

	@Test
	public void visualizaODanfe() throws Exception {
		assertEquals(Integer.valueOf(3), executar("visualizarDanfe", "pesquisa", "NFe", "nfeSelecionada.chaveAcesso", "K3")
				.getNfeSelecionada().getNumero());
		assertEquals("/WEB-INF/jsp/visualizarDanfe.jsp", response.getForwardedUrl());
	}

	@Test
	public void baixaOPdfDoDanfe() throws Exception {
		executar("baixarDanfe", "danfeSelecionado.codigo", "5");
		// The stored blob is sent back byte for byte under a name built from the DANFE code.
		assertArrayEquals(new byte[] { '%', 'P', 'D', 'F', '\n' }, response.getContentAsByteArray());
		assertEquals("attachment;filename=\"danfe_5.pdf\"", response.getHeader("Content-Disposition"));
	}

	@Test
	public void escolherEmpresaListaSuasFiliais() throws Exception {
		ConsultarNFesEntrada action = executar("buscarFiliais", "filial.empresa", "1");
		// The branch list starts with an entry that has no code, ahead of the company's single
		// real branch.
		assertNull(action.getFiliais().get(0).getCodigo());
		assertEquals("Matriz", action.getFiliais().get(1).getNome());
		assertEquals(2, action.getFiliais().size());
	}

}
