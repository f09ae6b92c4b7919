/*
 * Persistence contract for Login records: insert, update, delete and validate one login, plus a
 * column-and-text search and a parameterless search, all failing with LoginException.
 */
package br.com.mirebex.padaria.repositorio.DAO;

import br.com.mirebex.padaria.model.Login;
import br.com.mirebex.padaria.repositorio.model.Exception.LoginException;

import java.util.ArrayList;

public interface LoginDAO {

	void inserir(Login login)throws LoginException;
	void atualizar(Login login)throws LoginException;
	void apagar(Login login)throws LoginException;
	void validaLogin(Login login)throws LoginException;
	
	ArrayList<Login> pesquisar(String campo, String texto)throws LoginException;
	ArrayList<Login> pesquisar()throws LoginException;
}
