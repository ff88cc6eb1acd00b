/*
 * Serializable, cloneable bean for a branch: its code, its company's code as a plain Integer, its
 * name and CNPJ.
 */
package generico.entidades;

import java.io.Serializable;

public class Filial implements Serializable, Cloneable {

	private Integer codigo;
	private Integer empresa;
	private String nome;
	private String cnpj;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Integer empresa) {
		this.empresa = empresa;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	/**
	 * super.clone gives a shallow copy, and every field is an immutable Integer or String, so the
	 * copy shares nothing changeable.
	 */
	@Override
	public Filial clone() throws CloneNotSupportedException {
		return (Filial) super.clone();
	}

}
