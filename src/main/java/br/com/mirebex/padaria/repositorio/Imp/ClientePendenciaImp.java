/*
 * Reads pendencia totals for a date range by joining clientes to pendencias, either per client or
 * overall. It follows the same JDBC pattern as CaixaImp: a fresh connection per call, one prepared
 * statement, and the connection closed in finally. Every failure, whether from SQL or from the
 * connection, surfaces as PendenciasException.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import br.com.mirebex.padaria.model.ClientePendencia;
import br.com.mirebex.padaria.repositorio.DAO.ClientePendenciaDAO;
import br.com.mirebex.padaria.repositorio.datasource.DataSource;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.ClientesException;
import br.com.mirebex.padaria.repositorio.model.Exception.PendenciasException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ClientePendenciaImp implements ClientePendenciaDAO {

	/**
	 * Same fixed connection settings as CaixaImp, but each instance holds a separate DataSource
	 * object.
	 */
	private DataSource datasource = new DataSource("192.168.0.80", "padaria_db_oficial", "banco","CHANGE_ME");
	static String STATUS;
	
	@Override
	public ArrayList<ClientePendencia> pesquisar(String dataIni, String dataFim)throws ClientesException,PendenciasException {
		
		// Gives one row per client with the sum of its pendencias in the range. Clients
		// sharing a name keep separate rows.
		String sql    = "select cli.nome, sum(pen.valor) as Valor from clientes cli" + 
						" left join pendencias pen on (cli.cd_cliente = pen.cd_cliente)" +
						" where data between ? and ?"+
						" group by cli.cd_cliente, nome";
		
				
		ArrayList<ClientePendencia> resultList = new ArrayList<ClientePendencia>();
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			
			try{
				query = connection.prepareStatement(sql);
				// Both bounds are inclusive (BETWEEN) and are sent as strings. Because the WHERE
				// filter comes after the left join, a client with no pendencia in the range
				// produces no row.
				query.setString(1,dataIni);
				query.setString(2,dataFim);
				ResultSet rs = query.executeQuery();
				
				// Only nome and valor are set. cd_cliente is grouped on but not read, so two
				// clients with the same name yield two rows with the same nome.
				while(rs.next()){
					ClientePendencia clientependencia = new ClientePendencia();
					
					clientependencia.setNome(rs.getString("nome"));
					// The alias is Valor but the label read is valor; JDBC matches column labels
					// case-insensitively, so the column is found.
					clientependencia.setValor(rs.getString("valor"));
										
					resultList.add(clientependencia);
				}
				rs.close();
				query.close();
				
			} catch(SQLException e){
				throw new PendenciasException("Não foi possível realizar esta consulta! "+e,e);
			} finally{
				DataSource.closeConnection(connection);
			}
		} catch(DatasourceException e){
			throw new PendenciasException(e);
		}
		return resultList;
	}

	public ArrayList<ClientePendencia> somarValor(String dataIni,String dataFim) throws ClientesException,PendenciasException {
		
		// Same join and filter without GROUP BY, so the result is one row holding the total across
		// all clients. That total is null when no pendencia falls in the range.
		String sql = "select sum(pen.valor) as Valor from clientes cli" + 
				" left join pendencias pen on (cli.cd_cliente = pen.cd_cliente)" +
				" where data between ? and ? ";
		
		ArrayList<ClientePendencia> resultList = new ArrayList<ClientePendencia>();
		
		try {
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			try{
				query = connection.prepareStatement(sql);
				query.setString(1,dataIni);
				query.setString(2,dataFim);
				ResultSet rs = query.executeQuery();
				
				while(rs.next()){
					ClientePendencia clientePendencia = new ClientePendencia();
					
					clientePendencia.setValor(rs.getString("Valor"));
											
					resultList.add(clientePendencia);
				}
				rs.close();
				query.close();
			} catch(SQLException e){
				throw new PendenciasException("Não foi possível realizar esta consulta! "+e,e);
			} finally{
				DataSource.closeConnection(connection);
			}
		} catch(DatasourceException e){
			throw new PendenciasException(e);
		}
		return resultList;
	}
		
}
