package com.garnoren.cirrus.infra.persistencia;

import com.garnoren.cirrus.util.Mensagem;

import javax.persistence.PersistenceException;

/**
 * Exceção relacionada a problemas da camada de persistência que podem ser tratados por uma aplicação. 
 * Sendo assim, sempre deverá ser tratado para se evitar problemas ou não gerar um valor real de negócio 
 * para a aplicação, não podendo apenas reportar o erro a qual ela respresenta.
 * 
 * 
 * @see RuntimeException
 */
public class RepositorioException extends RuntimeException{
	
	/**
	 * Tipo do erro de persistência causado pela aplicação.
	 * 
	 */
	
	public enum Tipo {DUPLICADO, DEPENDETE, FALTA_POOL, BLOQUEIO_OTIMISTA, TIME_OUT;}

	/**
	 * Construtor padrão para criar uma instância
	 * 
	 * @param msg  mensagem descritiva da exceção para registro
	 */ 
	@SuppressWarnings("deprecation")
	public RepositorioException(String msg) {
		// The message is always the fixed erroCamadaPersistencia text; msg only reaches standard
		// output.
		super(Mensagem.erroCamadaPersistencia);
		System.out.println(msg);
	}
	
	/**
	 * Construtor padrão para criar uma instância
	 * 
	 * @param tipo  tipo da exceção levantada 
	 */ 
	public RepositorioException(Tipo tipo) {
		// BLOQUEIO_OTIMISTA and a null tipo both fall through to the last text.
		super( tipo == RepositorioException.Tipo.DUPLICADO ? "Registro com chave existente." :
			   tipo == RepositorioException.Tipo.DEPENDETE ? "Registro não pode ser deletado por existir dependentes." : 
			   tipo == RepositorioException.Tipo.TIME_OUT ? Mensagem.timeOut :
			   tipo == RepositorioException.Tipo.FALTA_POOL ? Mensagem.faltaPool :
				   "Este registro foi atualizado por outro processo.");
	}
	
	/**
	 * Construtor padrão para criar uma instância
	 * 
	 * @param exception  exceção causadora deste erro de aplicação propagado.
	 */ 
	@SuppressWarnings("deprecation")
	public RepositorioException(Exception exception) {
		// The cause is printed but not attached, so getCause() returns null and the message is
		// always the fixed text.
		super(Mensagem.erroCamadaPersistencia);
		exception.printStackTrace();
	}
	
	/**
	 * Construtor padrão para criar uma instância
	 * 
	 * @param exception  exceção causadora deste erro de aplicação propagado.
	 */ 
	@SuppressWarnings("deprecation")
	public RepositorioException(PersistenceException exception) {
		// Same as the Exception form: printed, not attached as cause.
		super(Mensagem.erroCamadaPersistencia);
		exception.printStackTrace();
	}
}
