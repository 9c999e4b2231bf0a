package org.calvetor.java.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Checks ExceptionStatement, which wraps a Statement so that SQLExceptions from the statement and
 * from result sets it returns pass through catchSQLException before reaching the caller.
 */
class ExceptionStatementTest {

	@Test
	void statementAndResultSetErrorsReachTheHandlerAndTheCaller() throws Exception {
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:")) {
			List<SQLException> caught = new ArrayList<>();
			ExceptionStatement statement = new ExceptionStatement(connection, connection.createStatement()) {
				protected void catchSQLException(SQLException sqle) throws SQLException {
					caught.add(sqle);
					// The override records the exception and delegates; the assertions below
					// require the caller to receive the very object recorded here.
					super.catchSQLException(sqle);
				}
			};

			SQLException badSql = assertThrows(SQLException.class, () -> statement.executeQuery("select * from missing"));
			assertSame(badSql, caught.get(0));

			ResultSet resultSet = statement.executeQuery("select 1");
			resultSet.close();
			// The returned result set is wrapped too. Reading after close fails, and that error
			// reaches the handler as its second entry.
			assertSame(assertThrows(SQLException.class, () -> resultSet.getInt(1)), caught.get(1));

			statement.close();
			// Once the statement is closed, getGeneratedKeys fails and is recorded third. The size
			// check shows the successful calls recorded nothing.
			assertSame(assertThrows(SQLException.class, statement::getGeneratedKeys), caught.get(2));
			assertEquals(3, caught.size());
		}
	}

	@Test
	void anUpdateLeavesNoResultSetAndWrappersOfOneStatementAreEqual() throws Exception {
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:")) {
			Statement base = connection.createStatement();
			ExceptionStatement statement = new ExceptionStatement(connection, base);
			// execute returns false for DDL, and getResultSet then gives null rather than a
			// wrapper around nothing.
			assertFalse(statement.execute("create table t(i int)"));
			assertNull(statement.getResultSet());
			assertEquals(statement, statement);
			// Two wrappers around the same Statement are equal, so equality follows the wrapped
			// statement rather than the wrapper's identity.
			assertEquals(statement, new ExceptionStatement(connection, base));
		}
	}

}
