/*
 * Reads and replaces the recipient list using SQL statements looked up by name in
 * destinatario-sql.xml. Running the statements and keeping the list in step are left to the
 * inherited repository helpers.
 */
package jallera.persistencia.bd;

import java.util.List;

import jallera.entidades.Destinatario;
import jallera.persistencia.DestinatarioDAO;

import webcoruripe.persistencia.bd.PreparedString;
import webcoruripe.persistencia.bd.RepositorioBD;

/**
 * Classe dao para o destinatário
 * 
 *
 */
public class BDDestinatarioDAO extends RepositorioBD implements DestinatarioDAO {

	private static final String FILE_NAME = "destinatario-sql.xml";

	@Override
	public List<Destinatario> buscarDestinatarios() {
		PreparedString ps = new PreparedString(getSql(FILE_NAME, "buscarDestinatarios"));
		return executeQuery(ps, Destinatario.class);
	}

	@Override
	public int atualizarDestinatarios(List<Destinatario> lista) {
		// Loads the list currently stored, then passes it with the new list and the insert, update
		// and delete statements to the inherited saveList, whose count is returned.
		return saveList(buscarDestinatarios(), lista, "destinatario", new PreparedString(getSql(FILE_NAME, "inserirDestinatario")), new PreparedString(getSql(FILE_NAME, "atualizarDestinatario")), new PreparedString(getSql(FILE_NAME, "excluirDestinatario")));
	}

}
