package com.garnoren.cirrus.infra.mensageria.servico;

/**
 * Enumerador com todos os status possíveis para uma mensagem.
 *
 *
 */
public enum StatusMensagem{

	/**Mensagem com problema ao ser consumida.*/
	ERRO("E"), 
	
	/**Mensagem executada corretamente.*/
	FINALIZADA("F"),
	
	/**Mensagem aguardando para ser consumida.*/
	PENDENTE("P");
	
	/**
	 * The flags given to the constants must stay in step with the literals compared in
	 * getInstance.
	 */
	private String flag;
	
	private StatusMensagem(String flag){
		this.flag = flag;
	}
	
	public String getFlag(){
		return flag;
	}
	
	/**
	 * Retorna o tipo instânciado a partir de uma string.
	 * 
	 * @param flag
	 * @return StatusMensagem
	 */
	public static StatusMensagem getInstance(String flag){
		
		// Unknown, null or lower-case flags fall through to null, so callers must check the
		// result.
		if("E".equals(flag)) return ERRO;
		if("P".equals(flag)) return PENDENTE;
		if("F".equals(flag)) return FINALIZADA;
		return null;
	}
}
