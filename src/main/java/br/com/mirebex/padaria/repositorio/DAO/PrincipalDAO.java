/*
 * Persistence contract for Principal records, shaped like DespesasDAO: single-record writes and
 * validation, a search by one column value, a search by two bounds, and somarValor over a date
 * range. Every method can throw PrincipalException.
 */
package br.com.mirebex.padaria.repositorio.DAO;

import br.com.mirebex.padaria.model.Principal;
import br.com.mirebex.padaria.repositorio.model.Exception.PrincipalException;

import java.util.ArrayList;

public interface PrincipalDAO {

	void inserir(Principal principal)throws PrincipalException;
	void atualizar(Principal principal)throws PrincipalException;
	void apagar(Principal principal)throws PrincipalException;
	void validaPrincipal(Principal principal)throws PrincipalException;
	
	ArrayList<Principal> pesquisar(String campo, String texto)throws PrincipalException;
	ArrayList<Principal> pesquisar(String campo, String pesq1,String pesq2)throws PrincipalException;
	ArrayList<Principal> somarValor(String dataInicial,String dataFinal)throws PrincipalException;

}
