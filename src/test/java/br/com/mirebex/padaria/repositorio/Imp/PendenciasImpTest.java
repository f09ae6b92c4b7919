/*
 * Checks the customer-account DAO. Each entry belongs to a customer code. Positive values are
 * amounts owed, and negative values are payments. inserirExemplo() loads a fixed set of entries,
 * which the search and sum tests rely on. Searches and sums take the customer code as text, plus a
 * date range where one applies. Totals come back as a one-element list whose valor is null when no
 * row matches.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import static org.junit.Assert.*;

import br.com.mirebex.padaria.BancoTeste;
import br.com.mirebex.padaria.model.Pendencias;
import br.com.mirebex.padaria.repositorio.DAO.PendenciasDAO;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.PendenciasException;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class PendenciasImpTest {

	private PendenciasDAO dao;

	@Before
	public void preparar() throws Exception {
		BancoTeste.limpar();
		dao = new PendenciasImp();
	}

	/**
	 * Every entry gets the same description, so no test tells entries apart by it.
	 */
	private Pendencias pendencia(int cliente, String valor, String data, String hora) {
		Pendencias pendencia = new Pendencias();
		pendencia.setCd_cliente(cliente);
		pendencia.setValor(valor);
		pendencia.setDescricao("pães");
		pendencia.setData(data);
		pendencia.setHora(hora);
		return pendencia;
	}

	// cliente 1: pendências 50 e 30 e um pagamento de -20; cliente 2: uma pendência de 5
	private void inserirExemplo() throws PendenciasException {
		dao.inserir(pendencia(1, "50.00", "2026-12-01", "08:00"));
		dao.inserir(pendencia(1, "30.00", "2026-12-05", "09:00"));
		dao.inserir(pendencia(1, "-20.00", "2026-12-10", "10:00"));
		dao.inserir(pendencia(2, "5.00", "2026-12-01", "08:00"));
	}

	@Test
	public void inserirAtualizarApagar() throws Exception {
		dao.inserir(pendencia(1, "50.00", "2026-12-01", "08:00"));
		assertEquals("Cadastro realizado com sucesso!", PendenciasImp.getSTATUS());
		// pesquisarTodos returns all entries for the customer code, with no date filter.
		Pendencias salva = dao.pesquisarTodos("1").get(0);
		// The hour "08:00" reads back as "08:00:00", so comparisons must use the form with
		// seconds.
		assertEquals("08:00:00", salva.getHora());
		salva.setValor("-50.00");
		dao.atualizar(salva);
		assertEquals("Cadastro atualizado com sucesso!", PendenciasImp.getSTATUS());
		assertEquals("-50.00", dao.pesquisarTodos("1").get(0).getValor());
		dao.inserir(pendencia(2, "5.00", "2026-12-01", "08:00"));
		// Delete takes a column name and an int, and removes every matching row. Customer 2's row
		// stays, as the last assertion shows.
		dao.apagar("cd_cliente", 1);
		assertEquals("Cadastro apagado com sucesso!", PendenciasImp.getSTATUS());
		assertTrue(dao.pesquisarTodos("1").isEmpty());
		assertEquals(1, dao.pesquisarTodos("2").size());
	}

	@Test
	public void validaPendencia() throws Exception {
		// A negative value passes validation, since payments are stored as negative entries.
		dao.validaPendencia(pendencia(1, "-20.00", "2026-12-01", "08:00"));
		assertThrows(PendenciasException.class, () -> dao.validaPendencia(pendencia(1, "", "2026-12-01", "08:00")));
		// The hour "8h" is rejected, and so is the date "hoje" on the next line.
		assertThrows(PendenciasException.class, () -> dao.validaPendencia(pendencia(1, "20", "2026-12-01", "8h")));
		assertThrows(PendenciasException.class, () -> dao.validaPendencia(pendencia(1, "20", "hoje", "08:00")));
		// A null hour produces the null message.
		PendenciasException nulo = assertThrows(PendenciasException.class, () -> dao.validaPendencia(pendencia(1, "20", "2026-12-01", null)));
		assertEquals("PROBLEMAS DE PENDENCIA NULO!", nulo.getMessage());
	}

	@Test
	public void pesquisarPendenciasEPagamentos() throws Exception {
		inserirExemplo();
		// For customer 1 between the 1st and the 5th, the entries on both end days match, giving
		// 2. The payment on the 10th falls outside.
		ArrayList<Pendencias> dias = dao.pesquisar("cd_cliente", "1", "2026-12-01", "2026-12-05");
		assertEquals(2, dias.size());
		// Rows from this search come back with cd_cliente 0, so that field is not filled here.
		assertEquals(0, dias.get(0).getCd_cliente());
		// Pendências are the positive entries, 50 and 30, giving 2. Pagamentos are the negative
		// ones, giving only the -20.
		ArrayList<Pendencias> pendencias = dao.pesquisarPendencias("1", "2026-12-01", "2026-12-31");
		assertEquals(2, pendencias.size());
		ArrayList<Pendencias> pagamentos = dao.pesquisarPagamentos("1", "2026-12-01", "2026-12-31");
		assertEquals(1, pagamentos.size());
		assertEquals("-20.00", pagamentos.get(0).getValor());
		assertEquals(3, dao.pesquisarTodos("1").size());
	}

	@Test
	public void somas() throws Exception {
		inserirExemplo();
		// All of customer 1 in the month: 50 + 30 - 20 = 60. Only positives: 80. Only negatives:
		// -20. From the 5th to the 10th: 30 - 20 = 10, so both end days count.
		assertEquals("60.00", dao.somarValor("2026-12-01", "2026-12-31", "1").get(0).getValor());
		assertEquals("80.00", dao.somarValorPendencia("2026-12-01", "2026-12-31", "1").get(0).getValor());
		assertEquals("-20.00", dao.somarValorPagamento("2026-12-01", "2026-12-31", "1").get(0).getValor());
		assertEquals("10.00", dao.somarValor("2026-12-05", "2026-12-10", "1").get(0).getValor());
		assertEquals("60.00", dao.somarTodos("1").get(0).getValor());
		// Customer 2 has no payments, and customer 3 has no rows. Both sums return a null valor.
		assertNull(dao.somarValorPagamento("2026-12-01", "2026-12-31", "2").get(0).getValor());
		assertNull(dao.somarTodos("3").get(0).getValor());
	}

	@Test
	public void colunaInvalidaAntesDoBancoEBancoFora() {
		PendenciasDAO fora = BancoTeste.semBanco(PendenciasImp::new);
		// A column text carrying an extra condition is rejected with a bare
		// IllegalArgumentException, not wrapped in PendenciasException. The same happens for an
		// unknown column in pesquisar.
		assertThrows(IllegalArgumentException.class, () -> fora.apagar("cd_cliente = 1 or 1", 1));
		assertThrows(IllegalArgumentException.class, () -> fora.pesquisar("nome", "x", "2026-12-01", "2026-12-31"));
		PendenciasException e = assertThrows(PendenciasException.class, () -> fora.somarTodos("1"));
		assertTrue(e.getCause() instanceof DatasourceException);
	}
}
