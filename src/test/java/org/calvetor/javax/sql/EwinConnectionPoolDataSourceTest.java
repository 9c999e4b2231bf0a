package org.calvetor.javax.sql;

import static org.calvetor.javax.sql.PoolingAlgorithmDataSourceTest.h2;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.DataSource;
import javax.sql.PooledConnection;

import org.junit.jupiter.api.Test;

/**
 * Checks EwinConnectionPoolDataSource and EwinPooledConnection. Handing out a new handle makes the
 * older one stale. A user and password set on the adapter replace those of the underlying source.
 * A checker set after a pooled connection exists still governs it.
 */
class EwinConnectionPoolDataSourceTest {

	@Test
	void anOlderHandleAnswersConnectionClosedAndItsAbortLeavesTheNewerOne() throws SQLException {
		EwinConnectionPoolDataSource adapter = new EwinConnectionPoolDataSource(h2("handles"));
		Connection physical = adapter.getDataSource().getConnection();
		// H2's abort leaves the connection open; this one ends it, as the JDBC contract says
		InvocationHandler aborting = (proxy, method, args) -> {
			if (method.getName().equals("abort")) {
				physical.close();
				return null;
			}
			return method.invoke(physical, args);
		};
		// The pooled connection wraps the proxy, so an abort that reaches the physical connection
		// really ends it and the last assertion would notice.
		PooledConnection pooledConnection = new EwinPooledConnection(adapter, (Connection) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { Connection.class }, aborting));
		Connection older = pooledConnection.getConnection();
		// Asking for a second handle makes the first stale; the newer handle still works.
		Connection newer = pooledConnection.getConnection();
		newer.createStatement().close();
		// The stale handle refuses further calls with the message connection closed.
		assertEquals("connection closed", assertThrows(SQLException.class, older::createStatement).getMessage());
		older.abort(Runnable::run);
		// Aborting the stale handle must not reach the physical connection: the newer handle still
		// works, whereas a forwarded abort would have closed it.
		newer.createStatement().close();
	}

	@Test
	void userAndPasswordSetOnTheAdapterWin() throws SQLException {
		DataSource dataSource = h2("credentials");
		try (Connection connection = dataSource.getConnection()) {
			connection.createStatement().execute("create user if not exists bob password 'pw' admin");
		}
		EwinConnectionPoolDataSource adapter = new EwinConnectionPoolDataSource(dataSource);
		adapter.setUser("bob");
		adapter.setPassword("pw");
		// The source was set up for sa, yet the connection opens as BOB, so the adapter passes its
		// own user and password.
		assertEquals("BOB", adapter.getPooledConnection().getConnection().getMetaData().getUserName());
	}

	@Test
	void aCheckerSetOnTheAdapterReachesLivePooledConnections() throws SQLException {
		EwinConnectionPoolDataSource adapter = new EwinConnectionPoolDataSource(h2("checker"));
		PooledConnection pooledConnection = adapter.getPooledConnection();
		List<ConnectionEvent> errors = new ArrayList<>();
		pooledConnection.addConnectionEventListener(new ConnectionEventListener() {
			public void connectionClosed(ConnectionEvent event) {
			}

			public void connectionErrorOccurred(ConnectionEvent event) {
				errors.add(event);
			}
		});
		// The checker is installed after the pooled connection was created; the event below proves
		// that existing pooled connections consult it.
		adapter.setConnectionChecker(new ConnectionCheckerI() {
			public boolean hasConnectionErrorOccurred(Connection c, SQLException e) {
				return true;
			}

			public boolean isConnectionValid(Connection c) {
				return true;
			}
		});
		Connection connection = pooledConnection.getConnection();
		SQLException thrown = assertThrows(SQLException.class, () -> connection.createStatement().execute("bad sql"));
		// The listener receives the exception the caller saw, as a connectionErrorOccurred event,
		// because this checker deems every error fatal.
		assertEquals(thrown, errors.get(0).getSQLException());
	}

}
