/*
 * Runs ClientesImp on emptied test tables. It covers an insert, update and delete cycle, the blank
 * and null checks of validaCliente, searches by column or with no arguments, and the two error
 * causes. A new ClientesImp is built for each test after BancoTeste.limpar.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import static org.junit.Assert.*;

import br.com.mirebex.padaria.BancoTeste;
import br.com.mirebex.padaria.model.Clientes;
import br.com.mirebex.padaria.repositorio.DAO.ClientesDAO;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.ClientesException;

import org.junit.Before;
import org.junit.Test;

public class ClientesImpTest {

	private ClientesDAO dao;

	@Before
	public void preparar() throws Exception {
		BancoTeste.limpar();
		dao = new ClientesImp();
	}

	private Clientes cliente(String nome, String endereco, String telefone) {
		Clientes cliente = new Clientes();
		cliente.setNome(nome);
		cliente.setEndereco(endereco);
		cliente.setTelefone(telefone);
		return cliente;
	}

	@Test
	public void inserirAtualizarApagar() throws Exception {
		dao.inserir(cliente("Maria", "Rua A, 10", "1199990000"));
		Clientes salvo = dao.pesquisar("nome", "Maria").get(0);
		assertEquals("Rua A, 10", salvo.getEndereco());

		salvo.setTelefone("1188880000");
		dao.atualizar(salvo);
		// Reading the row back by cd_cliente shows the update matched it by its key.
		assertEquals("1188880000", dao.pesquisar("cd_cliente", String.valueOf(salvo.getCd_cliente())).get(0).getTelefone());

		dao.apagar(salvo);
		// pesquisar with no arguments lists every customer, so an empty list proves the delete.
		assertTrue(dao.pesquisar().isEmpty());
	}

	@Test
	public void validaCliente() throws Exception {
		dao.validaCliente(cliente("Maria", "Rua A", "11"));
		assertThrows(ClientesException.class, () -> dao.validaCliente(cliente("", "Rua A", "11")));
		// A single space counts as blank because Valida.vazio trims first.
		assertThrows(ClientesException.class, () -> dao.validaCliente(cliente("Maria", " ", "11")));
		assertThrows(ClientesException.class, () -> dao.validaCliente(cliente("Maria", "Rua A", "")));
		ClientesException nulo = assertThrows(ClientesException.class, () -> dao.validaCliente(cliente(null, "Rua A", "11")));
		// The null name reaches Valida.vazio as NullPointerException, and validaCliente reports it
		// with this message.
		assertEquals("PROBLEMAS DE CLIENTE NULO!", nulo.getMessage());
	}

	@Test
	public void pesquisarPorColunaETodos() throws Exception {
		dao.inserir(cliente("Maria", "Rua A", "11"));
		dao.inserir(cliente("José", "Rua B", "22"));
		// The column name is matched regardless of case.
		assertEquals("José", dao.pesquisar("TELEFONE", "22").get(0).getNome());
		assertEquals(2, dao.pesquisar().size());
	}

	@Test
	public void colunaInvalidaAntesDoBancoEBancoFora() {
		ClientesDAO fora = BancoTeste.semBanco(ClientesImp::new);
		// The IllegalArgumentException cause shows that the odd column name is refused before the
		// unreachable database is tried.
		ClientesException e = assertThrows(ClientesException.class, () -> fora.pesquisar("1=1 or nome", "x"));
		assertTrue(e.getCause() instanceof IllegalArgumentException);
		e = assertThrows(ClientesException.class, () -> fora.pesquisar());
		assertTrue(e.getCause() instanceof DatasourceException);
	}
}
