-- Stand-in: the H2 form of the SQL Server procedure verificaCaixa
-- (src/main/resources/verificaCaixa.sql), for the H2 database in MODE=MSSQLServer that replaces
-- SQL Server in the tests and the example. Same behaviour: if a caixa row has the given data, its
-- valor, troco, obs and caixa_ativo are updated; else a new row is inserted.
CREATE ALIAS verificaCaixa AS $$
void verificaCaixa(java.sql.Connection conn, String valor, String data, String troco, String obs,
		String caixaAtivo) throws java.sql.SQLException {
	java.sql.PreparedStatement update = conn.prepareStatement(
			"UPDATE caixa SET valor = ?, troco = ?, obs = ?, caixa_ativo = ? WHERE data = ?");
	update.setString(1, valor);
	update.setString(2, troco);
	update.setString(3, obs);
	update.setString(4, caixaAtivo);
	update.setString(5, data);
	if (update.executeUpdate() == 0) {
		java.sql.PreparedStatement insert = conn.prepareStatement(
				"INSERT INTO caixa (valor, data, troco, obs, caixa_ativo) VALUES (?, ?, ?, ?, ?)");
		insert.setString(1, valor);
		insert.setString(2, data);
		insert.setString(3, troco);
		insert.setString(4, obs);
		insert.setString(5, caixaAtivo);
		insert.executeUpdate();
	}
}
$$;
