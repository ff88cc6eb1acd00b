/*
 * Collects conditions and renders only those whose path value, read by PreparedString.getValor
 * from the shared variable map, is neither null nor empty. The rendered :path markers are bound
 * later by that same PreparedString.
 */
package webcoruripe.persistencia.bd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Monta as condições "AND coluna operador :caminho" cujos valores estão preenchidos
 */
public class Where {

	private Map<String, Object> variables;
	private List<String[]> condicoes = new ArrayList<String[]>();

	public Where(Map<String, Object> variables) {
		this.variables = variables;
	}

	public void addCondicao(String coluna, String caminho) {
		addCondicao(coluna, caminho, "=");
	}

	public void addCondicao(String coluna, String caminho, String operador) {
		condicoes.add(new String[] { coluna, operador, caminho });
	}

	public String toString(int tabs) {
		StringBuilder sql = new StringBuilder();
		for (String[] c : condicoes) {
			Object valor = PreparedString.getValor(variables, c[2]);
			// For example, numero 10, serie "" and a null destinatario with tabs 2 give only two
			// tabs, then "AND num_nf = :nfe.numero" and a newline.
			if (valor != null && !"".equals(valor)) {
				sql.append(StringUtils.repeat("\t", tabs)).append("AND ").append(c[0]).append(' ')
						.append(c[1]).append(" :").append(c[2]).append('\n');
			}
		}
		return sql.toString();
	}

}
