package br.com.mirebex.padaria.repositorio.DAO;

import br.com.mirebex.padaria.model.Pendencias;
import br.com.mirebex.padaria.repositorio.model.Exception.PendenciasException;

import java.util.ArrayList;

/**
 * Persistence contract for Pendencias. Its searches and sums also take the client's cd_cliente:
 * first in the searches, after the two dates in the sums.
 */
public interface PendenciasDAO {

		void inserir(Pendencias pendencias)throws PendenciasException;
		void atualizar(Pendencias pendencia)throws PendenciasException;
		/**
		 * Unlike the other DAOs, deletion takes a column name and an int value instead of an entity
		 * object, and removes every row whose column holds that value.
		 */
		void apagar(String campo, int valor)throws PendenciasException;
		void validaPendencia(Pendencias pendencia)throws PendenciasException;
	
		ArrayList<Pendencias> pesquisarTodos(String cd_cliente)throws PendenciasException;
		ArrayList<Pendencias> somarTodos(String cd_cliente)throws PendenciasException;
		/**
		 * Rows whose campo equals texto, dated from dataInicial through dataFinal.
		 */
		ArrayList<Pendencias> pesquisar(String campo, String texto,String dataInicial,String dataFinal)throws PendenciasException;
		ArrayList<Pendencias> pesquisarPagamentos(String cd_cliente,String dataInicial,String dataFinal)throws PendenciasException;
		ArrayList<Pendencias> pesquisarPendencias(String cd_cliente,String dataInicial, String dataFinal)throws PendenciasException;
		
		ArrayList<Pendencias> somarValor(String dataInicial,String dataFinal, String cd_cliente)throws PendenciasException;
		ArrayList<Pendencias> somarValorPendencia(String dataInicial,String dataFinal, String cd_cliente)throws PendenciasException;
		ArrayList<Pendencias> somarValorPagamento(String dataInicial,String dataFinal, String cd_cliente)throws PendenciasException;
	
}
