/*
 * Wraps a driver Statement so each SQLException handed to catchSQLException goes to the owning
 * handle, which may report a connection error to pool listeners, then rethrows.
 */
package org.calvetor.javax.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.calvetor.java.sql.ExceptionStatement;

final class EwinStatement extends ExceptionStatement {
	
	private final EwinPooledConnection.EwinConnection ewinConnection;
	
	EwinStatement(EwinPooledConnection.EwinConnection ewinConnection, Connection connection, Statement statement) {
		super(connection, statement);
		this.ewinConnection = ewinConnection;
	}
	
	public void catchSQLException(SQLException exception) throws SQLException {
		this.ewinConnection.catchSQLException(exception);
	}
	
}
