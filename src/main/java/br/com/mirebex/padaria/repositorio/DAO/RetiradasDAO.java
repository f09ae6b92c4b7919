/*
 * Persistence contract for Retiradas with the same shape as DespesasDAO and PrincipalDAO: insert,
 * update, delete and validate, search by one column value or by two bounds, and somarValor over a
 * date range, failing with RetiradasException.
 */
package br.com.mirebex.padaria.repositorio.DAO;

import br.com.mirebex.padaria.model.Retiradas;
import br.com.mirebex.padaria.repositorio.model.Exception.RetiradasException;

import java.util.ArrayList;

public interface RetiradasDAO {

	void inserir(Retiradas retiradas)throws RetiradasException;
	void atualizar(Retiradas retiradas)throws RetiradasException;
	void apagar(Retiradas retiradas)throws RetiradasException;
	void validaRetirada(Retiradas retiradas)throws RetiradasException;
	
	ArrayList<Retiradas> pesquisar(String campo, String texto)throws RetiradasException;
	ArrayList<Retiradas> pesquisar(String campo, String pesq1,String pesq2)throws RetiradasException;
	ArrayList<Retiradas> somarValor(String dataInicial,String dataFinal)throws RetiradasException;

}
