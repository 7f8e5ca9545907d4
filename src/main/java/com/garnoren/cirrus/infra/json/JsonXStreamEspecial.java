package com.garnoren.cirrus.infra.json;

/**
 * Implementação do serviço de manipulação de Json utilizando a biblioteca XStream.
 */
public final class JsonXStreamEspecial extends JsonXStream {

	private static char [] invalidos = { '/', '\b', '\f', '\n', '\r', '\t' };
	
	private static final char BRANCO = ' ';
	
	/**
	 * In the values, each of these characters, raw or escaped, and each escaped backslash become
	 * one blank: "x/y" becomes "x y". Other escapes, such as the quote's, are kept, so the JSON
	 * stays valid.
	 */
	private static String sanitizacao(String json) {
		
		// O escape inteiro (\\, \/, \b, \f, \n, \r, \t) vira um branco.
		String str = json.replaceAll("\\\\[\\\\/bfnrt]", String.valueOf(BRANCO));
		
		for (char c : invalidos) {
			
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
