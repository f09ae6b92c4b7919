/*
 * Checked exception for expense errors, built from a message, a cause or both; Despesas throws it
 * for a bad amount or date.
 */
package br.com.mirebex.padaria.repositorio.model.Exception;

public class DespesasException extends Exception {

	private static final long serialVersionUID = 1L;

	public DespesasException(String mensagem) {
		super(mensagem);
	}

	public DespesasException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public DespesasException(Throwable causa) {
		super(causa);
	}
}
