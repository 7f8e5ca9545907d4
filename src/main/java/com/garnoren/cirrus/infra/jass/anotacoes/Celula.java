/*
 * Field marker, kept at runtime, that makes the importer fill the field from a spreadsheet column;
 * porcentagem scales decimal values by 100, and rotulo holds a label that defaults to empty.
 */
package com.garnoren.cirrus.infra.jass.anotacoes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention (RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Documented
public @interface Celula {

	boolean porcentagem() default false;
	String rotulo() default "";
	
}
