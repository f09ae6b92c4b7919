/*
 * One result row of ClientePendenciaDAO: a customer name and the total of that customer's
 * pendencias, both as text.
 */
package br.com.mirebex.padaria.model;

public class ClientePendencia {

	private String nome;
	private String valor;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
