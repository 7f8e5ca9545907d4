/*
 * Spring calls postProcessPersistenceUnitInfo for each persistence unit it builds, and this sets
 * the unit's transaction type to JTA, overwriting whatever its configuration declared.
 */
package com.garnoren.cirrus.infra.spring;

import javax.persistence.spi.PersistenceUnitTransactionType;

import org.springframework.orm.jpa.persistenceunit.MutablePersistenceUnitInfo;
import org.springframework.orm.jpa.persistenceunit.PersistenceUnitPostProcessor;

/**
 * A amarração entre Spring e JTA é feita abaixo.
 */
public class PostProcessorJTA implements PersistenceUnitPostProcessor {

	public void postProcessPersistenceUnitInfo(MutablePersistenceUnitInfo persUnitInfo) {
		persUnitInfo.setTransactionType(PersistenceUnitTransactionType.JTA);
	}
    
}
