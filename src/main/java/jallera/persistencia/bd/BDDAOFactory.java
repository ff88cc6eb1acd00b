/*
 * Gives out the database DAOs through one shared factory. Each factory keeps one BDNFeDAO and one
 * BDDestinatarioDAO and returns those same objects on every create call.
 */
package jallera.persistencia.bd;

import jallera.persistencia.DAOFactory;
import jallera.persistencia.DestinatarioDAO;
import jallera.persistencia.NFeDAO;

/**
 * Classe para instanciação dos objetos de acesso a dados do banco de dados
 * 
 *
 */
public class BDDAOFactory implements DAOFactory {

	private NFeDAO nfeDAO = new BDNFeDAO();
	private DestinatarioDAO destinatarioDAO = new BDDestinatarioDAO();

	private static DAOFactory instance = null;

	private BDDAOFactory() {
	}

	public static DAOFactory getInstance() {
		// The instance is built on the first call, and every later caller gets that same factory.
		if (instance == null) {
			instance = new BDDAOFactory();
		}
		return instance;
	}

	@Override
	public NFeDAO criarNFeDAO() {
		return nfeDAO;
	}

	@Override
	public DestinatarioDAO criarDestinatarioDAO() {
		return destinatarioDAO;
	}

}
