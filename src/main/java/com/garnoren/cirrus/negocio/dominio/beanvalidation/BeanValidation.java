/*
 * Declares a marker annotation for types, kept at runtime so reflection can detect it, with no
 * attributes.
 */
package com.garnoren.cirrus.negocio.dominio.beanvalidation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface BeanValidation {

}
