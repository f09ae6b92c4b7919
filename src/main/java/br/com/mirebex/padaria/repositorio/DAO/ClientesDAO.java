/*
 * Persistence contract for Clientes: insert, update, delete and validate one client, plus two
 * searches returning lists. The no-argument pesquisar takes no filter, while the other matches a
 * column against a text.
 */
package br.com.mirebex.padaria.repositorio.DAO;

import br.com.mirebex.padaria.model.Clientes;
import br.com.mirebex.padaria.repositorio.model.Exception.ClientesException;

import java.util.ArrayList;

public interface ClientesDAO {

	void inserir(Clientes cliente)throws ClientesException;
	void atualizar(Clientes cliente)throws ClientesException;
	void apagar(Clientes cliente)throws ClientesException;
	void validaCliente(Clientes cliente)throws ClientesException;
	
	ArrayList<Clientes> pesquisar(String campo, String texto)throws ClientesException;
	ArrayList<Clientes> pesquisar()throws ClientesException;
	
}
