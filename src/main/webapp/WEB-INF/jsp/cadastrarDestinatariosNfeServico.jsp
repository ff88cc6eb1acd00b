<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<html>
<head><title>Destinatários do serviço de NF-e</title></head>
<body>
<h2>Destinatários do serviço de NF-e</h2>
<s:actionerror />
<s:actionmessage />
<s:form action="cadastrarDestinatariosNfeServico_preUpdate" theme="simple">
	<p>E-mail do destinatário padrão: <s:textfield name="destinatarioPadrao.email" size="50" /></p>
	<table border="1">
		<tr><th>CNPJ</th><th>E-mail</th><th></th></tr>
		<s:iterator value="destinatarios" status="st">
		<tr>
			<td><input name="cnpj<s:property value="#st.index" />" value="<s:property value="cnpj" />" /></td>
			<td><input name="email<s:property value="#st.index" />" value="<s:property value="email" />" size="50" /></td>
			<td><s:a action="cadastrarDestinatariosNfeServico_excluirDestinatario"><s:param name="indiceExclusao" value="#st.index" />Excluir</s:a></td>
		</tr>
		</s:iterator>
	</table>
	<button type="submit" formaction="cadastrarDestinatariosNfeServico_adicionarDestinatario.action">Adicionar</button>
	<s:submit value="Salvar" />
</s:form>
</body>
</html>
