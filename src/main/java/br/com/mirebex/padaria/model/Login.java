/*
 * Holds the user and password typed at login and checks only that neither is blank, throwing
 * LoginException otherwise. Nothing here compares them with stored logins, and a value made only
 * of spaces counts as blank.
 */
package br.com.mirebex.padaria.model;

import br.com.mirebex.padaria.repositorio.model.Exception.LoginException;

public class Login {

	private String usuario;
	private String senha;

	public void validaUsuario() throws LoginException {
		if (Valida.vazio(usuario)) {
			throw new LoginException("Informe o usuário!");
		}
	}

	public void validaSenha() throws LoginException {
		if (Valida.vazio(senha)) {
			throw new LoginException("Informe a senha!");
		}
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}
}
