/*
 * Supports TamanhoDinamico: get calls the no-argument method named by the field's annotation on
 * the same object and returns its Integer as the field width, while campoInvalido rejects fields
 * that carry it.
 */
package com.garnoren.cirrus.infra.jal.exportacao;

import com.garnoren.cirrus.infra.jal.anotacoes.TamanhoDinamico;
import com.garnoren.cirrus.infra.jal.servico.ExportacaoException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 
 * Esta classe possui métodos que dão suporte a utilização da anotação {@link TamanhoDinamico}
 * 
 */
public final class CampoDinamico {
	
	private CampoDinamico(){
		throw new IllegalStateException();
	}
	
	public static int get(Object objeto, Field campo) throws ExportacaoException{
		try{
			TamanhoDinamico	td = campo.getAnnotation(TamanhoDinamico.class);
			// getDeclaredMethod finds only methods declared on the object's own class, not
			// inherited ones.
			Method m = objeto.getClass().getDeclaredMethod(td.nomeMetodo());
			Object retorno = m.invoke(objeto);
			return (Integer) retorno;
		}catch(Exception e){
			// Any failure is reported as this ExportacaoException, including a missing annotation
			// or method, a non-Integer result, or a null result failing to unbox.
			throw new ExportacaoException("Erro no processamento do campo dinamico "+campo.getName()+" da classe "+objeto.getClass()+"  " +
					"O método deve ser public, retornar Integer e não deve ter nenhuma parâmetro");
		}
	}
	
	public static void campoInvalido(Field campo) throws ExportacaoException{
		if(campo.isAnnotationPresent(TamanhoDinamico.class))
			throw new ExportacaoException("@Data não pode ter @TamanhoDinamico.");
	}

}
