/*
 * Checked exception for login errors, built from a message, a cause or both; Login throws it for a
 * blank field.
 */
package br.com.mirebex.padaria.repositorio.model.Exception;

public class LoginException extends Exception {

	private static final long serialVersionUID = 1L;

	public LoginException(String mensagem) {
		super(mensagem);
	}

	public LoginException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public LoginException(Throwable causa) {
		super(causa);
	}
}
