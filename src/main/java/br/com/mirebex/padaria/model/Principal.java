/*
 * Holds one row with an amount, date and time as text beside an int key, with a check per field
 * that throws PrincipalException carrying a generic message. A null field makes Valida throw
 * NullPointerException rather than PrincipalException.
 */
package br.com.mirebex.padaria.model;

import br.com.mirebex.padaria.repositorio.model.Exception.PrincipalException;

public class Principal {

	private int cd_principal;
	private String valor;
	private String data;
	private String hora;

	public void validaValor() throws PrincipalException {
		if (!Valida.numero(valor)) {
			throw new PrincipalException("Valor inválido! Informe um número, como 12.50.");
		}
	}

	public void validaData() throws PrincipalException {
		if (!Valida.data(data)) {
			throw new PrincipalException("Data inválida! Informe como 2026-12-31.");
		}
	}

	/**
	 * Hours need two digits, so "9:30" fails while "09:30" passes.
	 */
	public void validaHora() throws PrincipalException {
		if (!Valida.hora(hora)) {
			throw new PrincipalException("Hora inválida! Informe como 14:30.");
		}
	}

	public int getCd_principal() {
		return cd_principal;
	}

	public void setCd_principal(int cd_principal) {
		this.cd_principal = cd_principal;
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

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}
}
