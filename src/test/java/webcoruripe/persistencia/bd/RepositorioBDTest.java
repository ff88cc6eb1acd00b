/*
 * Tests the persistence base against the test database. It covers Where leaving out empty
 * conditions, PreparedString binding nested paths and inserting text, and saveList turning an
 * edited list into deletes, updates and inserts.
 */
package webcoruripe.persistencia.bd;

import static org.junit.Assert.assertEquals;

import jallera.entidades.Destinatario;
import jallera.entidades.fiscal.NFeEntrada;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class RepositorioBDTest {

	private RepositorioBD bd = new BDTeste();

	@Test
	public void whereDeixaDeForaValoresNulosEVazios() {
		NFeEntrada nfe = new NFeEntrada();
		nfe.setNumero(10);
		nfe.setSerie("");
		nfe.setDestinatario(null);
		PreparedString ps = new PreparedString("");
		ps.setVariable("nfe", nfe);
		// Where shares the PreparedString's variable map, so values set there decide which
		// conditions appear.
		Where where = new Where(ps.getVariables());
		where.addCondicao("num_nf", "nfe.numero");
		where.addCondicao("num_serie", "nfe.serie");
		where.addCondicao("num_cnpj_cpf_dest", "nfe.destinatario.cnpjCpf");
		where.addCondicao("dat_emissao", "periodo.inicio", ">=");
		// Only numero is filled: serie is empty, the destinatario path hits null, and periodo is
		// never set.
		assertEquals("\t\tAND num_nf = :nfe.numero\n", where.toString(2));
	}

	@Test
	public void preparedStringPassaCaminhosComoParametrosEIncluiTexto() {
		NFeEntrada nfe = new NFeEntrada();
		nfe.getEmitente().setCnpjCpf("123");
		// <<where>> has no variable yet, so it vanishes from the SQL.
		PreparedString ps = new PreparedString("SELECT CAST(:nfe.emitente.cnpjCpf AS VARCHAR2(14)) FROM dual WHERE 1 = 1 <<where>>");
		ps.setVariable("nfe", nfe);
		assertEquals(Arrays.asList("123"), bd.executeQuery(ps, String.class));
		nfe.setEmitente(null);
		// A null emitente makes the path null, yet the query still returns one row holding null.
		assertEquals(Collections.singletonList(null), bd.executeQuery(ps, String.class));
		ps.setVariable("where", "AND 1 = :zero");
		// The inserted text brings its own :zero marker, which is bound as 0 and makes the
		// condition false.
		ps.setVariable("zero", 0);
		assertEquals(0, bd.executeQuery(ps, String.class).size());
	}

	@Test
	public void saveListInsereAtualizaEExclui() {
		BDTeste.executar("CREATE TABLE IF NOT EXISTS teste (cnpj VARCHAR2(14) PRIMARY KEY, email VARCHAR2(100))", "DELETE FROM teste",
				"INSERT INTO teste VALUES ('1', 'a@x')", "INSERT INTO teste VALUES ('2', 'b@x')");
		PreparedString busca = new PreparedString("SELECT cnpj AS \"cnpj\", email AS \"email\" FROM teste ORDER BY cnpj");
		List<Destinatario> gravados = bd.executeQuery(busca, Destinatario.class);
		List<Destinatario> editados = bd.executeQuery(busca, Destinatario.class);
		editados.get(0).setEmail("c@x");
		editados.remove(1);
		editados.add(new Destinatario());
		editados.get(1).setCnpj("3");
		editados.get(1).setEmail("d@x");
		// Stored rows are 1 and 2. The edited list keeps 1 with a new email, drops 2 and adds 3,
		// giving delete 2, update 1 and insert 3, three rows in all.
		int count = bd.saveList(gravados, editados, "d", new PreparedString("INSERT INTO teste VALUES (:d.cnpj, :d.email)"),
				new PreparedString("UPDATE teste SET email = :d.email WHERE cnpj = :d.cnpj"), new PreparedString(
						"DELETE FROM teste WHERE cnpj = :d.cnpj"));
		assertEquals(3, count);
		List<Destinatario> lista = bd.executeQuery(busca, Destinatario.class);
		assertEquals(Arrays.asList("1", "3"), Arrays.asList(lista.get(0).getCnpj(), lista.get(1).getCnpj()));
		assertEquals(Arrays.asList("c@x", "d@x"), Arrays.asList(lista.get(0).getEmail(), lista.get(1).getEmail()));
	}

}
