package com.garnoren.cirrus.infra.persistencia;

import javax.persistence.EntityExistsException;
import javax.persistence.OptimisticLockException;
import javax.persistence.PersistenceException;

/**
 * Classe utilitária estática persóprosito da identificação e tratamento de erro de persistência para sua conversão 
 * em {@code RepositorioException}
 * 
 * @see RepositorioException
 */
@Deprecated
final class ErrosPersistenciaHibernate3 {

	private static final String ERRO_POOL = "Cannot open connection"; 
	private static final String ERRO_TIME_OUT_SOCKET = "Cannot release connection";
	private static final String ERRO_DELETE = "could not delete";
	private static final String ERRO_REFERENCIA_JDBC = "conflicted with the REFERENCE constraint";
	private static final String ERRO_POOL_JDBC = "Cannot open connection";
	private static final String ERRO_TIME_OUT_SOCKET_JDBC = "I/O Error: Read timed out";
	
	private ErrosPersistenciaHibernate3(){
		throw new UnsupportedOperationException();
	}

	/**
	 * Converte a exceção generica de persistência em {@code RepositorioException} apropriada. 
	 * 
	 * @param e objeto exceção persóprosito da camada de persistência.
	 * @return exceção convertida.
	 */
	public static RepositorioException tratarPersistenceException(PersistenceException e) {
		// Any exception raised inside the checks, such as a null cause or a null message, lands in
		// the catch and yields the generic form built from e's message.
		e.printStackTrace();
		try {
			// Same order as ErrosPersistencia, but with no JTA rollback check, so that text falls
			// to the generic form here.
			if(e instanceof EntityExistsException)  {
				if(e.getCause().toString().contains(ERRO_DELETE))
					return new RepositorioException(RepositorioException.Tipo.DEPENDETE);
				else
					return new RepositorioException(RepositorioException.Tipo.DUPLICADO);
			}			
			else if( e instanceof OptimisticLockException)
				return new RepositorioException(RepositorioException.Tipo.BLOQUEIO_OTIMISTA);
			else if(e.getMessage().contains(ERRO_POOL))
				return new RepositorioException(RepositorioException.Tipo.FALTA_POOL);
			else if(e.getMessage().contains(ERRO_TIME_OUT_SOCKET))
				return new RepositorioException(RepositorioException.Tipo.TIME_OUT);				
			else				
				return new RepositorioException(e);
		} catch (Exception ex) {
			return new RepositorioException(e.getMessage());
		}

	}
	
	/**
	 * Converte a exceção generica de jdbc em {@code RepositorioException} apropriada.
	 * 
	 * @param  mess objeto exceção persóprosito da camada de persistência.
	 * @return exceção convertida.
	 */
    
	public static RepositorioException tratarException(String mess) {
		
		// mess must not be null; a null here throws, because this method has no catch.
		if(mess.contains(ERRO_REFERENCIA_JDBC)){
			 return new RepositorioException(RepositorioException.Tipo.DEPENDETE);
		}else if(mess.contains(ERRO_POOL_JDBC)){
			 return new RepositorioException(RepositorioException.Tipo.FALTA_POOL);
		}else if(mess.contains(ERRO_TIME_OUT_SOCKET_JDBC)){
			 return new RepositorioException(RepositorioException.Tipo.TIME_OUT);
	    }else{
			return new RepositorioException(mess);
	    }
	}

		
}
