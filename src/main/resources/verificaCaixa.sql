-- Procedimento chamado por CaixaImp.insereAtualiza (Microsoft SQL Server).
-- Se já há um caixa com a data, atualiza valor, troco, obs e caixa_ativo; senão insere um novo.
CREATE PROCEDURE verificaCaixa
	@valor decimal(10,2),
	@data date,
	@troco decimal(10,2),
	@obs varchar(255),
	@caixa_ativo varchar(10)
AS
BEGIN
	IF EXISTS (SELECT 1 FROM caixa WHERE data = @data)
		UPDATE caixa SET valor = @valor, troco = @troco, obs = @obs, caixa_ativo = @caixa_ativo
			WHERE data = @data
	ELSE
		INSERT INTO caixa (valor, data, troco, obs, caixa_ativo)
			VALUES (@valor, @data, @troco, @obs, @caixa_ativo)
END
