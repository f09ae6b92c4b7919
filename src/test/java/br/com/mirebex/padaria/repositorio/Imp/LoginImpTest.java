/*
 * Checks the login DAO, where records hold a user name and a password. Update and delete are
 * called with fresh Login objects carrying only the user name and the new data. The user name
 * therefore identifies the row. Each test starts from an emptied database, and the shared static
 * status text is read right after each write.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import static org.junit.Assert.*;

import br.com.mirebex.padaria.BancoTeste;
import br.com.mirebex.padaria.model.Login;
import br.com.mirebex.padaria.repositorio.DAO.LoginDAO;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.LoginException;

import org.junit.Before;
import org.junit.Test;

public class LoginImpTest {

	private LoginDAO dao;

	@Before
	public void preparar() throws Exception {
		BancoTeste.limpar();
		dao = new LoginImp();
	}

	private Login login(String usuario, String senha) {
		Login login = new Login();
		login.setUsuario(usuario);
		login.setSenha(senha);
		return login;
	}

	@Test
	public void inserirTrocarSenhaApagar() throws Exception {
		dao.inserir(login("caixa1", "1234"));
		assertEquals("Cadastro inserido com Sucesso!", LoginImp.getSTATUS());
		// A new object with the same user name updates the stored row, so no key read back from an
		// earlier search is needed.
		dao.atualizar(login("caixa1", "4321"));
		assertEquals("Cadastro atualizado com Sucesso!", LoginImp.getSTATUS());
		assertEquals("4321", dao.pesquisar("usuario", "caixa1").get(0).getSenha());
		// Delete needs only the user name; the password can be null.
		dao.apagar(login("caixa1", null));
		assertEquals("Cadastro apagado com Sucesso!", LoginImp.getSTATUS());
		// pesquisar() with no arguments returns every login.
		assertTrue(dao.pesquisar().isEmpty());
	}

	@Test
	public void validaLogin() throws Exception {
		dao.validaLogin(login("caixa1", "1234"));
		// An empty user name is rejected, and so is an empty password on the next line.
		assertThrows(LoginException.class, () -> dao.validaLogin(login("", "1234")));
		assertThrows(LoginException.class, () -> dao.validaLogin(login("caixa1", "")));
		LoginException nulo = assertThrows(LoginException.class, () -> dao.validaLogin(login(null, "1234")));
		assertEquals("PROBLEMAS DE LOGIN NULO!", nulo.getMessage());
	}

	@Test
	public void pesquisarPorColunaETodos() throws Exception {
		dao.inserir(login("caixa1", "1234"));
		dao.inserir(login("gerente", "9999"));
		// The column name in upper case still matches; "9999" finds the manager's row by password.
		assertEquals("gerente", dao.pesquisar("SENHA", "9999").get(0).getUsuario());
		assertEquals(2, dao.pesquisar().size());
	}

	@Test
	public void usuarioRepetidoColunaInvalidaEBancoFora() {
		// The first insert succeeds and the second, with the same user name, fails. User names
		// must be unique.
		LoginException e = assertThrows(LoginException.class, () -> {
			dao.inserir(login("caixa1", "1"));
			dao.inserir(login("caixa1", "2"));
		});
		assertTrue(e.getMessage().startsWith("Problemas ao adicionar usuario!"));
		LoginDAO fora = BancoTeste.semBanco(LoginImp::new);
		// An unknown column fails with an IllegalArgumentException cause. Listing all rows fails
		// with a DatasourceException cause.
		e = assertThrows(LoginException.class, () -> fora.pesquisar("nome", "x"));
		assertTrue(e.getCause() instanceof IllegalArgumentException);
		e = assertThrows(LoginException.class, () -> fora.pesquisar());
		assertTrue(e.getCause() instanceof DatasourceException);
	}
}
