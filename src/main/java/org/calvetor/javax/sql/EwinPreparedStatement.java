/*
 * Wraps a driver PreparedStatement so that each SQLException handed to catchSQLException goes to
 * the owning pooled-connection handle, which may report a connection error to pool listeners and
 * then rethrows it.
 */
package org.calvetor.javax.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.calvetor.java.sql.ExceptionPreparedStatement;

final class EwinPreparedStatement extends ExceptionPreparedStatement {
	
	private final EwinPooledConnection.EwinConnection ewinConnection;
	
	EwinPreparedStatement(EwinPooledConnection.EwinConnection ewinConnection, Connection connection, PreparedStatement preparedStatement) {
		super(connection, preparedStatement);
		this.ewinConnection = ewinConnection;
	}
	
	public void catchSQLException(SQLException exception) throws SQLException {
		this.ewinConnection.catchSQLException(exception);
	}
	
}
