package jallera.persistencia;

import entidades.Pdf;

import java.util.List;

import jallera.entidades.fiscal.NFe;
import jallera.entidades.fiscal.NFeEntrada;

import webcoruripe.negocio.Periodo;
import webcoruripe.persistencia.exceptions.PersistenciaException;

/**
 * Classe para acesso a dados da nota fiscal
 * 
 *
 */
public interface NFeDAO {

	/**
	 * Busca uma nota fiscal
	 * 
	 * @param nfe a nota fiscal
	 * @return a nota fiscal
	 * @throws PersistenciaException
	 */
	public NFe buscarNFe(NFe nfe) throws PersistenciaException;

	/**
	 * Busca a lista das notas fiscais de entrada com os parâmetros fornecidos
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
			throws PersistenciaException;

	/**
	 * Busca todas as notas no período
	 * 
	 * @param periodo
	 * @return
	 * @throws PersistenciaException
	 */
	public List<Pdf> buscarDanfes(Periodo periodo) throws PersistenciaException;

	/**
	 * Busca o pdf do danfe pelo código
	 * 
	 * @param codigo
	 * @return
	 * @throws PersistenciaException
	 */
	public byte[] buscarArquivoDanfe(Integer codigo) throws PersistenciaException;

}
