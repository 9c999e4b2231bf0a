package org.calvetor.java.sql;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Wraps a CallableStatement so that every SQLException from the base statement goes to
 * catchSQLException. If that returns normally, the method yields a neutral value: null, false or
 * zero. A stored false or zero then looks the same as a failure.
 */
public class ExceptionCallableStatement extends ExceptionPreparedStatement implements CallableStatement {

    public ExceptionCallableStatement(Connection connection, CallableStatement statement) {

        super(connection, statement);
    }


    public Array getArray(int i)
        throws SQLException {

        Array array;
        CallableStatement statement = getBaseCallableStatement();

        try {
            array = statement.getArray(i);
            // Array, Blob, Clob and Ref results go through the matching wrap helper. The wrap call
            // is inside the try, so an SQLException from it is handled like one from the getter.
            array = wrapArray(array);
        }
        catch (SQLException e) {
            catchSQLException(e);
            array = null;
        }

        return array;
    }


    /**
     * The constructor passes a CallableStatement to the superclass, so this cast holds as long as
     * getBaseStatement returns that object.
     */
    protected CallableStatement getBaseCallableStatement() {

        return (CallableStatement) getBaseStatement();
    }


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
     * Never reaches the base statement. It always throws an unchecked RuntimeException, which
     * bypasses catchSQLException.
     */
    public BigDecimal getBigDecimal(int parameterIndex, int scale)
        throws SQLException {

        throw new RuntimeException("called a deprecated method");
    }


    public Blob getBlob(int i)
        throws SQLException {

        Blob blob;
        CallableStatement statement = getBaseCallableStatement();

        try {
            blob = statement.getBlob(i);
            blob = wrapBlob(blob);
        }
        catch (SQLException e) {
            catchSQLException(e);
            blob = null;
        }

        return blob;
    }


    public boolean getBoolean(int i)
        throws SQLException {

        boolean value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getBoolean(i);
        }
        catch (SQLException e) {
            catchSQLException(e);
            // On a handled failure this returns false, the same as a stored false.
            value = false;
        }

        return value;
    }


    public byte getByte(int i)
        throws SQLException {

        byte value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getByte(i);
        }
        catch (SQLException e) {
            catchSQLException(e);
            // On a handled failure this returns 0, the same as a stored zero.
            value = 0;
        }

        return value;
    }


    public byte[] getBytes(int i)
        throws SQLException {

        byte[] value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getBytes(i);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    public Clob getClob(int i)
        throws SQLException {

        Clob clob;
        CallableStatement statement = getBaseCallableStatement();

        try {
            clob = statement.getClob(i);
            clob = wrapClob(clob);
        }
        catch (SQLException e) {
            catchSQLException(e);
            clob = null;
        }

        return clob;
    }


    public Date getDate(int i)
        throws SQLException {

        Date date;
        CallableStatement statement = getBaseCallableStatement();

        try {
            date = statement.getDate(i);
        }
        catch (SQLException e) {
            catchSQLException(e);
            date = null;
        }

        return date;
    }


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


    public double getDouble(int i)
        throws SQLException {

        double value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getDouble(i);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0.0;
        }

        return value;
    }


    public float getFloat(int i)
        throws SQLException {

        float value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getFloat(i);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0.0f;
        }

        return value;
    }


    public int getInt(int i)
        throws SQLException {

        int value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getInt(i);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0;
        }

        return value;
    }


    public long getLong(int i)
        throws SQLException {

        long value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getLong(i);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0;
        }

        return value;
    }


    public Object getObject(int i)
        throws SQLException {

        Object value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getObject(i);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    public Object getObject(int i, Map map)
        throws SQLException {

        Object value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getObject(i, map);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    public Ref getRef(int i)
        throws SQLException {

        Ref ref;
        CallableStatement statement = getBaseCallableStatement();

        try {
            ref = statement.getRef(i);
            ref = wrapRef(ref);
        }
        catch (SQLException e) {
            catchSQLException(e);
            ref = null;
        }

        return ref;
    }


    public short getShort(int i)
        throws SQLException {

        short value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getShort(i);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = 0;
        }

        return value;
    }


    public String getString(int i)
        throws SQLException {

        String value;
        CallableStatement statement = getBaseCallableStatement();

        try {
            value = statement.getString(i);
        }
        catch (SQLException e) {
            catchSQLException(e);
            value = null;
        }

        return value;
    }


    public Time getTime(int i)
        throws SQLException {

        Time time;
        CallableStatement statement = getBaseCallableStatement();

        try {
            time = statement.getTime(i);
        }
        catch (SQLException e) {
            catchSQLException(e);
            time = null;
        }

        return time;
    }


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


    public Timestamp getTimestamp(int i)
        throws SQLException {

        Timestamp timestamp;
        CallableStatement statement = getBaseCallableStatement();

        try {
            timestamp = statement.getTimestamp(i);
        }
        catch (SQLException e) {
            catchSQLException(e);
            timestamp = null;
        }

        return timestamp;
    }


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
     * Nothing is returned, so a handled failure leaves no trace beyond what catchSQLException
     * does.
     */
    public void registerOutParameter(int i, int j)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.registerOutParameter(i, j);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


    public void registerOutParameter(int i, int j, int k)
        throws SQLException {

        CallableStatement statement = getBaseCallableStatement();

        try {
            statement.registerOutParameter(i, j, k);
        }
        catch (SQLException e) {
            catchSQLException(e);
        }
    }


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
     * On a handled failure this reports false. A neutral value from an earlier failed getter then
     * reads as non-null data.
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
