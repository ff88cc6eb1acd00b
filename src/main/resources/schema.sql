CREATE TABLE IF NOT EXISTS empresa (cod_empresa NUMBER(5) PRIMARY KEY, nom_empresa VARCHAR2(100));
CREATE TABLE IF NOT EXISTS filial (cod_filial NUMBER(5) PRIMARY KEY, cod_empresa NUMBER(5) REFERENCES empresa, nom_filial VARCHAR2(100), num_cnpj VARCHAR2(14));
