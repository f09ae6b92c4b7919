/*
 * Exercises CaixaImp on the test database: insert, update and delete, validation, exact and range
 * searches, sums, insert-or-update by date, the report and the error causes. preparar empties
 * every table and builds a fresh CaixaImp before each test. Results are checked both in the
 * returned rows and in the static status message.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import static org.junit.Assert.*;

import br.com.mirebex.padaria.BancoTeste;
import br.com.mirebex.padaria.model.Caixa;
import br.com.mirebex.padaria.repositorio.DAO.CaixaDAO;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.CaixaException;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class CaixaImpTest {

	private CaixaDAO dao;

	@Before
	public void preparar() throws Exception {
		BancoTeste.limpar();
		dao = new CaixaImp();
	}

	private Caixa caixa(String valor, String data) {
		Caixa caixa = new Caixa();
		caixa.setValor(valor);
		caixa.setData(data);
		caixa.setTroco("50.00");
		caixa.setObservacao("fechamento");
		caixa.setCaixa_ativo("S");
		return caixa;
	}

	private void inserir(String... valorData) throws CaixaException {
		for (int i = 0; i < valorData.length; i += 2) {
			dao.inserir(caixa(valorData[i], valorData[i + 1]));
		}
	}

	@Test
	public void inserirAtualizarApagar() throws Exception {
		dao.inserir(caixa("300.00", "2026-12-01"));
		assertEquals("Cadastro realizado com sucesso !", CaixaImp.getSTATUS());
		Caixa salvo = dao.pesquisar("data", "2026-12-01").get(0);
		assertEquals("300.00", salvo.getValor());
		assertEquals("fechamento", salvo.getObservacao());

		salvo.setValor("310.00");
		dao.atualizar(salvo);
		assertEquals("Cadastro atualizado com sucesso !", CaixaImp.getSTATUS());
		// Searching by the key that was read back proves the update changed the same row.
		assertEquals("310.00", dao.pesquisar("cd_caixa", String.valueOf(salvo.getCd_caixa())).get(0).getValor());

		dao.apagar(salvo);
		assertEquals("Cadastro apagado com sucesso !", CaixaImp.getSTATUS());
		assertTrue(dao.pesquisar("data", "2026-12-01").isEmpty());
	}

	@Test
	public void validaCaixa() throws Exception {
		dao.validaCaixa(caixa("300.00", "2026-12-01"));
		assertThrows(CaixaException.class, () -> dao.validaCaixa(caixa("", "2026-12-01")));
		assertThrows(CaixaException.class, () -> dao.validaCaixa(caixa("300.00", "01/12/2026")));
		Caixa invalido = caixa("300.00", "2026-12-01");
		invalido.setTroco("troco");
		assertThrows(CaixaException.class, () -> dao.validaCaixa(invalido));
		invalido.setTroco("0");
		invalido.setCaixa_ativo("");
		assertThrows(CaixaException.class, () -> dao.validaCaixa(invalido));
		// A null date makes Valida throw NullPointerException, and the expected message shows
		// validaCaixa turning it into a CaixaException.
		CaixaException nulo = assertThrows(CaixaException.class, () -> dao.validaCaixa(caixa("300.00", null)));
		assertEquals("PROBLEMAS DE CAIXA NULO!", nulo.getMessage());
	}

	@Test
	public void pesquisarExatoEEntreLimitesInclusivos() throws Exception {
		inserir("100.00", "2026-12-01", "200.00", "2026-12-02", "300.00", "2026-12-03");
		// The column name is matched after trimming and ignoring case, and "200" finds "200.00",
		// so values are compared as numbers.
		assertEquals("200.00", dao.pesquisar(" VALOR ", "200").get(0).getValor());
		// Both bounds are inclusive, so the first two days give two of the three rows.
		ArrayList<Caixa> entre = dao.pesquisar("data", "2026-12-01", "2026-12-02");
		assertEquals(2, entre.size());
		assertEquals(2, dao.pesquisar("valor", "200", "300").size());
		// A lower bound above the upper one gives an empty list; the bounds are not swapped.
		assertTrue(dao.pesquisar("valor", "300", "200").isEmpty());
	}

	@Test
	public void somarValor() throws Exception {
		inserir("100.00", "2026-12-01", "200.50", "2026-12-02", "300.00", "2026-12-03");
		// 100.00 + 200.50 = 300.50, and the third day's row lies outside the range.
		assertEquals("300.50", dao.somarValor("2026-12-01", "2026-12-02").get(0).getValor());
		ArrayList<Caixa> vazio = dao.somarValor("2027-01-01", "2027-01-31");
		// With no matching rows the sum is still one row, and its valor is null, as SQL SUM gives
		// over no rows.
		assertEquals(1, vazio.size());
		assertNull(vazio.get(0).getValor());
	}

	@Test
	public void insereAtualizaPelaData() throws Exception {
		dao.insereAtualiza(caixa("350.00", "2026-12-17"));
		// The first call for a date inserts a row, yet the status already reads as an update.
		assertEquals("Dados atualizado com sucesso !", CaixaImp.getSTATUS());
		dao.insereAtualiza(caixa("420.50", "2026-12-17"));
		dao.insereAtualiza(caixa("90.00", "2026-12-18"));
		ArrayList<Caixa> dia = dao.pesquisar("data", "2026-12-17");
		assertEquals(1, dia.size());
		assertEquals("420.50", dia.get(0).getValor());
		assertEquals(2, dao.pesquisar("caixa_ativo", "S").size());
	}

	@Test
	public void relatorio() throws Exception {
		inserir("100.00", "2026-12-01", "200.00", "2026-12-05");
		ArrayList<Caixa> linhas = dao.relatorio("2026-12-01", "2026-12-04");
		assertEquals(1, linhas.size());
		assertEquals("2026-12-01", linhas.get(0).getData());
		assertEquals("100.00", linhas.get(0).getValor());
		assertEquals("50.00", linhas.get(0).getTroco());
		// The report fills data, valor and troco but leaves observacao null, and the fifth day
		// falls past the end bound.
		assertNull(linhas.get(0).getObservacao());
	}

	@Test
	public void colunaInvalidaAntesDoBancoEBancoFora() {
		// semBanco sets the unreachable URL only while the constructor runs, and this CaixaImp
		// keeps it.
		CaixaDAO fora = BancoTeste.semBanco(CaixaImp::new);
		CaixaException e = assertThrows(CaixaException.class, () -> fora.pesquisar("valor; drop table caixa", "1"));
		// The cause is IllegalArgumentException, not DatasourceException, so the column name is
		// rejected before any connection is tried.
		assertTrue(e.getCause() instanceof IllegalArgumentException);
		e = assertThrows(CaixaException.class, () -> fora.pesquisar("valor", "1"));
		assertTrue(e.getCause() instanceof DatasourceException);
	}
}
