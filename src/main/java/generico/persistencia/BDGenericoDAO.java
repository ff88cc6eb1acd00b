/*
 * Runs the company and branch queries named in generico-sql.xml, which is loaded once for this DAO
 * class by getSql. It binds the search bean or company code as a named variable for the SQL and
 * maps the rows into Empresa or Filial beans.
 */
package generico.persistencia;

import generico.entidades.Empresa;
import generico.entidades.Filial;

import java.util.List;

import webcoruripe.persistencia.bd.PreparedString;
import webcoruripe.persistencia.bd.RepositorioBD;

/**
 * Acesso a dados de empresas e filiais
 */
public class BDGenericoDAO extends RepositorioBD {

	private static final String FILE_NAME = "generico-sql.xml";

	public Filial buscarFilial(Filial filial) {
		PreparedString ps = new PreparedString(getSql(FILE_NAME, "buscarFilial"));
		ps.setVariable("filial", filial);
		// Only the first row is used, and no match yields null rather than an exception.
		return executeQueryForPrimaryKey(ps, Filial.class);
	}

	public List<Empresa> buscarTodasEmpresas() {
		return executeQuery(new PreparedString(getSql(FILE_NAME, "buscarTodasEmpresas")), Empresa.class);
	}

	public List<Filial> buscarTodasFiliais(int empresa) {
		PreparedString ps = new PreparedString(getSql(FILE_NAME, "buscarTodasFiliais"));
		// The int is stored boxed under the name empresa, which the named SQL must reference.
		ps.setVariable("empresa", empresa);
		return executeQuery(ps, Filial.class);
	}

}
