package webcoruripe.persistencia.bd;

/**
 * Executa comandos no banco dos testes
 */
public class BDTeste extends RepositorioBD {

	public static void executar(String... comandos) {
		for (String sql : comandos) {
			new BDTeste().executeUpdate(new PreparedString(sql));
		}
	}

}
