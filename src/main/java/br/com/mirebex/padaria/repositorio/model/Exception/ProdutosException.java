/*
 * Checked exception for product errors, built from a message, a cause or both, and thrown for a
 * blank description or bad price.
 */
package br.com.mirebex.padaria.repositorio.model.Exception;

public class ProdutosException extends Exception {

	private static final long serialVersionUID = 1L;

	public ProdutosException(String mensagem) {
		super(mensagem);
	}

	public ProdutosException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public ProdutosException(Throwable causa) {
		super(causa);
	}
}
