/*
 * Checks the JDBC facade and the annotation-based row mapper against an H2 table made once per
 * class. Both FacadeJdbcImp and FacadeJdbcNoLockImp run the same insert, query and mapping steps.
 * A separate test shows that the NoLock variant, run inside a Spring transaction, reads a row
 * another connection has not yet committed.
 */
package com.garnoren.cirrus.infra.persistencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.infra.persistencia.jdbc.Coluna;
import com.garnoren.cirrus.infra.persistencia.jdbc.FacadeJdbc;
import com.garnoren.cirrus.infra.persistencia.jdbc.FacadeJdbcImp;
import com.garnoren.cirrus.infra.persistencia.jdbc.FacadeJdbcNoLockImp;
import com.garnoren.cirrus.infra.persistencia.jdbc.MapeadorJdbcImp;
import com.garnoren.cirrus.util.Mensagem;
import com.garnoren.cirrus.util.facades.FacadeData;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;
import javax.sql.rowset.CachedRowSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.transaction.annotation.AnnotationTransactionAttributeSource;
import org.springframework.transaction.interceptor.TransactionInterceptor;

public class PersistenciaJdbcTest {

	/**
	 * The template is shared by every test. So the table and any committed rows stay between
	 * tests, and each test clears what it relies on.
	 */
	private static JdbcTemplate template;

	@BeforeClass
	public static void iniciar() {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database between the new connections
		// DriverManagerDataSource opens for each call.
		template = new JdbcTemplate(new DriverManagerDataSource("jdbc:h2:mem:jdbc;DB_CLOSE_DELAY=-1", "sa", ""));
		template.execute("create table cliente (id bigint primary key, nome varchar(30), idade int, saldo decimal(10,2), cadastro date)");
	}

	public static class Cliente implements Serializable {
		@Coluna(nome = "id")
		Long id;
		@Coluna(nome = "nome")
		String nome;
		@Coluna(nome = "idade")
		Integer idade;
		@Coluna(nome = "saldo")
		BigDecimal saldo;
		@Coluna(nome = "cadastro")
		Date cadastro;
		/**
		 * The table has no such column, and the mapper leaves the field null instead of failing.
		 */
		@Coluna(nome = "inexistente")
		String ausente;
	}

	@Test
	public void selectExecuteEMapeador() throws Exception {
		for (FacadeJdbc jdbc : new FacadeJdbc[] { new FacadeJdbcImp(), new FacadeJdbcNoLockImp() }) {
			jdbc.setJdbcTemplate(template);
			// Rows are deleted first, so the second facade can insert ids 1 and 2 again without a
			// key clash.
			jdbc.execute("delete from cliente");
			jdbc.execute("insert into cliente values (?, ?, ?, ?, ?)", 1L, "Ana", 30, new BigDecimal("10.50"), FacadeData.formatar("17/12/2026"));
			jdbc.execute("insert into cliente values (?, ?, ?, ?, ?)", 2L, "Bia", 20, BigDecimal.ONE, null);

			// Both rows match idade > 10, and order by id makes the first one come first. The
			// CachedRowSet can be read after the connection is released.
			CachedRowSet linhas = jdbc.select("select nome from cliente where idade > ? order by id", 10);
			assertTrue(linhas.next());
			assertEquals("Ana", linhas.getString("nome"));
			assertTrue(linhas.next());
			linhas = jdbc.select("select nome from cliente where idade = ?", Arrays.<Object>asList(20));
			assertTrue(linhas.next());
			assertEquals("Bia", linhas.getString(1));

			MapeadorJdbcImp<Cliente> mapeador = new MapeadorJdbcImp<Cliente>(Cliente.class);
			List<Cliente> clientes = jdbc.select("select * from cliente order by id", mapeador);
			assertEquals(2, clientes.size());
			Cliente ana = clientes.get(0);
			assertEquals(Long.valueOf(1), ana.id);
			assertEquals("Ana", ana.nome);
			assertEquals(Integer.valueOf(30), ana.idade);
			assertEquals(new BigDecimal("10.50"), ana.saldo);
			assertEquals("17/12/2026", FacadeData.formatar(ana.cadastro));
			assertNull(ana.ausente);
			assertEquals("Bia", jdbc.selectPrimeiro("select * from cliente where id = ?", mapeador, 2L).nome);
			// When no row matches, selectPrimeiro returns null rather than throwing.
			assertNull(jdbc.selectPrimeiro("select * from cliente where id = ?", mapeador, 9L));
			assertEquals(1, jdbc.select("select * from cliente where id = ?", mapeador, Arrays.<Object>asList(1L)).size());
			try {
				// Id 1 already exists, and the facade reports the primary-key violation with the
				// generic persistence message.
				jdbc.execute("insert into cliente (id) values (?)", 1L);
				fail();
			} catch (RepositorioException e) {
				assertEquals(Mensagem.erroCamadaPersistencia, e.getMessage());
			}
		}
	}

	@Test
	public void noLockLeDadosAindaNaoConfirmados() throws Exception {
		DataSource banco = template.getDataSource();
		ProxyFactory fabrica = new ProxyFactory(new FacadeJdbcNoLockImp());
		// The interceptor runs every call through Spring transaction handling with
		// annotation-declared attributes. The uncommitted read below relies on that.
		fabrica.addAdvice(new TransactionInterceptor(new DataSourceTransactionManager(banco), new AnnotationTransactionAttributeSource()));
		FacadeJdbc noLock = (FacadeJdbc) fabrica.getProxy();
		noLock.setJdbcTemplate(template);
		Connection outra = banco.getConnection();
		try {
			outra.setAutoCommit(false);
			// This row stays uncommitted on its own connection. The rollback in finally removes
			// it, so id 90 never reaches other tests.
			outra.createStatement().execute("insert into cliente (id, nome) values (90, 'Pendente')");
			CachedRowSet linhas = noLock.select("select nome from cliente where id = ?", 90L);
			assertTrue(linhas.next());
			assertEquals("Pendente", linhas.getString(1));
		} finally {
			outra.rollback();
			outra.close();
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void sqlObrigatorio() throws Exception {
		FacadeJdbcImp jdbc = new FacadeJdbcImp();
		jdbc.setJdbcTemplate(template);
		// A null SQL string throws IllegalArgumentException before any query runs.
		jdbc.select(null);
	}
}
