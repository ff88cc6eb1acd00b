/*
 * Runs invoice queries whose SQL is looked up by name in nfe-sql.xml. Each method loads a
 * statement, binds its arguments as named variables and passes it to the inherited query helpers.
 * The entry-invoice search also puts a valid-or-invalid fragment into its statement and builds
 * WHERE text from the bound variables. A single-invoice lookup also writes a log row for the
 * invoice it was given.
 */
package jallera.persistencia.bd;

import entidades.Pdf;

import java.util.List;

import jallera.entidades.fiscal.NFe;
import jallera.entidades.fiscal.NFeEntrada;
import jallera.persistencia.NFeDAO;

import webcoruripe.negocio.Periodo;
import webcoruripe.persistencia.bd.PreparedString;
import webcoruripe.persistencia.bd.RepositorioBD;
import webcoruripe.persistencia.bd.Where;
import webcoruripe.persistencia.exceptions.PersistenciaException;

/**
 * Classe para acesso a dados da nota fiscal
 * 
 *
 */
public class BDNFeDAO extends RepositorioBD implements NFeDAO {

	private static final String FILE_NAME = "nfe-sql.xml";

	@Override
	public NFe buscarNFe(NFe nfe) throws PersistenciaException {
		PreparedString pstm = new PreparedString(getSql(FILE_NAME, "buscarNfe"));
		pstm.setVariable("nfe", nfe);
		NFe retorno = executeQueryForPrimaryKey(pstm, NFe.class);
		// The log insert runs only after the lookup returns, so if the query throws, no log row is
		// written.
		inserirLog(nfe);
		return retorno;
	}

	private void inserirLog(NFe nfe) throws PersistenciaException {
		PreparedString pstm = new PreparedString(getSql(FILE_NAME, "inserirLog"));
		pstm.setVariable("nfe", nfe);
		executeUpdate(pstm);
	}

	@Override
	public List<NFeEntrada> buscarNFesEntrada(NFeEntrada nfeEntrada, Periodo periodo, Periodo periodoEmissao, boolean notasValidas, boolean notasInvalidas, boolean carregaXml) throws PersistenciaException {

		// If both flags are true, the valid-notes fragment is chosen over the invalid one.
		String notas = null;
		if (notasValidas) {
			notas = getSql(FILE_NAME, "notasValidas");
		} else if (notasInvalidas) {
			notas = getSql(FILE_NAME, "notasInvalidas");
		}

		PreparedString pstm = new PreparedString(getSql(FILE_NAME, "buscarNFesEntrada").replace("<<NOTAS>>", notas));
		pstm.setVariable("nfe", nfeEntrada);
		pstm.setVariable("periodo", periodo);
		pstm.setVariable("periodoEmissao", periodoEmissao);
		// The XML-loading flag is bound as the number 1 or 0 rather than as a boolean.
		pstm.setVariable("carregaXml", carregaXml ? 1 : 0);
		
		Where wherePeriodo = null;
		// Date-range conditions on history date and emission date are built only when valid notes
		// are requested.
		if (notasValidas) {
			wherePeriodo = new Where(pstm.getVariables());
			wherePeriodo.addCondicao("TRUNC(hist.dat_historico)","periodo.inicio", ">=");
			wherePeriodo.addCondicao("TRUNC(hist.dat_historico)","periodo.fim", "<=");
			wherePeriodo.addCondicao("TRUNC(ent.dat_emissao)","periodoEmissao.inicio", ">=");
			wherePeriodo.addCondicao("TRUNC(ent.dat_emissao)","periodoEmissao.fim", "<=");
		}
		
		Where where = new Where(pstm.getVariables());
		where.addCondicao("num_nf","nfe.numero");
		where.addCondicao("num_serie","nfe.serie");
		
		// Model and recipient conditions apply only to valid notes, while number, series, issuer,
		// access key and sequence apply in both modes.
		if (notasValidas) {
			where.addCondicao("cod_modelo","nfe.modelo");
			where.addCondicao("num_cnpj_cpf_dest","nfe.destinatario.cnpjCpf");
		}
		
		where.addCondicao("num_cnpj_cpf","nfe.emitente.cnpjCpf");
		where.addCondicao("cod_chave_acesso","nfe.chaveAcesso");
		where.addCondicao("seq_xml_nfe_invalida","nfe.sequencial");

		// wherePeriodo is bound only in the valid-notes case, the same case in which it was built.
		pstm.setVariable("where", where.toString(3));
		if (notasValidas) {
			pstm.setVariable("wherePeriodo",wherePeriodo.toString(1));
		}
		return executeQuery(pstm, NFeEntrada.class);
	}

	@Override
	public List<Pdf> buscarDanfes(Periodo periodo) throws PersistenciaException {
		PreparedString pstm = new PreparedString(getSql(FILE_NAME, "buscarDanfes"));
		pstm.setVariable("periodo", periodo);
		return executeQuery(pstm, Pdf.class);
	}
	
	@Override
	public byte[] buscarArquivoDanfe(Integer codigo) throws PersistenciaException {
		PreparedString pstm = new PreparedString(getSql(FILE_NAME, "buscarArquivoDanfe"));
		pstm.setVariable("codigo", codigo);
		// The stored DANFE file comes back as a raw byte array through the single-row helper.
		return executeQueryForPrimaryKey(pstm, byte[].class);
	}

}
