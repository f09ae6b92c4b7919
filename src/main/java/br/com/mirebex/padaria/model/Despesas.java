/*
 * Holds one expense row, with amount, description and date as text beside an int key. Checks for
 * the amount and the date throw DespesasException, and the description is never checked.
 */
package br.com.mirebex.padaria.model;

import br.com.mirebex.padaria.repositorio.model.Exception.DespesasException;

public class Despesas {

	private int cd_despesa;
	private String valor;
	private String descricao;
	private String data;

	/**
	 * Negative amounts such as "-5" pass, since Valida.numero allows a leading minus.
	 */
	public void validaValor() throws DespesasException {
		if (!Valida.numero(valor)) {
			throw new DespesasException("Valor da despesa inválido! Informe um número, como 12.50.");
		}
	}

	/**
	 * LocalDate.parse rejects a bad layout and also impossible days, so a thirtieth of February
	 * fails even in yyyy-MM-dd form.
	 */
	public void validaData() throws DespesasException {
		if (!Valida.data(data)) {
			throw new DespesasException("Data da despesa inválida! Informe como 2026-12-31.");
		}
	}

	public int getCd_despesa() {
		return cd_despesa;
	}

	public void setCd_despesa(int cd_despesa) {
		this.cd_despesa = cd_despesa;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
