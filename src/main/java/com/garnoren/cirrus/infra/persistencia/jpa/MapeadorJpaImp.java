/*
 * Builds one object of the given Serializable type from a query result row held as an Object
 * array. The constructor collects the type's fields once through FacadeReflection. Each converter
 * call then creates a fresh instance. For every field marked with Indice, it reads the row element
 * at that index, converts it through Cvn to the field's declared wrapper type, and writes it by
 * reflection. Fields without Indice keep whatever the no-argument constructor gave them, and any
 * failure reaches the caller as RepositorioException.
 */
package com.garnoren.cirrus.infra.persistencia.jpa;

import com.garnoren.cirrus.infra.persistencia.RepositorioException;
import com.garnoren.cirrus.util.facades.FacadeReflection;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MapeadorJpaImp<T extends Serializable> implements MapeadorJPA<T> {

	private Class<T>		classe;
	/**
	 * Filled once in the constructor and only read afterwards, so every row reuses the same field
	 * list.
	 */
	private List<Field>		campos	= new ArrayList<Field>();

	public MapeadorJpaImp(Class<T> classe) {
		super();
		if (classe == null) {
			throw new IllegalArgumentException("Classe obrigatório");
		}
		this.classe = classe;
		FacadeReflection.getCampos(campos, classe, classe);
	}

	@Override
	@SuppressWarnings("unchecked")
	public T converter(Object[] linha) throws RepositorioException {
		try {
			// Needs an accessible no-argument constructor; if instantiation fails, the outer catch
			// reports it as RepositorioException.
			T vo = classe.newInstance();
			Indice indiceColuna = null;
			Object valor = null;
			for (Field campo : campos) {
				indiceColuna = campo.getAnnotation(Indice.class);
				if (indiceColuna != null) {
					// The annotation gives a zero-based position in the row, so a field marked
					// with index 2 reads linha[2]; a row of only two elements throws
					// ArrayIndexOutOfBoundsException, which also ends as RepositorioException.
					valor = linha[indiceColuna.index()];
					if (campo.getType().equals(String.class)) {
						try {
							FacadeReflection.setValor(campo, vo, Cvn.getString(valor));
						} catch (Exception e) {
							throw new RepositorioException("Erro de converter '" + valor + "' do indice " + indiceColuna.index() + " em String.");
						}
					} else if (campo.getType().equals(Long.class)) {
						try {
							FacadeReflection.setValor(campo, vo, Cvn.getLong(valor));
						} catch (Exception e) {
							throw new RepositorioException("Erro de converter '" + valor + "' do indice " + indiceColuna.index() + " em Long.");
						}
					} else if (campo.getType().equals(Integer.class)) {
						try {
							FacadeReflection.setValor(campo, vo, Cvn.getInteger(valor));
						} catch (Exception e) {
							throw new RepositorioException("Erro de converter '" + valor + "' do indice " + indiceColuna.index() + " em Integer.");
						}
					} else if (campo.getType().equals(Short.class)) {
						try {
							FacadeReflection.setValor(campo, vo, Cvn.getShort(valor));
						} catch (Exception e) {
							throw new RepositorioException("Erro de converter '" + valor + "' do indice " + indiceColuna.index() + " em Short.");
						}
					} else if (campo.getType().equals(Byte.class)) {
						try {
							FacadeReflection.setValor(campo, vo, Cvn.getByte(valor));
						} catch (Exception e) {
							throw new RepositorioException("Erro de converter '" + valor + "' do indice " + indiceColuna.index() + " em Byte.");
						}
					} else if (campo.getType().equals(BigDecimal.class)) {
						try {
							FacadeReflection.setValor(campo, vo, Cvn.getBigDecimal(valor));
						} catch (Exception e) {
							throw new RepositorioException("Erro de converter '" + valor + "' do indice " + indiceColuna.index() + " em BigDecimal.");
						}
					} else if (campo.getType().equals(Date.class)) {
						try {
							FacadeReflection.setValor(campo, vo, Cvn.getDate(valor));
						} catch (Exception e) {
							throw new RepositorioException("Erro de converter '" + valor + "' do indice " + indiceColuna.index() + " em Date.");
						}
					} else {
						// Matching is by exact class, so primitive fields such as int land here as
						// well; the outer catch turns this into RepositorioException with the same
						// message.
						throw new IllegalArgumentException("MapeadorVO não trata o tipo " + campo.getType());
					}
				}
			}
			return vo;
		} catch (Exception e) {
			// Both the per-type RepositorioException and any other failure are rethrown here with
			// only their message carried over.
			throw new RepositorioException(e.getMessage());
		}
	}
}
