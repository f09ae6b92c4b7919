/*
 * Stores and queries barcode rows in the CodBarras table, each linked to a product through
 * cd_produto. Each method opens a connection from the instance's DataSource, runs one prepared
 * statement and closes the connection in a finally block. After each successful write the static
 * STATUS field receives a message, which callers read through getSTATUS. The single search filters
 * on one whitelisted column, and validaCodBarras delegates to the model's own check; SQL and
 * data-source failures surface as CodBarrasException.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import br.com.mirebex.padaria.model.CodBarras;
import br.com.mirebex.padaria.repositorio.DAO.CodBarrasDAO;
import br.com.mirebex.padaria.repositorio.datasource.DataSource;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.CodBarrasException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class CodBarrasImp implements CodBarrasDAO {
	private DataSource datasource = new DataSource("192.168.0.80",
			"padaria_db_oficial", "banco", "DB_PASSWORD");

	/**
	 * Column names pesquisar may filter on; any other name is rejected before a connection is
	 * opened.
	 */
	private static final String[] COLUNAS = { "cd_codbar", "cd_produto",
			"cod_bar" };

	private static boolean colunaValida(String param) {
		for (String coluna : COLUNAS) {
			if (coluna.equalsIgnoreCase(param)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Static, so one value is shared by every CodBarrasImp instance; it holds the message of the
	 * last successful write, stays null until one happens, and is left unchanged when a write
	 * throws.
	 */
	static String STATUS;

	@Override
	public void inserir(CodBarras codbarras) throws CodBarrasException {
		// cd_codbar is not listed, so only the product code and the barcode text are sent.
		String sql = "Insert into CodBarras (cd_produto, cod_bar) values ( ?, ?)";

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);

				query.setInt(1, codbarras.getCd_produto());
				query.setString(2, codbarras.getCod_bar());

				query.executeUpdate();
				// Runs only after executeUpdate returns; an SQLException jumps to the catch first,
				// so the status keeps its earlier message.
				setSTATUS("Cadastro realizado com sucesso!");

			} catch (SQLException e) {
				throw new CodBarrasException("Problemas ao adicionar código de barras! "
						+ e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new CodBarrasException(e);
		}
	}

	@Override
	public void atualizar(CodBarras codbarras) throws CodBarrasException {
		String sql = "Update CodBarras set cd_produto = ?, cod_bar = ? where cd_codbar = ?";

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);

				query.setInt(1, codbarras.getCd_produto());
				query.setString(2, codbarras.getCod_bar());
				// cd_codbar is both the row key and the last placeholder; cd_produto and cod_bar
				// are overwritten with whatever the argument holds.
				query.setInt(3, codbarras.getCd_codbar());

				query.executeUpdate();
				setSTATUS("Cadastro atualizado com sucesso!");

			} catch (SQLException e) {
				throw new CodBarrasException("Problemas ao atualizar código de barras! "
						+ e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new CodBarrasException(e);
		}
	}

	@Override
	public void apagar(CodBarras codbarras) throws CodBarrasException {
		String sql = "Delete from Codbarras where cd_codbar = ?";

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);

				query.setInt(1, codbarras.getCd_codbar());

				query.executeUpdate();
				setSTATUS("Cadastro apagado com sucesso!");

			} catch (SQLException e) {
				throw new CodBarrasException("Problemas ao apagar código de barras! "
						+ e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new CodBarrasException(e);
		}
	}

	public static String getSTATUS() {
		return STATUS;
	}

	public static void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	@Override
	public ArrayList<CodBarras> pesquisar(String param, String value)
			throws CodBarrasException {

		if (!colunaValida(param)) {
			throw new CodBarrasException("Coluna de pesquisa inválida! " + param,
					new IllegalArgumentException(param));
		}
		// param is a column name; the value is bound as a parameter
		String sql = "Select * from CodBarras where " + param + " = ?";

		ArrayList<CodBarras> resultList = new ArrayList<CodBarras>();

		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				// The value is always bound as a string, even when param names an integer column
				// such as cd_produto.
				query.setString(1, value);

				ResultSet rs = query.executeQuery();

				while (rs.next()) {
					CodBarras codbarras = new CodBarras();
					codbarras.setCd_codbar(rs.getInt("cd_codbar"));
					codbarras.setCd_produto(rs.getInt("cd_produto"));
					codbarras.setCod_bar(rs.getString("cod_bar"));

					resultList.add(codbarras);
				}
				rs.close();
				query.close();

				return resultList;
			} catch (SQLException e) {
				throw new CodBarrasException(
						"Não foi possível realizar esta consulta! " + e, e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new CodBarrasException(e);
		}

	}

	@Override
	public void validaCodBarras(CodBarras codbarras) throws CodBarrasException {
		try {
			// Only a NullPointerException, for example from a null argument, is turned into
			// CodBarrasException; other exceptions from validaCodBarras pass through unchanged.
			codbarras.validaCodBarras();
		} catch (NullPointerException e) {
			throw new CodBarrasException(
					"PROBLEMAS DE CÓDIGO DE BARRAS NULO", e);
		}

	}
}
