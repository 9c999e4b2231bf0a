package org.calvetor.javax.sql;

import static org.calvetor.javax.sql.PoolingAlgorithmDataSourceTest.h2;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.DataSource;
import javax.sql.PooledConnection;

import org.junit.jupiter.api.Test;

class EwinConnectionPoolDataSourceTest {

	@Test
	void anOlderHandleAnswersConnectionClosed() throws SQLException {
		PooledConnection pooledConnection = new EwinConnectionPoolDataSource(h2("handles")).getPooledConnection();
		Connection older = pooledConnection.getConnection();
		pooledConnection.getConnection().createStatement().close();
		assertEquals("connection closed", assertThrows(SQLException.class, older::createStatement).getMessage());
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
		assertEquals(thrown, errors.get(0).getSQLException());
	}

}
