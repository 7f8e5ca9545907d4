/*
 * Builds the Spring context for the persistence tests. It holds an in-memory H2 database, a
 * Hibernate-backed entity manager factory, a JPA transaction manager, and the EAO, facade and
 * domain beans. Each JPA bean gets its own shared EntityManager proxy over the same factory. The
 * JDBC facade uses the same DataSource, so every bean reads and writes one database.
 */
package com.garnoren.cirrus.infra.persistencia;

import com.garnoren.cirrus.infra.persistencia.eao.DominioEao;
import com.garnoren.cirrus.infra.persistencia.eao.DominioEaoImp;
import com.garnoren.cirrus.infra.persistencia.eao.DominioEaoNoLockImp;
import com.garnoren.cirrus.infra.persistencia.jdbc.FacadeJdbc;
import com.garnoren.cirrus.infra.persistencia.jdbc.FacadeJdbcImp;
import com.garnoren.cirrus.infra.persistencia.jpa.FacadeJpa;
import com.garnoren.cirrus.infra.persistencia.jpa.FacadeJpaImp;
import com.garnoren.cirrus.infra.persistencia.jpa.FacadeJpaNoLockImp;
import com.garnoren.cirrus.negocio.aplicativo.DominioBean;
import com.garnoren.cirrus.negocio.aplicativo.DominioBeanImp;
import com.garnoren.cirrus.util.Cirrus;

import java.util.Properties;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.SharedEntityManagerCreator;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Contexto Spring dos testes, montado como uma aplicação monta: H2 em memória, Hibernate, o EAO
 * "cirrusEao" e o DominioBeanImp que o recebe por @Resource.
 */
@Configuration
@EnableTransactionManagement
public class BancoTeste {

	@Bean
	public DataSource dataSource() {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open.
		// Without it the schema would vanish between calls from a DriverManagerDataSource, which
		// opens a new connection each time.
		return new DriverManagerDataSource("jdbc:h2:mem:cirrus;DB_CLOSE_DELAY=-1", "sa", "");
	}

	@Bean
	public LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource) {
		LocalContainerEntityManagerFactoryBean fabrica = new LocalContainerEntityManagerFactoryBean();
		fabrica.setDataSource(dataSource);
		// Entities are found by scanning this package, which is where Produto lives.
		fabrica.setPackagesToScan("com.garnoren.cirrus.infra.persistencia");
		fabrica.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
		Properties propriedades = new Properties();
		// create-drop builds the schema from the entities when the factory starts and drops it
		// when the context closes.
		propriedades.setProperty("hibernate.hbm2ddl.auto", "create-drop");
		propriedades.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
		fabrica.setJpaProperties(propriedades);
		return fabrica;
	}

	@Bean
	public PlatformTransactionManager transactionManager(EntityManagerFactory emf) {
		return new JpaTransactionManager(emf);
	}

	/**
	 * PersistenciaJpaTest looks this bean up as "cirrusEao", so Cirrus.EAO must hold that name.
	 */
	@Bean(name = Cirrus.EAO)
	public DominioEao<Produto> cirrusEao(EntityManagerFactory emf) {
		DominioEaoImp<Produto> eao = new DominioEaoImp<Produto>();
		// A shared EntityManager sends each call to the EntityManager of the current transaction.
		// That lets one instance live in a singleton bean.
		eao.setEntityManager(SharedEntityManagerCreator.createSharedEntityManager(emf));
		return eao;
	}

	@Bean
	public DominioBean<Produto> dominioBean() {
		// No setters are called here; its collaborators come from the container.
		return new DominioBeanImp<Produto>();
	}

	@Bean
	public DominioEao<Produto> eaoNoLock(EntityManagerFactory emf) {
		// The NoLock EAO is built just like the default one. The tests run the same queries
		// through both.
		DominioEaoNoLockImp<Produto> eao = new DominioEaoNoLockImp<Produto>();
		eao.setEntityManager(SharedEntityManagerCreator.createSharedEntityManager(emf));
		return eao;
	}

	@Bean
	public FacadeJpa facadeJpa(EntityManagerFactory emf) {
		FacadeJpa facade = new FacadeJpaImp();
		facade.setEntityManager(SharedEntityManagerCreator.createSharedEntityManager(emf));
		return facade;
	}

	@Bean
	public FacadeJpa facadeJpaNoLock(EntityManagerFactory emf) {
		FacadeJpa facade = new FacadeJpaNoLockImp();
		facade.setEntityManager(SharedEntityManagerCreator.createSharedEntityManager(emf));
		return facade;
	}

	@Bean
	public FacadeJdbc facadeJdbc(DataSource dataSource) {
		FacadeJdbc facade = new FacadeJdbcImp();
		// The JdbcTemplate wraps the same DataSource, so JDBC calls see the tables Hibernate
		// created.
		facade.setJdbcTemplate(new JdbcTemplate(dataSource));
		return facade;
	}
}
