/*
 * Checked exception thrown by Clientes checks and by ClientesImp, whose getCause gives
 * IllegalArgumentException or DatasourceException.
 */
package br.com.mirebex.padaria.repositorio.model.Exception;

public class ClientesException extends Exception {

	private static final long serialVersionUID = 1L;

	public ClientesException(String mensagem) {
		super(mensagem);
	}

	public ClientesException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public ClientesException(Throwable causa) {
		super(causa);
	}
}
