/*
 * Checks the JNDI and Spring lookup helpers. TomcatUtils and JndiBeanImp read objects bound under
 * java:comp/env in a mock naming context. SpringUtils resolves beans once a context holding it is
 * refreshed, and SpringUtilsAntigo finds the root web context through a servlet context, passed
 * directly or taken from the thread-bound WebUtils. PostProcessorJTA switches a persistence unit
 * to JTA.
 */
package com.garnoren.cirrus.infra.persistencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.infra.jndi.JndiBeanImp;
import com.garnoren.cirrus.infra.spring.PostProcessorJTA;
import com.garnoren.cirrus.infra.spring.SpringUtils;
import com.garnoren.cirrus.infra.spring.SpringUtilsAntigo;
import com.garnoren.cirrus.util.WebUtils;
import com.garnoren.cirrus.infra.tomcat.TomcatUtils;

import java.sql.Connection;
import java.util.Hashtable;

import javax.persistence.spi.PersistenceUnitTransactionType;
import javax.sql.DataSource;

import org.apache.tomcat.dbcp.dbcp.BasicDataSource;
import org.junit.Test;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.orm.jpa.persistenceunit.MutablePersistenceUnitInfo;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;

@SuppressWarnings("deprecation")
public class JndiSpringTest {

	@Test
	public void tomcatUtilsEJndiBean() throws Exception {
		BasicDataSource pool = new BasicDataSource();
		pool.setDriverClassName("org.h2.Driver");
		pool.setUrl("jdbc:h2:mem:jndi");
		// emptyActivatedContextBuilder installs this builder as the JVM-wide initial context. So
		// every later new InitialContext in this JVM sees these bindings.
		SimpleNamingContextBuilder jndi = SimpleNamingContextBuilder.emptyActivatedContextBuilder();
		jndi.bind("java:comp/env/jdbc/banco", pool);
		jndi.bind("java:comp/env/texto", "valor");

		// The lookup takes the name without the java:comp/env/ prefix and returns the bound pool
		// itself.
		DataSource ds = TomcatUtils.getObjetoJNDI("jdbc/banco", DataSource.class);
		assertSame(pool, ds);
		Connection conexao = ds.getConnection();
		conexao.close();
		// The overload that takes an environment Hashtable resolves the same binding even with an
		// empty table.
		assertEquals("valor", TomcatUtils.getObjetoJNDI("texto", String.class, new Hashtable<String, String>()));

		JndiBeanImp<String> bean = new JndiBeanImp<String>();
		bean.setEntrada("texto");
		assertEquals("valor", bean.get());

		// fecharDataSource finds the pool by the same short name and closes it.
		TomcatUtils.fecharDataSource("jdbc/banco");
		assertTrue(pool.isClosed());
		try {
			// A name with no binding is wrapped in IllegalArgumentException with a fixed message
			// prefix.
			TomcatUtils.getObjetoJNDI("nada", Object.class);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().startsWith("Erro na busca de um objeto JNDI do tomcat"));
		}
	}

	@Test
	public void springUtilsEPostProcessor() {
		try {
			// Before any context holding SpringUtils has been refreshed, the static lookup fails
			// with "não foi registrado".
			SpringUtils.getBean("texto", String.class);
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage().contains("não foi registrado"));
		}
		GenericApplicationContext contexto = new GenericApplicationContext();
		contexto.registerBeanDefinition("springUtils", new RootBeanDefinition(SpringUtils.class));
		contexto.getBeanFactory().registerSingleton("texto", "olá");
		// After refresh the static getBean resolves from this context. The next lines do not
		// depend on it, so it is closed right away.
		contexto.refresh();
		assertEquals("olá", SpringUtils.getBean("texto", String.class));
		contexto.close();

		GenericWebApplicationContext web = new GenericWebApplicationContext();
		web.getBeanFactory().registerSingleton("texto", "da web");
		web.refresh();
		MockServletContext servlet = new MockServletContext();
		// SpringUtilsAntigo reads the web context from this standard servlet-context attribute.
		servlet.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, web);
		assertEquals("da web", SpringUtilsAntigo.getBean("texto", String.class, servlet));
		// The thread-bound request gives the no-argument overload a servlet context. removeWebUtil
		// runs in finally so the binding does not leak into other tests on this thread.
		WebUtils.setWebUtil(new MockHttpServletRequest(servlet), new MockHttpServletResponse());
		try {
			assertEquals("da web", SpringUtilsAntigo.getBean("texto", String.class));
		} finally {
			WebUtils.removeWebUtil();
		}
		try {
			// A null servlet context throws IllegalAccessError, which is an Error rather than an
			// exception.
			SpringUtilsAntigo.getBean("texto", String.class, null);
			fail();
		} catch (IllegalAccessError e) {
			assertEquals("Campo obrigatório - servlet contexto", e.getMessage());
		}

		MutablePersistenceUnitInfo unidade = new MutablePersistenceUnitInfo();
		new PostProcessorJTA().postProcessPersistenceUnitInfo(unidade);
		assertEquals(PersistenceUnitTransactionType.JTA, unidade.getTransactionType());
	}
}
