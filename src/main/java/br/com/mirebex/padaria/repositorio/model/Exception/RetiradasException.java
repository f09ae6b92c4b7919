/*
 * Checked exception for withdrawal errors, built from a message, a cause or both, and thrown for a
 * bad amount or date.
 */
package br.com.mirebex.padaria.repositorio.model.Exception;

public class RetiradasException extends Exception {

	private static final long serialVersionUID = 1L;

	public RetiradasException(String mensagem) {
		super(mensagem);
	}

	public RetiradasException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public RetiradasException(Throwable causa) {
		super(causa);
	}
}
