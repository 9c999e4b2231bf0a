/*
 * Contract for judging whether a connection still works and whether a given SQLException means it
 * failed.
 */
package org.calvetor.javax.sql;

import java.sql.Connection;
import java.sql.SQLException;

public interface ConnectionCheckerI {

	public abstract boolean hasConnectionErrorOccurred(Connection c,
			SQLException e) throws SQLException;

	public abstract boolean isConnectionValid(Connection c)
			throws SQLException;

}
