/*
 * Business entry point for companies and branches that passes every call unchanged to its own
 * BDGenericoDAO.
 */
package generico.negocio;

import generico.entidades.Empresa;
import generico.entidades.Filial;
import generico.persistencia.BDGenericoDAO;

import java.util.List;

/**
 * Classe de negócio para empresas e filiais
 */
public class ControladorGenerico {

	/**
	 * The DAO has no instance fields, so this one instance serves every call.
	 */
	private BDGenericoDAO dao = new BDGenericoDAO();

	public Filial buscarFilial(Filial filial) {
		return dao.buscarFilial(filial);
	}

	public List<Empresa> buscarTodasEmpresas() {
		return dao.buscarTodasEmpresas();
	}

	public List<Filial> buscarTodasFiliais(int empresa) {
		return dao.buscarTodasFiliais(empresa);
	}

}
