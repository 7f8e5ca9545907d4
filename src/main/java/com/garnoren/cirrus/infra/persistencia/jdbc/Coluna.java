/*
 * Marks a field for MapeadorJdbcImp, which reads it by reflection at runtime. nome names the
 * result column copied into that field.
 */
package com.garnoren.cirrus.infra.persistencia.jdbc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.FIELD })
@Documented
public @interface Coluna {
	String nome() default "";
}
