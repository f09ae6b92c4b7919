package br.com.mirebex.padaria.repositorio.DAO;

import br.com.mirebex.padaria.model.Pendencias;
import br.com.mirebex.padaria.repositorio.model.Exception.PendenciasException;

import java.util.ArrayList;

/**
 * Persistence contract for Pendencias. Its searches and sums take one more pesq argument than
 * those of the other DAOs.
 */
public interface PendenciasDAO {

		void inserir(Pendencias pendencias)throws PendenciasException;
		void atualizar(Pendencias pendencia)throws PendenciasException;
		/**
		 * Unlike the other DAOs, deletion takes a column name and an int value instead of an entity
		 * object, and removes every row whose column holds that value.
		 */
		void apagar(String idCliente, int valor)throws PendenciasException;
		void validaPendencia(Pendencias pendencia)throws PendenciasException;
	
		ArrayList<Pendencias> pesquisarTodos(String pesq1)throws PendenciasException;
		ArrayList<Pendencias> somarTodos(String pesq1)throws PendenciasException;
		/**
		 * Takes a field, two texts and pesq1, so callers must pass all four in this order.
		 */
		ArrayList<Pendencias> pesquisar(String campo, String texto,String texto2,String pesq1)throws PendenciasException;
		ArrayList<Pendencias> pesquisarPagamentos(String pesq1,String pesq2,String pesq3)throws PendenciasException;
		ArrayList<Pendencias> pesquisarPendencias(String pesq1,String pesq2, String pesq3)throws PendenciasException;
		
		ArrayList<Pendencias> somarValor(String pesq1,String pesq2, String pesq3)throws PendenciasException;
		ArrayList<Pendencias> somarValorPendencia(String pesq1,String pesq2, String pesq3)throws PendenciasException;
		ArrayList<Pendencias> somarValorPagamento(String pesq1,String pesq2, String pesq3)throws PendenciasException;
	
}
