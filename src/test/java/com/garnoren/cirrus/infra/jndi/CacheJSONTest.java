/*
 * Checks CacheJSON: it stores StringBuffer JSON by key, hands out copies, removes entries, and
 * rejects blank keys and null values. It also checks that the test monitor bean returns one
 * instance.
 */
package com.garnoren.cirrus.infra.jndi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CacheJSONTest {

	@Test
	public void setGetRemove() {
		CacheJSON cache = new CacheJSON();
		StringBuffer json = new StringBuffer("{}");
		cache.set("k", json);
		StringBuffer copia = cache.get("k");
		copia.append("x");
		// get returns a copy: appending to the returned buffer leaves the cached "{}" unchanged.
		assertEquals("{}", cache.get("k").toString());
		cache.remove("k");
		assertNull(cache.get("k"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void chaveEmBranco() {
		// A key of only whitespace counts as blank and throws IllegalArgumentException.
		new CacheJSON().get(" ");
	}

	@Test(expected = IllegalArgumentException.class)
	public void jsonNulo() {
		new CacheJSON().set("k", null);
	}

	@Test
	public void monitorDeTeste() {
		JndiBeanMonitorTesteImp bean = new JndiBeanMonitorTesteImp();
		// Two calls return the same object, so the test monitor is a single shared instance.
		assertSame(bean.get(), bean.get());
	}
}
