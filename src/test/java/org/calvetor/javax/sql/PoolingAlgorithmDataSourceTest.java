package org.calvetor.javax.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.h2.jdbc.JdbcConnection;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.Test;

/**
 * Checks PoolingAlgorithmDataSource. Closed connections return to the pool and are handed out
 * again. A checker's verdict decides whether a pooled connection is kept or closed. A harmless SQL
 * error leaves a connection pooled while a fatal one drops it. The helpers h2 and physical are
 * shared with the other pool tests.
 */
class PoolingAlgorithmDataSourceTest {

    static DataSource h2(String database) {
        JdbcDataSource dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
        // so later connections still see earlier tables and users.
        dataSource.setURL("jdbc:h2:mem:" + database + ";DB_CLOSE_DELAY=-1");
        dataSource.setUser("sa");
        return dataSource;
    }

    static Connection physical(Connection connection) throws SQLException {
        // Unwraps a pooled handle down to H2's own connection, so tests can tell which physical
        // connection they received.
        return connection.unwrap(JdbcConnection.class);
    }

    @Test
    void closedConnectionsAreReusedMostRecentFirst() throws SQLException {
        PoolingAlgorithmDataSource dataSource = new PoolingAlgorithmDataSource(h2("simple"));
        Connection first = dataSource.getConnection();
        Connection second = dataSource.getConnection();
        Connection firstPhysical = physical(first);
        Connection secondPhysical = physical(second);
        assertNotSame(firstPhysical, secondPhysical);

        first.close();
        second.close();
        // The connection closed last is handed out first: second, then first.
        assertSame(secondPhysical, physical(dataSource.getConnection()));
        assertSame(firstPhysical, physical(dataSource.getConnection()));
    }

    @Test
    void connectionsTheCheckerRejectsAreClosedAndReplaced() throws SQLException {
        PoolingAlgorithmDataSource dataSource = new PoolingAlgorithmDataSource(h2("random"));
        dataSource.setConnectionChecker(new RandomConnectionChecker());
        List<Connection> physicals = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            Connection connection = dataSource.getConnection();
            if (!physicals.contains(physical(connection))) {
                physicals.add(physical(connection));
            }
            connection.close();
        }
        // Over 200 rounds the checker must reject at least once, so more than one physical
        // connection appears.
        assertTrue(physicals.size() > 1);
        int closed = 0;
        for (Connection physical : physicals) {
            if (physical.isClosed()) {
                closed++;
            }
        }
        // Every physical connection but one was closed when rejected; the one left open is the one
        // still in the pool.
        assertEquals(physicals.size() - 1, closed);
    }

    @Test
    void aHarmlessErrorKeepsTheConnectionPooledAndAFatalOneDropsIt() throws Exception {
        DriverManagerDataSource driverManager = new DriverManagerDataSource("weblogic.jdbc.mssqlserver4.Driver",
            "jdbc:weblogic:mssqlserver4:FATAL@dbhost.example:1433", "sa", "");
        PoolingAlgorithmDataSource dataSource = new PoolingAlgorithmDataSource(
            new EwinConnectionPoolDataSource(driverManager, DefaultConnectionChecker.instance));

        Connection connection = dataSource.getConnection();
        Connection physical = physical(connection);
        assertThrows(SQLException.class, () -> connection.createStatement().executeQuery("select * from missing"));
        connection.close();
        Connection again = dataSource.getConnection();
        // After a missing-table error and a close, the same physical connection comes back, so
        // that error did not drop it.
        assertSame(physical, physical(again));

        // A separate connection shuts the shared in-memory database down, so the next query on
        // again fails in a way the checker treats as fatal.
        driverManager.getConnection().createStatement().execute("shutdown");
        assertThrows(SQLException.class, () -> again.createStatement().executeQuery("select 1"));
        again.close();
        Connection fresh = dataSource.getConnection();
        // Closing after the fatal error discarded the old connection. The pool opens a new one,
        // and the query on it succeeds.
        assertNotSame(physical, physical(fresh));
        fresh.createStatement().executeQuery("select 1").close();
    }

}
