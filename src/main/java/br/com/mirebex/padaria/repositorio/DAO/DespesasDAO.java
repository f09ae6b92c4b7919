/*
 * Persistence contract for Despesas: single-record writes, validation and searches returning
 * lists. Its searches take either one value or two bounds for a column, and somarValor takes a
 * date range, matching the shape of CaixaDAO.
 */
package br.com.mirebex.padaria.repositorio.DAO;

import br.com.mirebex.padaria.model.Despesas;
import br.com.mirebex.padaria.repositorio.model.Exception.DespesasException;

import java.util.ArrayList;

public interface DespesasDAO {

	void inserir(Despesas despesas)throws DespesasException;
	void atualizar(Despesas despesas)throws DespesasException;
	void apagar(Despesas despesas)throws DespesasException;
	void validaDespesa(Despesas despesas)throws DespesasException;
	
	ArrayList<Despesas> pesquisar(String campo, String texto)throws DespesasException;
	ArrayList<Despesas> pesquisar(String campo, String pesq1,String pesq2)throws DespesasException;
	ArrayList<Despesas> somarValor(String dataInicial,String dataFinal)throws DespesasException;

}
