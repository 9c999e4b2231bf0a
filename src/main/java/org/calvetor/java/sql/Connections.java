/*
 * Helpers around JDBC connections: hash keys that identify a connection by its metadata URL or by
 * URL plus user, a liveness probe that runs a query looked up for this class, and a reset of
 * autocommit and warnings. Each key class computes its hash once at construction and compares by
 * stored text, which makes the keys usable in hash maps that group connections by target database.
 */
package org.calvetor.java.sql;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.calvetor.common.sql.SqlUtilities;
import org.calvetor.common.util.Log;

public final class Connections {

    public static final Object createUrlKey(Connection connection)
        throws SQLException {

        return new UrlKey(connection);
    }


    public static final Object createUrlUserKey(Connection connection)
        throws SQLException {

        return new UrlUserKey(connection);
    }


    public static final boolean isConnectionValid(Connection connection)
        throws SQLException {

        if (connection.isClosed()) {
            return false;
        }

        // The probe query comes from the SqlUtilities statement map for this class name and
        // connection, under the key isConnectionValid.
        String query = (String) SqlUtilities.getStatementMap(
            "org.calvetor.java.sql.Connections", connection, Connections.class.getClassLoader()).get("isConnectionValid");
        Statement statement = connection.createStatement();
        ResultSet result;
        boolean isConnectionValid;

        // Only a failure while executing the query counts as invalid, and that failure is logged
        // as a warning. An SQLException from createStatement above is outside the try and reaches
        // the caller. The statement is closed on both paths.
        try {
            result = statement.executeQuery(query);
            result.close();
            isConnectionValid = true;
        }
        catch (SQLException e) {
            Log.WARNING(e);
            isConnectionValid = false;
        }
        finally {
            statement.close();
        }

        return isConnectionValid;
    }


    /**
     * Times ten consecutive validity checks on one connection, then prints the elapsed
     * milliseconds and the result of the last check.
     */
    public static final void main(String[] args)
        throws Exception {

        Class.forName("weblogic.jdbc.mssqlserver4.Driver").newInstance();
        Connection connection = DriverManager.getConnection(
            "jdbc:weblogic:mssqlserver4:DATABASE@dbhost.example:1433", "user", "password");
        boolean valid = false;

        long start = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            valid = isConnectionValid(connection);
        }
        long diff = System.currentTimeMillis() - start;
        System.out.println(diff);
        System.out.println(valid);
    }


    public static final void resetConnection(Connection connection)
        throws SQLException {

        // After this call the connection's next use starts in autocommit mode with no leftover
        // warnings.
        connection.setAutoCommit(true);
        connection.clearWarnings();
    }


    /**
     * Key under which two connections are equal when their metadata URLs are equal. The hash is
     * taken from the URL once, so a null URL fails in the constructor with NullPointerException.
     */
    private static final class UrlKey {

        private String  url;
        private int     hashcode;


        public UrlKey(Connection connection)
            throws SQLException {

            super();

            DatabaseMetaData metaData = connection.getMetaData();

            url = metaData.getURL();
            hashcode = url.hashCode();
        }


        /**
         * The argument must be a UrlKey: any other type raises ClassCastException, and null raises
         * NullPointerException.
         */
        public final boolean equals(Object thatObject) {

            UrlKey uk = (UrlKey) thatObject;
            return this.url.equals(uk.url);
        }


        public final int hashCode() {

            return hashcode;
        }


        public final String toString() {

            StringBuffer buffy = new StringBuffer(super.toString());

            buffy.append("[url=");
            buffy.append(url);
            buffy.append(']');

            return buffy.toString();
        }
    }


    private static final class UrlUserKey {

        private String  urlUser;
        private int     hashcode;


        public UrlUserKey(Connection connection)
            throws SQLException {

            super();

            DatabaseMetaData metaData = connection.getMetaData();
            String url = metaData.getURL();
            String user = metaData.getUserName();

            // String.valueOf and StringBuffer.append turn a null URL or a null user into the text
            // "null", so building this key does not fail on missing metadata. A tab separates the
            // two parts; for example, URL "jdbc:a" with user "u1" is stored as jdbc:a, a tab, then
            // u1.
            urlUser = new StringBuffer(String.valueOf(url)).append('\t').append(user).toString();
            hashcode = urlUser.hashCode();
        }


        public final boolean equals(Object thatObject) {

            UrlUserKey uuk = (UrlUserKey) thatObject;
            return this.urlUser.equals(uuk.urlUser);
        }


        public final int hashCode() {

            return hashcode;
        }


        public final String toString() {

            StringBuffer buffy = new StringBuffer(super.toString());

            buffy.append("[url=");
            // Splits the stored text at the first tab so that URL and user are printed separately.
            int i = urlUser.indexOf("\t");
            String url = urlUser.substring(0, i);
            buffy.append(url);
            buffy.append(",user=");
            String user = urlUser.substring(i + 1);
            buffy.append(user);
            buffy.append(']');

            return buffy.toString();
        }
    }
}
