/*
 * Checks the DAO for cash withdrawals, each holding a value and a date. Tests write rows with
 * retirada(). They look them up by one column or by a from/to range, compared as numbers or dates,
 * and total them by date. Each test starts from an emptied database, and the static status text
 * from RetiradasImp is read right after each write.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import static org.junit.Assert.*;

import br.com.mirebex.padaria.BancoTeste;
import br.com.mirebex.padaria.model.Retiradas;
import br.com.mirebex.padaria.repositorio.DAO.RetiradasDAO;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.RetiradasException;

import java.sql.SQLException;

import org.junit.Before;
import org.junit.Test;

public class RetiradasImpTest {

	private RetiradasDAO dao;

	@Before
	public void preparar() throws Exception {
		BancoTeste.limpar();
		dao = new RetiradasImp();
	}

	private Retiradas retirada(String valor, String data) {
		Retiradas retirada = new Retiradas();
		retirada.setValor(valor);
		retirada.setData(data);
		return retirada;
	}

	@Test
	public void inserirAtualizarApagar() throws Exception {
		dao.inserir(retirada("40.00", "2026-12-01"));
		assertEquals("Cadastro realizado com sucesso!", RetiradasImp.getSTATUS());
		// Finds the saved row by date to get its generated key for the update.
		Retiradas salva = dao.pesquisar("data", "2026-12-01").get(0);
		salva.setValor("45.00");
		dao.atualizar(salva);
		assertEquals("Cadastro atualizado com sucesso!", RetiradasImp.getSTATUS());
		// The key getter is getCd_retiradas, while the column searched is cd_retirada.
		assertEquals("45.00", dao.pesquisar("cd_retirada", String.valueOf(salva.getCd_retiradas())).get(0).getValor());
		dao.apagar(salva);
		assertEquals("Cadastro apagado com sucesso!", RetiradasImp.getSTATUS());
		assertTrue(dao.pesquisar("data", "2026-12-01").isEmpty());
	}

	@Test
	public void validaRetirada() throws Exception {
		dao.validaRetirada(retirada("40.00", "2026-12-01"));
		// An empty value is rejected.
		assertThrows(RetiradasException.class, () -> dao.validaRetirada(retirada("", "2026-12-01")));
		// Month 13 is rejected, so the date is checked as a real calendar date.
		assertThrows(RetiradasException.class, () -> dao.validaRetirada(retirada("40.00", "2026-13-01")));
		// A null date produces the null message.
		RetiradasException nulo = assertThrows(RetiradasException.class, () -> dao.validaRetirada(retirada("40.00", null)));
		assertEquals("PROBLEMAS DE RETIRADA NULO!", nulo.getMessage());
	}

	@Test
	public void pesquisarExatoEEntreConvertendoOTexto() throws Exception {
		dao.inserir(retirada("9.00", "2026-12-01"));
		dao.inserir(retirada("10.00", "2026-12-02"));
		dao.inserir(retirada("100.00", "2026-12-03"));
		// "10" finds only the row stored as 10.00, not 100.00, so values match by number and not
		// by text.
		assertEquals("2026-12-02", dao.pesquisar("VALOR", "10").get(0).getData());
		// comparado como número: "9" < "10" < "100"
		assertEquals(3, dao.pesquisar("valor", "9", "100").size());
		// A date range from the 1st to the 2nd includes both days, giving 2 rows.
		assertEquals(2, dao.pesquisar("data", "2026-12-01", "2026-12-02").size());
	}

	@Test
	public void somarValor() throws Exception {
		dao.inserir(retirada("40.00", "2026-12-01"));
		dao.inserir(retirada("60.00", "2026-12-31"));
		// 40.00 + 60.00 = 100.00, with both end days of the range counted.
		assertEquals("100.00", dao.somarValor("2026-12-01", "2026-12-31").get(0).getValor());
		// A range with no rows yields one element with a null valor.
		assertNull(dao.somarValor("2027-01-01", "2027-01-31").get(0).getValor());
	}

	@Test
	public void colunaInexistenteEBancoFora() throws Exception {
		// An unknown column gets as far as the database and fails with an SQLException cause.
		RetiradasException e = assertThrows(RetiradasException.class, () -> dao.pesquisar("descricao", "x"));
		assertTrue(e.getCause() instanceof SQLException);
		// A non-numeric value fails on insert, and later on update, each time with a message
		// naming that operation.
		e = assertThrows(RetiradasException.class, () -> dao.inserir(retirada("quarenta", "2026-12-01")));
		assertTrue(e.getMessage().startsWith("Problemas ao adicionar retirada!"));
		dao.inserir(retirada("40.00", "2026-12-01"));
		Retiradas salva = dao.pesquisar("data", "2026-12-01").get(0);
		salva.setValor("quarenta");
		e = assertThrows(RetiradasException.class, () -> dao.atualizar(salva));
		assertTrue(e.getMessage().startsWith("Problemas ao atualizar retirada!"));
		// Without a database, insert fails with a DatasourceException cause.
		RetiradasDAO fora = BancoTeste.semBanco(RetiradasImp::new);
		e = assertThrows(RetiradasException.class, () -> fora.inserir(retirada("40.00", "2026-12-01")));
		assertTrue(e.getCause() instanceof DatasourceException);
	}
}
