package com.garnoren.cirrus.infra.mensageria.servico;

import com.garnoren.cirrus.infra.jndi.JndiBean;

/**
 * Gerenciador indentifica que iniciou o processo de leitura das filas em um repositório.
 * 
 */
public interface GerenciadorMensageria {

	public void processar();
	/**
	 * The monitor is typed as JndiBean of Object, so no lookup type is enforced here.
	 */
	public void setGerenciadorMonitor(JndiBean<Object> gerenciador);
}
