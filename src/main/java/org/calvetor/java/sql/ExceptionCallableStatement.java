/*
 * Wraps a CallableStatement: each call is forwarded to the base statement, and any SQLException
 * the driver raises goes to catchSQLException instead of propagating directly. If that handler
 * returns, getters yield a fallback (null for objects, false for booleans, zero for numbers), and
 * setters and registrations just return. Array, Blob, Clob and Ref results pass through the
 * inherited wrap methods; all other values come back exactly as the driver returns them. Apart
 * from getBaseCallableStatement, only methods that CallableStatement adds are declared here.
 * Because the class is not abstract, the index-based setters and execute methods come from
 * ExceptionPreparedStatement or its ancestors.
 */
package org.calvetor.java.sql;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

public class ExceptionCallableStatement extends ExceptionPreparedStatement implements CallableStatement {

    /**
     * Accepting only a CallableStatement here is what lets getBaseCallableStatement cast
     * getBaseStatement back without a type check.
     */
    public ExceptionCallableStatement(Connection connection, CallableStatement statement) {

        super(connection, statement);
    }


    /**
     * The index is 1-based, as in JDBC. The driver's Array goes through wrapArray inside the try,
     * so a failure in either call reaches catchSQLException, after which null is returned.
     */
    public Array getArray(int parameterIndex)
        throws SQLException {

        Array array;
        CallableStatement statement = getBaseCallableStatement();

        try {
            array = statement.getArray(parameterIndex);
            array = wrapArray(array);
        }
        catch (SQLException e) {
            catchSQLException(e);
            array = null;
        }

        return array;
    }


    /**
     * Same as the index form, but the OUT parameter is found by its name.
     */
    public Array getArray(String parameterName)
        throws SQLException {

        Array array;
        CallableStatement statement = getBaseCallableStatement();

        try {
            array = statement.getArray(parameterName);
            array = wrapArray(array);
        }
        catch (SQLException e) {
            catchSQLException(e);
            array = null;
        }

        return array;
    }


    /**
     * Every delegating method fetches the base statement through this cast. A base statement that
     * is not a CallableStatement would fail with ClassCastException on first use.
     */
    protected CallableStatement getBaseCallableStatement() {

        return (CallableStatement) getBaseStatement();
    }


