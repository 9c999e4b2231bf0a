/*
 * Wraps a JDBC PreparedStatement so that each PreparedStatement method here, except
 * setUnicodeStream, forwards the call with the same arguments to the underlying statement and
 * passes any SQLException it throws to the inherited catchSQLException. Each method first obtains
 * the wrapped statement through getBasePreparedStatement, which casts the statement held by
 * ExceptionStatement. Results that are JDBC objects go through wrap methods before they reach the
 * caller: wrapResultSet is inherited and wrapResultSetMetaData is defined below. Methods that
 * return a value fall back to false, null or 0 whenever catchSQLException returns instead of
 * throwing.
 */
package org.calvetor.java.sql;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Extends ExceptionStatement, so the plain Statement methods and the shared exception routing come
 * from the superclass; this class adds only the PreparedStatement-specific calls.
 */
public class ExceptionPreparedStatement extends ExceptionStatement implements PreparedStatement {

	//*********************************************************************
	//constructor

	public ExceptionPreparedStatement(Connection connection, PreparedStatement preparedStatement) {
		// The prepared statement is handed to the superclass as its base statement, and
		// getBasePreparedStatement later relies on that object being returned unchanged so that
		// its downcast succeeds.
		super(connection, preparedStatement);
	}

	//*********************************************************************
	//PreparedStatement interface methods

	public void addBatch() throws SQLException {
		// The base statement is fetched outside the try block, so a failure in the cast is never
		// routed to catchSQLException; only SQLException from the forwarded call is caught.
		PreparedStatement base = getBasePreparedStatement();
		try { base.addBatch(); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void clearParameters() throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.clearParameters(); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public boolean execute() throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		// If catchSQLException returns normally, the caller sees false, just as it would for an
		// update count or no result, so a failed execute cannot be told apart from one that
		// produced no ResultSet.
		try { return base.execute(); } catch (SQLException sqle) { catchSQLException(sqle); return false; }
	}

	public ResultSet executeQuery() throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		// The driver's ResultSet goes through the inherited wrapResultSet, so the caller receives
		// that method's result; when catchSQLException returns rather than throws, the caller gets
		// null and must check for it before use.
		try { return wrapResultSet(base.executeQuery()); } catch (SQLException sqle) { catchSQLException(sqle); return null; }
	}

