package jallera.persistencia;

/**
 * Classe para instanciação dos objetos de acesso a dados
 * 
 *
 */
public interface DAOFactory {

	DestinatarioDAO criarDestinatarioDAO();

	/**
	 * The database factory returns one shared DAO per factory, not a new object per call.
	 */
	NFeDAO criarNFeDAO();

}
