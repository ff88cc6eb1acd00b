/*
 * Test helper that runs raw SQL through RepositorioBD, using a new connection per statement, and
 * sums the update counts.
 */
package webcoruripe.persistencia.bd;

/**
 * Executa comandos no banco dos testes
 */
public class BDTeste extends RepositorioBD {

	/**
	 * Retorna o número de linhas alteradas
	 */
	public static int executar(String... comandos) {
		int count = 0;
		for (String sql : comandos) {
			count += new BDTeste().executeUpdate(new PreparedString(sql));
		}
		return count;
	}

}
