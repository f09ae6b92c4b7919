/*
 * Checks per-customer and overall pending totals over date ranges. The rows are written by
 * preparar through ClientesImp and PendenciasImp after the tables are emptied, and every expected
 * sum follows from those three rows.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import static org.junit.Assert.*;

import br.com.mirebex.padaria.BancoTeste;
import br.com.mirebex.padaria.model.ClientePendencia;
import br.com.mirebex.padaria.model.Clientes;
import br.com.mirebex.padaria.model.Pendencias;
import br.com.mirebex.padaria.repositorio.DAO.ClientePendenciaDAO;
import br.com.mirebex.padaria.repositorio.DAO.ClientesDAO;
import br.com.mirebex.padaria.repositorio.DAO.PendenciasDAO;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.PendenciasException;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class ClientePendenciaImpTest {

	private ClientePendenciaDAO dao;

	// Ana deve 50 em 01/12 e 30 em 10/12; Bruno deve 5 em 02/12
	@Before
	public void preparar() throws Exception {
		BancoTeste.limpar();
		dao = new ClientePendenciaImp();
		ClientesDAO clientes = new ClientesImp();
		PendenciasDAO pendencias = new PendenciasImp();
		for (String[] linha : new String[][] { { "Ana", "50.00", "2026-12-01" }, { "Bruno", "5.00", "2026-12-02" },
				{ "Ana", "30.00", "2026-12-10" } }) {
			// A customer is created only when the name is not found yet, so Ana's two rows share
			// one key.
			if (clientes.pesquisar("nome", linha[0]).isEmpty()) {
				Clientes cliente = new Clientes();
				cliente.setNome(linha[0]);
				// Only the name is set and validaCliente is not called, so the missing address and
				// phone are never checked.
				clientes.inserir(cliente);
			}
			Pendencias pendencia = new Pendencias();
			pendencia.setCd_cliente(clientes.pesquisar("nome", linha[0]).get(0).getCd_cliente());
			pendencia.setValor(linha[1]);
			pendencia.setData(linha[2]);
			pendencias.inserir(pendencia);
		}
	}

	@Test
	public void totalPorClienteEntreDatas() throws Exception {
		// Both ends are inclusive: Ana's 50.00 + 30.00 = 80.00 counts the last-day row, and Bruno
		// adds 5.00.
		ArrayList<ClientePendencia> totais = dao.pesquisar("2026-12-01", "2026-12-10");
		assertEquals(2, totais.size());
		for (ClientePendencia total : totais) {
			assertEquals(total.getNome().equals("Ana") ? "80.00" : "5.00", total.getValor());
		}
		// From the fifth day on, only Ana's last row remains, so Bruno drops out of the list
		// entirely.
		totais = dao.pesquisar("2026-12-05", "2026-12-31");
		assertEquals(1, totais.size());
		assertEquals("30.00", totais.get(0).getValor());
	}

	@Test
	public void clientesComOMesmoNomeTemTotaisSeparados() throws Exception {
		Clientes outro = new Clientes();
		outro.setNome("Bruno");
		ClientesDAO clientes = new ClientesImp();
		clientes.inserir(outro);
		Pendencias pendencia = new Pendencias();
		// get(1) takes the second Bruno, assuming pesquisar lists the older one first.
		pendencia.setCd_cliente(clientes.pesquisar("nome", "Bruno").get(1).getCd_cliente());
		pendencia.setValor("5.00");
		pendencia.setData("2026-12-02");
		new PendenciasImp().inserir(pendencia);
		ArrayList<ClientePendencia> totais = dao.pesquisar("2026-12-01", "2026-12-10");
		// Totals group by customer, not by name: the two Brunos give separate 5.00 rows, three
		// rows in all.
		assertEquals(3, totais.size());
		for (ClientePendencia total : totais) {
			assertEquals(total.getNome().equals("Ana") ? "80.00" : "5.00", total.getValor());
		}
	}

	@Test
	public void somaGeralEntreDatas() throws Exception {
		// 50 + 5 + 30 = 85.00 over the whole range, and over the first two days it is 50 + 5 =
		// 55.00.
		assertEquals("85.00", dao.somarValor("2026-12-01", "2026-12-10").get(0).getValor());
		assertEquals("55.00", dao.somarValor("2026-12-01", "2026-12-02").get(0).getValor());
		// An empty range yields one row with a null valor instead of an empty list.
		assertNull(dao.somarValor("2027-01-01", "2027-01-31").get(0).getValor());
	}

	@Test
	public void bancoForaViraPendenciasException() {
		ClientePendenciaDAO fora = BancoTeste.semBanco(ClientePendenciaImp::new);
		PendenciasException e = assertThrows(PendenciasException.class, () -> fora.somarValor("2026-12-01", "2026-12-31"));
		assertTrue(e.getCause() instanceof DatasourceException);
	}
}
