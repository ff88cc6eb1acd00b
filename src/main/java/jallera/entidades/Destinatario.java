/*
 * Recipient bean for the NF-e service whose equality and hash use only the CNPJ, so an edited
 * email or type still matches the stored entry.
 */
package jallera.entidades;

import java.io.Serializable;

/**
 * Destinatário do serviço de NF-e; o CNPJ é a chave
 */
public class Destinatario implements Serializable {

	private String cnpj;
	private String email;
	private String tipo;

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	/**
	 * Type P marks the default recipient.
	 */
	public boolean isPadrao() {
		return "P".equals(tipo);
	}

	@Override
	public boolean equals(Object obj) {
		// A null CNPJ equals nothing, not even itself.
		return obj instanceof Destinatario && cnpj != null && cnpj.equals(((Destinatario) obj).cnpj);
	}

	@Override
	public int hashCode() {
		return cnpj == null ? 0 : cnpj.hashCode();
	}

}
