package com.garnoren.cirrus.negocio.dominio.validacao;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Formato do campo.
 * Lida pelo {@link ValidadorCirrus}.
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Tipo {

	/**
	 * Tipo de validação do campo.
	 */
	Campo valor();

	/**
	 * Tipos de campo validados pelo {@link ValidadorCirrus}.
	 */
	enum Campo {
		CNPJ, CEP, CPF, TELEFONE, EMAIL, TEXTO, TEXTO_NUMERO, CODIGO_AGENCIA, DIA
	}
}
