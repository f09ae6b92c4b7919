/*
 * Checks the barcode DAO against a test database. Each test starts from an emptied database
 * through BancoTeste.limpar() and a fresh CodBarrasImp. It writes rows built by codigo() and reads
 * them back with pesquisar(column, value). Writes are checked twice: by querying the row, and by
 * the static status text that CodBarrasImp exposes. That status is shared by all calls, so each
 * status assertion must come straight after the write that set it. Failures are expected as
 * CodBarrasException, and its message or cause shows which step failed.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import static org.junit.Assert.*;

import br.com.mirebex.padaria.BancoTeste;
import br.com.mirebex.padaria.model.CodBarras;
import br.com.mirebex.padaria.repositorio.DAO.CodBarrasDAO;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.CodBarrasException;

import org.junit.Before;
import org.junit.Test;

public class CodBarrasImpTest {

	private CodBarrasDAO dao;

	/**
	 * Runs before every test, so rows from other tests cannot change list sizes or which row
	 * get(0) returns.
	 */
	@Before
	public void preparar() throws Exception {
		BancoTeste.limpar();
		dao = new CodBarrasImp();
	}

	private CodBarras codigo(int cdProduto, String codBar) {
		CodBarras codigo = new CodBarras();
		codigo.setCd_produto(cdProduto);
		codigo.setCod_bar(codBar);
		return codigo;
	}

	@Test
	public void inserirAtualizarApagar() throws Exception {
		dao.inserir(codigo(7, "7891000100103"));
		assertEquals("Cadastro realizado com sucesso!", CodBarrasImp.getSTATUS());
		// The product code is passed as the text "7" and matched against the cd_produto column.
		CodBarras salvo = dao.pesquisar("cd_produto", "7").get(0);
		assertEquals("7891000100103", salvo.getCod_bar());

		salvo.setCod_bar("7891000100110");
		dao.atualizar(salvo);
		assertEquals("Cadastro atualizado com sucesso!", CodBarrasImp.getSTATUS());
		assertEquals(7, dao.pesquisar("cod_bar", "7891000100110").get(0).getCd_produto());

		dao.apagar(salvo);
		assertEquals("Cadastro apagado com sucesso!", CodBarrasImp.getSTATUS());
		assertTrue(dao.pesquisar("cd_produto", "7").isEmpty());
	}

	@Test
	public void pesquisarPorColuna() throws Exception {
		dao.inserir(codigo(7, "7891000100103"));
		dao.inserir(codigo(8, "7891000100200"));
		// The column name is given in upper case and still matches, so the column check ignores
		// case.
		assertEquals(8, dao.pesquisar("COD_BAR", "7891000100200").get(0).getCd_produto());
	}

	@Test
	public void validaCodBarras() throws Exception {
		dao.validaCodBarras(codigo(7, "7891000100103"));
		// An empty code is rejected, and so is a code with a hyphen, so only plain digit strings
		// such as the one above pass.
		assertThrows(CodBarrasException.class, () -> dao.validaCodBarras(codigo(7, "")));
		assertThrows(CodBarrasException.class, () -> dao.validaCodBarras(codigo(7, "789-100")));
		// Only the null case is checked for its exact message.
		CodBarrasException nulo = assertThrows(CodBarrasException.class, () -> dao.validaCodBarras(codigo(7, null)));
		assertEquals("PROBLEMAS DE CÓDIGO DE BARRAS NULO", nulo.getMessage());
	}

	@Test
	public void falhaDoBancoDizAOperacao() throws Exception {
		// A 51-character code is expected to fail on insert and again on update. Each message
		// begins with the name of the operation that failed.
		String longo = "7".repeat(51);
		CodBarrasException e = assertThrows(CodBarrasException.class, () -> dao.inserir(codigo(7, longo)));
		assertTrue(e.getMessage().startsWith("Problemas ao adicionar código de barras!"));
		// A short code inserts normally, which gives a stored row that the over-long value can
		// then be written to.
		dao.inserir(codigo(7, "789"));
		CodBarras salvo = dao.pesquisar("cd_produto", "7").get(0);
		salvo.setCod_bar(longo);
		e = assertThrows(CodBarrasException.class, () -> dao.atualizar(salvo));
		assertTrue(e.getMessage().startsWith("Problemas ao atualizar código de barras!"));
	}

	@Test
	public void colunaInvalidaAntesDoBancoEBancoFora() {
		// This DAO cannot reach the database, as the DatasourceException cause of the insert below
		// shows. The unknown column still fails with an IllegalArgumentException cause, so the
		// column check runs before any database access.
		CodBarrasDAO fora = BancoTeste.semBanco(CodBarrasImp::new);
		CodBarrasException e = assertThrows(CodBarrasException.class, () -> fora.pesquisar("descricao", "x"));
		assertTrue(e.getCause() instanceof IllegalArgumentException);
		e = assertThrows(CodBarrasException.class, () -> fora.inserir(codigo(7, "789")));
		assertTrue(e.getCause() instanceof DatasourceException);
	}
}
