/*
 * Wraps a JDBC ResultSet and forwards the interface's calls to the base result set returned by
 * getBaseResultSet, sending any SQLException the base throws to the overridable catchSQLException
 * handler. The default handler rethrows, so a plain instance behaves like the base. A subclass
 * whose handler returns normally makes each method fall through to a fixed default: false, 0 or
 * null, or nothing for void methods. Values of type Array, Blob, Clob, Ref and ResultSetMetaData
 * pass through protected wrap hooks, which return their argument by default. getStatement returns
 * a separately stored statement, the four deprecated getters throw without delegating, and equals
 * and hashCode defer to the base.
 */
package org.calvetor.java.sql;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * <code>ExceptionResultSet</code> 封装了另一个结果集，所有调用都转发给被封装的结果集。
 * 被封装的结果集抛出的 <code>SQLException</code> 会交给 <code>catchSQLException</code> 处理，
 * 默认将其重新抛出。
 * <p>
 * 子类可以覆盖 <code>catchSQLException</code> 方法以自定义异常处理。
 */
public class ExceptionResultSet implements ResultSet {
	/**
	 * Set once by the constructor through setStatement, so it is non-null from then on.
	 * getStatement returns it as is without asking the base result set, and close leaves it
	 * untouched.
	 */
	private Statement statement;
	/**
	 * The delegation target, non-null after construction because setBaseResultSet rejects null.
	 * The forwarding methods read it only through getBaseResultSet, so a subclass override of that
	 * getter redirects every forwarded call.
	 */
	private ResultSet resultSet;

	/**
	 * Goes through the protected setters so that their null checks apply at construction. The
	 * statement is checked first, so a null statement fails with NullPointerException before the
	 * result set is examined. Because these setters can be overridden, a subclass override runs
	 * before the subclass's own field initializers have run.
	 */
	public ExceptionResultSet(Statement statement, ResultSet resultSet) {
		setStatement(statement);
		setBaseResultSet(resultSet);
	}

	/**
	 * 将捕获的 <code>SQLException</code> 重新抛出，子类可以覆盖此方法。
	 * 
	 * @param e
	 *            捕获的 <code>SQLException</code>
	 * @throws SQLException
	 *             抛出参数的 <code>e</code>
	 */
	protected void catchSQLException(SQLException e) throws SQLException {
		// Rethrowing the same object keeps the driver's SQLState, vendor error code, chained
		// exceptions and stack trace intact for the caller. An override that returns instead of
		// throwing sends control past the catch block in the calling method, where a default value
		// such as false, 0 or null is returned, or a void method simply ends.
		throw e;
	}

	/**
	 * 返回生成这个 <code>ResultSet</code> 对象的 <code>Statement</code> 对象。
	 * 
	 * @return 生成这个 <code>ResultSet</code> 对象的 <code>Statement</code> 对象
	 * @exception SQLException
	 */
	public Statement getStatement() throws SQLException {
		// The value comes from the field set at construction, not from the base's own
		// getStatement, so nothing here can raise the declared SQLException. If the caller passed
		// a statement other than the one that produced the base, this returns the one the caller
		// passed.
		return statement;
	}

	/**
	 * Protected so that subclasses can change the reported statement. A null argument raises
	 * NullPointerException and leaves the previous value in place.
	 */
	protected void setStatement(Statement statement) {
		if (statement == null)
			throw new NullPointerException();
		this.statement = statement;
	}

	/**
	 * Each forwarding method calls this once and keeps the result in a local variable. A later
	 * setBaseResultSet therefore affects only calls that start after it, and an override here
	 * changes which object every call reaches.
	 */
	protected ResultSet getBaseResultSet() {
		return resultSet;
	}

	/**
	 * The forwarding methods dereference the returned base without a null check, so this null
	 * check is what keeps them from failing with NullPointerException. Replacing the base does not
	 * close the previous one.
	 */
	protected void setBaseResultSet(ResultSet resultSet) {
		if (resultSet == null)
			throw new NullPointerException();
		this.resultSet = resultSet;
	}

