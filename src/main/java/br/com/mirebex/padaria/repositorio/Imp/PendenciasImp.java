/*
 * Stores, changes, deletes, searches and sums rows of the pendencias table, where each row belongs
 * to a client through cd_cliente and carries a signed valor. The searches and sums split rows by
 * sign: valor above zero is read as a pending charge, below zero as a payment, and the plain sums
 * give the net of both. Every method follows one path: build the SQL, take a fresh connection from
 * this instance's DataSource, bind values, run, copy rows into new Pendencias objects, and release
 * the connection in a finally block. SQLException and DatasourceException both leave as
 * PendenciasException. Successful writes also leave a message in the static STATUS, which callers
 * read afterwards through getSTATUS.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import br.com.mirebex.padaria.model.Pendencias;
import br.com.mirebex.padaria.repositorio.DAO.PendenciasDAO;
import br.com.mirebex.padaria.repositorio.datasource.DataSource;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.PendenciasException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PendenciasImp implements PendenciasDAO {

	/**
	 * The table's real column names. Column names cannot be bound as ? parameters, so a name
	 * chosen by the caller only reaches SQL text after coluna matches it against this list.
	 */
	private static final List<String> COLUNAS = Arrays.asList("cd_pendencia", "cd_cliente", "valor", "descricao", "data", "hora");

	/**
	 * Trims the name and compares it ignoring case, returning the list's own spelling, so "
	 * CD_Cliente " becomes "cd_cliente". A null or unmatched name throws IllegalArgumentException.
	 * apagar and pesquisar call this while building their SQL string, before any try, so no
	 * connection is opened and the error is not wrapped in PendenciasException.
	 */
	private static String coluna(String param) {
		if (param != null) {
			for (String coluna : COLUNAS) {
				if (coluna.equalsIgnoreCase(param.trim())) {
					return coluna;
				}
			}
		}
		throw new IllegalArgumentException("Coluna inválida: " + param);
	}

	/**
	 * Each instance holds its own DataSource; every method takes a new connection from it and
	 * closes it before returning, so no connection is kept between calls.
	 */
	private DataSource datasource = new DataSource("192.168.0.80","padaria_db_oficial", "banco", "CHANGE_ME");
	/**
	 * Static, so one value is shared by every PendenciasImp instance. Only the three write methods
	 * set it, and only after executeUpdate returns, so after a failure it still holds the previous
	 * message, or null if no write has succeeded yet.
	 */
	static String STATUS;
	
	@Override
	public void inserir(Pendencias pendencias) throws PendenciasException {
		// cd_pendencia is not in the column list, so the row's key comes from the database; the
		// five ? are bound below in the order the columns are listed.
		String sql = "Insert into pendencias "
				+ "(cd_cliente, valor, descricao, data, hora) values "
				+ "(?, ?, ?, ?, ?)";
				
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setInt(1, pendencias.getCd_cliente());
				query.setString(2, pendencias.getValor());
				query.setString(3, pendencias.getDescricao());
				query.setString(4, pendencias.getData());
				query.setString(5, pendencias.getHora());
				query.executeUpdate();
				// Reached only when executeUpdate did not throw; a SQLException skips this and is
				// wrapped with a message instead.
				setSTATUS("Cadastro realizado com sucesso!");
			} catch (SQLException e) {
				throw new PendenciasException( "Problemas ao adicionar pendência! "+e,e);
			} finally {
				// Runs on success and on SQLException alike, so the connection is released before
				// the wrapped exception leaves the method.
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			// Failure to obtain the connection itself ends here, wrapped without an extra message.
			throw new PendenciasException(e);
		}
		
	}

	@Override
	public void atualizar(Pendencias pendencias) throws PendenciasException {
		// Only valor, descricao, data and hora change; cd_cliente stays as stored. The row is
		// picked by cd_pendencia, so the object passed in must carry the key that a search filled
		// in.
		String sql = "Update pendencias set "
				+ "valor = ?, "
				+ "descricao = ?, "
				+ "data = ?, "
				+ "hora = ? "
				+ "where cd_pendencia = ?" ;
				
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, pendencias.getValor());
				query.setString(2, pendencias.getDescricao());
				query.setString(3, pendencias.getData());
				query.setString(4, pendencias.getHora());
				query.setInt(5, pendencias.getCd_pendencia());
				// The returned row count is ignored: if no row has that cd_pendencia nothing
				// changes and STATUS still reports success.
				query.executeUpdate();
				setSTATUS("Cadastro atualizado com sucesso!");
			} catch (SQLException e) {
				throw new PendenciasException( "Problemas ao atualizar pendência! "+e,e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new PendenciasException(e);
		}
		
	}

	@Override
	public void apagar(String param, int value) throws PendenciasException {
		// The column comes through coluna and the value is bound as an int. With "cd_pendencia"
		// this removes one row; with "cd_cliente" it removes every row of that client.
		String sql = "Delete from pendencias where "+coluna(param)+" = ?" ;
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setInt(1, value);
				query.executeUpdate();
				setSTATUS("Cadastro apagado com sucesso!");
			} catch (SQLException e) {
				throw new PendenciasException( "Problemas ao apagar esta pendência! "+e,e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new PendenciasException(e);
		}
		
	}
	
	
	//GETS e SETS
	public static String getSTATUS() {
		return STATUS;
	}

	public static void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	//Validações
	@Override
	public void validaPendencia(Pendencias pendencia) throws PendenciasException {
		// Checks run in the order data, hora, valor and stop at the first that throws. Only a
		// NullPointerException, for example from a null pendencia, is turned into
		// PendenciasException here; anything else the checks throw passes through unchanged.
		try {
			pendencia.validaData();
			pendencia.validaHora();
			pendencia.validaValor();

		} catch (NullPointerException e) {
			throw new PendenciasException("PROBLEMAS DE PENDENCIA NULO!", e);
		}
	}
	
	//PESQUISA ENTRE DATAS SELECIONADAS
	@Override
	public ArrayList<Pendencias> pesquisar(String param, String value, String datainicio, String dataFinal) throws PendenciasException {
		// The value and both dates are bound as strings, and between includes both ends, so a row
		// dated exactly dataFinal is returned. cd_cliente is not selected, so the returned objects
		// never carry it, even when param is "cd_cliente".
		String sql = "select cd_pendencia, descricao, data, hora, valor from pendencias where " + coluna(param) + " = ? and data between ? and ?";
		ArrayList<Pendencias> resultList = new ArrayList<>();
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, value);
				query.setString(2, datainicio);
				query.setString(3, dataFinal);
				ResultSet rs = query.executeQuery();
				// Each row becomes a new Pendencias filled from the five selected columns; with no
				// matching rows the list comes back empty, not null.
				while(rs.next()) {
					Pendencias pendencia = new Pendencias();
					pendencia.setCd_pendencia(rs.getInt("cd_pendencia"));
					pendencia.setDescricao(rs.getString("descricao"));
					pendencia.setData(rs.getString("data"));
					pendencia.setHora(rs.getString("hora"));
					pendencia.setValor(rs.getString("valor"));
					resultList.add(pendencia);
				}
				rs.close();
				query.close();
			} catch (SQLException e) {
				throw new PendenciasException( "Não foi possível realizar esta consulta! "+e,e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new PendenciasException(e);
		}
		return resultList;
	}

	@Override
	public ArrayList<Pendencias> pesquisarPagamentos(String cd_cliente, String datainicio, String dataFinal) //pagamentos
			throws PendenciasException {
		// valor < 0 keeps payments only. pesquisarPendencias uses valor > 0, so with rows 50, -20
		// and 0 this returns [-20], that one returns [50], and the 0 row appears in neither,
		// though pesquisarTodos still lists it.
		String sql = "select cd_pendencia, descricao, data, hora, valor from pendencias where cd_cliente = ? and valor < 0  and data between ? and ?";
		ArrayList<Pendencias> resultList = new ArrayList<>();
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, cd_cliente);
				query.setString(2, datainicio);
				query.setString(3, dataFinal);
				ResultSet rs = query.executeQuery();
				while(rs.next()) {
					Pendencias pendencia = new Pendencias();
					pendencia.setCd_pendencia(rs.getInt("cd_pendencia"));
					pendencia.setDescricao(rs.getString("descricao"));
					pendencia.setData(rs.getString("data"));
					pendencia.setHora(rs.getString("hora"));
					pendencia.setValor(rs.getString("valor"));
					resultList.add(pendencia);
				}
				rs.close();
				query.close();
			} catch (SQLException e) {
				throw new PendenciasException( "Não foi possível realizar esta consulta! "+e,e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new PendenciasException(e);
		}
		return resultList;
	}

	@Override
	public ArrayList<Pendencias> pesquisarPendencias(String cd_cliente, String datainicial, String dataFinal) //Aparecer somente pendencias!
		throws PendenciasException {
	// Same shape as pesquisarPagamentos with the sign test reversed; the date range is inclusive
	// on both ends.
	String sql = "select cd_pendencia, descricao, data, hora, valor from pendencias "
			+ "where cd_cliente = ? and valor > 0 and data between ? and ?";
	ArrayList<Pendencias> resultList = new ArrayList<>();
	
	try {
		Connection connection = datasource.getConnection();
		PreparedStatement query = null;
		try {
			query = connection.prepareStatement(sql);
			query.setString(1, cd_cliente);
			query.setString(2, datainicial);
			query.setString(3, dataFinal);
			ResultSet rs = query.executeQuery();
			while(rs.next()) {
				Pendencias pendencia = new Pendencias();
				pendencia.setCd_pendencia(rs.getInt("cd_pendencia"));
				pendencia.setDescricao(rs.getString("descricao"));
				pendencia.setData(rs.getString("data"));
				pendencia.setHora(rs.getString("hora"));
				pendencia.setValor(rs.getString("valor"));
				resultList.add(pendencia);
			}
			rs.close();
			query.close();
		} catch (SQLException e) {
			throw new PendenciasException( "Não foi possível realizar esta consulta! "+e,e);
		} finally {
			DataSource.closeConnection(connection);
		}
	} catch (DatasourceException e) {
		throw new PendenciasException(e);
	}
	return resultList;
}
	
	@Override
	public ArrayList<Pendencias> somarValor(String dataInicial, String dataFinal, String cd_cliente) //SOMA TODOS DE PENDENCIAS E PAGAMENTOS!
			throws PendenciasException {
		// SUM with no GROUP BY yields exactly one row even when nothing matches, so the list
		// always holds one Pendencias. Its valor is the sum as a string, or null when no row
		// matched, since getString returns null for SQL NULL. Payments are negative, so this is
		// the net: rows 50 and -20 give 30.
		String sql = "SELECT SUM (valor) as soma_total_pendencias from pendencias "
				+ "where data between ? and ?"
						+ " and cd_cliente = ?";
		ArrayList<Pendencias> resultList = new ArrayList<>();
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, dataInicial);
				query.setString(2, dataFinal);
				query.setString(3, cd_cliente);
				ResultSet rs = query.executeQuery();
				// Runs once for the single aggregate row; only valor is set, and the other fields
				// keep whatever a new Pendencias starts with.
				while(rs.next()) {
					Pendencias pendencia = new Pendencias();
					pendencia.setValor(rs.getString("soma_total_pendencias"));
					resultList.add(pendencia);
				}
				rs.close();
				query.close();
			} catch (SQLException e) {
				throw new PendenciasException( "Não foi possível realizar esta consulta! "+e,e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new PendenciasException(e);
		}
		return resultList;
	}
	
	//SOMAR SOMENTE AS PENDENCIAS
	@Override
	public ArrayList<Pendencias> somarValorPendencia(String dataInicial, String dataFinal, String cd_cliente)
			throws PendenciasException {
		// Same single-row result as somarValor but adds only positive values: rows 50 and -20 give
		// 50, and a range with no positive rows gives null.
		String sql = "SELECT SUM (valor) as soma_total_pendencias from pendencias where data between ? and ?"
		+ " and cd_cliente = ? and valor > 0";
		
		ArrayList<Pendencias> resultList = new ArrayList<>();
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, dataInicial);
				query.setString(2, dataFinal);
				query.setString(3, cd_cliente);
				ResultSet rs = query.executeQuery();
				while(rs.next()) {
					Pendencias pendencia = new Pendencias();
					pendencia.setValor(rs.getString("soma_total_pendencias"));
					resultList.add(pendencia);
				}
				rs.close();
				query.close();
			} catch (SQLException e) {
				throw new PendenciasException( "Não foi possível realizar esta consulta! "+e,e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new PendenciasException(e);
		}
		return resultList;
	}
	
	//SOMAR SOMENTE OS PAGAMENTOS
	@Override
	public ArrayList<Pendencias> somarValorPagamento(String dataInicial, String dataFinal, String cd_cliente)
			throws PendenciasException {
		// Adds only negative values, so a non-null result is below zero: rows 50 and -20 give -20.
		// The alias is still soma_total_pendencias, which is the name read below.
		String sql = "SELECT SUM (valor) as soma_total_pendencias from pendencias where data between ? and ?"
		+ " and cd_cliente = ? and valor < 0";
		
		ArrayList<Pendencias> resultList = new ArrayList<>();
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, dataInicial);
				query.setString(2, dataFinal);
				query.setString(3, cd_cliente);
				ResultSet rs = query.executeQuery();
				while(rs.next()) {
					Pendencias pendencia = new Pendencias();
					pendencia.setValor(rs.getString("soma_total_pendencias"));
					resultList.add(pendencia);
				}
				rs.close();
				query.close();
			} catch (SQLException e) {
				throw new PendenciasException( "Não foi possível realizar esta consulta! "+e,e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new PendenciasException(e);
		}
		return resultList;
	}

	@Override
	public ArrayList<Pendencias> pesquisarTodos(String cd_cliente) //PENDENCIAS E PAGAMENTOS
			throws PendenciasException {
			  // No date filter: every row of the client, charges and payments together.
			  String sql = "select cd_pendencia, descricao, data, hora, valor from pendencias where cd_cliente = ?";
			  
			  ArrayList<Pendencias> resultList = new ArrayList<>();
			  
			  try {
			   Connection connection = datasource.getConnection();
			   PreparedStatement query = null;
			   try {
			    query = connection.prepareStatement(sql);
			    query.setString(1, cd_cliente);
			    ResultSet rs = query.executeQuery();
			    while(rs.next()) {
			     Pendencias pendencia = new Pendencias();
			     pendencia.setCd_pendencia(rs.getInt("cd_pendencia"));
			     pendencia.setDescricao(rs.getString("descricao"));
			     pendencia.setData(rs.getString("data"));
			     pendencia.setHora(rs.getString("hora"));
			     pendencia.setValor(rs.getString("valor"));
			     resultList.add(pendencia);
			    }
			    rs.close();
			    query.close();
			   } catch (SQLException e) {
			    throw new PendenciasException( "Não foi possível realizar esta consulta! "+e,e);
			   } finally {
			    DataSource.closeConnection(connection);
			   }
			  } catch (DatasourceException e) {
			   throw new PendenciasException(e);
			  }
			  return resultList;
		
	}

	@Override
	public ArrayList<Pendencias> somarTodos(String cd_cliente) throws PendenciasException {
		// Net of the client's whole history with no date bounds; one row, whose valor is null when
		// the client has no records.
		String sql = "SELECT SUM (valor) as soma_total_pendencias from pendencias where cd_cliente = ?";
		ArrayList<Pendencias> resultList = new ArrayList<>();
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, cd_cliente);
				ResultSet rs = query.executeQuery();
				while(rs.next()) {
					Pendencias pendencia = new Pendencias();
					pendencia.setValor(rs.getString("soma_total_pendencias"));
					resultList.add(pendencia);
				}
				rs.close();
				query.close();
			} catch (SQLException e) {
				throw new PendenciasException( "Não foi possível realizar esta consulta! "+e,e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new PendenciasException(e);
		}
		return resultList;
	}

	

}
