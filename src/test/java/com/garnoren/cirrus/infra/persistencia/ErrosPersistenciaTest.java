/*
 * Checks how ErrosPersistencia turns persistence failures into user-facing Mensagem texts. For a
 * PersistenceException it looks at the exception type, the cause's text and the message. For a
 * plain string it looks only at known fragments. Anything that matches no rule gives the generic
 * persistence message.
 */
package com.garnoren.cirrus.infra.persistencia;

import static org.junit.Assert.assertEquals;

import com.garnoren.cirrus.util.Mensagem;

import java.sql.SQLException;

import javax.persistence.EntityExistsException;
import javax.persistence.OptimisticLockException;
import javax.persistence.PersistenceException;

import org.junit.Test;

public class ErrosPersistenciaTest {

	private static String tratar(PersistenceException e) {
		return ErrosPersistencia.tratarPersistenceException(e).getMessage();
	}

	@Test
	public void persistenceException() {
		// The same exception type gives different texts depending on the cause's SQLException
		// message: "duplicate key" means duplicate, and "could not delete" means a dependent
		// record.
		assertEquals(Mensagem.DUPLICADO, tratar(new EntityExistsException("x", new SQLException("duplicate key"))));
		assertEquals(Mensagem.DEPENDENTE, tratar(new EntityExistsException("x", new SQLException("could not delete: Produto"))));
		// An OptimisticLockException is recognised by its type, whatever its message.
		assertEquals(Mensagem.BLOQUEIO_OTIMISTA, tratar(new OptimisticLockException("versão")));
		// "Cannot open connection" means the pool ran out, while "Cannot release connection" is
		// treated as a timeout.
		assertEquals(Mensagem.faltaPool, tratar(new PersistenceException("Cannot open connection")));
		assertEquals(Mensagem.timeOut, tratar(new PersistenceException("Cannot release connection")));
		assertEquals(Mensagem.timeOut, tratar(new PersistenceException(
				"JTA transaction unexpectedly rolled back (maybe due to a timeout); nested")));
		assertEquals(Mensagem.erroCamadaPersistencia, tratar(new PersistenceException("outro erro")));
		// sem mensagem cai no texto genérico
		assertEquals(Mensagem.erroCamadaPersistencia, tratar(new PersistenceException()));
	}

	@Test
	public void tratarException() {
		// The string overload also knows the "REFERENCE constraint" delete message and "Read timed
		// out", which the PersistenceException cases above do not use.
		assertEquals(Mensagem.DEPENDENTE, ErrosPersistencia.tratarException(
				"The DELETE statement conflicted with the REFERENCE constraint FK_X").getMessage());
		assertEquals(Mensagem.faltaPool, ErrosPersistencia.tratarException("Cannot open connection").getMessage());
		assertEquals(Mensagem.timeOut, ErrosPersistencia.tratarException("I/O Error: Read timed out").getMessage());
		assertEquals(Mensagem.timeOut, ErrosPersistencia.tratarException(
				"JTA transaction unexpectedly rolled back (maybe due to a timeout);").getMessage());
		assertEquals(Mensagem.erroCamadaPersistencia, ErrosPersistencia.tratarException("qualquer").getMessage());
	}
}
