/*
 * Checked exception thrown by Caixa field checks and by CaixaImp, which wraps causes such as
 * DatasourceException.
 */
package br.com.mirebex.padaria.repositorio.model.Exception;

public class CaixaException extends Exception {

	private static final long serialVersionUID = 1L;

	public CaixaException(String mensagem) {
		super(mensagem);
	}

	public CaixaException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public CaixaException(Throwable causa) {
		super(causa);
	}
}
