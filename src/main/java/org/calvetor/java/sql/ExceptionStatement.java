package org.calvetor.java.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * This is a delegating Statement that passes every SQLException from the wrapped statement to
 * catchSQLException. The non-void methods then return a fallback of false, 0 or null, which is
 * reached only when an overriding handler returns normally.
 */
public class ExceptionStatement implements Statement {

	//*********************************************************************
	//fields

	private Connection connection;

	private Statement statement;

	//*********************************************************************
	//constructor

	public ExceptionStatement(Connection connection, Statement statement) {
		setConnection(connection);
		setBaseStatement(statement);
	}

	//*********************************************************************
	//Statement interface methods

	public void addBatch(String sql) throws SQLException {
		Statement base = getBaseStatement();
		try { base.addBatch(sql); } catch (SQLException e) { catchSQLException(e); }
	}

	public void cancel() throws SQLException {
		Statement base = getBaseStatement();
		try { base.cancel(); } catch (SQLException e) { catchSQLException(e); }
	}

	/**
	 * The default handler rethrows the exception unchanged, so by default this class behaves like
	 * the wrapped statement. An override may translate, log or swallow the exception. Swallowing
	 * it makes callers receive the fallback values.
	 */
	protected void catchSQLException(SQLException sqle) throws SQLException {
		throw sqle;
	}

	public void clearBatch() throws SQLException {
		Statement base = getBaseStatement();
		try { base.clearBatch(); } catch (SQLException e) { catchSQLException(e); }
	}

	public void clearWarnings() throws SQLException {
		Statement base = getBaseStatement();
		try { base.clearWarnings(); } catch (SQLException e) { catchSQLException(e); }
	}

	public void close() throws SQLException {
		Statement base = getBaseStatement();
		try { base.close(); } catch (SQLException e) { catchSQLException(e); }
	}

	public boolean equals(Object object) {
		// Equality and hash code follow the wrapped statement rather than the wrapper's own
		// identity.
		return getBaseStatement().equals(object);
	}

	public boolean execute(String sql) throws SQLException {
		Statement base = getBaseStatement();
		try { return base.execute(sql); } catch (SQLException e) { catchSQLException(e); return false; }
	}

	public int[] executeBatch() throws SQLException {
		Statement base = getBaseStatement();
		// Callers must allow for a null array here when the handler swallows a batch failure.
		try { return base.executeBatch(); } catch (SQLException e) { catchSQLException(e); return null; }
	}

	public ResultSet executeQuery(String sql) throws SQLException {
		Statement base = getBaseStatement();
		try { return wrapResultSet(base.executeQuery(sql)); } catch (SQLException e) { catchSQLException(e); return null; }
	}

	public int executeUpdate(String sql) throws SQLException {
		Statement base = getBaseStatement();
		try { return base.executeUpdate(sql); } catch (SQLException e) { catchSQLException(e); return 0; }
	}

	//*********************************************************************
	//accessor methods

	protected Statement getBaseStatement() {
		return statement;
	}

	public Connection getConnection() throws SQLException {
		// This returns the connection given to the constructor without consulting the wrapped
		// statement.
		return connection;
	}

	public int getFetchDirection() throws SQLException {
		Statement base = getBaseStatement();
		try { return base.getFetchDirection(); } catch (SQLException e) { catchSQLException(e); return 0; }
	}

	public int getFetchSize() throws SQLException {
		Statement base = getBaseStatement();
		try { return base.getFetchSize(); } catch (SQLException e) { catchSQLException(e); return 0; }
	}

	public int getMaxFieldSize() throws SQLException {
		Statement base = getBaseStatement();
		try { return base.getMaxFieldSize(); } catch (SQLException e) { catchSQLException(e); return 0; }
	}

	public int getMaxRows() throws SQLException {
		Statement base = getBaseStatement();
		try { return base.getMaxRows(); } catch (SQLException e) { catchSQLException(e); return 0; }
	}

