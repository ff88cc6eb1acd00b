/*
 * Unchecked wrapper that keeps the original failure as its cause.
 */
package webcoruripe.persistencia.exceptions;

/**
 * Erro de acesso ao banco de dados
 */
public class PersistenciaException extends RuntimeException {

	public PersistenciaException(Throwable causa) {
		super(causa);
	}

}
