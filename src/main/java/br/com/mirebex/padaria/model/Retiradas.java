/*
 * Holds one cash withdrawal, with amount and date as text beside an int key. Checks for both
 * fields throw RetiradasException, and they are separate calls, so the caller must run each one.
 */
package br.com.mirebex.padaria.model;

import br.com.mirebex.padaria.repositorio.model.Exception.RetiradasException;

public class Retiradas {

	private int cd_retiradas;
	private String valor;
	private String data;

	public void validaValor() throws RetiradasException {
		if (!Valida.numero(valor)) {
			throw new RetiradasException("Valor da retirada inválido! Informe um número, como 12.50.");
		}
	}

	/**
	 * The date must be ISO yyyy-MM-dd, so a dd/MM/yyyy text fails the parse.
	 */
	public void validaData() throws RetiradasException {
		if (!Valida.data(data)) {
			throw new RetiradasException("Data da retirada inválida! Informe como 2026-12-31.");
		}
	}

	public int getCd_retiradas() {
		return cd_retiradas;
	}

	public void setCd_retiradas(int cd_retiradas) {
		this.cd_retiradas = cd_retiradas;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
