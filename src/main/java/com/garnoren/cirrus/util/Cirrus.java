package com.garnoren.cirrus.util;

/**
 * Constantes voltadas a serem utilizadas com o framework.
 * 
 */
public final class Cirrus {

	private Cirrus() {
		// Throws so that no instance can be created, even through reflection.
		throw new UnsupportedOperationException();
	}

	/**
	 * LookUp EJB: DataSourceBean
	 */
	public static final String DATA_SOURCE = "dataSourceBean";

	/**
	 * LookUp EJB: EntityManagerBean
	 */
	public static final String ENTITY_MANAGER = "emBean";

	/**
	 * LookUp EJB: TransacaoCirrusBean
	 */
	public static final String TRANSACAO = "transacaoCirrusBean";

	/**
	 * "sistema" - Nome do PersistencieUnit do jpa
	 */
	public static final String PU = "sistema";

	/**
	 * "cirrusEao" - Nome para Cirrus EAO
	 */
	public static final String EAO = "cirrusEao";

	/**
	 * "cirrusBean" - Nome do EJB
	 */
	public static final String FACADE = "cirrusBean";

	/**
	 * "emailBean" - Nome do EJB
	 */
	public static final String EMAIL = "emailBean";

	/**
	 * "emailAssincronoBean" - Nome do EJB
	 */
	public static final String EMAIL_ASSYNCRONO = "emailAssincronoBean";

	/**
	 * "facadeJpa2" - Nome do EJB para JPA
	 */
	public static final String JPA = "facadeJpa2";

	/**
	 * "facadeJpa2NoLock" - Nome do EJB para JPA
	 */
	public static final String JPA_NO_LOCK = "facadeJpa2NoLock";

	/**
	 * "facadeJdbc" - Nome do EJB para JDBC
	 */
	public static final String JDBC = "facadeJdbc";

	/**
	 * "facadeJdbcNoLock" - Nome do EJB para JDBC
	 */
	public static final String JDBC_NO_LOCK = "facadeJdbcNoLock";

	/**
	 * "com.garnoren.cirrus.infra.hibernate.CirrusEnum" - Tipificação do Enum
	 */
	public static final String ENUM = "com.garnoren.cirrus.infra.hibernate.CirrusEnum";

	/**
	 * "classeEnum" - Dica de classe enum
	 */
	public static final String TIPO = "classeEnum";

}
