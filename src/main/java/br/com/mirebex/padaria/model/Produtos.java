/*
 * Holds a product row, an int key plus description and price as text. The checks require a
 * description that is not blank and a price that is a plain decimal number, and each throws
 * ProdutosException.
 */
package br.com.mirebex.padaria.model;

import br.com.mirebex.padaria.repositorio.model.Exception.ProdutosException;

public class Produtos {

	private int cd_produto;
	private String descricao;
	private String valor;

	public void validaDescricao() throws ProdutosException {
		if (Valida.vazio(descricao)) {
			throw new ProdutosException("Informe a descrição do produto!");
		}
	}

	/**
	 * Negative prices such as "-1.00" pass, since Valida.numero allows a leading minus.
	 */
	public void validaValor() throws ProdutosException {
		if (!Valida.numero(valor)) {
			throw new ProdutosException("Valor do produto inválido! Informe um número, como 12.50.");
		}
	}

	public int getCd_produto() {
		return cd_produto;
	}

	public void setCd_produto(int cd_produto) {
		this.cd_produto = cd_produto;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
