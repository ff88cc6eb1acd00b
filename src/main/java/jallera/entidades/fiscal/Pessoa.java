/*
 * Serializable holder of one CNPJ or CPF string, used for a note's issuer and recipient.
 */
package jallera.entidades.fiscal;

import java.io.Serializable;

public class Pessoa implements Serializable {

	private String cnpjCpf;

	public String getCnpjCpf() {
		return cnpjCpf;
	}

	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

}
