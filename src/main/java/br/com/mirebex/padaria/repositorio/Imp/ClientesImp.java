/*
 * Reads and writes rows of the Clientes table over JDBC for customer records. Each public method
 * opens its own connection from the instance's DataSource, runs one statement and closes that
 * connection in a finally block, so no connection is held between calls. Writes bind every value
 * as a parameter; inserir does not send cd_cliente, while atualizar and apagar pick the row by it.
 * Searches return every row or filter on one column that must first pass the colunaValida
 * whitelist, copying each row into a new Clientes. SQLException and DatasourceException are both
 * rethrown wrapped in ClientesException.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import br.com.mirebex.padaria.model.Clientes;
import br.com.mirebex.padaria.repositorio.DAO.ClientesDAO;
import br.com.mirebex.padaria.repositorio.datasource.DataSource;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.ClientesException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class ClientesImp implements ClientesDAO {

	/**
	 * Built once per instance from fixed connection settings; every method asks it for a fresh
	 * connection and hands that connection back through the static DataSource.closeConnection.
	 */
	private DataSource datasource = new DataSource("192.168.0.80",
			"padaria_db_oficial", "banco", "DB_PASSWORD");

	/**
	 * The only column names pesquisar(String, String) accepts; they must match real Clientes
	 * columns, because the chosen name is pasted into the SQL text.
	 */
	private static final String[] COLUNAS = { "cd_cliente", "nome",
			"endereco", "telefone" };

	/**
	 * Compares case-insensitively, so "NOME" passes and is used in the query exactly as given; a
	 * null or unknown name returns false, since equalsIgnoreCase(null) is false.
	 */
	private static boolean colunaValida(String param) {
		for (String coluna : COLUNAS) {
			if (coluna.equalsIgnoreCase(param)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void inserir(Clientes clientes) throws ClientesException {
		String sql = "Insert into Clientes (nome, endereco, telefone) values (?, ?, ?)";

		try {
			// A DatasourceException here skips the inner try and is wrapped by the outer catch;
			// once a connection exists, the finally below closes it whether the insert succeeds or
			// fails.
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);

				query.setString(1, clientes.getNome());
				query.setString(2, clientes.getEndereco());
				query.setString(3, clientes.getTelefone());

				query.executeUpdate();
			} catch (SQLException e) {
				throw new ClientesException(
						"Problemas ao inserir cliente! " + e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new ClientesException(e);
		}
	}

	@Override
	public void atualizar(Clientes clientes) throws ClientesException {

		// The placeholders follow the SQL order, so cd_cliente is bound last at index 4; the
		// affected-row count is not checked, so an id that matches no row returns normally.
		String sql = "Update Clientes set nome = ?, endereco = ?, telefone = ? where cd_cliente = ?";

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);

				query.setString(1, clientes.getNome());
				query.setString(2, clientes.getEndereco());
				query.setString(3, clientes.getTelefone());
				query.setInt(4, clientes.getCd_cliente());

				query.executeUpdate();

			} catch (SQLException e) {
				throw new ClientesException(
						"Problemas ao atualizar cliente! " + e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new ClientesException(e);
		}
	}

	@Override
	public void apagar(Clientes clientes) throws ClientesException {

		// Only getCd_cliente is read, so the other fields of the argument may be empty.
		String sql = "Delete from Clientes where cd_cliente = ?";

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);

				query.setInt(1, clientes.getCd_cliente());

				query.executeUpdate();

			} catch (SQLException e) {
				throw new ClientesException("Problemas ao apagar cliente! " + e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new ClientesException(e);
		}
	}

	@Override
	public void validaCliente(Clientes cliente) throws ClientesException {
		try {
			// Checks run address, then name, then phone, and the first one that throws stops the
			// rest. Only a NullPointerException, such as one from a null cliente, becomes
			// ClientesException here; anything else the checks throw passes through unchanged.
			cliente.validaEndereco();
			cliente.validaNome();
			cliente.validaTelefone();
		} catch (NullPointerException e) {
			throw new ClientesException("PROBLEMAS DE CLIENTE NULO!", e);
		}
	}

	@Override
	public ArrayList<Clientes> pesquisar(String param, String value)
			throws ClientesException {
		if (!colunaValida(param)) {
			throw new ClientesException("Coluna de pesquisa inválida! " + param,
					new IllegalArgumentException(param));
		}
		// param is a column name; the value is bound as a parameter
		String sql = "Select * from Clientes where " + param + " = ?";

		ArrayList<Clientes> resultList = new ArrayList<Clientes>();

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, value);

				ResultSet rs = query.executeQuery();

				// Each row becomes a new Clientes; with no matching row the loop never runs and an
				// empty list, not null, is returned.
				while (rs.next()) {
					Clientes cliente = new Clientes();
					cliente.setCd_cliente(rs.getInt("cd_cliente"));
					cliente.setEndereco(rs.getString("endereco"));
					cliente.setNome(rs.getString("nome"));
					cliente.setTelefone(rs.getString("telefone"));

					resultList.add(cliente);
				}

				rs.close();
				query.close();

				return resultList;
			} catch (SQLException e) {
				throw new ClientesException("Não foi possível realizar esta consulta! " + e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new ClientesException(e);
		}

	}

	@Override
	public ArrayList<Clientes> pesquisar() throws ClientesException {
		String sql = "Select * from Clientes";

		ArrayList<Clientes> resultList = new ArrayList<Clientes>();

		try {
			Connection connection = datasource.getConnection();
			Statement query = null;
			try {
				// A plain Statement is enough because this query has no parameters.
				query = connection.createStatement();

				ResultSet rs = query.executeQuery(sql);

				while (rs.next()) {
					Clientes cliente = new Clientes();
					cliente.setCd_cliente(rs.getInt("cd_cliente"));
					cliente.setEndereco(rs.getString("endereco"));
					cliente.setNome(rs.getString("nome"));
					cliente.setTelefone(rs.getString("telefone"));

					resultList.add(cliente);
				}

				rs.close();
				query.close();

				return resultList;
			} catch (SQLException e) {
				throw new ClientesException("Não foi possível realizar esta consulta! " + e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new ClientesException(e);
		}
	}
}
