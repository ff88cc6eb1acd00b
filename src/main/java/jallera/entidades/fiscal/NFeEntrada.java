/*
 * Serializable bean for an incoming fiscal note with number, series, model, access key, the
 * sequential that keys an invalid XML, the XML text, and the issuer and recipient documents held
 * in Pessoa objects.
 */
package jallera.entidades.fiscal;

import java.io.Serializable;

/**
 * Nota fiscal de entrada; sequencial é a chave do XML inválido
 */
public class NFeEntrada implements Serializable {

	private Integer numero;
	private String serie;
	private Integer modelo;
	private String chaveAcesso;
	/**
	 * Test listings fall back to this value when numero is null, as it is for invalid XMLs.
	 */
	private Integer sequencial;
	private String arquivoXml;
	/**
	 * Both Pessoa fields start non-null so paths such as nfe.emitente.cnpjCpf resolve, and setting
	 * either to null makes the whole path read as null.
	 */
	private Pessoa emitente = new Pessoa();
	private Pessoa destinatario = new Pessoa();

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

	public Integer getModelo() {
		return modelo;
	}

	public void setModelo(Integer modelo) {
		this.modelo = modelo;
	}

	public String getChaveAcesso() {
		return chaveAcesso;
	}

	public void setChaveAcesso(String chaveAcesso) {
		this.chaveAcesso = chaveAcesso;
	}

	public Integer getSequencial() {
		return sequencial;
	}

	public void setSequencial(Integer sequencial) {
		this.sequencial = sequencial;
	}

	public String getArquivoXml() {
		return arquivoXml;
	}

	public void setArquivoXml(String arquivoXml) {
		this.arquivoXml = arquivoXml;
	}

	public Pessoa getEmitente() {
		return emitente;
	}

	public void setEmitente(Pessoa emitente) {
		this.emitente = emitente;
	}

	public Pessoa getDestinatario() {
		return destinatario;
	}

	public void setDestinatario(Pessoa destinatario) {
		this.destinatario = destinatario;
	}

}
