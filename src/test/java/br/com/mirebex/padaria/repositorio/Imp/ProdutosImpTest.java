/*
 * Checks the product DAO. Products are written with inserir and listed with pesquisar(). They are
 * searched by column, or with one text that matches a description or a barcode. inserir(String,
 * String) returns the generated product code by looking the product up by description. Barcodes
 * added through CodBarrasImp link to products by that code. Every test starts from an emptied
 * database.
 */
package br.com.mirebex.padaria.repositorio.Imp;

import static org.junit.Assert.*;

import br.com.mirebex.padaria.BancoTeste;
import br.com.mirebex.padaria.model.CodBarras;
import br.com.mirebex.padaria.model.Produtos;
import br.com.mirebex.padaria.repositorio.DAO.ProdutosDAO;
import br.com.mirebex.padaria.repositorio.datasource.exception.DatasourceException;
import br.com.mirebex.padaria.repositorio.model.Exception.ProdutosException;

import java.sql.SQLException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class ProdutosImpTest {

	private ProdutosDAO dao;

	@Before
	public void preparar() throws Exception {
		BancoTeste.limpar();
		dao = new ProdutosImp();
	}

	private Produtos produto(String descricao, String valor) {
		Produtos produto = new Produtos();
		produto.setDescricao(descricao);
		produto.setValor(valor);
		return produto;
	}

	/**
	 * Takes the first row with that description, so descriptions must be unique within a test.
	 */
	private int inserir(String descricao, String valor) throws ProdutosException {
		dao.inserir(produto(descricao, valor));
		return dao.pesquisar("descricao", descricao).get(0).getCd_produto();
	}

	@Test
	public void inserirAtualizarApagar() throws Exception {
		dao.inserir(produto("Pão francês", "0.75"));
		assertEquals("Cadastro realizado com sucesso!", ProdutosImp.getSTATUS());
		// With no arguments, pesquisar lists every product.
		Produtos salvo = dao.pesquisar().get(0);
		assertEquals("Pão francês", salvo.getDescricao());
		assertEquals("0.75", salvo.getValor());

		salvo.setValor("0.80");
		dao.atualizar(salvo);
		assertEquals("Cadastro atualizado com sucesso!", ProdutosImp.getSTATUS());
		assertEquals("0.80", dao.pesquisar().get(0).getValor());

		dao.apagar(salvo);
		assertEquals("Cadastro apagado com sucesso!", ProdutosImp.getSTATUS());
		assertTrue(dao.pesquisar().isEmpty());
	}

	@Test
	public void validaProduto() throws Exception {
		dao.validaProduto(produto("Sonho", "4.50"));
		// A description made only of spaces counts as empty and is rejected.
		assertThrows(ProdutosException.class, () -> dao.validaProduto(produto(" ", "4.50")));
		// A comma as the decimal mark is rejected, and so is an empty value.
		assertThrows(ProdutosException.class, () -> dao.validaProduto(produto("Sonho", "4,50")));
		assertThrows(ProdutosException.class, () -> dao.validaProduto(produto("Sonho", "")));
		// A null value produces the null message.
		ProdutosException nulo = assertThrows(ProdutosException.class, () -> dao.validaProduto(produto("Sonho", null)));
		assertEquals("PROBLEMAS DE PRODUTO NULO!", nulo.getMessage());
		// A null product is rejected with ProdutosException as well.
		assertThrows(ProdutosException.class, () -> dao.validaProduto(null));
	}

	@Test
	public void pesquisarPorColunaConverteOTexto() throws Exception {
		int cd = inserir("Sonho", "4.50");
		inserir("Rosca", "12.00");
		// The product code passed as text finds its row, and "12" finds the value stored as 12.00.
		assertEquals("Sonho", dao.pesquisar("cd_produto", String.valueOf(cd)).get(0).getDescricao());
		assertEquals("Rosca", dao.pesquisar("VALOR", "12").get(0).getDescricao());
		assertEquals(2, dao.pesquisar().size());
	}

	@Test
	public void pesquisarPorDescricaoOuCodigoDeBarras() throws Exception {
		int cd = inserir("Pão francês", "0.75");
		inserir("Pão de queijo", "3.00");
		inserir("Bolo", "25.00");
		CodBarras codigo = new CodBarras();
		codigo.setCd_produto(cd);
		codigo.setCod_bar("7891000100103");
		// The same CodBarras object is inserted twice with different codes, giving the product two
		// barcodes.
		new CodBarrasImp().inserir(codigo);
		codigo.setCod_bar("7891000100110");
		new CodBarrasImp().inserir(codigo);

		// o Pão francês tem dois códigos de barras e vem uma vez só
		assertEquals(2, dao.pesquisar("Pão").size());
		// A full barcode finds its one product.
		ArrayList<Produtos> porCodigo = dao.pesquisar("7891000100103");
		assertEquals(1, porCodigo.size());
		assertEquals("Pão francês", porCodigo.get(0).getDescricao());
		// A partial barcode finds nothing. Barcodes must match whole, while "Pão" above matched
		// two descriptions by part.
		assertTrue(dao.pesquisar("789").isEmpty());
	}

	@Test
	public void colunaInexistenteEBancoFora() {
		// An unknown column gets as far as the database and fails with an SQLException cause.
		ProdutosException e = assertThrows(ProdutosException.class, () -> dao.pesquisar("preco", "1"));
		assertTrue(e.getCause() instanceof SQLException);
		ProdutosDAO fora = BancoTeste.semBanco(ProdutosImp::new);
		// Without a database, insert fails with a DatasourceException cause.
		e = assertThrows(ProdutosException.class, () -> fora.inserir(produto("Sonho", "4.50")));
		assertTrue(e.getCause() instanceof DatasourceException);
	}
}
