/*
 * Checked exception thrown by Pendencias checks and by ClientePendenciaImp, which wraps a
 * DatasourceException as its cause.
 */
package br.com.mirebex.padaria.repositorio.model.Exception;

public class PendenciasException extends Exception {

	private static final long serialVersionUID = 1L;

	public PendenciasException(String mensagem) {
		super(mensagem);
	}

	public PendenciasException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public PendenciasException(Throwable causa) {
		super(causa);
	}
}