    /**
     * Returns the driver's BigDecimal without wrapping. Null is also the fallback when
     * catchSQLException returns, so from the value alone it cannot be told apart from SQL NULL.
     */
    public BigDecimal getBigDecimal(int parameterIndex)
        throws SQLException {

        BigDecimal value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getBigDecimal(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * This overload never reaches the driver; every call throws RuntimeException, so code reading
     * decimals must use getBigDecimal without a scale.
     */
    public BigDecimal getBigDecimal(int parameterIndex, int scale)
        throws SQLException {

        throw new RuntimeException("called a deprecated method");
    }


    /**
     * Name-based form of getBigDecimal, with the same null fallback.
     */
    public BigDecimal getBigDecimal(String parameterName)
        throws SQLException {

        BigDecimal value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getBigDecimal(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Returns whatever wrapBlob yields for the driver's Blob, not the driver's object itself.
     */
    public Blob getBlob(int parameterIndex)
        throws SQLException {

        Blob blob;
        CallableStatement statement = getBaseCallableStatement();

        try {
            blob = statement.getBlob(parameterIndex);
            blob = wrapBlob(blob);
        }
        catch (SQLException e) {
            catchSQLException(e);
            blob = null;
        }

        return blob;
    }


    /**
     * Finds the Blob by parameter name and wraps it the same way as the index form.
     */
    public Blob getBlob(String parameterName)
        throws SQLException {

        Blob blob;
        CallableStatement statement = getBaseCallableStatement();

        try {
            blob = statement.getBlob(parameterName);
            blob = wrapBlob(blob);
        }
        catch (SQLException e) {
            catchSQLException(e);
            blob = null;
        }

        return blob;
    }


    public boolean getBoolean(int parameterIndex)
        throws SQLException {

        boolean value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getBoolean(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            // false is both the fallback after a handled failure and the JDBC value for SQL NULL;
            // call wasNull to tell an SQL NULL from a real false.
            value = false;
        }

        return value;
    }


    /**
     * Name-based boolean read, with the same false fallback as the index form.
     */
    public boolean getBoolean(String parameterName)
        throws SQLException {

        boolean value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getBoolean(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = false;
        }

        return value;
    }


    /**
     * Returns 0 when catchSQLException handles a driver failure.
     */
    public byte getByte(int parameterIndex)
        throws SQLException {

        byte value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getByte(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0;
        }

        return value;
    }


    /**
     * Reads a byte by parameter name, with 0 as the fallback.
     */
    public byte getByte(String parameterName)
        throws SQLException {

        byte value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getByte(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0;
        }

        return value;
    }


    /**
     * The byte array comes straight from the driver without wrapping; null is returned after a
     * handled failure.
     */
    public byte[] getBytes(int parameterIndex)
        throws SQLException {

        byte[] value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getBytes(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Name-based byte array read, with a null fallback.
     */
    public byte[] getBytes(String parameterName)
        throws SQLException {

        byte[] value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getBytes(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * The Reader is returned unwrapped, so callers read directly from the driver's stream.
     */
    public Reader getCharacterStream(int parameterIndex)
        throws SQLException {

        Reader value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getCharacterStream(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Character stream by parameter name; null when a failure was handled.
     */
    public Reader getCharacterStream(String parameterName)
        throws SQLException {

        Reader value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getCharacterStream(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * The Clob goes through wrapClob. By contrast, getNClob returns the driver's object as it is.
     */
    public Clob getClob(int parameterIndex)
        throws SQLException {

        Clob clob;
        CallableStatement statement = getBaseCallableStatement();

        try {
            clob = statement.getClob(parameterIndex);
            clob = wrapClob(clob);
        }
        catch (SQLException e) {
            catchSQLException(e);
            clob = null;
        }

        return clob;
    }


    /**
     * Name-based Clob read, wrapped the same way as the index form.
     */
    public Clob getClob(String parameterName)
        throws SQLException {

        Clob clob;
        CallableStatement statement = getBaseCallableStatement();

        try {
            clob = statement.getClob(parameterName);
            clob = wrapClob(clob);
        }
        catch (SQLException e) {
            catchSQLException(e);
            clob = null;
        }

        return clob;
    }


    /**
     * No Calendar is given, so the driver builds the Date in the default time zone.
     */
    public Date getDate(int parameterIndex)
        throws SQLException {

        Date date;
        CallableStatement statement = getBaseCallableStatement();

        try {
            date = statement.getDate(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            date = null;
        }

        return date;
    }


    /**
     * The Calendar goes to the driver, which uses that calendar's time zone to build the Date.
     */
    public Date getDate(int parameterIndex, Calendar cal)
        throws SQLException {

        Date value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getDate(parameterIndex, cal);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Date by parameter name; null on a handled failure.
     */
    public Date getDate(String parameterName)
        throws SQLException {

        Date value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getDate(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Name-based Date read that uses the caller's Calendar for the time zone.
     */
    public Date getDate(String parameterName, Calendar cal)
        throws SQLException {

        Date value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getDate(parameterName, cal);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * The fallback 0.0 is the same value JDBC returns for SQL NULL, so only wasNull separates the
     * cases.
     */
    public double getDouble(int parameterIndex)
        throws SQLException {

        double value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getDouble(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0.0;
        }

        return value;
    }


    /**
     * Name-based double read; 0.0 after a handled failure.
     */
    public double getDouble(String parameterName)
        throws SQLException {

        double value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getDouble(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0.0;
        }

        return value;
    }


    /**
     * Float read by index, falling back to 0.0f.
     */
    public float getFloat(int parameterIndex)
        throws SQLException {

        float value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getFloat(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0.0f;
        }

        return value;
    }


    /**
     * Float read by name, falling back to 0.0f.
     */
    public float getFloat(String parameterName)
        throws SQLException {

        float value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getFloat(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0.0f;
        }

        return value;
    }


    /**
     * A handled failure yields 0, which callers cannot tell from a stored zero by the value alone.
     */
    public int getInt(int parameterIndex)
        throws SQLException {

        int value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getInt(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0;
        }

        return value;
    }


    /**
     * Int read by name, with the same 0 fallback.
     */
    public int getInt(String parameterName)
        throws SQLException {

        int value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getInt(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0;
        }

        return value;
    }


    /**
     * Long read by index; for the fallback, the int literal 0 widens to 0L.
     */
    public long getLong(int parameterIndex)
        throws SQLException {

        long value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getLong(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0;
        }

        return value;
    }


    /**
     * Long read by name; 0 on a handled failure.
     */
    public long getLong(String parameterName)
        throws SQLException {

        long value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getLong(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0;
        }

        return value;
    }


    /**
     * National-character stream read by index and returned unwrapped.
     */
    public Reader getNCharacterStream(int parameterIndex)
        throws SQLException {

        Reader value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getNCharacterStream(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * National-character stream read by name, with a null fallback.
     */
    public Reader getNCharacterStream(String parameterName)
        throws SQLException {

        Reader value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getNCharacterStream(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Unlike getClob, this method does not pass the NClob through wrapClob, even though NClob
     * extends Clob.
     */
    public NClob getNClob(int parameterIndex)
        throws SQLException {

        NClob value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getNClob(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * NClob by name, returned as the driver gives it.
     */
    public NClob getNClob(String parameterName)
        throws SQLException {

        NClob value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getNClob(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * National string read by index; null covers both SQL NULL and a handled failure.
     */
    public String getNString(int parameterIndex)
        throws SQLException {

        String value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getNString(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * National string read by parameter name.
     */
    public String getNString(String parameterName)
        throws SQLException {

        String value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getNString(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * The driver picks the Java type. Nothing is wrapped, so an Array, Blob, Clob or Ref obtained
     * here is the driver's own object, not the wrapped form the typed getters return.
     */
    public Object getObject(int parameterIndex)
        throws SQLException {

        Object value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getObject(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * The raw type map goes to the driver, which uses it to map user-defined SQL types to classes.
     */
    public Object getObject(int parameterIndex, Map map)
        throws SQLException {

        Object value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getObject(parameterIndex, map);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * The driver converts the value to the requested class; the fallback is null whatever T is.
     */
    public <T> T getObject(int parameterIndex, Class<T> type)
        throws SQLException {

        T value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getObject(parameterIndex, type);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Name-based getObject; the result is not wrapped.
     */
    public Object getObject(String parameterName)
        throws SQLException {

        Object value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getObject(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Name-based read that the driver converts to the given class.
     */
    public <T> T getObject(String parameterName, Class<T> type)
        throws SQLException {

        T value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getObject(parameterName, type);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Name-based read that uses the caller's type map.
     */
    public Object getObject(String parameterName, Map map)
        throws SQLException {

        Object value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getObject(parameterName, map);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * The Ref passes through wrapRef; null after a handled failure.
     */
    public Ref getRef(int parameterIndex)
        throws SQLException {

        Ref ref;
        CallableStatement statement = getBaseCallableStatement();

        try {
            ref = statement.getRef(parameterIndex);
            ref = wrapRef(ref);
        }
        catch (SQLException e) {
            catchSQLException(e);
            ref = null;
        }

        return ref;
    }


    /**
     * Name-based Ref read, wrapped the same way as the index form.
     */
    public Ref getRef(String parameterName)
        throws SQLException {

        Ref ref;
        CallableStatement statement = getBaseCallableStatement();

        try {
            ref = statement.getRef(parameterName);
            ref = wrapRef(ref);
        }
        catch (SQLException e) {
            catchSQLException(e);
            ref = null;
        }

        return ref;
    }


    /**
     * RowId returned from the driver without wrapping.
     */
    public RowId getRowId(int parameterIndex)
        throws SQLException {

        RowId value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getRowId(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * RowId by parameter name, with a null fallback.
     */
    public RowId getRowId(String parameterName)
        throws SQLException {

        RowId value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getRowId(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Short read by index, with a 0 fallback.
     */
    public short getShort(int parameterIndex)
        throws SQLException {

        short value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getShort(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0;
        }

        return value;
    }


    /**
     * Short read by name, with a 0 fallback.
     */
    public short getShort(String parameterName)
        throws SQLException {

        short value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getShort(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0;
        }

        return value;
    }


    /**
     * SQLXML is returned without wrapping.
     */
    public SQLXML getSQLXML(int parameterIndex)
        throws SQLException {

        SQLXML value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getSQLXML(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * SQLXML read by parameter name.
     */
    public SQLXML getSQLXML(String parameterName)
        throws SQLException {

        SQLXML value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getSQLXML(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * String read by index, with a null fallback.
     */
    public String getString(int parameterIndex)
        throws SQLException {

        String value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getString(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * String read by name, with a null fallback.
     */
    public String getString(String parameterName)
        throws SQLException {

        String value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getString(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Time read by index in the driver's default time zone.
     */
    public Time getTime(int parameterIndex)
        throws SQLException {

        Time time;
        CallableStatement statement = getBaseCallableStatement();

        try {
            time = statement.getTime(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            time = null;
        }

        return time;
    }


    /**
     * Time read by index; the driver builds it in the given Calendar's time zone.
     */
    public Time getTime(int parameterIndex, Calendar cal)
        throws SQLException {

        Time value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getTime(parameterIndex, cal);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Time read by parameter name.
     */
    public Time getTime(String parameterName)
        throws SQLException {

        Time value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getTime(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Time read by name, using the caller's Calendar.
     */
    public Time getTime(String parameterName, Calendar cal)
        throws SQLException {

        Time value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getTime(parameterName, cal);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Timestamp read by index; the default time zone applies.
     */
    public Timestamp getTimestamp(int parameterIndex)
        throws SQLException {

        Timestamp timestamp;
        CallableStatement statement = getBaseCallableStatement();

        try {
            timestamp = statement.getTimestamp(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            timestamp = null;
        }

        return timestamp;
    }


    /**
     * Timestamp read by index with an explicit Calendar.
     */
    public Timestamp getTimestamp(int parameterIndex, Calendar cal)
        throws SQLException {

        Timestamp value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getTimestamp(parameterIndex, cal);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Timestamp read by parameter name.
     */
    public Timestamp getTimestamp(String parameterName)
        throws SQLException {

        Timestamp value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getTimestamp(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Timestamp read by name with an explicit Calendar.
     */
    public Timestamp getTimestamp(String parameterName, Calendar cal)
        throws SQLException {

        Timestamp value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getTimestamp(parameterName, cal);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * URL read by index; a value the driver cannot turn into a java.net.URL surfaces as
     * SQLException and is handled like any other failure.
     */
    public URL getURL(int parameterIndex)
        throws SQLException {

        URL value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getURL(parameterIndex);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * URL read by parameter name.
     */
    public URL getURL(String parameterName)
        throws SQLException {

        URL value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getURL(parameterName);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    /**
     * Registration has to happen before the statement executes so that the driver knows the
     * java.sql.Types code of the OUT parameter. If catchSQLException returns, the caller gets no
     * sign that registration failed.
     */
    public void registerOutParameter(int parameterIndex, int sqlType)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.registerOutParameter(parameterIndex, sqlType);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * The scale is the number of digits after the decimal point, used for DECIMAL and NUMERIC OUT
     * parameters.
     */
    public void registerOutParameter(int parameterIndex, int sqlType, int scale)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.registerOutParameter(parameterIndex, sqlType, scale);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * typeName names the user-defined or REF type of the OUT parameter.
     */
    public void registerOutParameter(int parameterIndex, int sqlType, String typeName)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.registerOutParameter(parameterIndex, sqlType, typeName);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Registers an OUT parameter by name instead of by position.
     */
    public void registerOutParameter(String parameterName, int sqlType)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.registerOutParameter(parameterName, sqlType);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Name-based registration with a decimal scale.
     */
    public void registerOutParameter(String parameterName, int sqlType, int scale)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.registerOutParameter(parameterName, sqlType, scale);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Name-based registration with a user-defined type name.
     */
    public void registerOutParameter(String parameterName, int sqlType, String typeName)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.registerOutParameter(parameterName, sqlType, typeName);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Named-parameter setter; the stream goes to the driver as it is, and no length is given.
     */
    public void setAsciiStream(String parameterName, InputStream stream)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setAsciiStream(parameterName, stream);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * The int-length overload, forwarded unchanged.
     */
    public void setAsciiStream(String parameterName, InputStream stream, int length)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setAsciiStream(parameterName, stream, length);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * The long-length overload; each length form goes to the driver's matching overload.
     */
    public void setAsciiStream(String parameterName, InputStream stream, long length)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setAsciiStream(parameterName, stream, length);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Sets a named BigDecimal parameter.
     */
    public void setBigDecimal(String parameterName, BigDecimal value)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setBigDecimal(parameterName, value);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Binary stream without a length; the driver reads until the end of the stream.
     */
    public void setBinaryStream(String parameterName, InputStream stream)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setBinaryStream(parameterName, stream);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Binary stream with an int length.
     */
    public void setBinaryStream(String parameterName, InputStream stream, int length)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setBinaryStream(parameterName, stream, length);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Binary stream with a long length.
     */
    public void setBinaryStream(String parameterName, InputStream stream, long length)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setBinaryStream(parameterName, stream, length);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * The Blob argument is passed to the driver exactly as received.
     */
    public void setBlob(String parameterName, Blob blob)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setBlob(parameterName, blob);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Blob content supplied as a stream without a length.
     */
    public void setBlob(String parameterName, InputStream stream)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setBlob(parameterName, stream);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Blob content from a stream with a long length.
     */
    public void setBlob(String parameterName, InputStream stream, long length)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setBlob(parameterName, stream, length);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Sets a named boolean parameter.
     */
    public void setBoolean(String parameterName, boolean value)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setBoolean(parameterName, value);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Sets a named byte parameter.
     */
    public void setByte(String parameterName, byte value)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setByte(parameterName, value);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * The byte array is passed to the driver as given.
     */
    public void setBytes(String parameterName, byte[] value)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setBytes(parameterName, value);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Character stream without a length.
     */
    public void setCharacterStream(String parameterName, Reader reader)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setCharacterStream(parameterName, reader);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Character stream with an int length.
     */
    public void setCharacterStream(String parameterName, Reader reader, int length)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setCharacterStream(parameterName, reader, length);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Character stream with a long length.
     */
    public void setCharacterStream(String parameterName, Reader reader, long length)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setCharacterStream(parameterName, reader, length);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * The Clob argument is forwarded as received.
     */
    public void setClob(String parameterName, Clob clob)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setClob(parameterName, clob);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Clob content from a Reader, without a length.
     */
    public void setClob(String parameterName, Reader reader)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setClob(parameterName, reader);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Clob content from a Reader with a long length.
     */
    public void setClob(String parameterName, Reader reader, long length)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setClob(parameterName, reader, length);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Date without a Calendar, so the default time zone applies.
     */
    public void setDate(String parameterName, Date date)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setDate(parameterName, date);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * The driver converts the Date using the given Calendar.
     */
    public void setDate(String parameterName, Date date, Calendar cal)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setDate(parameterName, date, cal);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Sets a named double parameter.
     */
    public void setDouble(String parameterName, double value)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setDouble(parameterName, value);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Sets a named float parameter.
     */
    public void setFloat(String parameterName, float value)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setFloat(parameterName, value);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Sets a named int parameter.
     */
    public void setInt(String parameterName, int value)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setInt(parameterName, value);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Sets a named long parameter.
     */
    public void setLong(String parameterName, long value)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setLong(parameterName, value);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * National character stream without a length.
     */
    public void setNCharacterStream(String parameterName, Reader reader)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setNCharacterStream(parameterName, reader);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * National character stream with a long length; CallableStatement has no int-length form for
     * this type.
     */
    public void setNCharacterStream(String parameterName, Reader reader, long length)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setNCharacterStream(parameterName, reader, length);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * The NClob argument is forwarded as received.
     */
    public void setNClob(String parameterName, NClob nclob)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setNClob(parameterName, nclob);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * NClob content from a Reader.
     */
    public void setNClob(String parameterName, Reader reader)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setNClob(parameterName, reader);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * NClob content from a Reader with a long length.
     */
    public void setNClob(String parameterName, Reader reader, long length)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setNClob(parameterName, reader, length);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Sets a named national string parameter.
     */
    public void setNString(String parameterName, String value)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setNString(parameterName, value);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Sets SQL NULL for a named parameter, typed by a java.sql.Types code.
     */
    public void setNull(String parameterName, int sqlType)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setNull(parameterName, sqlType);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * typeName identifies the user-defined or REF type of the NULL.
     */
    public void setNull(String parameterName, int sqlType, String typeName)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setNull(parameterName, sqlType, typeName);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * The driver picks the SQL type from the class of the Java object.
     */
    public void setObject(String parameterName, Object value)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setObject(parameterName, value);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * targetSqlType is the java.sql.Types code the driver converts the value to.
     */
    public void setObject(String parameterName, Object value, int targetSqlType)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setObject(parameterName, value, targetSqlType);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * For DECIMAL and NUMERIC targets, scale gives the number of digits after the decimal point.
     */
    public void setObject(String parameterName, Object value, int targetSqlType, int scale)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setObject(parameterName, value, targetSqlType, scale);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Sets a named RowId parameter.
     */
    public void setRowId(String parameterName, RowId rowId)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setRowId(parameterName, rowId);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Sets a named short parameter.
     */
    public void setShort(String parameterName, short value)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setShort(parameterName, value);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Sets a named SQLXML parameter.
     */
    public void setSQLXML(String parameterName, SQLXML xml)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setSQLXML(parameterName, xml);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Sets a named string parameter.
     */
    public void setString(String parameterName, String value)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setString(parameterName, value);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Time without a Calendar.
     */
    public void setTime(String parameterName, Time time)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setTime(parameterName, time);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * The driver converts the Time using the given Calendar.
     */
    public void setTime(String parameterName, Time time, Calendar cal)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setTime(parameterName, time, cal);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Timestamp without a Calendar.
     */
    public void setTimestamp(String parameterName, Timestamp timestamp)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setTimestamp(parameterName, timestamp);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * The driver converts the Timestamp using the given Calendar.
     */
    public void setTimestamp(String parameterName, Timestamp timestamp, Calendar cal)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setTimestamp(parameterName, timestamp, cal);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Sets a named URL parameter, which JDBC maps to a DATALINK value.
     */
    public void setURL(String parameterName, URL url)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.setURL(parameterName, url);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    /**
     * Asks the base statement whether the last OUT parameter it read was SQL NULL. The answer
     * covers the getters here because they all read through that same base statement. false is the
     * fallback after a handled failure.
     */
    public boolean wasNull()
        throws SQLException {

        boolean wasNull;
        CallableStatement statement = getBaseCallableStatement();

        try {
            wasNull = statement.wasNull();
        }
        catch (SQLException e) {
            catchSQLException(e);
            wasNull = false;
        }

        return wasNull;
    }
}
