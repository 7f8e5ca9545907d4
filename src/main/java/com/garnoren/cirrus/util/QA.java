package com.garnoren.cirrus.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotação de tipo que registra um nome e uma data.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface QA {
	
	/**
	 * Retained at run time and allowed only on types, so tools can read it by reflection.
	 */
	String nome(); 
	
	String data();
}
