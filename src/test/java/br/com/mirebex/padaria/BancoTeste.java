package br.com.mirebex.padaria;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.function.Supplier;

/**
 * Cria uma vez o banco substituto (H2 em MODE=MSSQLServer, em memória) a partir de tabelas.sql e
 * de stubs/verificaCaixa.sql, e aponta padaria.db.url e padaria.db.senha para ele. Chame antes de
 * criar qualquer Imp.
 */
public final class BancoTeste {

	public static final String URL = "jdbc:h2:mem:padaria;MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
	private static final String SENHA = "senha-de-teste";
	private static final String[] TABELAS = { "caixa", "clientes", "codbarras", "despesas", "login",
			"pendencias", "principal", "produtos", "retiradas" };
	private static boolean criado;

	private BancoTeste() {
	}

	public static synchronized void criar() throws SQLException {
		System.setProperty("padaria.db.url", URL);
		System.setProperty("padaria.db.senha", SENHA);
		if (!criado) {
			executar("RUNSCRIPT FROM 'classpath:/tabelas.sql'", "RUNSCRIPT FROM 'stubs/verificaCaixa.sql'");
			criado = true;
		}
	}

	// cria o banco, se preciso, e apaga as linhas de todas as tabelas
	public static void limpar() throws SQLException {
		criar();
		for (String tabela : TABELAS) {
			executar("DELETE FROM " + tabela);
		}
	}

	// cria um Imp cujo DataSource aponta para um banco que não pode ser alcançado
	public static <T> T semBanco(Supplier<T> fabrica) {
		System.setProperty("padaria.db.url", "jdbc:inexistente:padaria");
		try {
			return fabrica.get();
		} finally {
			System.setProperty("padaria.db.url", URL);
		}
	}

	private static void executar(String... comandos) throws SQLException {
		try (Connection connection = DriverManager.getConnection(URL, "banco", SENHA);
				Statement st = connection.createStatement()) {
			for (String comando : comandos) {
				st.execute(comando);
			}
		}
	}
}
