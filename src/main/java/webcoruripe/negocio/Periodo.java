/*
 * Serializable pair of start and end dates, either of which may be null; nothing checks that start
 * precedes end.
 */
package webcoruripe.negocio;

import java.io.Serializable;
import java.util.Date;

public class Periodo implements Serializable {

	private Date inicio;
	private Date fim;

	public Date getInicio() {
		return inicio;
	}

	public void setInicio(Date inicio) {
		this.inicio = inicio;
	}

	public Date getFim() {
		return fim;
	}

	public void setFim(Date fim) {
		this.fim = fim;
	}

}
