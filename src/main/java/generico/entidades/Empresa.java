/*
 * Serializable bean for a company, holding only its integer code and name, filled by the generic
 * DAO's column-to-property mapping.
 */
package generico.entidades;

import java.io.Serializable;

public class Empresa implements Serializable {

	private Integer codigo;
	private String nome;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

}
