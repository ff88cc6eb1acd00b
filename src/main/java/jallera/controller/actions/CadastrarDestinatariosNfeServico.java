/*
 * Keeps an editable list of e-mail recipients in the HTTP session while a form is shown. One entry
 * is set apart as the default recipient, and the rest are paired CNPJ and e-mail entries. consult
 * loads everything through ControladorNFe and splits out the entry whose isPadrao is true.
 * adicionarDestinatario and excluirDestinatario change only the session list. preUpdate copies the
 * posted fields into that list and checks them before update saves the whole set and reloads it.
 */
package jallera.controller.actions;

import com.opensymphony.xwork2.ActionContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import jallera.entidades.Destinatario;
import jallera.negocio.ControladorNFe;

import webcoruripe.controller.actions.SystemAction;

public class CadastrarDestinatariosNfeServico extends SystemAction {

	public Integer getIndiceExclusao() {
		return indiceExclusao;
	}

	public void setIndiceExclusao(Integer indiceExclusao) {
		this.indiceExclusao = indiceExclusao;
	}

	private ControladorNFe controladorNFe = new ControladorNFe();

	/**
	 * Zero-based position in the session list of the entry to remove, bound from the request
	 * before excluirDestinatario runs; if it is null, unboxing it throws NullPointerException.
	 */
	private Integer indiceExclusao;

	@Override
	public String init() throws Exception {
		consult();
		return super.init();
	}

	/**
	 * Matches request parameters to list entries by position: the entry at index 0 takes cnpj0 and
	 * email0, index 1 takes cnpj1, and so on. The form must therefore render the rows in the same
	 * order as the session list.
	 */
	private void carregarDestinatarios() throws Exception {
		int count = 0;
		for (Destinatario d : getDestinatarios()) {
			d.setCnpj(getParameter("cnpj" + count));
			d.setEmail(getParameter("email" + count));
			count++;
		}
	}

	/**
	 * Posted values are copied in first so the checks see what the user typed. The default
	 * recipient needs only an e-mail, while every other entry needs both CNPJ and e-mail. The
	 * first failure adds one error and returns INPUT.
	 */
	@Override
	public String preUpdate() throws Exception {
		carregarDestinatarios();

		if (getDestinatarioPadrao() == null
				|| StringUtils.isEmpty(getDestinatarioPadrao().getEmail())) {
			addActionError("Informa o email do destinatário padrão");
			return INPUT;
		}

		for (Destinatario dest : getDestinatarios()) {
			if (StringUtils.isEmpty(dest.getCnpj())
					|| StringUtils.isEmpty(dest.getEmail())) {
				addActionError("Informe os dados de todos os destinatários");
				return INPUT;
			}
		}
		return super.preUpdate();
	}

	/**
	 * Gives the default recipient a fixed CNPJ and type "P" and appends it to the same list, so
	 * one call persists all entries. consult then rebuilds the session state from storage.
	 */
	public String update() throws Exception {
		getDestinatarioPadrao().setCnpj("99999999999");
		getDestinatarioPadrao().setTipo("P");
		getDestinatarios().add(getDestinatarioPadrao());
		controladorNFe.atualizarDestinatarios(getDestinatarios());
		addActionMessage("Destinatários atualizados com sucesso.");
		return consult();
	}

	/**
	 * Both session values are reset before loading, so a null or empty result leaves a blank form.
	 * If several entries report isPadrao, each one overwrites the last and the final one becomes
	 * the default.
	 */
	public String consult() throws Exception {
		setDestinatarios(new ArrayList<Destinatario>());
		setDestinatarioPadrao(new Destinatario());
		List<Destinatario> destinatarios = controladorNFe
				.buscarDestinatarios();
		if (destinatarios != null && !destinatarios.isEmpty()) {
			for (Destinatario dest : destinatarios) {
				if (dest.isPadrao()) {
					setDestinatarioPadrao(dest);
				} else {
					getDestinatarios().add(dest);
				}
			}
		}
		return INPUT;
	}

	/**
	 * Session-backed and created on first access, so callers receive a Destinatario instead of
	 * null.
	 */
	public Destinatario getDestinatarioPadrao() {
		if (ActionContext.getContext().getSession()
				.get("destinatario_padrao") == null) {
			setDestinatarioPadrao(new Destinatario());
		}
		return (Destinatario) ActionContext.getContext().getSession()
				.get("destinatario_padrao");
	}

	public void setDestinatarioPadrao(Destinatario destinatarioPadrao) {
		ActionContext.getContext().getSession()
				.put("destinatario_padrao", destinatarioPadrao);
	}

	@SuppressWarnings("unchecked")
	public List<Destinatario> getDestinatarios() {
		if (ActionContext.getContext().getSession().get("lista_destinatario") == null) {
			setDestinatarios(new ArrayList<Destinatario>());
		}
		return (List<Destinatario>) ActionContext.getContext().getSession()
				.get("lista_destinatario");
	}

	public void setDestinatarios(List<Destinatario> destinatarios) {
		ActionContext.getContext().getSession()
				.put("lista_destinatario", destinatarios);
	}

	/**
	 * New entries get type "N" and go at the end, so the form index of the new row is the list
	 * size minus one.
	 */
	public String adicionarDestinatario() {
		Destinatario d = new Destinatario();
		d.setTipo("N");
		List<Destinatario> lista = getDestinatarios();
		lista.add(d);
		setDestinatarios(lista);
		return INPUT;
	}

	public String excluirDestinatario() {
		List<Destinatario> lista = getDestinatarios();
		// intValue() selects List.remove(int), which removes by position; passing the Integer
		// itself would call remove(Object) instead.
		lista.remove(indiceExclusao.intValue());
		setDestinatarios(lista);
		return INPUT;
	}

}
