/*
 * Runs the JPA layer against the BancoTeste context. It covers DominioBean CRUD with defaults and
 * validation, DominioBeanSetImp with an injected EAO, and paging and single-result queries on both
 * EAO variants. It also covers the FacadeJpa query, named, native, mapping and update methods on
 * both facade variants. The context starts once per class and is closed after all tests. Before
 * each test the Produto table is reset to three known rows, which every count and id below depends
 * on.
 */
package com.garnoren.cirrus.infra.persistencia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.infra.exceptions.NegocioException;
import com.garnoren.cirrus.infra.persistencia.Produto.Situacao;
import com.garnoren.cirrus.infra.persistencia.eao.DominioEao;
import com.garnoren.cirrus.infra.persistencia.jpa.FacadeJpa;
import com.garnoren.cirrus.infra.persistencia.jpa.Indice;
import com.garnoren.cirrus.infra.persistencia.jpa.MapeadorJpaImp;
import com.garnoren.cirrus.negocio.aplicativo.DominioBean;
import com.garnoren.cirrus.negocio.aplicativo.DominioBeanSetImp;
import com.garnoren.cirrus.util.Mensagem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class PersistenciaJpaTest {

	private static AnnotationConfigApplicationContext contexto;
	private static FacadeJpa jpa;
	private static DominioEao<Produto> eao;

	@BeforeClass
	public static void iniciar() {
		contexto = new AnnotationConfigApplicationContext(BancoTeste.class);
		jpa = contexto.getBean("facadeJpa", FacadeJpa.class);
		eao = contexto.getBean("cirrusEao", DominioEao.class);
	}

	@AfterClass
	public static void encerrar() {
		contexto.close();
	}

	@Before
	public void limpar() {
		jpa.executar("delete from Produto");
		// The fixed data holds ids 1 and 3 as ATIVO and id 2 as INATIVO.
		eao.inserir(Arrays.asList(new Produto(1L, "Arroz", "10.50", Situacao.ATIVO),
				new Produto(2L, "Feijão", "8.00", Situacao.INATIVO), new Produto(3L, "Café", "15.00", Situacao.ATIVO)));
	}

	/**
	 * Builds the named-parameter map the ":situacao" queries expect.
	 */
	private static Map<String, Object> situacao(Situacao situacao) {
		return Collections.<String, Object>singletonMap("situacao", situacao);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void dominioBeanInsereAlteraExcluiEConsulta() throws Exception {
		DominioBean<Produto> bean = contexto.getBean(DominioBean.class);
		bean.inserir(new Produto(4L, "Sal", "2.00", Situacao.ATIVO));
		Produto sal = bean.get("Produto.porNome", "Sal").get(0);
		assertEquals(Situacao.ATIVO, sal.situacao);
		sal.preco = new BigDecimal("3.00");
		bean.alterar(sal);
		assertEquals(new BigDecimal("3.00"), eao.getPorId(Produto.class, 4L).preco);
		bean.excluir(sal);
		assertTrue(bean.get("Produto.porNome", "Sal").isEmpty());

		// Both products have a null situacao. The list insert fills in the default, ATIVO, as the
		// single insert does.
		bean.inserir(Arrays.asList(new Produto(5L, "Óleo", "7.00", null), new Produto(6L, "Leite", "4.00", null)));
		Produto oleo = eao.getPorId(Produto.class, 5L);
		Produto leite = eao.getPorId(Produto.class, 6L);
		// a inserção em lista também atribui os valores default
		assertEquals(Situacao.ATIVO, oleo.situacao);
		oleo.situacao = Situacao.INATIVO;
		leite.situacao = Situacao.INATIVO;
		bean.alterar(Arrays.asList(oleo, leite));
		// The fixed inactive product plus the two just changed gives 3.
		assertEquals(3, eao.get("Produto.porSituacao", situacao(Situacao.INATIVO)).size());
		bean.excluir(Arrays.asList(oleo, leite));
		// After the two deletes only the three fixed rows remain.
		assertEquals(3, bean.get("Produto.todos").size());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void entidadeInvalidaNaoEGravada() {
		DominioBean<Produto> bean = contexto.getBean(DominioBean.class);
		try {
			// A name of only a space fails validation with a NegocioException that lists the
			// message. The next assertion shows that no row was written.
			bean.inserir(new Produto(7L, " ", "1.00", Situacao.ATIVO));
			fail();
		} catch (NegocioException e) {
			assertArrayEquals(new String[] { "Campo obrigatório - Nome" }, e.getTextosValidacoes());
		}
		assertNull(eao.getPorId(Produto.class, 7L));
	}

	@Test
	public void dominioBeanSetComEao() throws Exception {
		DominioBeanSetImp<Produto> bean = new DominioBeanSetImp<Produto>();
		bean.setEao(eao);
		bean.inserir(new Produto(8L, "Açúcar", "5.00", Situacao.ATIVO));
		assertEquals("Açúcar", eao.getPorId(Produto.class, 8L).nome);
		try {
			// Reusing id 8 fails at the database, and the bean reports it as a NegocioException
			// with the generic persistence message.
			bean.inserir(new Produto(8L, "Outro", "5.00", Situacao.ATIVO));
			fail();
		} catch (NegocioException e) {
			assertEquals(Mensagem.erroCamadaPersistencia, e.getMessage());
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void eaoConsultas() {
		for (DominioEao<Produto> dao : new DominioEao[] { eao, contexto.getBean("eaoNoLock", DominioEao.class) }) {
			assertEquals("Feijão", dao.getPorId(Produto.class, 2L).nome);
			assertNull(dao.getPorId(Produto.class, 99L));
			assertEquals("Café", dao.getPrimeiro("Produto.porNome", "Café").nome);
			assertNull(dao.getPrimeiro("Produto.porNome", "Nada"));
			assertEquals(Long.valueOf(1), dao.getPrimeiro("Produto.porSituacao", situacao(Situacao.ATIVO)).id);
			// The arguments give first result 1 and at most 1 row, so this page holds the second
			// product, id 2.
			assertEquals(Long.valueOf(2), dao.get("Produto.todos", 1, 1, new Object[0]).get(0).id);
			// The active ids are 1 and 3, so skipping one leaves id 3.
			assertEquals(Long.valueOf(3), dao.get("Produto.porSituacao", 1, 1, situacao(Situacao.ATIVO)).get(0).id);
			try {
				// A blank query name ends in RepositorioException here, while the facade below
				// throws IllegalArgumentException for the same input.
				dao.get(" ");
				fail();
			} catch (RepositorioException e) {
				assertEquals(Mensagem.erroCamadaPersistencia, e.getMessage());
			}
		}
		try {
			// The duplicate id is refused, and the next assertion shows that the existing row is
			// unchanged.
			eao.inserir(new Produto(1L, "Repetido", "1.00", Situacao.ATIVO));
			fail();
		} catch (RepositorioException e) {
			assertEquals(Mensagem.erroCamadaPersistencia, e.getMessage());
		}
		assertEquals("Arroz", eao.getPorId(Produto.class, 1L).nome);
	}

	/**
	 * Two fields use index 0, so column 0 fills both. It is converted to Long for id and to
	 * Integer for codigo.
	 */
	public static class ResumoProduto implements Serializable {
		@Indice(index = 0)
		Long id;
		@Indice(index = 1)
		String nome;
		@Indice(index = 2)
		BigDecimal preco;
		@Indice(index = 0)
		Integer codigo;
	}

	@Test
	public void facadeJpa() {
		for (FacadeJpa facade : new FacadeJpa[] { jpa, contexto.getBean("facadeJpaNoLock", FacadeJpa.class) }) {
			assertEquals("Feijão", facade.<Produto>getPorId(Produto.class, 2L).nome);
			List<Produto> ativos = facade.get("select p from Produto p where p.situacao = ?1 order by p.id", Situacao.ATIVO);
			assertEquals(2, ativos.size());
			assertEquals("Café", facade.<Produto>getPrimeiro("select p from Produto p where p.id = ?1", 3L).nome);
			assertEquals(1, facade.get("select p from Produto p where p.nome = :nome", Collections.<String, Object>singletonMap("nome", "Arroz")).size());
			// count(p) returns a Long, so the expected value must be 3L.
			assertEquals(3L, facade.getObjeto("select count(p) from Produto p"));
			assertNull(facade.getObjeto("select p.nome from Produto p where p.id = ?1", 99L));
			assertEquals(3, facade.getObjetos("select p.nome from Produto p").size());
			assertEquals(3, facade.getNamed("Produto.todos").size());
			assertEquals(2, facade.getNamed("Produto.porSituacao", situacao(Situacao.ATIVO)).size());
			assertEquals("Arroz", facade.<Produto>getNamedPrimeiro("Produto.porNome", "Arroz").nome);
			assertEquals(3L, facade.getNamedObjeto("Produto.contar"));
			assertEquals(1, facade.getNamedObjetos("Produto.porNome", "Arroz").size());

			assertEquals("Feijão", facade.getNativo(Produto.class, "select * from Produto where id = ?", 2L).get(0).nome);
			assertEquals(3, facade.getNativo("select id, nome from Produto").size());
			ResumoProduto resumo = facade.getNativoPrimeiro("select id, nome, preco from Produto where id = ?",
					new MapeadorJpaImp<ResumoProduto>(ResumoProduto.class), 1L);
			assertEquals(Long.valueOf(1), resumo.id);
			assertEquals(Integer.valueOf(1), resumo.codigo);
			assertEquals("Arroz", resumo.nome);
			// compareTo is used because the native query may return a scale other than 2.
			assertEquals(0, new BigDecimal("10.50").compareTo(resumo.preco));
			try {
				// A null parameter in this native query ends in RepositorioException with the
				// generic message.
				facade.getNativo("select * from Produto where nome = ?", (Object) null);
				fail();
			} catch (RepositorioException e) {
				assertEquals(Mensagem.erroCamadaPersistencia, e.getMessage());
			}
		}
		jpa.executarNamed("Produto.reajustar", 1L);
		jpa.executar("update Produto p set p.nome = ?1 where p.id = ?2", "Arroz integral", 1L);
		Produto arroz = jpa.getPorId(Produto.class, 1L);
		// The named update Produto.reajustar takes product 1 from 10.50 to 21.00.
		assertEquals(0, new BigDecimal("21.00").compareTo(arroz.preco));
		assertEquals("Arroz integral", arroz.nome);
		// The native update matches rows whose column holds the text "ATIVO", ids 1 and 3, so it
		// reports 2.
		assertEquals(2, jpa.executarNativo("update Produto set preco = ? where situacao = ?", BigDecimal.ONE, "ATIVO"));
		try {
			jpa.get(" ");
			fail();
		} catch (IllegalArgumentException e) {
			// The facade checks for a blank query itself and throws IllegalArgumentException
			// instead of a RepositorioException.
			assertEquals("Comando oql mapeado é obrigatório.", e.getMessage());
		}
	}
}
