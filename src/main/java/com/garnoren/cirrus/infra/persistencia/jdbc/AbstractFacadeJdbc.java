/*
 * Runs SQL through a Spring JdbcTemplate and returns the results either as a disconnected
 * CachedRowSet or as objects that a MapeadorJdbc builds row by row. Every query and update first
 * passes through validar. The mapped selects call the raw select and walk its cursor, and
 * selectPrimeiro builds on the mapped select. Any failure is rethrown as the exception that
 * ErrosPersistencia.tratarException builds from the message alone.
 */
package com.garnoren.cirrus.infra.persistencia.jdbc;

import com.garnoren.cirrus.infra.persistencia.ErrosPersistencia;
import com.garnoren.cirrus.infra.persistencia.RepositorioException;

import java.util.ArrayList;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.ResultSetWrappingSqlRowSet;
import org.springframework.jdbc.support.rowset.SqlRowSet;

public abstract class AbstractFacadeJdbc implements FacadeJdbc{

	
	/**
	 * Both fields are transient although FacadeJdbc is Serializable. After deserialization jdbc is
	 * null until setJdbcTemplate runs again, and loggSql reads false.
	 */
	protected transient JdbcTemplate jdbc;
	protected transient boolean loggSql = true;
	
	
	protected void validar(String sql){
		if(sql==null) throw new IllegalArgumentException("Comando sql é obrigatório.");
		
		// Only the printed copy is normalized; the command sent to the database is unchanged. For
		// example, "SELECT  *   FROM t " is trimmed and each non-overlapping pair of spaces
		// becomes one, which prints "select *  from t".
		if(loggSql){
			System.out.println(new StringBuilder("FacadeJdbc: ").
					append(sql.trim().replace("  ", " ").toLowerCase())
					.toString());			
		}
	}

	@Override
	public void setJdbcTemplate(JdbcTemplate jdbc) {
		this.jdbc = jdbc;
	}

	@Override
	public <E> List<E> select(String sql, MapeadorJdbc<E> orm, Object... parametros)
			throws RepositorioException {
		try {
			// The mapper reads the row the cursor is on after each next(). An exception from any
			// row therefore aborts the whole list.
			CachedRowSet crs = select(sql, parametros);
			
			List<E> colecao = new ArrayList<>();
			while(crs.next()){
				E dominio = orm.converter(crs);
				colecao.add(dominio);
			}
			return colecao;
		} catch (Exception e) {
			throw ErrosPersistencia.tratarException(e.getMessage());
		}
	}	
	
	@Override
	public <E> List<E> select(String sql, MapeadorJdbc<E> orm, List<Object> param)
			throws RepositorioException {
		try {
			CachedRowSet crs = select(sql, param);

			List<E> colecao = new ArrayList<>();
			while(crs.next()){
				E dominio = orm.converter(crs);
				colecao.add(dominio);
			}
			return colecao;
		} catch (Exception e) {
			throw ErrosPersistencia.tratarException(e.getMessage());
		}
	}
	
	public <E> E selectPrimeiro(String sql, MapeadorJdbc<E> mapeamento, Object... param)
			throws RepositorioException {
		List<E> lista = select(sql, mapeamento, param);
		
		// The whole result is still fetched and mapped and only the first element is kept. No rows
		// gives null.
		if(lista.isEmpty()) return null;
		else return lista.get(0);
	}
	
	public CachedRowSet select(String sql, Object... parametros)
			throws RepositorioException {
		validar(sql);
		try{
			SqlRowSet rw = jdbc.queryForRowSet(sql, parametros);
			// JdbcTemplate builds its SqlRowSet as a ResultSetWrappingSqlRowSet around a
			// CachedRowSet it has already filled, so the rows stay readable after the connection
			// is released.
			ResultSetWrappingSqlRowSet wap = (ResultSetWrappingSqlRowSet)rw;
			return (CachedRowSet)wap.getResultSet();
		}catch(Exception e){
			throw ErrosPersistencia.tratarException(e.getMessage());
		}
		
	}
	
	public CachedRowSet select(String sql, List<Object> parametros)
			throws RepositorioException {
		validar(sql);
		// A null list fails here with NullPointerException, outside the try. Otherwise the values
		// bind to the placeholders in list order.
		Object[] colecao = new Object[parametros.size()];
		for(int i=0;i<colecao.length;i++){
			colecao[i] = parametros.get(i);
		}
		try{
			SqlRowSet rw = jdbc.queryForRowSet(sql, colecao);
			ResultSetWrappingSqlRowSet wap = (ResultSetWrappingSqlRowSet)rw;
			return (CachedRowSet)wap.getResultSet();
		}catch(Exception e){
			throw ErrosPersistencia.tratarException(e.getMessage());
		}
	}
	
	public void execute(String sql, Object... parametros)
			throws RepositorioException {
		validar(sql);
		try{
			jdbc.update(sql, parametros);
		}catch(Exception e){
			throw ErrosPersistencia.tratarException(e.getMessage());  
		}
	}

	public void setLoggSql(boolean loggSql) {
		this.loggSql = loggSql;
	}
}
