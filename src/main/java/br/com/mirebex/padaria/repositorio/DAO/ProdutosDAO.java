/*
 * Persistence contract for Produtos: single-record writes and validation, plus three pesquisar
 * overloads taking a column and a text, nothing, or a text alone. Callers pick the overload by
 * argument count, and all of them throw ProdutosException.
 */
package br.com.mirebex.padaria.repositorio.DAO;

import br.com.mirebex.padaria.model.Produtos;
import br.com.mirebex.padaria.repositorio.model.Exception.ProdutosException;

import java.util.ArrayList;

public interface ProdutosDAO {

	void inserir(Produtos produto)throws ProdutosException;
	void atualizar(Produtos produto)throws ProdutosException;
	void apagar(Produtos produto)throws ProdutosException;
	void validaProduto(Produtos produto)throws ProdutosException;
	
	ArrayList<Produtos> pesquisar(String campo, String texto)throws ProdutosException;
	ArrayList<Produtos> pesquisar()throws ProdutosException;
	ArrayList<Produtos> pesquisar(String texto)throws ProdutosException;

}
