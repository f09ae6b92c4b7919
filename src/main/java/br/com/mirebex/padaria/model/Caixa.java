/*
 * Holds one cash-box row, with amounts and dates kept as text beside an int key, and checks its
 * fields through the shared Valida rules. Each valida method throws CaixaException with a message
 * for the user. A null field instead makes Valida throw NullPointerException, and the tests expect
 * CaixaDAO.validaCaixa to turn that into a CaixaException.
 */
package br.com.mirebex.padaria.model;

import br.com.mirebex.padaria.repositorio.model.Exception.CaixaException;

public class Caixa {

	private int cd_caixa;
	private String valor;
	private String data;
	private String troco;
	private String observacao;
	private String caixa_ativo;

	/**
	 * Valida.numero wants an optional minus, digits and an optional dot part: "12.50" and "-3"
	 * pass, while "12,50" and "12." fail.
	 */
	public void validaValor() throws CaixaException {
		if (!Valida.numero(valor)) {
			throw new CaixaException("Valor do caixa inválido! Informe um número, como 12.50.");
		}
	}

	public void validaData() throws CaixaException {
		if (!Valida.data(data)) {
			throw new CaixaException("Data do caixa inválida! Informe como 2026-12-31.");
		}
	}

	public void validaTroco() throws CaixaException {
		if (!Valida.numero(troco)) {
			throw new CaixaException("Troco inválido! Informe um número, como 12.50.");
		}
	}

	/**
	 * Only blank text fails here, so any other value, such as "S" or "x", passes.
	 */
	public void validaCaixaAtivo() throws CaixaException {
		if (Valida.vazio(caixa_ativo)) {
			throw new CaixaException("Informe se o caixa está ativo!");
		}
	}

	public int getCd_caixa() {
		return cd_caixa;
	}

	public void setCd_caixa(int cd_caixa) {
		this.cd_caixa = cd_caixa;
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

	public String getTroco() {
		return troco;
	}

	public void setTroco(String troco) {
		this.troco = troco;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public String getCaixa_ativo() {
		return caixa_ativo;
	}

	public void setCaixa_ativo(String caixa_ativo) {
		this.caixa_ativo = caixa_ativo;
	}
}
