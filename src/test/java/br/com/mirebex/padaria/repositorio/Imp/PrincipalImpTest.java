/*
 * Checks the DAO for cash entries, each with a value, a date and an hour. Tests build rows with
 * principal(), write them, and look them up by one column or by a from/to range. They also total
 * values over dates and read the static status text after each write. Every test starts from an
 * emptied database.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import static org.junit.Assert.*;

import br.com.mirebex.padaria.BancoTeste;
import br.com.mirebex.padaria.model.Principal;
import br.com.mirebex.padaria.repositorio.DAO.PrincipalDAO;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.PrincipalException;

import org.junit.Before;
import org.junit.Test;

public class PrincipalImpTest {

	private PrincipalDAO dao;

	@Before
	public void preparar() throws Exception {
		BancoTeste.limpar();
		dao = new PrincipalImp();
	}

	private Principal principal(String valor, String data, String hora) {
		Principal principal = new Principal();
		principal.setValor(valor);
		principal.setData(data);
		principal.setHora(hora);
		return principal;
	}

	@Test
	public void inserirAtualizarApagar() throws Exception {
		dao.inserir(principal("500.00", "2026-12-01", "18:00"));
		assertEquals("Cadastro realizado com sucesso!", PrincipalImp.getSTATUS());
		Principal salvo = dao.pesquisar("data", "2026-12-01").get(0);
		// The hour is stored with seconds, so "18:00" reads back as "18:00:00".
		assertEquals("18:00:00", salvo.getHora());
		salvo.setValor("550.00");
		dao.atualizar(salvo);
		assertEquals("Cadastro atualizado com sucesso!", PrincipalImp.getSTATUS());
		// The generated key, read back from the saved row, is passed as text to find the updated
		// row.
		assertEquals("550.00", dao.pesquisar("cd_principal", String.valueOf(salvo.getCd_principal())).get(0).getValor());
		dao.apagar(salvo);
		assertEquals("Cadastro apagado com sucesso!", PrincipalImp.getSTATUS());
		assertTrue(dao.pesquisar("data", "2026-12-01").isEmpty());
	}

	@Test
	public void validaPrincipal() throws Exception {
		// An hour that includes seconds is valid as well.
		dao.validaPrincipal(principal("500.00", "2026-12-01", "18:00:30"));
		// A comma as the decimal mark is rejected.
		assertThrows(PrincipalException.class, () -> dao.validaPrincipal(principal("500,00", "2026-12-01", "18:00")));
		assertThrows(PrincipalException.class, () -> dao.validaPrincipal(principal("500.00", "2026-12-01", "")));
		// Hour 25 is rejected, so the hour is range-checked and not only matched by pattern.
		assertThrows(PrincipalException.class, () -> dao.validaPrincipal(principal("500.00", "2026-12-01", "25:00")));
		assertThrows(PrincipalException.class, () -> dao.validaPrincipal(principal("500.00", "", "18:00")));
		// A null hour produces the null message.
		PrincipalException nulo = assertThrows(PrincipalException.class, () -> dao.validaPrincipal(principal("500.00", "2026-12-01", null)));
		assertEquals("PROBLEMAS DE PRINCIPAL NULO!", nulo.getMessage());
	}

	@Test
	public void pesquisarExatoEEntre() throws Exception {
		dao.inserir(principal("100.00", "2026-12-01", "08:00"));
		dao.inserir(principal("200.00", "2026-12-01", "18:00"));
		dao.inserir(principal("300.00", "2026-12-02", "18:00"));
		// "18:00" matches the two rows stored at 18:00:00.
		assertEquals(2, dao.pesquisar("hora", "18:00").size());
		// The value range 100 to 200 includes both ends, so it finds the first two rows.
		assertEquals(2, dao.pesquisar("valor", "100", "200").size());
	}

	@Test
	public void somarValor() throws Exception {
		dao.inserir(principal("100.00", "2026-12-01", "08:00"));
		dao.inserir(principal("200.00", "2026-12-02", "18:00"));
		// 100.00 + 200.00 = 300.00, with the last day of the range included.
		assertEquals("300.00", dao.somarValor("2026-12-01", "2026-12-02").get(0).getValor());
		// A month with no rows yields one element with a null valor.
		assertNull(dao.somarValor("2026-11-01", "2026-11-30").get(0).getValor());
	}

	@Test
	public void colunaInvalidaAntesDoBancoEBancoFora() {
		PrincipalDAO fora = BancoTeste.semBanco(PrincipalImp::new);
		// An unknown column is thrown as a bare IllegalArgumentException. A valid column on the
		// same DAO fails as PrincipalException with a DatasourceException cause.
		assertThrows(IllegalArgumentException.class, () -> fora.pesquisar("descricao", "x"));
		PrincipalException e = assertThrows(PrincipalException.class, () -> fora.pesquisar("valor", "1"));
		assertTrue(e.getCause() instanceof DatasourceException);
	}
}
