package com.garnoren.cirrus.infra.spring;

import java.io.Serializable;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Método idealizado para ser carregado como um spring bean, com autoware,
 * sendo registrado como listenner no spring.
 * <br />
 * Esta classe permite que utilizando-se a jsf, manter o objeto spingContext em cache, 
 * recuperando os objetos do spring rapidamente.
 */
public final class SpringUtils implements ApplicationContextAware, Serializable {

    /**
     * Static so getBean works from code Spring does not create; it is filled when Spring calls
     * setApplicationContext on the registered bean.
     */
    private static ApplicationContext context;

    /**
     * classe only fixes the return type; the cast is unchecked, so a bean of another type fails at
     * the caller's assignment.
     */
    public static <T> T getBean(String nome, Class<T> classe){
        if(context == null){
            throw new IllegalStateException("SpringUtilBean não foi registrado como listener de contexto no spring.");
        }
        return (T) context.getBean(nome);
    }
    
    /**
     * (non-Javadoc)
     * @see org.springframework.context.ApplicationContextAware#setApplicationContext(org.springframework.context.ApplicationContext)
     */
    public void setApplicationContext(ApplicationContext contexto) throws BeansException {
        // All callers share this one context; a later registration replaces the earlier one.
        context = contexto;
    }
    
}
