<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<html>
<head><title>Consulta de notas fiscais de entrada</title></head>
<body>
<h2>Consulta de notas fiscais de entrada</h2>
<s:actionerror />
<s:actionmessage />
<s:form action="consultarNFesEntrada_preConsult">
	<s:radio name="pesquisa" label="Pesquisa" list="#{'NFe':'NF-e', 'CTe':'CT-e', 'INVALIDAS':'XMLs inválidos', 'DANFE':'DANFEs'}" />
	<s:textfield name="periodo.inicio" label="Período de (dd/mm/aaaa)" />
	<s:textfield name="periodo.fim" label="até" />
	<s:textfield name="periodoEmissao.inicio" label="Emissão de (dd/mm/aaaa)" />
	<s:textfield name="periodoEmissao.fim" label="até" />
	<s:select name="filial.empresa" label="Empresa" list="empresas" listKey="codigo" listValue="nome" headerKey="" headerValue=""
		onchange="this.form.action='consultarNFesEntrada_buscarFiliais.action'; this.form.submit();" />
	<s:select name="filial.codigo" label="Filial" list="filiais" listKey="codigo" listValue="nome" />
	<s:textfield name="nfeEntrada.numero" label="Número" />
	<s:textfield name="nfeEntrada.serie" label="Série" />
	<s:textfield name="nfeEntrada.emitente.cnpjCpf" label="CNPJ/CPF do emitente" />
	<s:textfield name="nfeEntrada.chaveAcesso" label="Chave de acesso" />
	<s:submit value="Consultar" />
</s:form>
<s:if test="notas != null && !notas.isEmpty()">
<table border="1">
	<tr><th>Número</th><th>Série</th><th>Modelo</th><th>Emitente</th><th>Destinatário</th><th>Chave de acesso</th><th></th></tr>
	<s:iterator value="notas">
	<s:url var="xml" action="consultarNFesEntrada_baixarXml">
		<s:param name="pesquisa" value="pesquisa" />
		<s:param name="nfeSelecionada.chaveAcesso" value="chaveAcesso" />
		<s:param name="nfeSelecionada.sequencial" value="sequencial" />
	</s:url>
	<s:url var="danfe" action="consultarNFesEntrada_visualizarDanfe">
		<s:param name="pesquisa" value="pesquisa" />
		<s:param name="nfeSelecionada.chaveAcesso" value="chaveAcesso" />
		<s:param name="nfeSelecionada.sequencial" value="sequencial" />
	</s:url>
	<tr>
		<td><s:property value="numero" /></td>
		<td><s:property value="serie" /></td>
		<td><s:property value="modelo" /></td>
		<td><s:property value="emitente.cnpjCpf" /></td>
		<td><s:property value="destinatario.cnpjCpf" /></td>
		<td><s:property value="chaveAcesso" /></td>
		<td><s:a href="%{#xml}">XML</s:a> <s:a href="%{#danfe}">DANFE</s:a></td>
	</tr>
	</s:iterator>
</table>
</s:if>
<s:if test="danfes != null && !danfes.isEmpty()">
<table border="1">
	<tr><th>Código</th><th>Arquivo</th><th></th></tr>
	<s:iterator value="danfes">
	<s:url var="pdf" action="consultarNFesEntrada_baixarDanfe"><s:param name="danfeSelecionado.codigo" value="codigo" /></s:url>
	<tr><td><s:property value="codigo" /></td><td><s:property value="nome" /></td><td><s:a href="%{#pdf}">PDF</s:a></td></tr>
	</s:iterator>
</table>
</s:if>
</body>
</html>
