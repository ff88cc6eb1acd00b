/*
 * Database-free tests of NFe: the text that describes its status code, and a clone that copies its
 * values but none of its mutable parts.
 */
package jallera.entidades.fiscal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import generico.entidades.Filial;

import org.junit.Test;

public class NFeTest {

	@Test
	public void descreveASituacao() {
		NFe nfe = new NFe();
		// No status and an unlisted status such as 8 both describe as an empty string.
		assertEquals("", nfe.getDscSitNfe());
		nfe.setSitNfe(8);
		assertEquals("", nfe.getDscSitNfe());
		nfe.setSitNfe(NFe.ERRO_NO_RETORNO);
		assertEquals("Erro no Retorno", nfe.getDscSitNfe());
	}

	@Test
	public void cloneNaoCompartilhaOsXmlsNemAFilial() throws Exception {
		NFe nfe = new NFe();
		nfe.setNumero(123);
		nfe.setXmlNfe(new byte[] { 1 });
		nfe.setXmlProtocolo(new byte[] { 2 });
		nfe.setFilial(new Filial());
		nfe.getFilial().setCodigo(10);
		NFe copia = nfe.clone();
		assertEquals(Integer.valueOf(123), copia.getNumero());
		assertEquals(Integer.valueOf(10), copia.getFilial().getCodigo());
		assertArrayEquals(new byte[] { 1 }, copia.getXmlNfe());
		assertArrayEquals(new byte[] { 2 }, copia.getXmlProtocolo());
		// The copy must hold its own Filial and XML arrays, so changes to one note never reach the
		// other.
		assertNotSame(nfe.getFilial(), copia.getFilial());
		assertNotSame(nfe.getXmlNfe(), copia.getXmlNfe());
		assertNotSame(nfe.getXmlProtocolo(), copia.getXmlProtocolo());
	}

}
