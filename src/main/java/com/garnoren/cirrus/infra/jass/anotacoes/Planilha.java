/*
 * Class marker, kept at runtime, for spreadsheet-mapped types; temCabecalho, which defaults to
 * true, makes the importer skip the first row.
 */
package com.garnoren.cirrus.infra.jass.anotacoes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention (RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface Planilha {

	boolean temCabecalho() default true;
	
}
