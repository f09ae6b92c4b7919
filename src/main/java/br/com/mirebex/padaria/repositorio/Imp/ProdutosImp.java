package br.com.mirebex.padaria.repositorio.Imp;

import br.com.mirebex.padaria.model.Produtos;
import br.com.mirebex.padaria.repositorio.DAO.ProdutosDAO;
import br.com.mirebex.padaria.repositorio.datasource.DataSource;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.ProdutosException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Product persistence over the produtos table. Each method opens its own connection and closes it
 * in finally, so no connection outlives a call.
 */
public class ProdutosImp implements ProdutosDAO {

	private DataSource datasource = new DataSource("192.168.0.80", "padaria_db_oficial", "banco", "<password>");
	/**
	 * One value shared by every instance and thread. It holds the message of the last write that
	 * completed; a failed write leaves the previous message in place.
	 */
	static String STATUS;															// status de salvamento ou edição.
		
		// CADASTRAR UM PRODUTO
	
	@Override
	public void inserir(Produtos produtos)throws ProdutosException{
		
		String sql = "Insert into produtos (descricao, valor) " + // comando SQL de inserção
				"values (?, ?)";
		
		try {
			// recupera a conexão
			Connection connection = datasource.getConnection();
			// prepara um comando SQL para ser executado
			PreparedStatement query = null;
			
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, produtos.getDescricao()); // armazena a descrição do produto.
				query.setString(2, produtos.getValor());  // armazena o valor.
				query.executeUpdate(); // executa.
				ProdutosImp.setSTATUS("Cadastro realizado com sucesso!"); // status de inserção.
			}
			catch (SQLException e) {
				// The SQLException is wrapped with its message and cause; the finally block still
				// closes the connection before the exception leaves the method.
				throw new ProdutosException("Problemas ao adicionar produto! " + e, e);
			}
			
			  finally{
			     	// fecha a conexão
					DataSource.closeConnection(connection);
				    }
		} catch (DatasourceException e) {
			// Data source errors are rewrapped so callers only handle ProdutosException.
			throw new ProdutosException(e);
		}
	}
	
		// ATUALIZAR UM PRODUTO.
	
	@Override
	public void atualizar(Produtos produtos) throws ProdutosException{
		
		String sql = "Update produtos set descricao = ?, valor = ? where cd_produto = ?"; // comando de SQL de atualização
		
		try{
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			
			try {
				query = connection.prepareStatement(sql);
				query.setString(1, produtos.getDescricao());
				query.setString(2, produtos.getValor());
				query.setInt(3, produtos.getCd_produto()); // ref. a query por meio do código do produto a ser atualizado.
				query.executeUpdate();
				// Set even when no row has this cd_produto, because the count returned by
				// executeUpdate is not checked.
				ProdutosImp.setSTATUS("Cadastro atualizado com sucesso!"); // status de atualização.
			} 
			catch (SQLException e){
					throw new ProdutosException("Problemas ao atualizar produto! " + e, e);
			}
			
			finally{
		  		 // fecha a conexão
					DataSource.closeConnection(connection);
			}
		
		} catch (DatasourceException e) {
			throw new ProdutosException (e);
		}
	}
	
		// APAGAR UM PRODUTO.
	
	@Override
	public void apagar (Produtos produtos) throws ProdutosException{
		
		String sql = "Delete from produtos where cd_produto = ?"; // comando SQL de apagar.
		
		try{
			Connection connection = datasource.getConnection();
			PreparedStatement query = null;
			
			try{
				query = connection.prepareStatement(sql);
				query.setInt(1, produtos.getCd_produto());
				query.executeUpdate();
				ProdutosImp.setSTATUS("Cadastro apagado com sucesso!");
			}
			
			catch(SQLException e){
				
				throw new ProdutosException("Problemas ao apagar produto! " + e, e);
			} finally{
				
				DataSource.closeConnection(connection);
			}
			
		} catch (DatasourceException e) {
			throw new ProdutosException (e);
		}
	}

	/*
	 status de salvamento ou edição.
	 */
	
	public static String getSTATUS() {
		return STATUS;
	}

	/**
	 * Overwrites the message seen by every caller of getSTATUS.
	 */
	public static void setSTATUS(String sTATUS) {
		ProdutosImp.STATUS = sTATUS;
	}

	@Override
	public void validaProduto(Produtos produto)  throws ProdutosException {
		// Only NullPointerException is converted, for example from a null produto. Any other
		// exception from the validators passes through unchanged.
		try {
			produto.validaDescricao();
			produto.validaValor();
		} catch (NullPointerException e) {
			throw new ProdutosException("PROBLEMAS DE PRODUTO NULO!", e);
		}
	}

	// MÉTODO DE PESQUISA -------- PESQUISAR POR ALGUM PARAMETRO.
		
		@Override
		public ArrayList<Produtos> pesquisar (String parametro, String valor) throws ProdutosException{
			
			// parametro is placed in the SQL text as a column name; only valor is bound.
			String sql = "Select * from produtos where " + parametro + " = ?"; // comando SQL de pesquisa.
			ArrayList<Produtos> listaPdt = new ArrayList<Produtos>();			 // nova lista(ArrayList) tratando como Produtos.
			
			try{
				
				Connection connection = datasource.getConnection();
				PreparedStatement query = null;
				try{
					
					// Looked up before preparing, so a name that is not a column of produtos fails
					// here with SQLException and the query is never prepared.
					int tipo = tipoColuna(connection, "produtos", parametro);
					query = connection.prepareStatement(sql);
					// setObject with the column's java.sql.Types code makes the driver convert the
					// text to the column type, e.g. "7" is sent as a number for a numeric column.
					query.setObject(1, valor, tipo);
					ResultSet rs = query.executeQuery();
					while (rs.next()){
						
						Produtos produtos = new Produtos();
				
						produtos.setCd_produto(rs.getInt("cd_produto"));
						produtos.setDescricao(rs.getString("descricao"));
						produtos.setValor(rs.getString("valor"));
						
						listaPdt.add(produtos); // adiciona o resultado à viriável/lista "listaPdt".
					}
					
					rs.close();
					query.close();
					
				}catch(SQLException e){
					
					throw new ProdutosException("Não foi possível realizar esta consulta! " + e, e);
				}finally{
					DataSource.closeConnection(connection);
				}		
			
			}catch (DatasourceException e){
				throw new ProdutosException (e);
			}	
			// An empty list, never null, when no row matches.
			return listaPdt; // valor de retorno.
		}
		
		
