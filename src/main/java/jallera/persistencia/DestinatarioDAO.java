package jallera.persistencia;

import java.util.List;

import jallera.entidades.Destinatario;

/**
 * Classe dao para o destinatário
 * 
 *
 */
public interface DestinatarioDAO {

	/**
	 * Retorna a lista de destinatários
	 * 
	 * @return
	 */
	List<Destinatario> buscarDestinatarios();

	/**
	 * Atualiza a lista de destinatários
	 * 
	 * @param lista
	 */
	int atualizarDestinatarios(List<Destinatario> lista);

}
