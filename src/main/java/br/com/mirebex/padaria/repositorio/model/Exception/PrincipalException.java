/*
 * Checked exception for Principal errors, built from a message, a cause or both, and thrown for a
 * bad amount, date or time.
 */
package br.com.mirebex.padaria.repositorio.model.Exception;

public class PrincipalException extends Exception {

	private static final long serialVersionUID = 1L;

	public PrincipalException(String mensagem) {
		super(mensagem);
	}

	public PrincipalException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public PrincipalException(Throwable causa) {
		super(causa);
	}
}
