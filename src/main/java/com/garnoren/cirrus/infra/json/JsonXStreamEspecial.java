package com.garnoren.cirrus.infra.json;

/**
 * Implementação do serviço de manipulação de Json utilizando a biblioteca XStream.
 */
public final class JsonXStreamEspecial extends JsonXStream {

	private static char [] invalidos = { '\\', '/', '\b', '\f', '\n', '\r', '\t' };
	
	private static final char BRANCO = (char) 32;
	
	/**
	 * Characters are replaced, never removed, so the length is kept; "x/y" becomes "x y".
	 */
	private static String sanitizacao(String json) {
		
		String str = json;
		
		for (Character c : invalidos) {
			
			str = str.replace(c, BRANCO);
			
		}
		
		return str;
		
	}

	@Override
	public String toJson(Object objeto) {
		return sanitizacao(super.toJson(objeto));
	}

	@Override
	public <T> T toObjeto(String json, Class<T> classe) {
		// Sanitizes the input before parsing, just as toJson sanitizes after serializing.
		return super.toObjeto(sanitizacao(json), classe);
	}

}
