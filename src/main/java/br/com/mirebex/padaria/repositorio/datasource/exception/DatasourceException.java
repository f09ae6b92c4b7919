package br.com.mirebex.padaria.repositorio.datasource.exception;

/**
 * Falha ao abrir a conexão com o banco; guarda a SQLException que a causou.
 */
public class DatasourceException extends Exception {

	private static final long serialVersionUID = 1L;

	public DatasourceException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
