package br.com.mirebex.padaria.model;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;

/**
 * Regras comuns aos métodos valida dos modelos. Um texto nulo lança NullPointerException, que o
 * DAO transforma na sua exceção de objeto nulo.
 */
final class Valida {

	private Valida() {
	}

	static boolean vazio(String texto) {
		return texto.trim().isEmpty();
	}

	// número com ponto decimal, como "12.50"; negativo para pagamentos
	static boolean numero(String texto) {
		return texto.matches("-?[0-9]+(\\.[0-9]+)?");
	}

	// data no formato yyyy-MM-dd
	static boolean data(String texto) {
		try {
			LocalDate.parse(texto);
			return true;
		} catch (DateTimeParseException e) {
			return false;
		}
	}

	// hora no formato HH:mm ou HH:mm:ss
	static boolean hora(String texto) {
		try {
			LocalTime.parse(texto);
			return true;
		} catch (DateTimeParseException e) {
			return false;
		}
	}
}
