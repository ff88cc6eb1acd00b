/*
 * Serializable bean for one electronic fiscal note: ids, number, series, branch, access key,
 * issuer CPF/CNPJ, and the note and protocol XML as raw bytes. The processing state lives in the
 * integer sitNfe. The constants define codes 1 to 7 for the normal flow and 10 to 13 for errors.
 * Each is* predicate tests one code, and getDscSitNfe turns the code into a Portuguese label.
 * clone produces a copy that shares no branch object or byte array with the source.
 */
package jallera.entidades.fiscal;

import generico.entidades.Filial;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;

public class NFe implements Serializable, Cloneable {

	/**
	 * Codes stored in sitNfe; 8 and 9 have no constant here, and any code without a constant
	 * yields an empty description.
	 */
	public static final Integer AGUARDANDO_PROCESSAMENTO = 1;
	public static final Integer AGUARDANDO_ENVIO = 2;
	public static final Integer AGUARDANDO_RETORNO = 3;
	public static final Integer AUTORIZADA = 4;
	public static final Integer REJEITADA = 5;
	public static final Integer DENEGADA = 6;
	public static final Integer CANCELADA = 7;

	/**
	 * Error states are numbered apart from the normal flow, starting at 10.
	 */
	public static final Integer ERRO_NA_VALIDACAO = 10;
	public static final Integer ERRO_DE_XML = 11;
	public static final Integer ERRO_NO_ENVIO = 12;
	public static final Integer ERRO_NO_RETORNO = 13;

	private Integer idEmpresa;
	private Integer idNf;
	private Integer numero;
	private String serie;
	private Filial filial;
	/**
	 * Holds one status code or null; when it is null, every is* predicate returns false.
	 */
	private Integer sitNfe;
	private String chaveAcesso;
	private String cpfCnpj;
	private byte[] xmlNfe;
	private String versaoXml;
	private byte[] xmlProtocolo;

	public String getChaveAcesso() {
		return chaveAcesso;
	}

	public void setChaveAcesso(String chaveAcesso) {
		this.chaveAcesso = chaveAcesso;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public String getVersaoXml() {
		return versaoXml;
	}

	public void setVersaoXml(String versaoXml) {
		this.versaoXml = versaoXml;
	}

	public byte[] getXmlNfe() {
		return xmlNfe;
	}

	public void setXmlNfe(byte[] xmlNfe) {
		this.xmlNfe = xmlNfe;
	}

	public byte[] getXmlProtocolo() {
		return xmlProtocolo;
	}

	public void setXmlProtocolo(byte[] xmlProtocolo) {
		this.xmlProtocolo = xmlProtocolo;
	}

	public Integer getIdEmpresa() {
		return idEmpresa;
	}

	public void setIdEmpresa(Integer idEmpresa) {
		this.idEmpresa = idEmpresa;
	}

	public Integer getIdNf() {
		return idNf;
	}

	public void setIdNf(Integer idNf) {
		this.idNf = idNf;
	}

	public Integer getSitNfe() {
		return sitNfe;
	}

	public void setSitNfe(Integer sitNfe) {
		this.sitNfe = sitNfe;
	}

	public Integer getNumero() {
		return numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}

	public boolean isAguardandoProcessamento() {
		// The null check comes first, and Integer.equals compares values, so a code loaded as a
		// separate Integer object still matches its constant.
		if (sitNfe != null && sitNfe.equals(AGUARDANDO_PROCESSAMENTO)) {
			return true;
		}
		return false;
	}

	public boolean isAguardandoEnvio() {
		if (sitNfe != null && sitNfe.equals(AGUARDANDO_ENVIO)) {
			return true;
		}
		return false;
	}

	public boolean isAguardandoRetorno() {
		if (sitNfe != null && sitNfe.equals(AGUARDANDO_RETORNO)) {
			return true;
		}
		return false;
	}

	public boolean isAutorizada() {
		if (sitNfe != null && sitNfe.equals(AUTORIZADA)) {
			return true;
		}
		return false;
	}

	public boolean isRejeitada() {
		if (sitNfe != null && sitNfe.equals(REJEITADA)) {
			return true;
		}
		return false;
	}

	public boolean isDenegada() {
		if (sitNfe != null && sitNfe.equals(DENEGADA)) {
			return true;
		}
		return false;
	}

	public boolean isCancelada() {
		if (sitNfe != null && sitNfe.equals(CANCELADA)) {
			return true;
		}
		return false;
	}

	public boolean isErroNaValidacao() {
		if (sitNfe != null && sitNfe.equals(ERRO_NA_VALIDACAO)) {
			return true;
		}
		return false;
	}

	public boolean isErroDeXml() {
		if (sitNfe != null && sitNfe.equals(ERRO_DE_XML)) {
			return true;
		}
		return false;
	}

	public boolean isErroNoEnvio() {
		if (sitNfe != null && sitNfe.equals(ERRO_NO_ENVIO)) {
			return true;
		}
		return false;
	}

	public boolean isErroNoRetorno() {
		if (sitNfe != null && sitNfe.equals(ERRO_NO_RETORNO)) {
			return true;
		}
		return false;
	}

	/**
	 * The checks are independent, but sitNfe holds one value, so at most one of them sets dsc. For
	 * example, sitNfe 4 gives "Autorizada", and null or 9 gives "".
	 */
	public String getDscSitNfe() {
		String dsc = "";
		if (isAguardandoProcessamento()) {
			dsc = "Aguardando Processamento";
		}
		if (isAguardandoEnvio()) {
			dsc = "Aguardando Envio";
		}
		if (isAguardandoRetorno()) {
			dsc = "Aguardando Retorno";
		}
		if (isAutorizada()) {
			dsc = "Autorizada";
		}
		if (isRejeitada()) {
			dsc = "Rejeitada";
		}
		if (isDenegada()) {
			dsc = "Denegada";
		}
		if (isCancelada()) {
			dsc = "Cancelada";
		}
		if (isErroNaValidacao()) {
			dsc = "Erro na Validação";
		}
		if (isErroDeXml()) {
			dsc = "Erro de Xml";
		}
		if (isErroNoEnvio()) {
			dsc = "Erro no Envio";
		}
		if (isErroNoRetorno()) {
			dsc = "Erro no Retorno";
		}

		return dsc;
	}

	/**
	 * BeanUtils.cloneBean copies properties through getters and setters, so reference fields would
	 * still point at the original objects. The branch is therefore replaced with its own clone,
	 * and both byte arrays with new array copies. Reflection failures are rethrown as
	 * CloneNotSupportedException carrying the message.
	 */
	@Override
	public NFe clone() throws CloneNotSupportedException {
		try {
			NFe nfe = (NFe) BeanUtils.cloneBean(this);
			nfe.setFilial(this.getFilial() != null ? this.getFilial().clone()
					: null);
			nfe.setXmlNfe(this.getXmlNfe() != null ? this.getXmlNfe().clone()
					: null);
			nfe.setXmlProtocolo(this.getXmlProtocolo() != null ? this
					.getXmlProtocolo().clone() : null);
			return nfe;
		} catch (IllegalAccessException e) {
			throw new CloneNotSupportedException(e.getMessage());
		} catch (InstantiationException e) {
			throw new CloneNotSupportedException(e.getMessage());
		} catch (InvocationTargetException e) {
			throw new CloneNotSupportedException(e.getMessage());
		} catch (NoSuchMethodException e) {
			throw new CloneNotSupportedException(e.getMessage());
		}

	}

}
