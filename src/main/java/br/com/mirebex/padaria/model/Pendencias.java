/*
 * Holds one customer account row keyed by cd_pendencia and tied to a customer by cd_cliente, with
 * checks for the amount, date and time that throw PendenciasException. ClientePendenciaImpTest
 * inserts rows with no time set and no check called, so validaHora only runs when a caller asks
 * for it.
 */
package br.com.mirebex.padaria.model;

import br.com.mirebex.padaria.repositorio.model.Exception.PendenciasException;

/**
 * Uma linha de pendencias: valor positivo é uma pendência, negativo um pagamento.
 */
public class Pendencias {

	private int cd_pendencia;
	private int cd_cliente;
	private String valor;
	private String descricao;
	private String data;
	private String hora;

	public void validaValor() throws PendenciasException {
		// One regex covers both signs: "12.50" and "-12.50" pass, while "+12.50" and "12,50" fail.
		if (!Valida.numero(valor)) {
			throw new PendenciasException("Valor da pendência inválido! Informe um número, como 12.50 ou -12.50.");
		}
	}

	public void validaData() throws PendenciasException {
		if (!Valida.data(data)) {
			throw new PendenciasException("Data da pendência inválida! Informe como 2026-12-31.");
		}
	}

	public void validaHora() throws PendenciasException {
		// LocalTime.parse takes "14:30" and "14:30:15" but rejects "2:30 PM" and "24:00", because
		// hours run 00 to 23.
		if (!Valida.hora(hora)) {
			throw new PendenciasException("Hora da pendência inválida! Informe como 14:30.");
		}
	}

	public int getCd_pendencia() {
		return cd_pendencia;
	}

	public void setCd_pendencia(int cd_pendencia) {
		this.cd_pendencia = cd_pendencia;
	}

	public int getCd_cliente() {
		return cd_cliente;
	}

	public void setCd_cliente(int cd_cliente) {
		this.cd_cliente = cd_cliente;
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

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}
}
