/*
 * Persistence contract for CodBarras records: insert, update, delete and validate one entry, plus
 * a search by column name and text value, with every failure reported as CodBarrasException.
 */
package br.com.mirebex.padaria.repositorio.DAO;

import br.com.mirebex.padaria.model.CodBarras;
import br.com.mirebex.padaria.repositorio.model.Exception.CodBarrasException;

import java.util.ArrayList;

public interface CodBarrasDAO {

	void inserir(CodBarras codBarras)throws CodBarrasException;
	void atualizar(CodBarras codBarras)throws CodBarrasException;
	void apagar(CodBarras codBarras)throws CodBarrasException;
	void validaCodBarras(CodBarras codBarras)throws CodBarrasException;
	
	ArrayList<CodBarras> pesquisar(String campo, String texto)throws CodBarrasException;
}
