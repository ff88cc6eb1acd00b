<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<html>
<head><title>DANFE</title></head>
<body>
<h2>DANFE</h2>
<table border="1">
	<tr><th>Número</th><td><s:property value="nfeSelecionada.numero" /></td></tr>
	<tr><th>Série</th><td><s:property value="nfeSelecionada.serie" /></td></tr>
	<tr><th>Modelo</th><td><s:property value="nfeSelecionada.modelo" /></td></tr>
	<tr><th>Emitente</th><td><s:property value="nfeSelecionada.emitente.cnpjCpf" /></td></tr>
	<tr><th>Destinatário</th><td><s:property value="nfeSelecionada.destinatario.cnpjCpf" /></td></tr>
	<tr><th>Chave de acesso</th><td><s:property value="nfeSelecionada.chaveAcesso" /></td></tr>
</table>
<pre><s:property value="nfeSelecionada.arquivoXml" /></pre>
</body>
</html>
