/*
 * Runs a short demo on the in-memory test database. It registers two products, ties a barcode to
 * the first, then searches products by a text prefix and by that barcode. After that it stores two
 * cash totals for one day and prints what is kept. BancoTeste.criar runs before any Imp is built,
 * since DataSource reads padaria.db.url and padaria.db.senha when it is created. Each call is
 * followed by the Imp's static status getter.
 */
package br.com.mirebex.padaria;

import br.com.mirebex.padaria.model.Caixa;
import br.com.mirebex.padaria.model.CodBarras;
import br.com.mirebex.padaria.model.Produtos;
import br.com.mirebex.padaria.repositorio.DAO.CaixaDAO;
import br.com.mirebex.padaria.repositorio.DAO.CodBarrasDAO;
import br.com.mirebex.padaria.repositorio.DAO.ProdutosDAO;
import br.com.mirebex.padaria.repositorio.Imp.CaixaImp;
import br.com.mirebex.padaria.repositorio.Imp.CodBarrasImp;
import br.com.mirebex.padaria.repositorio.Imp.ProdutosImp;

/**
 * Exemplo curto: usa os Imps reais sobre o banco substituto (H2), como um chamador faria.
 */
public class Exemplo {

	public static void main(String[] args) throws Exception {
		BancoTeste.criar();
		ProdutosDAO produtos = new ProdutosImp();
		CodBarrasDAO codigos = new CodBarrasImp();
		CaixaDAO caixas = new CaixaImp();

		cadastrar(produtos, "Pão francês", "0.75");
		cadastrar(produtos, "Bolo de fubá", "25.00");

		CodBarras codigo = new CodBarras();
		// The product key is read back by searching on the description; get(0) throws if the
		// product was not stored.
		codigo.setCd_produto(produtos.pesquisar("descricao", "Pão francês").get(0).getCd_produto());
		codigo.setCod_bar("7891000100103");
		codigos.validaCodBarras(codigo);
		codigos.inserir(codigo);
		System.out.println("Código de barras " + codigo.getCod_bar() + ": " + CodBarrasImp.getSTATUS());

		imprimir("Produtos que começam com \"Bo\"", produtos.pesquisar("Bo"));
		// The same one-argument pesquisar now gets the digits just stored as a barcode and should
		// list the product they belong to.
		imprimir("Produto do código 7891000100103", produtos.pesquisar("7891000100103"));

		Caixa caixa = new Caixa();
		caixa.setData("2026-12-17");
		caixa.setTroco("50.00");
		caixa.setObservacao("fechamento do dia");
		caixa.setCaixa_ativo("S");
		// One Caixa object is reused with a single date, so the second insereAtualiza replaces the
		// first value. The final search prints one row valued 420.50, as
		// CaixaImpTest.insereAtualizaPelaData checks.
		for (String valor : new String[] { "350.00", "420.50" }) {
			caixa.setValor(valor);
			caixas.validaCaixa(caixa);
			caixas.insereAtualiza(caixa);
			System.out.println("insereAtualiza com valor " + valor + ": " + CaixaImp.getSTATUS());
		}
		for (Caixa c : caixas.pesquisar("data", "2026-12-17")) {
			System.out.println("Caixa " + c.getCd_caixa() + " de " + c.getData() + ": valor " + c.getValor()
					+ ", troco " + c.getTroco() + ", obs " + c.getObservacao() + ", ativo " + c.getCaixa_ativo());
		}
	}

	private static void cadastrar(ProdutosDAO produtos, String descricao, String valor) throws Exception {
		Produtos produto = new Produtos();
		produto.setDescricao(descricao);
		produto.setValor(valor);
		produtos.validaProduto(produto);
		produtos.inserir(produto);
		System.out.println("Produto " + descricao + ": " + ProdutosImp.getSTATUS());
	}

	private static void imprimir(String titulo, java.util.List<Produtos> lista) {
		System.out.println(titulo + ":");
		for (Produtos p : lista) {
			System.out.println("  " + p.getCd_produto() + " " + p.getDescricao() + " " + p.getValor());
		}
	}
}
