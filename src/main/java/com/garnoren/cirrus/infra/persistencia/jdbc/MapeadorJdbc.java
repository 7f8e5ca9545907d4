/*
 * Converts the row at a CachedRowSet's cursor into one object; callers advance the cursor
 * themselves.
 */
package com.garnoren.cirrus.infra.persistencia.jdbc;

import java.io.Serializable;
import java.sql.SQLException;

import javax.sql.rowset.CachedRowSet;

public interface MapeadorJdbc<T> extends Serializable{

	public T converter(CachedRowSet crs) throws SQLException;

}
