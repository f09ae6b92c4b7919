/*
 * Checked exception for barcode errors, built from a message, a cause or both; CodBarras throws it
 * for non-digit codes.
 */
package br.com.mirebex.padaria.repositorio.model.Exception;

public class CodBarrasException extends Exception {

	private static final long serialVersionUID = 1L;

	public CodBarrasException(String mensagem) {
		super(mensagem);
	}

	public CodBarrasException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public CodBarrasException(Throwable causa) {
		super(causa);
	}
}
