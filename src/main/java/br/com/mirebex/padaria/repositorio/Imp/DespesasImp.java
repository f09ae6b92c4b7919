/*
 * Records and queries expenses in the despesas table, each with a value, a description and a date.
 * Every method opens its own connection from the instance's DataSource, runs one prepared
 * statement and closes the connection in a finally block; SQL and data-source failures are
 * rethrown as DespesasException. Writes set the static STATUS message on success. Searches filter
 * a whitelisted column by equality or by an inclusive range, and somarValor totals the value
 * column over a date range, returning that total inside a Despesas object rather than as a number.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import br.com.mirebex.padaria.model.Despesas;
import br.com.mirebex.padaria.repositorio.DAO.DespesasDAO;
import br.com.mirebex.padaria.repositorio.datasource.DataSource;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.DespesasException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DespesasImp implements DespesasDAO {

	private DataSource datasource = new DataSource("192.168.0.80",
			"padaria_db_oficial", "banco", "DB_PASSWORD");

	/**
	 * Column names both pesquisar variants accept; the chosen name is placed into the SQL text as
	 * given.
	 */
	private static final String[] COLUNAS = { "cd_despesa", "valor",
			"descricao", "data" };

	private static boolean colunaValida(String param) {
		for (String coluna : COLUNAS) {
			if (coluna.equalsIgnoreCase(param)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Static and shared by every DespesasImp instance; it keeps the message of the last successful
	 * write and is not touched by searches or failed writes.
	 */
	static String STATUS;

	@Override
	public void inserir(Despesas despesas) throws DespesasException {
		String sql = "Insert into Despesas (valor, descricao, data) values (?, ?, ?)";

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);

				// valor and data are bound as strings rather than number or date types, so their
				// format is whatever the Despesas getters return.
				query.setString(1, despesas.getValor());
				query.setString(2, despesas.getDescricao());
				query.setString(3, despesas.getData());

				query.executeUpdate();
				setSTATUS("Cadastro realizado com sucesso!");

			} catch (SQLException e) {
				throw new DespesasException("Problemas ao adicionar despesa! "
						+ e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new DespesasException(e);
		}
	}

	@Override
	public void atualizar(Despesas despesas) throws DespesasException {
		String sql = "Update despesas set valor = ?, descricao = ?, data = ? where cd_despesa = ?";

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);

				query.setString(1, despesas.getValor());
				query.setString(2, despesas.getDescricao());
				query.setString(3, despesas.getData());
				// cd_despesa selects the row and goes last at index 4, matching the placeholder
				// order.
				query.setInt(4, despesas.getCd_despesa());

				query.executeUpdate();
				setSTATUS("Cadastro atualizado com sucesso!");

			} catch (SQLException e) {
				throw new DespesasException("Problemas ao atualizar despesa! "
						+ e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new DespesasException(e);
		}
	}

	@Override
	public void apagar(Despesas despesas) throws DespesasException {
		String sql = "Delete from despesas where cd_despesa = ?";

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);

				query.setInt(1, despesas.getCd_despesa());

				query.executeUpdate();
				setSTATUS("Cadastro apagado com sucesso!");

			} catch (SQLException e) {
				throw new DespesasException("Problemas ao apagar despesa! "
						+ e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new DespesasException(e);
		}
	}

	public static String getSTATUS() {
		return STATUS;
	}

	public static void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	@Override
	public void validaDespesa(Despesas despesa) throws DespesasException {
		try {
			despesa.validaValor();
			// Only value and date are checked, value first; descricao is not checked here. A
			// NullPointerException, such as one from a null despesa, becomes DespesasException,
			// while other exceptions pass through.
			despesa.validaData();
		} catch (NullPointerException e) {
			throw new DespesasException("PROBLEMAS DE DESPESA NULO!", e);
		}
	}

	@Override
	public ArrayList<Despesas> pesquisar(String param, String value)
			throws DespesasException {
		if (!colunaValida(param)) {
			throw new DespesasException("Coluna de pesquisa inválida! " + param,
					new IllegalArgumentException(param));
		}
		// param is a column name; the value is bound as a parameter
		String sql = "Select * from despesas where " + param + " = ?";

		ArrayList<Despesas> resultList = new ArrayList<Despesas>();

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, value);

				ResultSet rs = query.executeQuery();

				// Each row is copied into a new Despesas; no match leaves the list empty.
				while (rs.next()) {
					Despesas despesa = new Despesas();
					despesa.setCd_despesa(rs.getInt("cd_despesa"));
					despesa.setData(rs.getString("data"));
					despesa.setDescricao(rs.getString("descricao"));
					despesa.setValor(rs.getString("valor"));

					resultList.add(despesa);
				}
				rs.close();
				query.close();

				return resultList;
			} catch (SQLException e) {
				throw new DespesasException(
						"Não foi possível realizar esta consulta! " + e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new DespesasException(e);
		}
	}

	/**
	 * Range variant of pesquisar: the same whitelist check runs first, then both bounds are bound
	 * as strings.
	 */
	@Override
	public ArrayList<Despesas> pesquisar(String param, String value1,
			String value2) throws DespesasException {
		if (!colunaValida(param)) {
			throw new DespesasException("Coluna de pesquisa inválida! " + param,
					new IllegalArgumentException(param));
		}
		// BETWEEN includes both bounds, and if value1 is greater than value2 no row matches, so an
		// empty list is returned.
		String sql = "Select * from despesas where " + param + " between ? and ?";

		ArrayList<Despesas> resultList = new ArrayList<Despesas>();

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, value1);
				query.setString(2, value2);

				ResultSet rs = query.executeQuery();

				while (rs.next()) {
					Despesas despesa = new Despesas();
					despesa.setCd_despesa(rs.getInt("cd_despesa"));
					despesa.setData(rs.getString("data"));
					despesa.setDescricao(rs.getString("descricao"));
					despesa.setValor(rs.getString("valor"));

					resultList.add(despesa);
				}
				rs.close();
				query.close();

				return resultList;
			} catch (SQLException e) {
				throw new DespesasException(
						"Não foi possível realizar esta consulta! " + e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new DespesasException(e);
		}
	}

	@Override
	public ArrayList<Despesas> somarValor(String dataInicial, String dataFinal) throws DespesasException {
		// SUM over the matched rows yields one row aliased soma_total_despesa; when no expense
		// falls between the two dates SQL SUM gives NULL, so the returned Despesas carries a null
		// valor.
		String sql = "SELECT SUM (valor) as soma_total_despesa from despesas where data between ? and ?";

		ArrayList<Despesas> resultList = new ArrayList<Despesas>();

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, dataInicial);
				query.setString(2, dataFinal);

				ResultSet rs = query.executeQuery();

				// The aggregate produces one row, so the list holds a single Despesas in which
				// only valor is set; cd_despesa, data and descricao are not filled.
				while (rs.next()) {
					Despesas despesa = new Despesas();
					despesa.setValor(rs.getString("soma_total_despesa"));

					resultList.add(despesa);
				}
				rs.close();
				query.close();

				return resultList;
			} catch (SQLException e) {
				throw new DespesasException(
						"Não foi possível realizar esta consulta! " + e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new DespesasException(e);
		}
	}

}
