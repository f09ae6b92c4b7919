/*
 * Implements CaixaDAO with plain JDBC. Each method takes a fresh connection from the instance's
 * DataSource, runs one prepared statement, maps any rows into new Caixa objects and closes the
 * connection in a finally block. SQL errors become CaixaException with a message, and connection
 * failures become CaixaException wrapping the DatasourceException. Write methods report their
 * outcome through the static STATUS string, which every instance shares. Column names from callers
 * pass through coluna before they enter the SQL, and every value is bound as a parameter.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import br.com.mirebex.padaria.model.Caixa;
import br.com.mirebex.padaria.repositorio.DAO.CaixaDAO;
import br.com.mirebex.padaria.repositorio.datasource.DataSource;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.CaixaException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CaixaImp implements CaixaDAO {

	/**
	 * Each CaixaImp instance builds its own DataSource with these fixed settings, and
	 * getConnection is called once per method call.
	 */
	private DataSource datasource = new DataSource("192.168.0.80", "padaria_db_oficial", "banco","CHANGE_ME");
	/**
	 * Static, so one status message is shared by every instance and thread. Only successful writes
	 * change it, so after an exception it still holds the previous message.
	 */
	static String STATUS;
	
	/**
	 * Whitelist for coluna; its entries are the column names used in the SQL and in the row
	 * mapping below.
	 */
	private static final List<String> COLUNAS = Arrays.asList("cd_caixa", "valor", "data", "troco", "obs", "caixa_ativo");
	
	/**
	 * Returns the spelling from COLUNAS for a trimmed, case-insensitive match, so " Valor " yields
	 * "valor". A null or unlisted name, such as "nome", throws before any connection is opened.
	 */
	private static String coluna(String campo) throws CaixaException {
		if (campo != null) {
			for (String c : COLUNAS) {
				if (c.equalsIgnoreCase(campo.trim())) {
					return c;
				}
			}
		}
		throw new CaixaException("Campo de pesquisa inválido: " + campo, new IllegalArgumentException(campo));
	}
	
	@Override
	public void inserir(Caixa caixa) throws CaixaException {
		
		// cd_caixa is not supplied, so its value comes from the database; the five parameters
		// follow the column order listed here.
		String sql = "Insert into Caixa (valor,data, troco, obs, caixa_ativo) values (?, ?, ?, ?, ?)";
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			
			try{
				query = connection.prepareStatement(sql);	
				query.setString(1,caixa.getValor());
				query.setString(2,caixa.getData());
				query.setString(3,caixa.getTroco());
				query.setString(4,caixa.getObservacao());
				query.setString(5,caixa.getCaixa_ativo());
				
				query.executeUpdate();	
				// Reached only if executeUpdate returned without an SQLException.
				setSTATUS("Cadastro realizado com sucesso !");
				
			} catch(SQLException e){
				throw new CaixaException("Problemas ao fechar caixa! "+e,e);
			} finally{
				// Runs on success and on SQLException, so the connection is released before the
				// wrapped exception leaves the method.
				DataSource.closeConnection(connection);
			}
		} catch(DatasourceException e){
			throw new CaixaException(e);
		}

		
	}

	@Override
	public void atualizar(Caixa caixa) throws CaixaException {
		
		// Matches by cd_caixa, bound last as parameter six. The affected-row count is not read, so
		// an id with no matching row still sets the success status.
		String sql = "Update Caixa set valor = ?, data = ?, troco = ?, obs = ?, caixa_ativo = ?"
							+ " where cd_caixa = ?";
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			
			try{
				query = connection.prepareStatement(sql);	
				query.setString(1,caixa.getValor());
				query.setString(2,caixa.getData());
				query.setString(3,caixa.getTroco());
				query.setString(4,caixa.getObservacao());
				query.setString(5,caixa.getCaixa_ativo());
				query.setInt(6,caixa.getCd_caixa());
				
				query.executeUpdate();	
				setSTATUS("Cadastro atualizado com sucesso !");
				
			} catch(SQLException e){
				throw new CaixaException("Problemas ao fechar caixa! "+e,e);
			} finally{
				DataSource.closeConnection(connection);
			}
		} catch(DatasourceException e){
			throw new CaixaException(e);
		}
		
	}

	@Override
	public void apagar(Caixa caixa) throws CaixaException {
		
		// Only getCd_caixa is read from the argument; the other fields of caixa play no part in
		// the delete.
		String sql = "Delete from Caixa where cd_caixa = ?";
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			
			try{
				query = connection.prepareStatement(sql);	
				query.setInt(1,caixa.getCd_caixa());
				
				query.executeUpdate();
				setSTATUS("Cadastro apagado com sucesso !");
				
			} catch(SQLException e){
				throw new CaixaException("Problemas ao fechar caixa! "+e,e);
			} finally{
				DataSource.closeConnection(connection);
			}
		} catch(DatasourceException e){
			throw new CaixaException(e);
		}	
	}

	public static String getSTATUS() {
		return STATUS;
	}

	public static void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	/**
	 * Runs the four Caixa checks in this order and stops at the first one that throws; obs is not
	 * checked. A NullPointerException, such as from a null caixa, becomes CaixaException, while
	 * any other exception from the checks propagates unchanged.
	 */
	@Override
	public void validaCaixa(Caixa caixa) throws CaixaException {
		
		try{
			caixa.validaValor();
			caixa.validaData();
			caixa.validaTroco();
			caixa.validaCaixaAtivo();
			
		} catch(NullPointerException exception){
			throw new CaixaException("PROBLEMAS DE CAIXA NULO!",exception);
		}
		
	}

	@Override
	public ArrayList<Caixa> pesquisar(String campo, String texto) throws CaixaException {
		
		// o nome da coluna é conferido com as colunas da tabela; os valores vão como parâmetros
		String sql = "Select * from caixa where " + coluna(campo) + " = ?";
		
		// An empty list, not null, is returned when no row matches.
		ArrayList<Caixa> resultList = new ArrayList<Caixa>();
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try{
				query = connection.prepareStatement(sql);
				query.setString(1,texto);
				ResultSet rs = query.executeQuery();
				
				while(rs.next()){
					Caixa caixa = new Caixa();
					caixa.setCd_caixa(rs.getInt("cd_caixa"));
					caixa.setData(rs.getString("data"));
					caixa.setObservacao(rs.getString("obs"));
					caixa.setTroco(rs.getString("troco"));
					caixa.setValor(rs.getString("valor"));
					caixa.setCaixa_ativo(rs.getString("caixa_ativo"));
					resultList.add(caixa);
				}
				rs.close();
				query.close();
			} catch(SQLException e){
				throw new CaixaException("Não foi possível realizar esta consulta! "+e,e);
			} finally{
				DataSource.closeConnection(connection);
			}
		} catch(DatasourceException e){
			throw new CaixaException(e);
		}
		
		return resultList;
	}
	
	@Override
	public ArrayList<Caixa> pesquisar(String campo, String texto,String texto2) throws CaixaException {
		
		// Inclusive range search on a whitelisted column. For example, campo "DATA" gives "...
		// where data between ? and ?" with texto and texto2 bound as strings; if texto is greater
		// than texto2, no row can match.
		String sql = "Select * from caixa where " + coluna(campo) +" between ? and ?" ;
		
		
		ArrayList<Caixa> resultList = new ArrayList<Caixa>();
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try{
				query = connection.prepareStatement(sql);
				query.setString(1,texto);
				query.setString(2,texto2);
				ResultSet rs = query.executeQuery();
				
				while(rs.next()){
					Caixa caixa = new Caixa();
					caixa.setCd_caixa(rs.getInt("cd_caixa"));
					caixa.setData(rs.getString("data"));
					caixa.setObservacao(rs.getString("obs"));
					caixa.setTroco(rs.getString("troco"));
					caixa.setValor(rs.getString("valor"));
					caixa.setCaixa_ativo(rs.getString("caixa_ativo"));
					resultList.add(caixa);
				}
				rs.close();
				query.close();
			} catch(SQLException e){
				throw new CaixaException("Não foi possível realizar esta consulta! "+e,e);
			} finally{
				DataSource.closeConnection(connection);
			}
		} catch(DatasourceException e){
			throw new CaixaException(e);
		}
		
		return resultList;
	}
	
	@Override
	public ArrayList<Caixa> somarValor(String dataInicial,String dataFinal) throws CaixaException {
			
		// The aggregate yields exactly one row, so the list holds one Caixa whose only set field
		// is valor. If no rows fall in the range, SUM returns NULL and getString gives null.
		String sql = "SELECT SUM (valor) as soma_total_caixa from caixa" + 
						" where data between ? and ?";
		
		ArrayList<Caixa> resultList = new ArrayList<Caixa>();
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try{
				query = connection.prepareStatement(sql);
				query.setString(1,dataInicial);
				query.setString(2,dataFinal);
				ResultSet rs = query.executeQuery();
				
				while(rs.next()){
					Caixa caixa = new Caixa();
					
					caixa.setValor(rs.getString("soma_total_caixa"));
													
					resultList.add(caixa);
				}
				rs.close();
				query.close();
			} catch(SQLException e){
				throw new CaixaException("Não foi possível realizar esta consulta! "+e,e);
			} finally{
				DataSource.closeConnection(connection);
			}
		} catch(DatasourceException e){
			throw new CaixaException(e);
		}
		
		return resultList;
	}

	public void insereAtualiza(Caixa caixa) throws CaixaException {
		
		// Calls the stored procedure verificaCaixa with the same five values, in the same order,
		// as inserir. Whether it inserts or updates is decided on the database side.
		String sql = "Execute verificaCaixa ?, ?, ?, ?, ?";
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			
			try{
				query = connection.prepareStatement(sql);	
				query.setString(1,caixa.getValor());
				query.setString(2,caixa.getData());
				query.setString(3,caixa.getTroco());
				query.setString(4,caixa.getObservacao());
				query.setString(5,caixa.getCaixa_ativo());
				
				query.executeUpdate();	
				setSTATUS("Dados atualizado com sucesso !");
				
			} catch(SQLException e){
				throw new CaixaException("Problemas ao atualizar caixa! "+e,e);
			} finally{
				DataSource.closeConnection(connection);
			}
		} catch(DatasourceException e){
			throw new CaixaException(e);
		}
		
	}

	/**
	 * Like the date-range pesquisar but fixed to the data column. Each Caixa gets only data, valor
	 * and troco; cd_caixa, obs and caixa_ativo are not set.
	 */
	public ArrayList<Caixa> relatorio(String dataInicial, String dataFinal) throws CaixaException {
		String sql = "Select * from caixa where data between ? and ?";
		
			ArrayList<Caixa> resultList = new ArrayList<Caixa>();
			
			try {
				Connection connection = datasource.getConnection();
				PreparedStatement query = null;
				try{
					query = connection.prepareStatement(sql);
					query.setString(1,dataInicial);
					query.setString(2,dataFinal);
					ResultSet rs = query.executeQuery();
					
					while(rs.next()){
						Caixa caixa = new Caixa();
						
						caixa.setData(rs.getString("data"));
						caixa.setValor(rs.getString("valor"));
						caixa.setTroco(rs.getString("troco"));
						resultList.add(caixa);
					}
					rs.close();
					query.close();
				} catch(SQLException e){
					throw new CaixaException("Não foi possível realizar esta consulta! "+e,e);
				} finally{
					DataSource.closeConnection(connection);
				}
			} catch(DatasourceException e){
				throw new CaixaException(e);
			}
			
			return resultList;
	}

	
}
