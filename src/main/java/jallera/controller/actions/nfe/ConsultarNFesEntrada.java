/*
 * Struts action that searches incoming fiscal documents and serves the files of the one chosen.
 * The pesquisa value picks the search: "NFe" (model 55), "CTe" (model 57), "INVALIDAS", or
 * "DANFE", which searches stored PDFs by period. preConsult checks the filter and clears the
 * results before consult runs. Results live in the session under "lista_notas" and "lista_danfes",
 * so later download requests can still see them. The download methods reload the selected record
 * with its content and expose it through an InputStream getter and a file-name getter.
 */
package jallera.controller.actions.nfe;

import entidades.Pdf;

import generico.entidades.Empresa;
import generico.entidades.Filial;
import generico.negocio.ControladorGenerico;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jallera.entidades.fiscal.NFeEntrada;
import jallera.negocio.ControladorNFe;

import webcoruripe.controller.actions.SystemAction;
import webcoruripe.negocio.Periodo;
import webcoruripe.persistencia.exceptions.PersistenciaException;

public class ConsultarNFesEntrada extends SystemAction {

	private ControladorNFe controladorNFe = new ControladorNFe();

	private Filial filial;
	/**
	 * Starts as an empty Periodo; the DANFE search filters only by this period.
	 */
	private Periodo periodo = new Periodo();
	private Periodo periodoEmissao;
	private NFeEntrada nfeEntrada;
	private NFeEntrada nfeSelecionada;
	private Pdf danfeSelecionado;
	/**
	 * Picks the search branch in consult and baixarXml, which call equals on it, so it must be
	 * non-null; clear sets it to "NFe".
	 */
	private String pesquisa;

	@Override
	public String clear() throws Exception {
		setNotas(new ArrayList<NFeEntrada>());
		setDanfes(new ArrayList<Pdf>());
		setPeriodo(new Periodo());
		setPeriodoEmissao(new Periodo());
		setNfeEntrada(new NFeEntrada());
		pesquisa = "NFe";
		return super.clear();
	}

	/**
	 * Clears old results before the check, so a rejected filter shows nothing stale. The filter
	 * needs at least one of: a full periodo, a full periodoEmissao, a branch code, or a note
	 * number. For example, a periodo with only a start date and no other field is rejected.
	 * nfeEntrada must be non-null here.
	 */
	public String preConsult() throws Exception {
		setNotas(new ArrayList<NFeEntrada>());
		setDanfes(new ArrayList<Pdf>());
		if ((periodo == null || periodo.getInicio() == null || periodo.getFim() == null)
				&& (periodoEmissao == null || periodoEmissao.getInicio() == null
						|| periodoEmissao.getFim() == null)
				&& (filial == null || filial.getCodigo() == null)
				&& nfeEntrada.getNumero() == null) {
			addActionError("Informe um período, uma Filial ou o número da NF.");
			return INPUT;
		}
		// A company chosen without a branch is removed from the filter.
		if (filial != null && filial.getEmpresa() != null
				&& filial.getCodigo() == null) {
			filial.setEmpresa(null);
		}
		return "continue";
	}

	/**
	 * For NFe and CTe, the chosen branch is looked up and its CNPJ becomes the recipient CNPJ of
	 * the filter. Only the branch for the current pesquisa fills a list; the other list stays as
	 * preConsult left it. An unknown pesquisa fills neither list and reports no records.
	 */
	public String consult() throws Exception {
		if (pesquisa.equals("NFe") || pesquisa.equals("CTe")) {
			if (filial != null && filial.getCodigo() != null) {
				nfeEntrada.getDestinatario().setCnpjCpf(
						new ControladorGenerico().buscarFilial(filial).getCnpj());
			}
		}
		if (pesquisa.equals("NFe")) {
			nfeEntrada.setModelo(55);
			setNotas(controladorNFe.buscarNFesEntrada(nfeEntrada, periodo,
					periodoEmissao, true, false, false));
		}
		if (pesquisa.equals("CTe")) {
			nfeEntrada.setModelo(57);
			setNotas(controladorNFe.buscarNFesEntrada(nfeEntrada, periodo,
					periodoEmissao, true, false, false));
		}

		if (pesquisa.equals("INVALIDAS")) {
			setNotas(controladorNFe.buscarNFesEntrada(nfeEntrada, periodo,
					periodoEmissao, false, true, false));
		}

		if (pesquisa.equals("DANFE")) {
			setDanfes(controladorNFe.buscarDanfes(this.periodo));
		}

		if (getNotas().isEmpty() && getDanfes().isEmpty()) {
			addActionMessage("Nenhum registro encontrado.");
		}
		return INPUT;
	}

