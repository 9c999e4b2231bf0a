/*
 * Checker that delegates validity to Connections.isConnectionValid and reports an error exactly
 * when that check fails, ignoring the exception itself; one shared instance is offered.
 */
package org.calvetor.javax.sql;

import java.sql.Connection;
import java.sql.SQLException;

import org.calvetor.java.sql.Connections;

public final class DefaultConnectionChecker implements ConnectionCheckerI {

	public static DefaultConnectionChecker instance = new DefaultConnectionChecker();

	public final boolean hasConnectionErrorOccurred(Connection c,
			SQLException e) throws SQLException {
		return !isConnectionValid(c);
	}

	public final boolean isConnectionValid(Connection c) throws SQLException {
		return Connections.isConnectionValid(c);
	}

}
