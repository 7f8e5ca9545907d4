package com.garnoren.cirrus.infra.mensageria.servico;

import java.util.Date;

/**
 * Interface para definição das mensagem trafegadas na mensageria.
 *
 */
public interface Mensagem {
	
	/**
	 * Define o status atual da mensagem
	 * 
	 * @param status
	 */
	public void setStatus(StatusMensagem status);
	
	/**
	 * Retorna o status atual da mensagem
	 * 
	 * @return StatusMensagem
	 */
	public StatusMensagem getStatus();
	
	/**
	 * Define o texto do corpo a ser repassado para a mensageria.
	 * 
	 * @param texto
	 */
	public void setCorpo(String texto);
	
	/**
	 * Retorna o texto do corpo a ser repassado para a mensageria.
	 * 
	 * @return String
	 */
	public String getCorpo();
	
	/**
	 * Informa para qual fila a mensagem será alocada.
	 *  
	 * @param fila
	 */
	public void setFila(Fila fila);
	
	/**
	 * Retona para qual fila a mensagem será alocada.
	 * 
	 * @return Fila
	 */
	public Fila getFila();
	
	/**
	 * Data de criação da mensagem.
	 * 
	 * @param data
	 */
	public void setData(Date data);
	
	/**
	 * Informa a data em que a mensagem foi enviada para uma fila.
	 * 
	 * @return Date
	 */
	public Date getData();
	
	/**
	 * Atualiza a data em que foi iniciado o processamento da mensagem
	 * dentro do repositório.
	 * 
	 * @param data
	 */
	public void setDataProcessamento(Date data);
	
	/**
	 * Retorna os erros que impediram a mensagem de ser executada.
	 * 
	 * @return erros
	 */
	public String getErros();
	
	/**
	 * Atualiza o campo de erros caso tenha algum erro na execução da mensagem.
	 * 
	 * @param erros
	 */
	public void setErros(String erros);
	
	/**
	 * Retorna a data de processamento da mensagem.
	 * 
	 * @return data
	 */
	public Date getDataProcessamento();
	
	/**
	 * Método para validar os dados ao serem enviados para uma fila.
	 * 
	 */
	public void validacao() throws MensagemException;
}
