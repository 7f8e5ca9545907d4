/*
 * Maps an enum property to a VARCHAR column that holds the constant's name. Hibernate hands the
 * mapping parameters to setParameterValues, which resolves the enum class into classeEnum. Reads,
 * writes and returnedClass all depend on that field, so that call has to come first. Enum values
 * cannot change, so the copy, cache and merge hooks return the same object they receive.
 */
package com.garnoren.cirrus.infra.hibernate;

import com.garnoren.cirrus.util.Cirrus;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.usertype.ParameterizedType;
import org.hibernate.usertype.UserType;

/**
 * Tipo Hibernate de um campo enum gravado pelo nome da constante em coluna VARCHAR. A classe do
 * enum vem do parâmetro {@link Cirrus#TIPO}:
 * 
 * <pre>
 * &#64;Type(type = Cirrus.ENUM, parameters = &#64;Parameter(name = Cirrus.TIPO, value = "pacote.MeuEnum"))
 * </pre>
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class CirrusEnum implements UserType, ParameterizedType {

	// Null until setParameterValues runs, and never changed after it.
	private Class<? extends Enum> classeEnum;

	@Override
	public void setParameterValues(Properties parametros) {
		String nome = parametros.getProperty(Cirrus.TIPO);
		try {
			// The class is loaded through the thread's context class loader. asSubclass throws
			// ClassCastException for a class that is not an enum, and a missing parameter makes
			// forName fail on null; both failures end in the HibernateException below.
			classeEnum = Class.forName(nome, true, Thread.currentThread().getContextClassLoader())
					.asSubclass(Enum.class);
		} catch (Exception e) {
			throw new HibernateException("Classe enum " + nome + " do parâmetro " + Cirrus.TIPO + " inválida.", e);
		}
	}

	@Override
	public int[] sqlTypes() {
		return new int[] { Types.VARCHAR };
	}

	@Override
	public Class returnedClass() {
		return classeEnum;
	}

	@Override
	public Object nullSafeGet(ResultSet rs, String[] nomes, SharedSessionContractImplementor sessao, Object dono)
			throws SQLException {
		String nome = rs.getString(nomes[0]);
		// Only the first column name is read. Enum.valueOf is case-sensitive, so stored text
		// "ativo" fails with IllegalArgumentException when the constant is ATIVO.
		return nome == null ? null : Enum.valueOf(classeEnum, nome);
	}

	@Override
	public void nullSafeSet(PreparedStatement st, Object valor, int indice, SharedSessionContractImplementor sessao)
			throws SQLException {
		if (valor == null) {
			st.setNull(indice, Types.VARCHAR);
		} else {
			st.setString(indice, ((Enum) valor).name());
		}
	}

	@Override
	public boolean equals(Object x, Object y) {
		// Reference comparison is enough because each enum constant exists as a single instance.
		return x == y;
	}

	@Override
	public int hashCode(Object x) {
		return x.hashCode();
	}

	@Override
	public Object deepCopy(Object valor) {
		// No copy is needed, since the constant is immutable and the same object is shared.
		return valor;
	}

	@Override
	public boolean isMutable() {
		return false;
	}

	@Override
	public Serializable disassemble(Object valor) {
		return (Serializable) valor;
	}

	@Override
	public Object assemble(Serializable cache, Object dono) {
		return cache;
	}

	@Override
	public Object replace(Object original, Object destino, Object dono) {
		return original;
	}
}
