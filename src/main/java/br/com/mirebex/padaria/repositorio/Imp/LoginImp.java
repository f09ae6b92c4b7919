/*
 * Manages user name and password rows in the login table, with usuario acting as the key for
 * updates and deletes. Each method opens a connection from the instance's DataSource, runs one
 * statement and closes the connection in a finally block, wrapping SQL and data-source failures in
 * LoginException. Successful writes record a message in the static STATUS field. Searches either
 * return all rows or filter on usuario or senha after a whitelist check, and each row is copied
 * into a new Login with both fields set.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import br.com.mirebex.padaria.model.Login;
import br.com.mirebex.padaria.repositorio.DAO.LoginDAO;
import br.com.mirebex.padaria.repositorio.datasource.DataSource;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.LoginException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class LoginImp implements LoginDAO{
	private DataSource datasource = new DataSource("192.168.0.80",
			"padaria_db_oficial", "banco", "DB_PASSWORD");

	/**
	 * Only usuario and senha can be searched on.
	 */
	private static final String[] COLUNAS = { "usuario", "senha" };

	private static boolean colunaValida(String param) {
		for (String coluna : COLUNAS) {
			if (coluna.equalsIgnoreCase(param)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Static and shared by every LoginImp instance; set only after a write succeeds, so a failed
	 * write leaves the previous message.
	 */
	static String STATUS;

	@Override
	public void inserir(Login login) throws LoginException {
		
		String sql = "Insert into login (usuario, senha) values (?, ?)";

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);

				// The user name and password go in exactly as the Login getters return them, bound
				// as parameters.
				query.setString(1, login.getUsuario());
				query.setString(2, login.getSenha());

				query.executeUpdate();
				setSTATUS("Cadastro inserido com Sucesso!");

			} catch (SQLException e) {
				throw new LoginException("Problemas ao adicionar usuario! " + e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new LoginException(e);
		}

	}

	@Override
	public void atualizar(Login login) throws LoginException {
		
		// Only the password changes; usuario is the match key, so every row with that user name
		// gets the new senha and the user name itself cannot be changed here.
		String sql = "Update login set senha = ? where usuario = ?";

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);

				query.setString(1, login.getSenha());
				query.setString(2, login.getUsuario());

				query.executeUpdate();
				setSTATUS("Cadastro atualizado com Sucesso!");

			} catch (SQLException e) {
				throw new LoginException("Problemas ao atualizar os dados! " + e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new LoginException(e);
		}

	}

	@Override
	public void apagar(Login login) throws LoginException {
		
		// Deletes by user name alone; the senha field of the argument is ignored.
		String sql = "Delete from login where usuario = ?";

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);

				query.setString(1, login.getUsuario());

				query.executeUpdate();
				setSTATUS("Cadastro apagado com Sucesso!");

			} catch (SQLException e) {
				throw new LoginException("Problemas ao apagar o usuário! " + e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new LoginException(e);
		}

	}

	public static String getSTATUS() {
		return STATUS;
	}

	public static void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	@Override
	public ArrayList<Login> pesquisar(String param, String value)
			throws LoginException {
		
		// The check runs before getConnection, so an invalid name never opens a connection.
		if (!colunaValida(param)) {
			throw new LoginException("Coluna de pesquisa inválida! " + param,
					new IllegalArgumentException(param));
		}
		// param is a column name; the value is bound as a parameter
		String sql = "Select * from login where " + param + " = ?";

		ArrayList<Login> resultList = new ArrayList<Login>();

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, value);

				ResultSet rs = query.executeQuery();

				while (rs.next()) {
					Login login = new Login();
					login.setUsuario(rs.getString("usuario"));
					login.setSenha(rs.getString("senha"));

					resultList.add(login);
				}
				rs.close();
				query.close();

				return resultList;
			} catch (SQLException e) {
				throw new LoginException(
						"Não foi possível realizar esta consulta! " + e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new LoginException(e);
		}
	}

	@Override
	public void validaLogin(Login login) throws LoginException {
		try {
			// Checks the password before the user name, and the first failing check stops the
			// second. Only NullPointerException is converted to LoginException.
			login.validaSenha();
			login.validaUsuario();
		} catch (NullPointerException e) {
			throw new LoginException("PROBLEMAS DE LOGIN NULO!", e);
		}

	}

	@Override
	public ArrayList<Login> pesquisar() throws LoginException {
		String sql = "Select * from login";

		ArrayList<Login> resultList = new ArrayList<Login>();

		try {
			Connection connection = datasource.getConnection();
			Statement query = null;
			try {
				// No parameters are needed, so a plain Statement runs the fixed query; every row
				// of login is returned, or an empty list for an empty table.
				query = connection.createStatement();

				ResultSet rs = query.executeQuery(sql);

				while (rs.next()) {
					Login login = new Login();
					login.setUsuario(rs.getString("usuario"));
					login.setSenha(rs.getString("senha"));

					resultList.add(login);
				}
				rs.close();
				query.close();

				return resultList;
			} catch (SQLException e) {
				throw new LoginException(
						"Não foi possível realizar esta consulta! " + e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new LoginException(e);
		}
	}

}
