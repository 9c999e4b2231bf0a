package org.calvetor.java.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;

/**
 * Checks Connections against connections from the mssqlserver4 driver. isConnectionValid must tell
 * an open connection from a closed one. createUrlKey must match for two users on one URL, while
 * createUrlUserKey tells those users apart.
 */
class ConnectionsTest {

    private static final String URL = "jdbc:weblogic:mssqlserver4:CONNECTIONS@dbhost.example:1433";


    @Test
    void probeQueryTellsLiveFromClosed()
        throws Exception {

        Class.forName("weblogic.jdbc.mssqlserver4.Driver");
        Connection connection = DriverManager.getConnection(URL, "sa", "");
        assertTrue(Connections.isConnectionValid(connection));
        connection.close();
        // The same object is reported invalid once it is closed, so validity is decided per call
        // rather than remembered.
        assertFalse(Connections.isConnectionValid(connection));
    }


    @Test
    void keysFollowUrlAndUser()
        throws Exception {

        Class.forName("weblogic.jdbc.mssqlserver4.Driver");
        try (Connection sa = DriverManager.getConnection(URL, "sa", "");
             Connection sa2 = DriverManager.getConnection(URL, "sa", "")) {
            // A second user is created so keys for two users on one URL can be compared; if not
            // exists lets this run again against the in-memory database, which the driver keeps
            // alive.
            sa.createStatement().execute("create user if not exists bob password 'pw' admin");
            try (Connection bob = DriverManager.getConnection(URL, "bob", "pw")) {
                assertEquals(Connections.createUrlKey(sa), Connections.createUrlKey(bob));
                // Two separate connections for the same user share a URL-user key, while bob's
                // differs even though his URL key matched.
                assertEquals(Connections.createUrlUserKey(sa), Connections.createUrlUserKey(sa2));
                assertNotEquals(Connections.createUrlUserKey(sa), Connections.createUrlUserKey(bob));
            }
        }
    }
}
