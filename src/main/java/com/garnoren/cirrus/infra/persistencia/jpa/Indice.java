package com.garnoren.cirrus.infra.persistencia.jpa;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Uso: Este indice deve ser colocado em campos de classes que recebem como
 * parametros colecões de objetos para que sejam definidos de forma ordenada.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD })
@Documented
public @interface Indice {
	// The required position of the annotated field. RUNTIME retention keeps it readable through
	// reflection.
	int index();
}
