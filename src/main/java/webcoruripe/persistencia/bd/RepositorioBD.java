/*
 * Base for the DAOs that opens a new JDBC connection from bd.properties for each statement and
 * loads each DAO's XML SQL file once into a shared cache. It runs PreparedString statements and
 * maps result rows to beans by column label. executeQueryForPrimaryKey and saveList build on
 * executeQuery and executeUpdate, and failures surface as the unchecked PersistenciaException.
 */
package webcoruripe.persistencia.bd;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.PropertyUtils;

import webcoruripe.persistencia.exceptions.PersistenciaException;

/**
 * Base dos DAOs de banco de dados. A conexão vem de bd.properties (url, usuario, senha).
 */
public abstract class RepositorioBD {

	private static final Properties BD = carregar(RepositorioBD.class, "/bd.properties", false);
	/**
	 * The key is the DAO class name plus the file name, so different DAOs with the same file name
	 * each keep their own copy.
	 */
	private static final Map<String, Properties> SQL = new ConcurrentHashMap<String, Properties>();

	/**
	 * Paths resolve relative to the given class's package unless they start with /, which is why
	 * bd.properties is absolute and the SQL files sit beside each DAO.
	 */
	private static Properties carregar(Class<?> classe, String arquivo, boolean xml) {
		Properties p = new Properties();
		try {
			InputStream in = classe.getResourceAsStream(arquivo);
			try {
				if (xml) {
					p.loadFromXML(in);
				} else {
					p.load(in);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new PersistenciaException(e);
		}
		return p;
	}

	private Connection getConnection() throws SQLException {
		return DriverManager.getConnection(BD.getProperty("url"), BD.getProperty("usuario"), BD.getProperty("senha"));
	}

	/**
	 * Lê o comando nome do arquivo XML de propriedades que fica ao lado da classe do DAO; o arquivo
	 * é lido uma vez só
	 */
	protected String getSql(String arquivo, String nome) {
		Properties sql = SQL.get(getClass().getName() + arquivo);
		if (sql == null) {
			sql = carregar(getClass(), arquivo, true);
			SQL.put(getClass().getName() + arquivo, sql);
		}
		return sql.getProperty(nome);
	}

	/**
	 * Cada coluna vai para a propriedade do seu rótulo; um tipo que não é bean recebe a primeira coluna
	 */
	protected <T> List<T> executeQuery(PreparedString ps, Class<T> tipo) {
		List<T> lista = new ArrayList<T>();
		try {
			Connection con = getConnection();
			try {
				ResultSet rs = ps.preparar(con).executeQuery();
				ResultSetMetaData md = rs.getMetaData();
				// Arrays and java.* types such as String or Integer take one value per row instead
				// of a bean.
				boolean simples = tipo.isArray() || tipo.getName().startsWith("java.");
				while (rs.next()) {
					T item = simples ? null : tipo.newInstance();
					for (int i = 1; i <= md.getColumnCount(); i++) {
						Object valor = rs.getObject(i);
						// LOBs are read whole while the result set is open: a Blob becomes bytes
						// and a Clob becomes a string.
						if (valor instanceof Blob) {
							valor = rs.getBytes(i);
						} else if (valor instanceof Clob) {
							valor = rs.getString(i);
						}
						String nome = md.getColumnLabel(i);
						// The bean property named by the column label sets the target type, so
						// labels must match property names exactly, hence quoted aliases like AS
						// "cnpj".
						Class<?> classe = simples ? tipo : PropertyUtils.getPropertyType(item, nome);
						if (valor != null && !classe.isInstance(valor)) {
							// For example, a BigDecimal value for an Integer property is converted
							// by ConvertUtils.
							valor = ConvertUtils.convert(valor, classe);
						}
						if (simples) {
							item = tipo.cast(valor);
							// Simple types take only the first column, and a null value still adds
							// a null element.
							break;
						}
						PropertyUtils.setNestedProperty(item, nome, valor);
					}
					lista.add(item);
				}
			} finally {
				con.close();
			}
		} catch (Exception e) {
			throw new PersistenciaException(e);
		}
		return lista;
	}

	protected <T> T executeQueryForPrimaryKey(PreparedString ps, Class<T> tipo) {
		List<T> lista = executeQuery(ps, tipo);
		// Returns the first row, or null when there are no rows; extra rows are ignored.
		return lista.isEmpty() ? null : lista.get(0);
	}

	/**
	 * Returns the driver's row count. Each call has its own connection, so with default
	 * auto-commit, successive calls are separate commits rather than one transaction.
	 */
	protected int executeUpdate(PreparedString ps) {
		try {
			Connection con = getConnection();
			try {
				return ps.preparar(con).executeUpdate();
			} finally {
				con.close();
			}
		} catch (SQLException e) {
			throw new PersistenciaException(e);
		}
	}

	/**
	 * Grava a lista editada: atualiza os itens que já estavam gravados (equals), insere os
	 * outros e exclui os gravados que saíram da lista. Retorna o número de linhas alteradas.
	 */
	protected <T> int saveList(List<T> gravados, List<T> editados, String variavel, PreparedString insert, PreparedString update,
			PreparedString delete) {
		int count = 0;
		for (T item : gravados) {
			if (!editados.contains(item)) {
				delete.setVariable(variavel, item);
				count += executeUpdate(delete);
			}
		}
		for (T item : editados) {
			// The same insert and update objects are reused, and setVariable overwrites the item
			// before each run. For example, stored 1,2 and edited 1,3 give delete 2, update 1 and
			// insert 3, for a count of 3.
			PreparedString ps = gravados.contains(item) ? update : insert;
			ps.setVariable(variavel, item);
			count += executeUpdate(ps);
		}
		return count;
	}

}
