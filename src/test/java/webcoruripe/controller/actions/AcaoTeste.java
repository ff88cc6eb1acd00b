/*
 * Lets a test run several actions in a row as separate requests, with the parameters given as
 * alternating name and value strings.
 */
package webcoruripe.controller.actions;

import com.opensymphony.xwork2.ActionContext;

import org.apache.struts2.dispatcher.PrepareOperations;
import org.apache.struts2.junit.StrutsJUnit4TestCase;

/**
 * Executa uma ação como uma nova requisição do navegador, com a mesma sessão
 */
public abstract class AcaoTeste<T> extends StrutsJUnit4TestCase<T> {

	protected T executarAcao(String uri, String... parametros) throws Exception {
		// Ends the previous execution and rebuilds the ActionContext for the current request and
		// response before the next action runs.
		finishExecution();
		ActionContext.clear();
		new PrepareOperations(dispatcher).createActionContext(request, response);
		// The parameters must come in pairs, so their count must be even.
		for (int i = 0; i < parametros.length; i += 2) {
			request.setParameter(parametros[i], parametros[i + 1]);
		}
		executeAction(uri);
		return getAction();
	}

}
