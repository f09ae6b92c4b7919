-- Tabelas do banco da padaria (Microsoft SQL Server), uma por Imp.
-- Roda sem mudança no SQL Server e no H2 em MODE=MSSQLServer.

CREATE TABLE caixa (
	cd_caixa int identity primary key,
	valor decimal(10,2),
	data date,
	troco decimal(10,2),
	obs varchar(255),
	caixa_ativo varchar(10)
);

CREATE TABLE clientes (
	cd_cliente int identity primary key,
	nome varchar(100),
	endereco varchar(255),
	telefone varchar(20)
);

CREATE TABLE codbarras (
	cd_codbar int identity primary key,
	cd_produto int,
	cod_bar varchar(50)
);

CREATE TABLE despesas (
	cd_despesa int identity primary key,
	valor decimal(10,2),
	descricao varchar(255),
	data date
);

CREATE TABLE login (
	usuario varchar(50) primary key,
	senha varchar(100)
);

CREATE TABLE pendencias (
	cd_pendencia int identity primary key,
	cd_cliente int,
	valor decimal(10,2),
	descricao varchar(255),
	data date,
	hora time
);

CREATE TABLE principal (
	cd_principal int identity primary key,
	valor decimal(10,2),
	data date,
	hora time
);

CREATE TABLE produtos (
	cd_produto int identity primary key,
	descricao varchar(100),
	valor decimal(10,2)
);

CREATE TABLE retiradas (
	cd_retirada int identity primary key,
	valor decimal(10,2),
	data date
);
