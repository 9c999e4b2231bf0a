/*
 * Wraps a driver CallableStatement so that each SQLException handed to catchSQLException goes to
 * the owning pooled-connection handle, which may report a connection error to pool listeners and
 * then rethrows it.
 */
package org.calvetor.javax.sql;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import org.calvetor.java.sql.ExceptionCallableStatement;

final class EwinCallableStatement extends ExceptionCallableStatement {
	
	private final EwinPooledConnection.EwinConnection ewinConnection;
	
	EwinCallableStatement(EwinPooledConnection.EwinConnection ewinConnection, Connection connection, CallableStatement callableStatement) {
		super(connection, callableStatement);
		this.ewinConnection = ewinConnection;
	}
	
	public void catchSQLException(SQLException exception) throws SQLException {
		this.ewinConnection.catchSQLException(exception);
	}
	
}