	public boolean getMoreResults() throws SQLException {
		Statement base = getBaseStatement();
		try { return base.getMoreResults(); } catch (SQLException e) { catchSQLException(e); return false; }
	}

	public int getQueryTimeout() throws SQLException {
		Statement base = getBaseStatement();
		try { return base.getQueryTimeout(); } catch (SQLException e) { catchSQLException(e); return 0; }
	}

	public ResultSet getResultSet() throws SQLException {
		Statement base = getBaseStatement();
		try { return wrapResultSet(base.getResultSet()); } catch (SQLException e) { catchSQLException(e); return null; }
	}

	public int getResultSetConcurrency() throws SQLException {
		Statement base = getBaseStatement();
		try { return base.getResultSetConcurrency(); } catch (SQLException e) { catchSQLException(e); return 0; }
	}

	public int getResultSetType() throws SQLException {
		Statement base = getBaseStatement();
		try { return base.getResultSetType(); } catch (SQLException e) { catchSQLException(e); return 0; }
	}

	public int getUpdateCount() throws SQLException {
		Statement base = getBaseStatement();
		// The fallback 0 reads as a zero-row update, not as the -1 that JDBC uses for "no more
		// results".
		try { return base.getUpdateCount(); } catch (SQLException e) { catchSQLException(e); return 0; }
	}

	public SQLWarning getWarnings() throws SQLException {
		Statement base = getBaseStatement();
		try { return base.getWarnings(); } catch (SQLException e) { catchSQLException(e); return null; }
	}

	public int hashCode() {
		return getBaseStatement().hashCode();
	}

	protected void setBaseStatement(Statement statement) {
		// Null is rejected here so every delegating method can use the base statement without a
		// null check.
		if (statement == null) throw new NullPointerException();
		this.statement = statement;
	}

	protected void setConnection(Connection connection) {
		// The null check ensures getConnection never returns null.
		if (connection == null) throw new NullPointerException();
		this.connection = connection;
	}

	public void setCursorName(String name) throws SQLException {
		Statement base = getBaseStatement();
		try { base.setCursorName(name); } catch (SQLException e) { catchSQLException(e); }
	}

	public void setEscapeProcessing(boolean enable) throws SQLException {
		Statement base = getBaseStatement();
		try { base.setEscapeProcessing(enable); } catch (SQLException e) { catchSQLException(e); }
	}

	public void setFetchDirection(int direction) throws SQLException {
		Statement base = getBaseStatement();
		try { base.setFetchDirection(direction); } catch (SQLException e) { catchSQLException(e); }
	}

	public void setFetchSize(int rows) throws SQLException {
		Statement base = getBaseStatement();
		try { base.setFetchSize(rows); } catch (SQLException e) { catchSQLException(e); }
	}

	public void setMaxFieldSize(int max) throws SQLException {
		Statement base = getBaseStatement();
		try { base.setMaxFieldSize(max); } catch (SQLException e) { catchSQLException(e); }
	}

	public void setMaxRows(int max) throws SQLException {
		Statement base = getBaseStatement();
		try { base.setMaxRows(max); } catch (SQLException e) { catchSQLException(e); }
	}

	public void setQueryTimeout(int seconds) throws SQLException {
		Statement base = getBaseStatement();
		try { base.setQueryTimeout(seconds); } catch (SQLException e) { catchSQLException(e); }
	}

	//*********************************************************************
	//wrapper methods

	protected ResultSet wrapResultSet(ResultSet resultSet) {
		// result set errors are routed through this statement's handler
		return new ExceptionResultSet(this, resultSet) {
			// The enclosing statement's handler is looked up at call time, so a subclass override
			// of catchSQLException on the statement also applies to every result set it returns.
			public void catchSQLException(SQLException sqle) throws SQLException {
				ExceptionStatement.this.catchSQLException(sqle);
			}
		};
	}

}
