/*
 * Persistence contract for Caixa records: insert, update, delete, validation, an insert-or-update
 * call, searches by one column value or by two bounds, sums and a report over a date range.
 * CaixaImp implements it, and every method fails with CaixaException.
 */
package br.com.mirebex.padaria.repositorio.DAO;

import br.com.mirebex.padaria.model.Caixa;
import br.com.mirebex.padaria.repositorio.model.Exception.CaixaException;

import java.util.ArrayList;

public interface CaixaDAO {

	void inserir(Caixa caixa)throws CaixaException;
	void atualizar(Caixa caixa)throws CaixaException;
	void apagar(Caixa caixa)throws CaixaException;
	void validaCaixa(Caixa caixa)throws CaixaException;
	void insereAtualiza(Caixa caixa)throws CaixaException;
	
	ArrayList<Caixa> pesquisar(String campo, String texto)throws CaixaException;
	ArrayList<Caixa> pesquisar(String campo, String pesq1,String pesq2)throws CaixaException;
	ArrayList<Caixa> somarValor(String dataInicial,String dataFinal)throws CaixaException;
	ArrayList<Caixa> relatorio(String dataInicial,String dataFinal)throws CaixaException;

}
