/*
 * Struts action base whose init and clear just show the input view and whose preUpdate returns the
 * "continue" result. It also has helpers that read and write the current ActionContext session and
 * read request parameters.
 */
package webcoruripe.controller.actions;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

/**
 * Base das ações do sistema
 */
public class SystemAction extends ActionSupport {

	public String init() throws Exception {
		return INPUT;
	}

	public String clear() throws Exception {
		return INPUT;
	}

	public String preUpdate() throws Exception {
		return "continue";
	}

	public Object getSessionAttribute(String nome) {
		return ActionContext.getContext().getSession().get(nome);
	}

	public void setSessionAttribute(String nome, Object valor) {
		ActionContext.getContext().getSession().put(nome, valor);
	}

	public String getParameter(String nome) {
		return ActionContext.getContext().getParameters().get(nome).getValue();
	}

}