	/**
	 * A blank access key is turned into null so the query sees it as unset. The reload sets the
	 * third flag to true, and the first match becomes the selected note; the query is expected to
	 * return at least one row.
	 */
	public String baixarXml() {
		List<NFeEntrada> lista;
		if (nfeSelecionada.getChaveAcesso() != null
				&& nfeSelecionada.getChaveAcesso().trim().equals("")) {
			nfeSelecionada.setChaveAcesso(null);
		}
		if (pesquisa.equals("INVALIDAS")) {
			lista = controladorNFe.buscarNFesEntrada(nfeSelecionada, periodo,
					periodoEmissao, false, true, true);
		} else {
			lista = controladorNFe.buscarNFesEntrada(nfeSelecionada, periodo,
					periodoEmissao, true, true, true);
		}
		setNfeSelecionada(lista.get(0));
		return "xmlNfe";
	}

	/**
	 * Uses the note number, so 1234 gives "1234.xml", or a fixed name when the number is null.
	 */
	public String getNomeArquivo() {
		if (getNfeSelecionada().getNumero() != null) {
			return getNfeSelecionada().getNumero().toString() + ".xml";
		} else {
			return "nFe_invalida.xml";
		}
	}

	/**
	 * Loads the PDF bytes by code into the selected Pdf; the "pdfDanfe" result then reads them
	 * through getDanfeInputStream.
	 */
	public String baixarDanfe() {
		danfeSelecionado.setArquivoPdf(controladorNFe
				.buscarArquivoDanfe(danfeSelecionado.getCodigo()));
		return "pdfDanfe";
	}

	public String visualizarDanfe() {
		// Only loads the selected note; its result name is replaced.
		baixarXml();
		return "visualizarDanfe";
	}

	public List<Empresa> getEmpresas() {
		return new ControladorGenerico().buscarTodasEmpresas();
	}

	public List<Filial> getFiliais() throws PersistenciaException {
		List<Filial> filiais = new ArrayList<Filial>();
		// With no branch fields or no company chosen, the branch list is empty. Otherwise a blank
		// Filial is placed first as the "no branch" option.
		if (filial == null || filial.getEmpresa() == null) {
			return filiais;
		}
		filiais.add(new Filial());
		filiais.addAll(new ControladorGenerico().buscarTodasFiliais(filial
				.getEmpresa()));
		return filiais;
	}

	public String buscarFiliais() {
		return "buscarFiliais";
	}

	/**
	 * For example, code 15 gives "danfe_15.pdf".
	 */
	public String getNomeArquivoDanfe() {
		if (getDanfeSelecionado().getCodigo() != null) {
			return "danfe_" + getDanfeSelecionado().getCodigo() + ".pdf";
		} else {
			return "danfe_selecionado.pdf";
		}
	}

	/**
	 * The XML text is sent as UTF-8 bytes.
	 */
	public InputStream getNfeInputStream() {
		return new ByteArrayInputStream(getNfeSelecionada().getArquivoXml()
				.getBytes(StandardCharsets.UTF_8));
	}

	public InputStream getDanfeInputStream() {
		return new ByteArrayInputStream(getDanfeSelecionado().getArquivoPdf());
	}

	public Periodo getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Periodo periodo) {
		this.periodo = periodo;
	}

	@SuppressWarnings("unchecked")
	public List<NFeEntrada> getNotas() {
		return (List<NFeEntrada>) getSessionAttribute("lista_notas");
	}

	public void setNotas(List<NFeEntrada> notas) {
		setSessionAttribute("lista_notas", notas);
	}

	@SuppressWarnings("unchecked")
	public List<Pdf> getDanfes() {
		return (List<Pdf>) getSessionAttribute("lista_danfes");
	}

	public void setDanfes(List<Pdf> danfes) {
		setSessionAttribute("lista_danfes", danfes);
	}

	public NFeEntrada getNfeEntrada() {
		return nfeEntrada;
	}

	public void setNfeEntrada(NFeEntrada nfeEntrada) {
		this.nfeEntrada = nfeEntrada;
	}

	public NFeEntrada getNfeSelecionada() {
		return nfeSelecionada;
	}

	public void setNfeSelecionada(NFeEntrada nfeSelecionada) {
		this.nfeSelecionada = nfeSelecionada;
	}

	public String getPesquisa() {
		return pesquisa;
	}

	public void setPesquisa(String pesquisa) {
		this.pesquisa = pesquisa;
	}

	public Pdf getDanfeSelecionado() {
		return danfeSelecionado;
	}

	public void setDanfeSelecionado(Pdf danfeSelecionado) {
		this.danfeSelecionado = danfeSelecionado;
	}

	public ControladorNFe getControladorNFe() {
		return controladorNFe;
	}

	public void setControladorNFe(ControladorNFe controladorNFe) {
		this.controladorNFe = controladorNFe;
	}

	public Periodo getPeriodoEmissao() {
		return periodoEmissao;
	}

	public void setPeriodoEmissao(Periodo periodoEmissao) {
		this.periodoEmissao = periodoEmissao;
	}

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}

}