// MÉTODO DE PESQUISA -------- TODOS OS PRODUTOS.
		@Override
		public ArrayList<Produtos> pesquisar() throws ProdutosException{
			
			String sql = "Select * from produtos"; // comando SQL de pesquisa.
			ArrayList<Produtos> listaPdt = new ArrayList<Produtos>();
			
			try{
				
				Connection connection = datasource.getConnection();
				Statement query = null;
				try{
					
					query = connection.createStatement();
					ResultSet rs = query.executeQuery(sql);
					while (rs.next()){
						
						Produtos produtos = new Produtos();
						
						produtos.setCd_produto(rs.getInt("cd_produto"));
						produtos.setDescricao(rs.getString("descricao"));
						produtos.setValor(rs.getString("valor"));
						
						listaPdt.add(produtos);
					}
					
					rs.close();
					query.close();
					
				}catch(SQLException e){
					
					throw new ProdutosException("Não foi possível realizar esta consulta! " + e, e);
				}finally{
					DataSource.closeConnection(connection);
				}		
			
			}catch (DatasourceException e){
				throw new ProdutosException (e);
			}	
			return listaPdt;
		}
		
			 /*
			 MÉTODO PARA BUSCAR POR DESCRIÇÃO DO PRODUTO, OU POR CÓD. DE BARRAS.
			 QUANDO O VALOR NÃO É NUMÉRICO, O CÓDIGO DE BARRAS É COMPARADO COM
			 UMA STRING VAZIA, E SÓ A DESCRIÇÃO É CONSIDERADA NA BUSCA.
			 */
		
		@Override
		public ArrayList<Produtos> pesquisar (String valor) throws ProdutosException {
			
			String cd = valor;
			
			// A null valor throws NullPointerException here. "7891000" searches the barcode and
			// descriptions starting with it; "pão" becomes barcode "" with description "pão%".
			if(isDigit(cd) == false){
				cd = "";
			}
			
			// comando SQL de pesquisa.
			String sql = "select distinct prod.cd_produto, prod.descricao, prod.valor from produtos prod left join codbarras cod on (prod.cd_produto = cod.cd_produto) where"
					+ " cod.cod_bar = ? or prod.descricao like ?"; 
			ArrayList<Produtos> listaPdt = new ArrayList<Produtos>();
			
			try
			{
				
				Connection connection = datasource.getConnection();
				PreparedStatement query = null;
				try{
					
					// The left join keeps products without a barcode, so description matches still
					// return them. distinct returns a product with several codbarras rows once.
					query = connection.prepareStatement(sql);
					query.setString(1, cd);
					// Prefix match; any % or _ inside valor acts as a LIKE wildcard.
					query.setString(2, valor + "%");
					ResultSet rs = query.executeQuery();
					while (rs.next()){
						
						Produtos produtos = new Produtos();
						
						produtos.setCd_produto(rs.getInt("cd_produto"));
						produtos.setDescricao(rs.getString("descricao"));
						produtos.setValor(rs.getString("valor"));
						
						listaPdt.add(produtos);
					}
					
					rs.close();
					query.close();
					
				}catch(SQLException e){
					
					throw new ProdutosException("Não foi possível realizar esta consulta! " + e, e);
				}finally{
					DataSource.closeConnection(connection);
				}		
			
			}catch (DatasourceException e){
				throw new ProdutosException (e);
			}	
			return listaPdt;
		}
		
		static boolean isDigit(String s) {
		    // The whole string must be ASCII digits: "" gives true, "12a" gives false.
		    return s.matches("[0-9]*");
		}

		// devolve o tipo SQL da coluna informada, se ela existir na tabela.
		private static int tipoColuna(Connection connection, String tabela, String coluna) throws SQLException {
			Statement st = connection.createStatement();
			try {
				// "where 1 = 0" returns no rows but still carries the column metadata.
				ResultSetMetaData md = st.executeQuery("select * from " + tabela + " where 1 = 0").getMetaData();
				// JDBC column indexes start at 1.
				for (int i = 1; i <= md.getColumnCount(); i++) {
					// Case-insensitive, so "DESCRICAO" finds descricao.
					if (md.getColumnName(i).equalsIgnoreCase(coluna)) {
						return md.getColumnType(i);
					}
				}
			} finally {
				// Closing the statement also closes the result set opened from it.
				st.close();
			}
			// Reached only when no column matched the name.
			throw new SQLException("Coluna inexistente: " + coluna);
		}
}
