/*
 * Turns SQL with markers into a JDBC PreparedStatement in two passes over one map filled by
 * setVariable. First each <<name>> is replaced by that variable's text, so the inserted text may
 * itself carry :path markers. Then each :path becomes ? and its value, read by getValor, is bound
 * in order. Where builds such text from the same map.
 */
package webcoruripe.persistencia.bd;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.PropertyUtils;

import webcoruripe.persistencia.exceptions.PersistenciaException;

/**
 * SQL com marcas: ":caminho" é um valor lido das variáveis e passado como parâmetro;
 * "<<nome>>" é trocado pelo texto da variável nome.
 */
public class PreparedString {

	private static final Pattern TEXTO = Pattern.compile("<<(\\w+)>>");
	/**
	 * The lookbehind skips colons that follow a word character or another colon, so '12:30' or a
	 * :: cast is left alone; the dots let a path walk nested properties.
	 */
	private static final Pattern VALOR = Pattern.compile("(?<![:\\w]):(\\w+(?:\\.\\w+)*)");

	private String sql;
	private Map<String, Object> variables = new HashMap<String, Object>();

	public PreparedString(String sql) {
		this.sql = sql;
	}

	public void setVariable(String nome, Object valor) {
		variables.put(nome, valor);
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

	PreparedStatement preparar(Connection con) throws SQLException {
		StringBuffer texto = new StringBuffer();
		Matcher m = TEXTO.matcher(sql);
		while (m.find()) {
			Object valor = variables.get(m.group(1));
			// A null variable removes the marker entirely, and quoteReplacement keeps any $ or \
			// in the text literal.
			m.appendReplacement(texto, Matcher.quoteReplacement(valor == null ? "" : valor.toString()));
		}
		m.appendTail(texto);
		StringBuffer comando = new StringBuffer();
		List<Object> valores = new ArrayList<Object>();
		m = VALOR.matcher(texto);
		while (m.find()) {
			valores.add(getValor(variables, m.group(1)));
			m.appendReplacement(comando, "?");
		}
		m.appendTail(comando);
		PreparedStatement ps = con.prepareStatement(comando.toString());
		for (int i = 0; i < valores.size(); i++) {
			Object valor = valores.get(i);
			// java.util.Date values are bound as Timestamp, which keeps the time of day.
			ps.setObject(i + 1, valor instanceof Date ? new Timestamp(((Date) valor).getTime()) : valor);
		}
		return ps;
	}

	/**
	 * Lê o caminho (nfe.emitente.cnpjCpf) nas variáveis; um nulo no caminho dá nulo.
	 */
	static Object getValor(Map<String, Object> variables, String caminho) {
		String[] nomes = caminho.split("\\.");
		Object valor = variables.get(nomes[0]);
		try {
			for (int i = 1; i < nomes.length && valor != null; i++) {
				// Each step reads one plain property with PropertyUtils, and a missing property
				// surfaces as PersistenciaException.
				valor = PropertyUtils.getSimpleProperty(valor, nomes[i]);
			}
		} catch (Exception e) {
			throw new PersistenciaException(e);
		}
		return valor;
	}

}
