/*
 * Links one barcode text to a product key, with its own row key, and checks that the code holds
 * only digits before it is stored.
 */
package br.com.mirebex.padaria.model;

import br.com.mirebex.padaria.repositorio.model.Exception.CodBarrasException;

public class CodBarras {

	private int cd_codbar;
	private int cd_produto;
	private String cod_bar;

	// só dígitos, como ProdutosImp.isDigit lê um código de barras
	public void validaCodBarras() throws CodBarrasException {
		// A null code throws NullPointerException here, and an empty code fails because "+" needs
		// at least one digit.
		if (!cod_bar.matches("[0-9]+")) {
			throw new CodBarrasException("Código de barras inválido! Informe só dígitos.");
		}
	}

	public int getCd_codbar() {
		return cd_codbar;
	}

	public void setCd_codbar(int cd_codbar) {
		this.cd_codbar = cd_codbar;
	}

	public int getCd_produto() {
		return cd_produto;
	}

	public void setCd_produto(int cd_produto) {
		this.cd_produto = cd_produto;
	}

	public String getCod_bar() {
		return cod_bar;
	}

	public void setCod_bar(String cod_bar) {
		this.cod_bar = cod_bar;
	}
}
