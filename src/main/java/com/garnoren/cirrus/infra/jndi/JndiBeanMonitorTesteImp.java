/*
 * Hands out one fixed lock object per instance through JndiBean, with no lookup.
 */
package com.garnoren.cirrus.infra.jndi;

public final class JndiBeanMonitorTesteImp implements JndiBean<Object> {

	private Object monitor = new Object();

	@Override
	public Object get() {
		return monitor;
	}
	
}
