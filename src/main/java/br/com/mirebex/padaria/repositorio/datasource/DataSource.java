package br.com.mirebex.padaria.repositorio.datasource;

import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Abre conexões com o Microsoft SQL Server em servidor, no banco informado. As propriedades de
 * sistema padaria.db.url (a URL JDBC inteira) e padaria.db.senha (a senha) substituem, quando
 * definidas, a URL e a senha dadas; são lidas quando o DataSource é criado.
 */
public class DataSource {

	private String url;
	private String usuario;
	private String senha;

	public DataSource(String servidor, String banco, String usuario, String senha) {
		this.url = System.getProperty("padaria.db.url",
				"jdbc:sqlserver://" + servidor + ";databaseName=" + banco + ";encrypt=false");
		this.usuario = usuario;
		this.senha = System.getProperty("padaria.db.senha", senha);
	}

	public Connection getConnection() throws DatasourceException {
		try {
			return DriverManager.getConnection(url, usuario, senha);
		} catch (SQLException e) {
			throw new DatasourceException("Não foi possível conectar ao banco de dados! " + e, e);
		}
	}

	public static void closeConnection(Connection connection) {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			// a conexão já está perdida; não há o que fazer
		}
	}
}
