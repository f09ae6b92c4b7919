/*
 * Read-only contract for pendencia totals over a date range, either one row per client or a single
 * total. Callers must handle both ClientesException and PendenciasException.
 */
package br.com.mirebex.padaria.repositorio.DAO;

import br.com.mirebex.padaria.model.ClientePendencia;
import br.com.mirebex.padaria.repositorio.model.Exception.ClientesException;
import br.com.mirebex.padaria.repositorio.model.Exception.PendenciasException;

import java.util.ArrayList;

public interface ClientePendenciaDAO {

	ArrayList<ClientePendencia> pesquisar(String dataIni, String dataFim)throws ClientesException,PendenciasException;
	ArrayList<ClientePendencia> somarValor(String dataIni,String dataFim)throws ClientesException,PendenciasException;
	
}