	/**
	 * Shows the pattern used by every forwarding method below: fetch the base, forward the call
	 * unchanged, and on SQLException hand the exception to catchSQLException. With the default
	 * handler the exception leaves this method, so the code after the catch runs only when a
	 * subclass handler returns normally.
	 */
	public boolean absolute(int row) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.absolute(row);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		// Reached only after a swallowed failure. For example, if a logging override swallows an
		// error from absolute(5), the caller sees false, the same answer it gets when the cursor
		// is not on a row.
		return false;
	}

	/**
	 * For void forwarders, a swallowed failure is invisible to the caller. afterLast then appears
	 * to succeed, and the cursor position is whatever the base reports on the next call.
	 */
	public void afterLast() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.afterLast();
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void beforeFirst() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.beforeFirst();
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * Forwarded as is. Whether there are pending updates to cancel is tracked by the base alone,
	 * because the wrapper stores no row state.
	 */
	public void cancelRowUpdates() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.cancelRowUpdates();
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * Clears only the base's warning chain. The wrapper keeps no warnings of its own, so
	 * getWarnings afterwards reflects the base alone.
	 */
	public void clearWarnings() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.clearWarnings();
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * Closes only the base result set. The stored statement stays open and is still returned by
	 * getStatement. If the handler swallows a close failure, the caller carries on as though the
	 * close succeeded, and isClosed answers from the base's own state.
	 */
	public void close() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.close();
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * A swallowed failure here leaves the caller assuming the row is gone. rowDeleted reports
	 * whatever the base tracked.
	 */
	public void deleteRow() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.deleteRow();
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * Column lookup and its failure cases belong entirely to the base. The wrapper adds no
	 * caching, so repeated calls reach the base each time.
	 */
	public int findColumn(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.findColumn(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		// JDBC column numbers start at 1, so this fallback of 0 is not a usable index. Passing it
		// to a getter fails in the base and goes through catchSQLException a second time.
		return 0;
	}

	/**
	 * Same pattern as absolute. After a swallowed failure, false reads as an empty result set.
	 */
	public boolean first() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.first();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	/**
	 * Extension hook used by both getArray overloads. It is called inside the try block with
	 * whatever the base returned, which is null when the column holds SQL NULL, so an override
	 * must accept null. The hook cannot throw SQLException because it declares no throws clause,
	 * so only unchecked exceptions can escape it, and those bypass catchSQLException.
	 */
	protected Array wrapArray(Array array) {
		return array;
	}

	/**
	 * Used by both getBlob overloads, under the same null and exception rules as wrapArray.
	 * updateBlob does not call it.
	 */
	protected Blob wrapBlob(Blob blob) {
		return blob;
	}

	/**
	 * Used by the getClob overloads only. getNClob returns the base's object without calling this
	 * hook, even though NClob extends Clob.
	 */
	protected Clob wrapClob(Clob clob) {
		return clob;
	}

	/**
	 * Used by both getRef overloads. updateRef passes its argument to the base without calling
	 * this hook.
	 */
	protected Ref wrapRef(Ref ref) {
		return ref;
	}

	/**
	 * Used only by getMetaData. Because getMetaData asks the base and calls this hook on every
	 * invocation, an override that builds a new object returns a different instance on each call.
	 */
	protected ResultSetMetaData wrapResultSetMetaData(ResultSetMetaData metaData) {
		return metaData;
	}

	/**
	 * The wrap hook runs only when the base call succeeds. If the base throws, wrapArray is
	 * skipped, and a swallowed failure returns null, which looks the same as a SQL NULL column.
	 */
	public Array getArray(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return wrapArray(resultSet.getArray(columnIndex));
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Array getArray(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return wrapArray(resultSet.getArray(columnLabel));
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getAsciiStream(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getAsciiStream(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getBigDecimal(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * This overload does not delegate. It throws an unchecked RuntimeException directly, so
	 * catchSQLException never sees it and no subclass handler can intercept it. The
	 * single-argument getBigDecimal is the overload that forwards.
	 */
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		throw new RuntimeException("called a deprecated method");
	}

	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getBigDecimal(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * Same as the index version: the base is never consulted, and the unchecked exception bypasses
	 * the handler.
	 */
	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
		throw new RuntimeException("called a deprecated method");
	}

	/**
	 * The stream is the base's own object and is returned unwrapped. IOExceptions raised while
	 * reading it never pass through catchSQLException, which handles only SQLExceptions thrown by
	 * the call itself.
	 */
	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getBinaryStream(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getBinaryStream(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Blob getBlob(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return wrapBlob(resultSet.getBlob(columnIndex));
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Blob getBlob(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return wrapBlob(resultSet.getBlob(columnLabel));
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * For primitive getters the fallback matches what JDBC returns for SQL NULL, here false, so
	 * after a swallowed failure the caller cannot tell a failure from a null column by the value
	 * alone.
	 */
	public boolean getBoolean(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getBoolean(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	public boolean getBoolean(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getBoolean(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	/**
	 * The fallback 0 is narrowed to byte. A column that really holds 0 looks the same as a
	 * swallowed failure.
	 */
	public byte getByte(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getByte(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	public byte getByte(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getByte(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	/**
	 * Returns the base's array without copying it in this wrapper. The fallback null matches the
	 * SQL NULL result.
	 */
	public byte[] getBytes(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getBytes(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public byte[] getBytes(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getBytes(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * Like the binary streams, the Reader comes straight from the base. Read errors surface as
	 * IOException from the Reader and are not routed through the handler.
	 */
	public Reader getCharacterStream(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getCharacterStream(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Reader getCharacterStream(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getCharacterStream(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Clob getClob(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return wrapClob(resultSet.getClob(columnIndex));
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Clob getClob(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return wrapClob(resultSet.getClob(columnLabel));
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * The fallback 0 matches none of ResultSet's CONCUR_ constants, so a caller comparing against
	 * them finds no match after a swallowed failure.
	 */
	public int getConcurrency() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getConcurrency();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	/**
	 * Forwarded without change. The fallback null is also what a caller gets when the base has no
	 * cursor name to report.
	 */
	public String getCursorName() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getCursorName();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Date getDate(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getDate(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * The Calendar is forwarded unchanged. Any time-zone adjustment is done by the base, not by
	 * this wrapper.
	 */
	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getDate(columnIndex, cal);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Date getDate(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getDate(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getDate(columnLabel, cal);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * The int literal 0 widens to 0.0 for the double return type. The same holds for the float
	 * getters.
	 */
	public double getDouble(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getDouble(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	public double getDouble(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getDouble(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	/**
	 * The fallback 0 matches none of ResultSet's FETCH_ direction constants.
	 */
	public int getFetchDirection() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getFetchDirection();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	/**
	 * In JDBC a fetch size of 0 means the driver chooses the size, so a swallowed failure reads as
	 * the default setting.
	 */
	public int getFetchSize() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getFetchSize();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	public float getFloat(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getFloat(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	public float getFloat(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getFloat(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	/**
	 * The fallback 0 matches neither HOLD_CURSORS_OVER_COMMIT nor CLOSE_CURSORS_AT_COMMIT.
	 */
	public int getHoldability() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getHoldability();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	/**
	 * Numeric conversion and range checks, such as a value too large for int, are done by the
	 * base. An out-of-range failure that the base reports as SQLException goes through
	 * catchSQLException like any other.
	 */
	public int getInt(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getInt(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	public int getInt(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getInt(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	public long getLong(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getLong(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	public long getLong(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getLong(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	/**
	 * The metadata goes through wrapResultSetMetaData only when the base call succeeds. A
	 * swallowed failure returns null without calling the hook.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return wrapResultSetMetaData(resultSet.getMetaData());
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getNCharacterStream(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getNCharacterStream(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * Returned directly from the base. Unlike getClob, this path never calls wrapClob.
	 */
	public NClob getNClob(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getNClob(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public NClob getNClob(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getNClob(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public String getNString(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getNString(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public String getNString(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getNString(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * The value is returned as the base produced it. Even when it is an Array, Blob, Clob or Ref,
	 * none of the wrap hooks is applied on the getObject paths.
	 */
	public Object getObject(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getObject(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * The requested type is forwarded to the base, which does any conversion. After a swallowed
	 * failure the generic result is null regardless of T.
	 */
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getObject(columnIndex, type);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * The type map is forwarded unchanged, and the wrapper does not consult or change it.
	 */
	public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getObject(columnIndex, map);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Object getObject(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getObject(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getObject(columnLabel, type);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getObject(columnLabel, map);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * Ref values pass through wrapRef on success. The fallback null looks the same as a SQL NULL
	 * reference.
	 */
	public Ref getRef(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return wrapRef(resultSet.getRef(columnIndex));
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Ref getRef(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return wrapRef(resultSet.getRef(columnLabel));
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * JDBC returns 0 from getRow when there is no current row, so a swallowed failure here looks
	 * like a cursor positioned before the first row or after the last.
	 */
	public int getRow() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getRow();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	public RowId getRowId(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getRowId(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public RowId getRowId(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getRowId(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public short getShort(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getShort(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	public short getShort(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getShort(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	/**
	 * SQLXML values are returned without a wrap hook, like NClob.
	 */
	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getSQLXML(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getSQLXML(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public String getString(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getString(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public String getString(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getString(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Time getTime(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getTime(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getTime(columnIndex, cal);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Time getTime(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getTime(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getTime(columnLabel, cal);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getTimestamp(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getTimestamp(columnIndex, cal);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getTimestamp(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getTimestamp(columnLabel, cal);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * The fallback 0 matches none of ResultSet's TYPE_ constants.
	 */
	public int getType() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getType();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return 0;
	}

	/**
	 * Deprecated variant that, like the scale overloads of getBigDecimal, throws an unchecked
	 * RuntimeException without asking the base or the handler.
	 */
	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		throw new RuntimeException("called a deprecated method");
	}

	/**
	 * Same as the index version: nothing is forwarded.
	 */
	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		throw new RuntimeException("called a deprecated method");
	}

	public URL getURL(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getURL(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	public URL getURL(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getURL(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * Only the base's warnings are visible. After a swallowed failure, null tells the caller there
	 * are no warnings.
	 */
	public SQLWarning getWarnings() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.getWarnings();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * If the handler swallows a failure, the caller proceeds as though the insert-row contents had
	 * been written, and rowInserted answers from the base.
	 */
	public void insertRow() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.insertRow();
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public boolean isAfterLast() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.isAfterLast();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	public boolean isBeforeFirst() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.isBeforeFirst();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	/**
	 * After a swallowed failure the fallback false reports the result set as open, whatever the
	 * base's real state is.
	 */
	public boolean isClosed() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.isClosed();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	public boolean isFirst() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.isFirst();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	public boolean isLast() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.isLast();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	/**
	 * Checks the wrapper itself first. isWrapperFor(ResultSet.class) or
	 * isWrapperFor(ExceptionResultSet.class) is therefore true without asking the base, and only
	 * other interfaces are forwarded. A null iface fails with NullPointerException at isInstance,
	 * before the base is reached.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		if (iface.isInstance(this))
			return true;
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.isWrapperFor(iface);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	public boolean last() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.last();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	public void moveToCurrentRow() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.moveToCurrentRow();
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void moveToInsertRow() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.moveToInsertRow();
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * After a swallowed failure the fallback false ends a typical while (next()) loop as if the
	 * rows had run out, with no sign of the error.
	 */
	public boolean next() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.next();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	/**
	 * Same fallback as next. A backward loop stops silently when the failure is swallowed.
	 */
	public boolean previous() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.previous();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	public void refreshRow() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.refreshRow();
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * The row offset is passed unchanged, and its range is checked by the base.
	 */
	public boolean relative(int rows) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.relative(rows);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	public boolean rowDeleted() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.rowDeleted();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	public boolean rowInserted() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.rowInserted();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	public boolean rowUpdated() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.rowUpdated();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	/**
	 * The direction value is forwarded without validation, so out-of-range values are for the base
	 * to reject.
	 */
	public void setFetchDirection(int direction) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.setFetchDirection(direction);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * The row count is forwarded unchanged, so a negative value is passed to the base as is.
	 */
	public void setFetchSize(int rows) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.setFetchSize(rows);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * Because the wrapper is checked first, unwrap(ResultSet.class) returns this wrapper rather
	 * than the base. Only types the wrapper does not implement, such as a driver-specific class,
	 * reach the base's unwrap. A swallowed failure returns null.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this))
			return iface.cast(this);
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.unwrap(iface);
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return null;
	}

	/**
	 * Update arguments go to the base exactly as given. The wrap hooks are not reversed, so an
	 * Array a subclass wrapped in getArray reaches the base as the wrapper object if it is passed
	 * back here.
	 */
	public void updateArray(int columnIndex, Array x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateArray(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateArray(String columnLabel, Array x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateArray(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateAsciiStream(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * The int and long length overloads each forward to the base overload with the same signature.
	 * No conversion between the two happens here.
	 */
	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateAsciiStream(columnIndex, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateAsciiStream(columnIndex, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateAsciiStream(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateAsciiStream(columnLabel, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateAsciiStream(columnLabel, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBigDecimal(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBigDecimal(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBinaryStream(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBinaryStream(columnIndex, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBinaryStream(columnIndex, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBinaryStream(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBinaryStream(columnLabel, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBinaryStream(columnLabel, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * The Blob overloads forward to their matching base overloads unchanged. Reading the
	 * InputStream variants happens in the base.
	 */
	public void updateBlob(int columnIndex, Blob x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBlob(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBlob(int columnIndex, InputStream x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBlob(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBlob(columnIndex, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBlob(String columnLabel, Blob x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBlob(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBlob(String columnLabel, InputStream x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBlob(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBlob(columnLabel, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBoolean(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBoolean(String columnLabel, boolean x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBoolean(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateByte(int columnIndex, byte x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateByte(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateByte(String columnLabel, byte x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateByte(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBytes(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateBytes(String columnLabel, byte[] x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateBytes(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateCharacterStream(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateCharacterStream(columnIndex, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateCharacterStream(columnIndex, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateCharacterStream(String columnLabel, Reader x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateCharacterStream(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateCharacterStream(String columnLabel, Reader x, int length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateCharacterStream(columnLabel, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateCharacterStream(columnLabel, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * As with updateBlob, each Clob overload forwards to the matching base overload, and the
	 * Reader is consumed by the base.
	 */
	public void updateClob(int columnIndex, Clob x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateClob(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateClob(int columnIndex, Reader x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateClob(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateClob(int columnIndex, Reader x, long length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateClob(columnIndex, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateClob(String columnLabel, Clob x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateClob(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateClob(String columnLabel, Reader x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateClob(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateClob(String columnLabel, Reader x, long length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateClob(columnLabel, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateDate(int columnIndex, Date x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateDate(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateDate(String columnLabel, Date x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateDate(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateDouble(int columnIndex, double x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateDouble(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateDouble(String columnLabel, double x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateDouble(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateFloat(int columnIndex, float x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateFloat(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateFloat(String columnLabel, float x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateFloat(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateInt(int columnIndex, int x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateInt(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateInt(String columnLabel, int x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateInt(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateLong(int columnIndex, long x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateLong(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateLong(String columnLabel, long x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateLong(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateNCharacterStream(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateNCharacterStream(columnIndex, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateNCharacterStream(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateNCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateNCharacterStream(columnLabel, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateNClob(int columnIndex, NClob x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateNClob(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateNClob(int columnIndex, Reader x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateNClob(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateNClob(int columnIndex, Reader x, long length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateNClob(columnIndex, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateNClob(String columnLabel, NClob x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateNClob(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateNClob(String columnLabel, Reader x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateNClob(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateNClob(String columnLabel, Reader x, long length) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateNClob(columnLabel, x, length);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateNString(int columnIndex, String x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateNString(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateNString(String columnLabel, String x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateNString(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * Marks the column null in the base's pending row. A swallowed failure here leaves the
	 * column's earlier pending value in place for the next updateRow or insertRow.
	 */
	public void updateNull(int columnIndex) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateNull(columnIndex);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateNull(String columnLabel) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateNull(columnLabel);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * The scaleOrLength value is forwarded unchanged, and the base decides whether it is read as a
	 * scale or a length.
	 */
	public void updateObject(int columnIndex, Object x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateObject(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateObject(columnIndex, x, scaleOrLength);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateObject(String columnLabel, Object x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateObject(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateObject(columnLabel, x, scaleOrLength);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateRef(int columnIndex, Ref x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateRef(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateRef(String columnLabel, Ref x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateRef(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * If the handler swallows a failure, the caller continues as if the row had been written, and
	 * rowUpdated answers from the base.
	 */
	public void updateRow() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateRow();
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateRowId(int columnIndex, RowId x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateRowId(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateRowId(String columnLabel, RowId x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateRowId(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateShort(int columnIndex, short x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateShort(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateShort(String columnLabel, short x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateShort(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateSQLXML(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateSQLXML(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateString(int columnIndex, String x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateString(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateString(String columnLabel, String x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateString(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateTime(int columnIndex, Time x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateTime(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateTime(String columnLabel, Time x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateTime(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateTimestamp(columnIndex, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			resultSet.updateTimestamp(columnLabel, x);
		} catch (SQLException e) {
			catchSQLException(e);
		}
	}

	/**
	 * The answer comes from the base's record of its last read. Because the wrapper stores
	 * nothing, a getter whose failure was swallowed does not make this report its fallback value.
	 */
	public boolean wasNull() throws SQLException {
		ResultSet resultSet = getBaseResultSet();
		try {
			return resultSet.wasNull();
		} catch (SQLException e) {
			catchSQLException(e);
		}
		return false;
	}

	/**
	 * Equality is decided by the base result set's equals; a wrapper argument is compared by its
	 * base result set.
	 */
	public boolean equals(Object object) {
		// Unwraps the argument by one level only. For two wrappers around the same base r,
		// a.equals(b) becomes r.equals(r). The stored statements are not compared, so wrappers
		// with different statements are equal when their bases are.
		if (object instanceof ExceptionResultSet)
			object = ((ExceptionResultSet) object).getBaseResultSet();
		return getBaseResultSet().equals(object);
	}

	/**
	 * Uses the base's hash, so two wrappers that compare equal through a shared base also produce
	 * the same hash. Because it goes through getBaseResultSet, overriding that getter changes both
	 * equality and hashing.
	 */
	public int hashCode() {
		return getBaseResultSet().hashCode();
	}
}
