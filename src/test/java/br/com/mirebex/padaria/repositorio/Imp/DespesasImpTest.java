/*
 * Checks the expense DAO against a test database emptied before each test. Rows are built by
 * despesa() and written with inserir. They are found again with pesquisar by one column, or by a
 * column and a from/to pair, and totalled with somarValor over a date range. After each write the
 * test reads the static status text from DespesasImp. Errors arrive as DespesasException, carrying
 * either a message naming the operation or the underlying cause.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import static org.junit.Assert.*;

import br.com.mirebex.padaria.BancoTeste;
import br.com.mirebex.padaria.model.Despesas;
import br.com.mirebex.padaria.repositorio.DAO.DespesasDAO;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.DespesasException;

import org.junit.Before;
import org.junit.Test;

public class DespesasImpTest {

	private DespesasDAO dao;

	@Before
	public void preparar() throws Exception {
		BancoTeste.limpar();
		dao = new DespesasImp();
	}

	/**
	 * Every expense gets the description "farinha", so a search by description matches all rows a
	 * test inserts.
	 */
	private Despesas despesa(String valor, String data) {
		Despesas despesa = new Despesas();
		despesa.setValor(valor);
		despesa.setDescricao("farinha");
		despesa.setData(data);
		return despesa;
	}

	@Test
	public void inserirAtualizarApagar() throws Exception {
		dao.inserir(despesa("80.00", "2026-12-01"));
		assertEquals("Cadastro realizado com sucesso!", DespesasImp.getSTATUS());
		Despesas salva = dao.pesquisar("descricao", "farinha").get(0);
		salva.setValor("85.00");
		dao.atualizar(salva);
		assertEquals("Cadastro atualizado com sucesso!", DespesasImp.getSTATUS());
		// After the update, the row is found again by date and its value reads back with two
		// decimals, as it was written.
		assertEquals("85.00", dao.pesquisar("data", "2026-12-01").get(0).getValor());
		dao.apagar(salva);
		assertEquals("Cadastro apagado com sucesso!", DespesasImp.getSTATUS());
		assertTrue(dao.pesquisar("descricao", "farinha").isEmpty());
	}

	@Test
	public void validaDespesa() throws Exception {
		dao.validaDespesa(despesa("80.00", "2026-12-01"));
		// A value that is not a number is rejected.
		assertThrows(DespesasException.class, () -> dao.validaDespesa(despesa("oitenta", "2026-12-01")));
		assertThrows(DespesasException.class, () -> dao.validaDespesa(despesa("80.00", "")));
		// Day 30 of February is rejected, so the date is checked as a real calendar date and not
		// just by its pattern.
		assertThrows(DespesasException.class, () -> dao.validaDespesa(despesa("80.00", "2026-02-30")));
		// A null value produces the null message, not the generic one.
		DespesasException nulo = assertThrows(DespesasException.class, () -> dao.validaDespesa(despesa(null, "2026-12-01")));
		assertEquals("PROBLEMAS DE DESPESA NULO!", nulo.getMessage());
	}

	@Test
	public void pesquisarExatoEEntre() throws Exception {
		dao.inserir(despesa("10.00", "2026-12-01"));
		dao.inserir(despesa("20.00", "2026-12-02"));
		dao.inserir(despesa("30.00", "2026-12-03"));
		// The text "20" finds the row stored as 20.00, so value matches by number. The range
		// search includes both ends: the 2nd through the 3rd returns 2 rows.
		assertEquals("2026-12-02", dao.pesquisar("valor", "20").get(0).getData());
		assertEquals(2, dao.pesquisar("data", "2026-12-02", "2026-12-03").size());
	}

	@Test
	public void somarValor() throws Exception {
		dao.inserir(despesa("10.00", "2026-12-01"));
		dao.inserir(despesa("20.25", "2026-12-02"));
		// The total comes back as a one-element list with the sum in valor: 10.00 + 20.25 = 30.25.
		assertEquals("30.25", dao.somarValor("2026-12-01", "2026-12-02").get(0).getValor());
		// A range with no rows still returns one element, with a null valor. Callers must test for
		// null, not for an empty list.
		assertNull(dao.somarValor("2026-11-01", "2026-11-30").get(0).getValor());
	}

	@Test
	public void falhaDoBancoDizAOperacao() throws Exception {
		// A non-numeric value fails on insert, and again on update of a stored row, each time with
		// the name of that operation.
		DespesasException e = assertThrows(DespesasException.class, () -> dao.inserir(despesa("oitenta", "2026-12-01")));
		assertTrue(e.getMessage().startsWith("Problemas ao adicionar despesa!"));
		dao.inserir(despesa("80.00", "2026-12-01"));
		Despesas salva = dao.pesquisar("data", "2026-12-01").get(0);
		salva.setValor("oitenta");
		e = assertThrows(DespesasException.class, () -> dao.atualizar(salva));
		assertTrue(e.getMessage().startsWith("Problemas ao atualizar despesa!"));
	}

	@Test
	public void colunaInvalidaAntesDoBancoEBancoFora() {
		DespesasDAO fora = BancoTeste.semBanco(DespesasImp::new);
		// The column "hora" is not accepted for the range search and fails with an
		// IllegalArgumentException cause. somarValor on the same DAO fails with a
		// DatasourceException cause.
		DespesasException e = assertThrows(DespesasException.class, () -> fora.pesquisar("hora", "1", "2"));
		assertTrue(e.getCause() instanceof IllegalArgumentException);
		e = assertThrows(DespesasException.class, () -> fora.somarValor("2026-12-01", "2026-12-02"));
		assertTrue(e.getCause() instanceof DatasourceException);
	}
}
