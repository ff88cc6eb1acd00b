CREATE TABLE IF NOT EXISTS empresa (cod_empresa NUMBER(5) PRIMARY KEY, nom_empresa VARCHAR2(100));
CREATE TABLE IF NOT EXISTS filial (cod_filial NUMBER(5) PRIMARY KEY, cod_empresa NUMBER(5) REFERENCES empresa, nom_filial VARCHAR2(100), num_cnpj VARCHAR2(14));
CREATE TABLE IF NOT EXISTS nfe_entrada (cod_chave_acesso VARCHAR2(44) PRIMARY KEY, num_nf NUMBER(9), num_serie VARCHAR2(3), cod_modelo NUMBER(2), num_cnpj_cpf VARCHAR2(14), num_cnpj_cpf_dest VARCHAR2(14), dat_emissao DATE, arquivo_xml CLOB);
CREATE TABLE IF NOT EXISTS nfe_entrada_historico (cod_chave_acesso VARCHAR2(44) REFERENCES nfe_entrada, dat_historico DATE);
CREATE TABLE IF NOT EXISTS nfe_entrada_invalida (seq_xml_nfe_invalida NUMBER(9) PRIMARY KEY, num_nf NUMBER(9), num_serie VARCHAR2(3), num_cnpj_cpf VARCHAR2(14), cod_chave_acesso VARCHAR2(44), arquivo_xml CLOB);
CREATE TABLE IF NOT EXISTS danfe (cod_danfe NUMBER(9) PRIMARY KEY, nom_arquivo VARCHAR2(100), dat_danfe DATE, arquivo_pdf BLOB);
CREATE TABLE IF NOT EXISTS nfe_servico_destinatario (num_cnpj VARCHAR2(14) PRIMARY KEY, dsc_email VARCHAR2(200), tip_destinatario CHAR(1));
CREATE TABLE IF NOT EXISTS nfe (id_empresa NUMBER(5), id_nf NUMBER(9), num_nf NUMBER(9), num_serie VARCHAR2(3), sit_nfe NUMBER(2), cod_chave_acesso VARCHAR2(44), num_cpf_cnpj VARCHAR2(14), xml_nfe BLOB, versao_xml VARCHAR2(10), xml_protocolo BLOB, PRIMARY KEY (id_empresa, id_nf));
CREATE TABLE IF NOT EXISTS nfe_log (id_empresa NUMBER(5), id_nf NUMBER(9), dat_log DATE);
