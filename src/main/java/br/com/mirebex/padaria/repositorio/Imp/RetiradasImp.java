/*
 * Saves, changes, deletes and searches rows of the retiradas table over JDBC. Each method gets a
 * connection from the instance's DataSource, runs one statement and closes the connection in a
 * finally block. SQL errors and connection errors are both turned into RetiradasException. The
 * three write methods leave a message in the static STATUS field, read back through getSTATUS.
 * Searches by a caller-named column first ask tipoColuna for that column's SQL type, so the text
 * value is bound with that type.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import br.com.mirebex.padaria.model.Retiradas;
import br.com.mirebex.padaria.repositorio.DAO.RetiradasDAO;
import br.com.mirebex.padaria.repositorio.datasource.DataSource;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.RetiradasException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

	public class RetiradasImp implements RetiradasDAO{

		// acesso ao banco de dados.
		private DataSource datasource = new DataSource("192.168.0.80", "padaria_db_oficial", "banco", "<password>");
		/**
		 * Static, so every RetiradasImp instance shares one value; it stays null until the first
		 * successful write, and each later success replaces it.
		 */
		static String STATUS;
		
// CADASTRAR A RETIRADA.
		
		@Override
		public void inserir (Retiradas retiradas) throws RetiradasException{
			
			String sql = "Insert into retiradas ( valor, data) " +
					"values (?, ?)";  // comando SQl de inserir uma retirada.
			
			try {
				
				Connection connection = datasource.getConnection();
				PreparedStatement query = null;
				
				try{
					query = connection.prepareStatement(sql);
					query.setString(1, retiradas.getValor());
					query.setString(2, retiradas.getData());
					query.executeUpdate();
					// Reached only when executeUpdate threw nothing, so a failed insert leaves the
					// previous message in STATUS.
					RetiradasImp.setSTATUS("Cadastro realizado com sucesso!");
				}
				catch(SQLException e){
					throw new RetiradasException ("Problemas ao adicionar retirada! " + e, e);
				}finally{
					// Runs on both success and failure, so the connection is released even when
					// the SQLException is rethrown above.
					DataSource.closeConnection(connection);
				}
			} catch (DatasourceException e) {
				// Failure to obtain a connection comes here, outside the inner try, so no close is
				// attempted for a connection that was never opened.
				throw new RetiradasException (e);
			}
			
		}

// ATUALIZAR.
		
		@Override
		public void atualizar(Retiradas retiradas)
				throws RetiradasException {
			
			String sql = "Update retiradas set valor = ?, data = ? where cd_retirada = ?";
			
			try{
				
				Connection connection = datasource.getConnection();
				PreparedStatement query = null;
				
				try {
					query = connection.prepareStatement(sql);
					query.setString(1, retiradas.getValor());
					query.setString(2, retiradas.getData());
					// An id that matches no row makes executeUpdate return 0 without an exception,
					// so the success message is still set.
					query.setInt(3, retiradas.getCd_retiradas());
					query.executeUpdate();
					RetiradasImp.setSTATUS("Cadastro atualizado com sucesso!");
									
				} catch (SQLException e) {
					
					throw new RetiradasException("Problemas ao atualizar retirada! " + e, e);
				}
				
				finally{
					DataSource.closeConnection(connection);
				}
			}catch (DatasourceException e) {
				
				throw new RetiradasException(e);
			}
		}

// APAGAR.
		
		@Override
		public void apagar(Retiradas retiradas) throws RetiradasException {
			
			String sql = "Delete from retiradas where cd_retirada = ?"; // comando SQL de apagar a retirada.
			
			try{
			    // recupera a conexão.	
				Connection connection = datasource.getConnection();
				// prepara um comando SQL para ser executado.
				PreparedStatement query = null;
				
				try{
					query = connection.prepareStatement(sql);
					query.setInt(1, retiradas.getCd_retiradas());
					query.executeUpdate();
					RetiradasImp.setSTATUS("Cadastro apagado com sucesso!");
				} catch(SQLException e){
					
					throw new RetiradasException("Problemas ao apagar retirada! " + e, e);
					
				}
				
				finally{
					DataSource.closeConnection(connection);
				}
				// tratamento das possíveis exceções da abertura da conexão.
			} catch (DatasourceException e) {
				
				throw new RetiradasException (e);
			}
		}

	
// MÉTODO QUE DIZ SE O CADASTRO FOI REALIZADO COM SUCESSO OU NÃO.
		
	public static String getSTATUS() {
		return STATUS;
	}

	public static void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	/*
	 a classe RetiradasImp implementa o método de validar a retirada.
	 */
	
	@Override
	public void validaRetirada(Retiradas retirada)  throws RetiradasException {
		// validaData runs before validaValor, so a problem with the date is reported first. Only
		// NullPointerException, whether from a null retirada or from inside the validators, is
		// wrapped; other exceptions pass through unchanged.
		try {
			retirada.validaData();
			retirada.validaValor();
		} catch (NullPointerException e) {
			throw new RetiradasException("PROBLEMAS DE RETIRADA NULO!", e);
		}
	}

