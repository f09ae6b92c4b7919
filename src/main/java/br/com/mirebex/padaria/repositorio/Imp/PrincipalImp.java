/*
 * Stores, changes, deletes, searches and sums rows of the principal table, each a valor with data
 * and hora, keyed by cd_principal and tied to no client. Each method builds its SQL, takes a fresh
 * connection from this instance's DataSource, binds values, runs the statement and releases the
 * connection in a finally block. SQLException and DatasourceException leave as PrincipalException.
 * Successful writes set a static STATUS message of their own, apart from the one in PendenciasImp,
 * and column names from callers reach the SQL text only through the coluna whitelist.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import br.com.mirebex.padaria.model.Principal;
import br.com.mirebex.padaria.repositorio.DAO.PrincipalDAO;
import br.com.mirebex.padaria.repositorio.datasource.DataSource;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.PrincipalException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrincipalImp implements PrincipalDAO{

	/**
	 * The only names the pesquisar methods accept; any other, cd_cliente included, makes coluna
	 * throw IllegalArgumentException before a connection is opened.
	 */
	private static final List<String> COLUNAS = Arrays.asList("cd_principal", "valor", "data", "hora");

	/**
	 * Trims and matches ignoring case, returning the list's spelling, so "DATA " becomes "data";
	 * null or unknown names throw.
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

	private DataSource datasource = new DataSource("192.168.0.80","padaria_db_oficial", "banco", "CHANGE_ME");
	/**
	 * Static, so shared by every PrincipalImp instance; set only after a successful write and left
	 * untouched by searches and sums.
	 */
	static String STATUS;
	
	@Override
	public void inserir(Principal principal) throws PrincipalException {
		// cd_principal is left to the database; the three ? are bound in the order the columns are
		// listed.
		String sql = "Insert into principal ( valor, data, hora) values"
		+ "(?, ?, ?)";
				
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, principal.getValor());
				query.setString(2, principal.getData());
				query.setString(3, principal.getHora());
				query.executeUpdate();
				setSTATUS("Cadastro realizado com sucesso!");
			} catch (SQLException e) {
				throw new PrincipalException( "Problemas ao adicionar valor! "+e,e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new PrincipalException(e);
		}
		
	}

	@Override
	public void atualizar(Principal principal) throws PrincipalException {
		// The row is picked by cd_principal, bound last as the fourth parameter. An unmatched key
		// changes nothing and still sets the success message.
		String sql = "Update principal set "
				+ "valor = ?, "
				+ "data = ?, "
				+ "hora = ? "
				+ "where cd_principal = ?"; 
				
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, principal.getValor());
				query.setString(2, principal.getData());
				query.setString(3, principal.getHora());
				query.setInt(4, principal.getCd_principal());
				query.executeUpdate();
				setSTATUS("Cadastro atualizado com sucesso!");
			} catch (SQLException e) {
				throw new PrincipalException( "Problemas ao atualizar valor! "+e,e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new PrincipalException(e);
		}
		
	}

	@Override
	public void apagar(Principal principal) throws PrincipalException {
		// Only cd_principal is read from the object; its other fields play no part in the delete.
		String sql = "Delete from principal where cd_principal = ?";
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try {
				query = connection.prepareStatement(sql);
				query.setInt(1, principal.getCd_principal());
				query.executeUpdate();
				setSTATUS("Cadastro apagado com sucesso!");
			} catch (SQLException e) {
				throw new PrincipalException( "Não foi possível remover o valor! "+e,e);
			} finally {
				DataSource.closeConnection(connection);
			}
		} catch (DatasourceException e) {
			throw new PrincipalException(e);
		}
		
	}
	
	
	//GETS e SETS
		public static String getSTATUS() {
			return STATUS;
		}

		public static void setSTATUS(String sTATUS) {
			STATUS = sTATUS;
		}
		
		//Valida

		@Override
		public void validaPrincipal(Principal principal) throws PrincipalException {
			// Checks run in the order valor, hora, data, which differs from validaPendencia. Only
			// a NullPointerException, such as from a null principal, is converted here.
			try {
				principal.validaValor();
				principal.validaHora();
				principal.validaData();
	
			} catch (NullPointerException e) {
				throw new PrincipalException("PROBLEMAS DE PRINCIPAL NULO!", e);
			}
		}

		//PESQUISAR
		@Override
		public ArrayList<Principal> pesquisar(String param, String value) throws PrincipalException {
			// Select * returns every column, but each Principal gets only the four read below; the
			// value is bound as a string whatever column is chosen.
			String sql = "Select * from principal where "+coluna(param)+" = ?";
			
			ArrayList<Principal> resultList = new ArrayList<>();
			
			try {
				Connection connection = datasource.getConnection();
				PreparedStatement query = null;
				try {
					query = connection.prepareStatement(sql);
					query.setString(1, value);
					ResultSet rs = query.executeQuery();
					while(rs.next()) {
						Principal principal = new Principal();
						principal.setCd_principal(rs.getInt("cd_principal"));
						principal.setData(rs.getString("data"));
						principal.setHora(rs.getString("hora"));
						principal.setValor(rs.getString("valor"));
						resultList.add(principal);
					}
					rs.close();
					query.close();
				} catch (SQLException e) {
					throw new PrincipalException( "Não foi possível realizar esta consulta! "+e,e);
				} finally {
					DataSource.closeConnection(connection);
				}
			} catch (DatasourceException e) {
				throw new PrincipalException(e);
			}
			return resultList;
		}

		@Override
		public ArrayList<Principal> pesquisar(String param, String value1, String value2) throws PrincipalException {
			// param names the column; value1 is the lower bound and value2 the upper bound, both
			// inclusive. For example, ("data", d1, d2) returns rows dated from d1 through d2.
			String sql = "Select * from principal where " + coluna(param) + " between ? and ?";
			
			ArrayList<Principal> resultList = new ArrayList<>();
			
			try {
				Connection connection = datasource.getConnection();
				PreparedStatement query = null;
				try {
					query = connection.prepareStatement(sql);
					// Both bounds are bound as strings for any column; if value1 is greater than
					// value2 the range holds nothing and an empty list is returned.
					query.setString(1, value1);
					query.setString(2, value2);
					ResultSet rs = query.executeQuery();
					while(rs.next()) {
						Principal principal = new Principal();
						principal.setCd_principal(rs.getInt("cd_principal"));
						principal.setData(rs.getString("data"));
						principal.setHora(rs.getString("hora"));
						principal.setValor(rs.getString("valor"));
						resultList.add(principal);
					}
					rs.close();
					query.close();
				} catch (SQLException e) {
					throw new PrincipalException( "Não foi possível realizar esta consulta! "+e,e);
				} finally {
					DataSource.closeConnection(connection);
				}
			} catch (DatasourceException e) {
				throw new PrincipalException(e);
			}
			return resultList;
		}

		@Override
		public ArrayList<Principal> somarValor(String dataInicial, String dataFinal) //SOMAR PRINCIPAL!
				throws PrincipalException {
			// Adds every valor in the inclusive date range, whatever its sign: rows 100 and -40
			// give 60. SUM with no GROUP BY yields one row, so the list always holds one
			// Principal, with valor null when no row falls in the range.
			String sql = "SELECT SUM (valor) as soma_total_principal from principal where data between ? and ?";
			ArrayList<Principal> resultList = new ArrayList<>();
			
			try {
				Connection connection = datasource.getConnection();
				PreparedStatement query = null;
				try {
					query = connection.prepareStatement(sql);
					query.setString(1, dataInicial);
					query.setString(2, dataFinal);
					ResultSet rs = query.executeQuery();
					// Runs once for the single aggregate row, setting only valor.
					while(rs.next()) {
						Principal principal = new Principal();
						principal.setValor(rs.getString("soma_total_principal"));
						resultList.add(principal);
					}
					rs.close();
					query.close();
				} catch (SQLException e) {
					throw new PrincipalException( "Não foi possível realizar esta consulta! "+e,e);
				} finally {
					DataSource.closeConnection(connection);
				}
			} catch (DatasourceException e) {
				throw new PrincipalException(e);
			}
			return resultList;
		}


	
	

}