	public int executeUpdate() throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		// A swallowed failure yields 0, which has the same value as a successful statement that
		// affected no rows.
		try { return base.executeUpdate(); } catch (SQLException sqle) { catchSQLException(sqle); return 0; }
	}

	public ResultSetMetaData getMetaData() throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		// The metadata passes through wrapResultSetMetaData, which in this class returns it
		// unchanged; a subclass that overrides that method changes what every caller here
		// receives.
		try { return wrapResultSetMetaData(base.getMetaData()); } catch (SQLException sqle) { catchSQLException(sqle); return null; }
	}

	public ParameterMetaData getParameterMetaData() throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		// ParameterMetaData is returned directly with no wrap method, unlike ResultSetMetaData, so
		// overriding the wrap methods does not affect it.
		try { return base.getParameterMetaData(); } catch (SQLException sqle) { catchSQLException(sqle); return null; }
	}

	public void setArray(int index, Array array) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		// The setters from here on all follow one pattern: they forward index and value untouched
		// and return nothing, so they need no fallback value after catchSQLException.
		try { base.setArray(index, array); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setAsciiStream(int index, InputStream stream) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setAsciiStream(index, stream); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setAsciiStream(int index, InputStream stream, int length) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		// The int-length and long-length overloads each call the base overload with the same
		// parameter type, so the driver sees exactly the variant the caller chose; for example, a
		// length of 100 passed as an int reaches the int version.
		try { base.setAsciiStream(index, stream, length); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setAsciiStream(int index, InputStream stream, long length) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setAsciiStream(index, stream, length); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setBigDecimal(int index, BigDecimal value) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setBigDecimal(index, value); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setBinaryStream(int index, InputStream stream) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setBinaryStream(index, stream); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setBinaryStream(int index, InputStream stream, int length) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		// As with the ASCII stream setters, the one-, int- and long-argument forms stay separate
		// down to the driver instead of being merged into one call.
		try { base.setBinaryStream(index, stream, length); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setBinaryStream(int index, InputStream stream, long length) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setBinaryStream(index, stream, length); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setBlob(int index, Blob blob) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setBlob(index, blob); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setBlob(int index, InputStream stream) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setBlob(index, stream); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setBlob(int index, InputStream stream, long length) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setBlob(index, stream, length); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setBoolean(int index, boolean value) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setBoolean(index, value); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setByte(int index, byte value) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setByte(index, value); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setBytes(int index, byte[] bytes) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setBytes(index, bytes); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setCharacterStream(int index, Reader reader) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setCharacterStream(index, reader); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setCharacterStream(int index, Reader reader, int length) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		// Reader-based setters pass the caller's Reader itself to the base statement; this wrapper
		// neither reads nor closes it.
		try { base.setCharacterStream(index, reader, length); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setCharacterStream(int index, Reader reader, long length) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setCharacterStream(index, reader, length); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setClob(int index, Clob clob) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setClob(index, clob); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setClob(int index, Reader reader) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setClob(index, reader); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setClob(int index, Reader reader, long length) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setClob(index, reader, length); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setDate(int index, Date date) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setDate(index, date); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setDate(int index, Date date, Calendar calendar) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		// The Calendar overloads of setDate, setTime and setTimestamp forward the Calendar as
		// given, leaving any time-zone handling to the wrapped driver.
		try { base.setDate(index, date, calendar); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setDouble(int index, double value) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setDouble(index, value); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setFloat(int index, float value) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setFloat(index, value); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setInt(int index, int value) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setInt(index, value); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setLong(int index, long value) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setLong(index, value); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setNCharacterStream(int index, Reader reader) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setNCharacterStream(index, reader); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setNCharacterStream(int index, Reader reader, long length) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setNCharacterStream(index, reader, length); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setNClob(int index, NClob nclob) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setNClob(index, nclob); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setNClob(int index, Reader reader) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setNClob(index, reader); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setNClob(int index, Reader reader, long length) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setNClob(index, reader, length); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setNString(int index, String value) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setNString(index, value); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setNull(int index, int sqlType) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		// setNull comes in two forms, and the three-argument form also forwards typeName; neither
		// form validates sqlType before the driver sees it.
		try { base.setNull(index, sqlType); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setNull(int index, int sqlType, String typeName) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setNull(index, sqlType, typeName); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setObject(int index, Object value) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setObject(index, value); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setObject(int index, Object value, int targetSqlType) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setObject(index, value, targetSqlType); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setObject(int index, Object value, int targetSqlType, int scaleOrLength) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		// scaleOrLength is forwarded alongside targetSqlType without any check, so its meaning for
		// a given type depends entirely on the wrapped driver.
		try { base.setObject(index, value, targetSqlType, scaleOrLength); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setRef(int index, Ref ref) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setRef(index, ref); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setRowId(int index, RowId rowId) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setRowId(index, rowId); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setShort(int index, short value) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setShort(index, value); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setSQLXML(int index, SQLXML xml) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setSQLXML(index, xml); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setString(int index, String value) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setString(index, value); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setTime(int index, Time time) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setTime(index, time); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setTime(int index, Time time, Calendar calendar) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setTime(index, time, calendar); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setTimestamp(int index, Timestamp timestamp) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setTimestamp(index, timestamp); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	public void setTimestamp(int index, Timestamp timestamp, Calendar calendar) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		try { base.setTimestamp(index, timestamp, calendar); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	/**
	 * @deprecated always throws; not supported by this wrapper
	 */
	public void setUnicodeStream(int index, InputStream stream, int length) throws SQLException {
		// RuntimeException is unchecked and is thrown before any base statement is touched, so it
		// bypasses catchSQLException and any caller code that catches only SQLException.
		throw new RuntimeException("called a deprecated method");
	}

	public void setURL(int index, URL url) throws SQLException {
		PreparedStatement base = getBasePreparedStatement();
		// The last forwarding setter, identical in shape to the others: the URL is forwarded
		// untouched and any SQLException goes to catchSQLException.
		try { base.setURL(index, url); } catch (SQLException sqle) { catchSQLException(sqle); }
	}

	//*********************************************************************
	//accessor methods

	protected PreparedStatement getBasePreparedStatement() {
		// The downcast succeeds only while getBaseStatement returns the PreparedStatement passed
		// to the constructor; any other Statement would raise ClassCastException before the try
		// blocks in the callers are entered.
		return (PreparedStatement) getBaseStatement();
	}

	//*********************************************************************
	//wrapper methods

	protected Array wrapArray(Array array) {
		// Each of these wrap methods returns its argument unchanged; because they are protected, a
		// subclass can override one to substitute its own wrapper for that object type.
		return array;
	}

	protected Blob wrapBlob(Blob blob) {
		return blob;
	}

	protected Clob wrapClob(Clob clob) {
		return clob;
	}

	protected Ref wrapRef(Ref ref) {
		return ref;
	}

	/**
	 * Called by getMetaData above, so an override here controls the ResultSetMetaData that callers
	 * of this statement receive.
	 */
	protected ResultSetMetaData wrapResultSetMetaData(ResultSetMetaData metaData) {
		return metaData;
	}

}
