/*
 * Builds an instance of a given class from the current CachedRowSet row using reflection. The
 * constructor collects the class's fields once. converter then creates a new instance for each row
 * and fills every field annotated with Coluna from the named column, choosing the conversion by
 * the field's exact declared type. Any other annotated type, a missing no-arg constructor, or a
 * date that will not parse fails the whole row as a SQLException.
 */
package com.garnoren.cirrus.infra.persistencia.jdbc;

import com.garnoren.cirrus.util.facades.FacadeReflection;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

public class MapeadorJdbcImp<T extends Serializable> implements MapeadorJdbc<T>{

	/**
	 * SimpleDateFormat is not thread-safe and these formatters are shared by every mapper, so each
	 * parse synchronizes on the formatter it uses.
	 */
	private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
	private static final SimpleDateFormat SDF2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private Class<T> classe;
	private List<Field> campos = new ArrayList<Field>();
	
	public MapeadorJdbcImp(Class<T> classe){
		if(classe==null){
			throw new IllegalArgumentException("Classe obrigatório");
		}
		this.classe = classe;
		FacadeReflection.getCampos(campos, classe, classe);
	}

	@Override
	public T converter(CachedRowSet crs) throws SQLException {
		try{
			T vo = classe.newInstance();
			
			Coluna coluna = null;
			Object valor = null;
			
			for(Field campo: campos){
				coluna = campo.getAnnotation(Coluna.class);
				
				if(coluna != null){
					if(campo.getType().equals(String.class)){
						// A SQLException inside this try, such as a column missing from the
						// result, leaves the field unset and mapping continues.
						try{
							// The column's object type chooses how it is read. CLOB text is copied
							// whole, starting at position 1, and an empty or null CLOB becomes "".
							// Other non-string values are read through getString.
							Object tipo = crs.getObject(coluna.nome());
							
							if(tipo instanceof String)
								valor = crs.getString(coluna.nome());
							else if(tipo instanceof Clob){
								Clob clob = crs.getClob(coluna.nome());
								
								if(clob != null && clob.length()>0L)
									valor = clob.getSubString(1, (int)clob.length());
								else valor="";
							}else{
								valor = crs.getString(coluna.nome());
							}							
							
							FacadeReflection.setValor(campo, vo, valor);
						}catch(SQLException e){
							// coluna indisponível no resultado: o campo é ignorado
						}
					}else if(campo.getType().equals(Long.class)){
						try{
							// getLong, like getInt, getShort and getByte below, returns 0 for SQL
							// NULL, so a null column sets 0 rather than null.
							valor = crs.getLong(coluna.nome());
							FacadeReflection.setValor(campo, vo, valor);
						}catch(SQLException e){
						}
					}else if(campo.getType().equals(Integer.class)){
						try{
							valor = crs.getInt(coluna.nome());
							FacadeReflection.setValor(campo, vo, valor);
						}catch(SQLException e){
						}
					}else if(campo.getType().equals(Short.class)){	
						try{
							valor = crs.getShort(coluna.nome());
							FacadeReflection.setValor(campo, vo, valor);
						}catch(SQLException e){
						}
					}else if(campo.getType().equals(Byte.class)){
						try{
							valor = crs.getByte(coluna.nome());
							FacadeReflection.setValor(campo, vo, valor);
						}catch(SQLException e){
						}
					}else if(campo.getType().equals(BigDecimal.class)){
						try{
							valor = crs.getBigDecimal(coluna.nome());
							FacadeReflection.setValor(campo, vo, valor);
						}catch(SQLException e){
						}
					}else if(campo.getType().equals(Date.class)){
						try{
							String dataStr = crs.getString(coluna.nome());
							
							if(dataStr==null) continue;
							
							// Text ending in 00:00:00.000 keeps only its first 10 characters and
							// is parsed as a date. Other 10-character text uses the date pattern.
							// Anything longer uses the date-time pattern, which ignores any text
							// after the seconds.
							if(dataStr.contains("00:00:00.000")){
								synchronized(SDF){
									valor = SDF.parse(dataStr.substring(0, 10));
								}
								
							}else{
								if(dataStr.length()==10){
									synchronized(SDF){
										valor = SDF.parse(dataStr);
									}
								}else{
									synchronized(SDF2){
										valor = SDF2.parse(dataStr);
									}
								}
							}
							FacadeReflection.setValor(campo, vo, valor);
						}catch(SQLException e){
							e.printStackTrace();
						}
					}else throw new IllegalArgumentException("MapeadorVO não trata o tipo "+campo.getType());
				}
			}	
			
			return vo;			
		}catch(Exception e){
			throw new SQLException(e.getMessage());
		}
	}
}