// MÉTODO PARA PESQUISAR UMA RETIRADA.
	
		@Override
		public ArrayList<Retiradas> pesquisar(String parametro, String valor)
				throws RetiradasException {
			
			String sql = "Select * from retiradas where " + parametro + " = ?"; // comando SQL de pesquisar retirada.
			
			ArrayList<Retiradas> listaReti = new ArrayList<Retiradas>(); // declara uma nova lista(ArrayList) do tipo Retiradas.
			
			try {
				
				Connection connection = datasource.getConnection();
				PreparedStatement query = null;
				
				try {
					
					// Runs before the statement is prepared, so an unknown column name throws
					// SQLException here and the SQL built with it is never executed.
					int tipo = tipoColuna(connection, "retiradas", parametro);
					query = connection.prepareStatement(sql);
					// setObject with the reported type lets the driver convert the text; for a
					// column reported as an integer type, "5" is sent as the number 5 rather than
					// as a string.
					query.setObject(1, valor, tipo);
					ResultSet rs = query.executeQuery();
					
					while (rs.next()) {
						
						Retiradas retirada = new Retiradas();
						// Columns are read by name, so the table must have cd_retirada, data and
						// valor columns.
						retirada.setCd_retiradas(rs.getInt("cd_retirada")); // armazena o código da retirada.
						retirada.setData(rs.getString("data"));  // armazena a data da retirada.
						retirada.setValor(rs.getString("valor"));  // armazena o valor da retirada.
						
						listaReti.add(retirada);
					}
					
					rs.close();
					query.close();
				
				} catch (SQLException e) {
					
					throw new RetiradasException("Não foi possível realizar esta consulta! " + e, e);
				}
				
				finally{
					DataSource.closeConnection(connection);
				}
			} 
			catch (DatasourceException e) {
				throw new RetiradasException (e);
			}
			
			return listaReti; // retorno.
		}

// PESQUISAR RETIRADAS COM O PARÂMETRO ENTRE DOIS VALORES.
		@Override
		public ArrayList<Retiradas> pesquisar(String parametro, String valor1, String valor2)
				throws RetiradasException {
			
			// BETWEEN includes both ends: with valor1 "10" and valor2 "20", rows equal to 10 or 20
			// are returned. Both bounds are bound with the same column type at 528 and 529.
			String sql = "Select * from retiradas where " + parametro + " between ? and ?";
			
			ArrayList<Retiradas> listaReti = new ArrayList<Retiradas>(); // lista de retiradas(ArrayList).
			
			try {
				
				Connection connection = datasource.getConnection();
				PreparedStatement query = null;
				
				try {
					
					int tipo = tipoColuna(connection, "retiradas", parametro);
					query = connection.prepareStatement(sql);
					query.setObject(1, valor1, tipo);
					query.setObject(2, valor2, tipo);
					ResultSet rs = query.executeQuery();
					
					while (rs.next()) {
						
						Retiradas retirada = new Retiradas();
						retirada.setCd_retiradas(rs.getInt("cd_retirada"));
						retirada.setData(rs.getString("data"));
						retirada.setValor(rs.getString("valor"));
						
						listaReti.add(retirada);
					}
					
					rs.close();
					query.close();
					
				} catch (SQLException e) {
					
					throw new RetiradasException("Não foi possível realizar esta consulta! " + e, e);
				}
				
				// fecha a conexão.
				finally{
					DataSource.closeConnection(connection);
				}
			} 
			
			catch (DatasourceException e) {
				
				throw new RetiradasException(e);
			}
			
			return listaReti;
		}
		@Override
		public ArrayList<Retiradas> somarValor(String primeiraData,
				String segundaData) throws RetiradasException {
			
			// SUM without GROUP BY yields exactly one row even when no date matches, and its value
			// is then NULL. The returned list therefore always holds one Retiradas with only valor
			// set, possibly null. Here the dates are bound with setString, not through tipoColuna.
			String sql = "SELECT SUM (valor) as soma_total_retiradas from retiradas" +
					" where data between ? and ?";
			ArrayList<Retiradas> listaReti = new ArrayList<Retiradas>();
			try {
				
				Connection connection = datasource.getConnection();
				PreparedStatement query = null;
				
				try {
					
					query = connection.prepareStatement(sql);
					query.setString(1, primeiraData);
					query.setString(2, segundaData);
					ResultSet rs = query.executeQuery();
					
					while (rs.next()) {
				
						Retiradas retirada = new Retiradas();
						retirada.setValor(rs.getString("soma_total_retiradas"));
						listaReti.add(retirada);
					}
					
					rs.close();
					query.close();
					
				} catch (SQLException e) {
					
					throw new RetiradasException("Não foi possível realizar esta consulta! " + e, e);
				}
				
				finally{
					DataSource.closeConnection(connection);
				}
			} 
			
			catch (DatasourceException e) {
				
				throw new RetiradasException (e);
			}
			
			return listaReti;
		}

		// devolve o tipo SQL da coluna informada, se ela existir na tabela.
		private static int tipoColuna(Connection connection, String tabela, String coluna) throws SQLException {
			// The finally block closes this statement even when the loop returns early, and
			// closing it also closes the ResultSet opened on it.
			Statement st = connection.createStatement();
			try {
				// The condition 1 = 0 matches no rows but still gives the column metadata. The
				// loop starts at 1 because JDBC column indexes are 1-based, and names are compared
				// case-insensitively.
				ResultSetMetaData md = st.executeQuery("select * from " + tabela + " where 1 = 0").getMetaData();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					if (md.getColumnName(i).equalsIgnoreCase(coluna)) {
						return md.getColumnType(i);
					}
				}
			} finally {
				st.close();
			}
			// Reached only when no column name matched. Callers turn this into RetiradasException
			// with the consulta message.
			throw new SQLException("Coluna inexistente: " + coluna);
		}
	    
	}
