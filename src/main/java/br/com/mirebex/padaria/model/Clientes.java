/*
 * Holds a customer row, an int key plus name, address and phone as text, with one check per text
 * field that throws ClientesException when the field is blank. The checks only test for blank
 * text, so any non-blank phone passes. A null field reaches Valida.vazio and throws
 * NullPointerException instead.
 */
package br.com.mirebex.padaria.model;

import br.com.mirebex.padaria.repositorio.model.Exception.ClientesException;

public class Clientes {

	private int cd_cliente;
	private String nome;
	private String endereco;
	private String telefone;

	public void validaNome() throws ClientesException {
		// Blank means empty after trim, so a name of " " fails too.
		if (Valida.vazio(nome)) {
			throw new ClientesException("Informe o nome do cliente!");
		}
	}

	public void validaEndereco() throws ClientesException {
		if (Valida.vazio(endereco)) {
			throw new ClientesException("Informe o endereço do cliente!");
		}
	}

	public void validaTelefone() throws ClientesException {
		if (Valida.vazio(telefone)) {
			throw new ClientesException("Informe o telefone do cliente!");
		}
	}

	public int getCd_cliente() {
		return cd_cliente;
	}

	public void setCd_cliente(int cd_cliente) {
		this.cd_cliente = cd_cliente;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}
}
