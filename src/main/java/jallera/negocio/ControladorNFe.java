package jallera.negocio;

import entidades.Pdf;

import java.util.List;

import jallera.entidades.Destinatario;
import jallera.entidades.fiscal.NFe;
import jallera.entidades.fiscal.NFeEntrada;
import jallera.persistencia.DAOFactory;
import jallera.persistencia.bd.BDDAOFactory;

import webcoruripe.negocio.Periodo;
import webcoruripe.persistencia.exceptions.PersistenciaException;

/**
 * Classe de negócio para o controle de Nota Fiscal
 * 
 *
 */
public class ControladorNFe {

	/**
	 * Every controller shares the one factory instance, and so the same DAO objects.
	 */
	private DAOFactory fabricaDAO = BDDAOFactory.getInstance();

	/**
	 * Busca uma nota fiscal
	 * 
	 * @param nfe a nota fiscal
	 * @return a nota fiscal
	 * @throws PersistenciaException
	 */
	public NFe buscarNFe(NFe nfe) throws PersistenciaException {
		// The lookup also writes a log row for the requested note, so this call is never
		// read-only.
		return fabricaDAO.criarNFeDAO().buscarNFe(nfe);
	}

	/**
	 * Retorna a lista de destinatários
	 * 
	 * @return
	 */
	public List<Destinatario> buscarDestinatarios() {
		return fabricaDAO.criarDestinatarioDAO().buscarDestinatarios();
	}

	/**
	 * Atualiza a lista de destinatários
	 * 
	 * @param destinatarios
	 */
	public void atualizarDestinatarios(List<Destinatario> destinatarios) {
		fabricaDAO.criarDestinatarioDAO().atualizarDestinatarios(destinatarios);
	}

	/**
	 * Busca as notas fiscais de entrada com os parâmetros fornecidos
	 * 
	 * @param nfeEntrada
	 * @param periodo
	 * @param periodoEmissao
	 * @param notasValidas
	 * @param notasInvalidas
	 * @param carregaXml
	 * @return
	 * @throws PersistenciaException
	 */
	public List<NFeEntrada> buscarNFesEntrada(NFeEntrada nfeEntrada, Periodo periodo, Periodo periodoEmissao, boolean notasValidas, boolean notasInvalidas, boolean carregaXml)
			throws PersistenciaException {
		// One of notasValidas or notasInvalidas must be true. If both are, only the valid-notes
		// query runs.
		return fabricaDAO.criarNFeDAO().buscarNFesEntrada(nfeEntrada, periodo, periodoEmissao, notasValidas, notasInvalidas, carregaXml);
	}

	/**
	 * Busca o pdf do danfe pelo código
	 * 
	 * @param codigo
	 * @return
	 * @throws PersistenciaException
	 */
	public byte[] buscarArquivoDanfe(Integer codigo) throws PersistenciaException {
		return fabricaDAO.criarNFeDAO().buscarArquivoDanfe(codigo);
	}

	/**
	 * Busca todas as notas no período
	 * 
	 * @param periodo
	 * @return
	 * @throws PersistenciaException
	 */
	public List<Pdf> buscarDanfes(Periodo periodo) throws PersistenciaException {
		return fabricaDAO.criarNFeDAO().buscarDanfes(periodo);
	}
	
	
}
