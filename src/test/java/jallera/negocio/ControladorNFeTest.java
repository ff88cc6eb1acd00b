/*
 * Checks ControladorNFe.buscarNFe against one stored nfe row. It finds the note by company and
 * note id, maps its columns including the two XML blobs, and writes one nfe_log row per lookup,
 * whether found or not.
 */
package jallera.negocio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jallera.entidades.fiscal.NFe;

import org.junit.Test;

import webcoruripe.persistencia.bd.BDTeste;

public class ControladorNFeTest {

	@Test
	public void buscaANFeEGravaOLog() throws Exception {
		BDTeste.executar("DELETE FROM nfe", "DELETE FROM nfe_log",
				"INSERT INTO nfe VALUES (1, 20, 123, '1', 4, 'K', '22222222000122', X'3C6E66652F3E', '4.00', X'3C70726F742F3E')");
		NFe nfe = new NFe();
		nfe.setIdEmpresa(1);
		nfe.setIdNf(20);
		NFe achada = new ControladorNFe().buscarNFe(nfe);
		// Status 4 is described as Autorizada.
		assertEquals("123 1 4 K 22222222000122 4.00 Autorizada", achada.getNumero() + " " + achada.getSerie() + " "
				+ achada.getSitNfe() + " " + achada.getChaveAcesso() + " " + achada.getCpfCnpj() + " "
				+ achada.getVersaoXml() + " " + achada.getDscSitNfe());
		assertArrayEquals("<nfe/>".getBytes("UTF-8"), achada.getXmlNfe());
		assertArrayEquals("<prot/>".getBytes("UTF-8"), achada.getXmlProtocolo());
		nfe.setIdNf(21);
		assertNull(new ControladorNFe().buscarNFe(nfe));
		// Each delete removing exactly one row shows one log entry per lookup, including the miss
		// for id 21.
		assertEquals(1, BDTeste.executar("DELETE FROM nfe_log WHERE id_empresa = 1 AND id_nf = 20"));
		assertEquals(1, BDTeste.executar("DELETE FROM nfe_log WHERE id_empresa = 1 AND id_nf = 21"));
	}

}
