/*
 * Serializable bean for a stored PDF, holding an integer code, a name and the raw file bytes.
 */
package entidades;

import java.io.Serializable;

public class Pdf implements Serializable {

	private Integer codigo;
	private String nome;
	/**
	 * The accessors hand out and store this same array reference, and nothing copies it.
	 */
	private byte[] arquivoPdf;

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

	public byte[] getArquivoPdf() {
		return arquivoPdf;
	}

	public void setArquivoPdf(byte[] arquivoPdf) {
		this.arquivoPdf = arquivoPdf;
	}

}
