package org.calvetor.javax.sql;

import static org.calvetor.javax.sql.PoolingAlgorithmDataSourceTest.h2;
import static org.calvetor.javax.sql.PoolingAlgorithmDataSourceTest.physical;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.SQLException;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;

/**
 * Checks the limits of DefaultPoolingAlgorithm as PoolingAlgorithmDataSource enforces them. A
 * caller past a limit blocks until a connection frees up or the login timeout passes. A slot freed
 * by a dropped connection serves a waiter for another user, and negative limits are refused.
 */
class DefaultPoolingAlgorithmTest {

	@Test
	void pastTheUserLimitACallerWaitsForAReturnedConnectionOrTheLoginTimeout() throws Exception {
		PoolingAlgorithmDataSource dataSource = new PoolingAlgorithmDataSource(h2("limits"));
		DefaultPoolingAlgorithm algorithm = new DefaultPoolingAlgorithm();
		// With at most one connection for sa and a one-second login timeout, a second request for
		// sa must wait about a second and then fail.
		algorithm.setUserMax("sa", 1);
		dataSource.setPoolingAlgorithm(algorithm);
		dataSource.setLoginTimeout(1);
		Connection held = dataSource.getConnection("sa", "");
		Connection physical = physical(held);

		long start = System.currentTimeMillis();
		// The preemptive five-second bound turns a caller that never wakes into a test failure
		// instead of a hang.
		SQLException timeout = assertTimeoutPreemptively(Duration.ofSeconds(5),
				() -> assertThrows(SQLException.class, () -> dataSource.getConnection("sa", "")));
		assertTrue(timeout.getMessage().startsWith("login timeout reached"));
		assertTrue(System.currentTimeMillis() - start >= 1000);

		dataSource.setLoginTimeout(10);
		ExecutorService executor = Executors.newSingleThreadExecutor();
		// The request runs on another thread. The sleep gives it time to start waiting before the
		// held connection is returned.
		Future<Connection> waiter = executor.submit(() -> dataSource.getConnection("sa", ""));
		Thread.sleep(200);
		held.close();
		// The waiter wakes with the very physical connection just closed, so it was reused rather
		// than replaced.
		assertSame(physical, physical(waiter.get(5, TimeUnit.SECONDS)));
		executor.shutdown();
	}

	@Test
	void aSlotFreedByADroppedConnectionGoesToAnotherUsersWaiter() throws Exception {
		DataSource database = h2("freed");
		try (Connection connection = database.getConnection()) {
			connection.createStatement().execute("create user if not exists bob password 'pw' admin");
		}
		PoolingAlgorithmDataSource dataSource = new PoolingAlgorithmDataSource(
				new EwinConnectionPoolDataSource(database, new ConnectionCheckerI() {
					public boolean hasConnectionErrorOccurred(Connection c, SQLException e) {
						return true;
					}

					public boolean isConnectionValid(Connection c) {
						return true;
					}
				}));
		DefaultPoolingAlgorithm algorithm = new DefaultPoolingAlgorithm();
		// A pool maximum of 1 across all users means bob's request waits while sa holds the only
		// slot.
		algorithm.setPoolMax(1);
		dataSource.setPoolingAlgorithm(algorithm);
		dataSource.setLoginTimeout(10);
		Connection held = dataSource.getConnection("sa", "");

		ExecutorService executor = Executors.newSingleThreadExecutor();
		Future<Connection> waiter = executor.submit(() -> dataSource.getConnection("bob", "pw"));
		Thread.sleep(200);
		// The bad SQL counts as fatal under this checker. The held connection is dropped and its
		// slot passes to bob's waiter, although held is never closed.
		assertThrows(SQLException.class, () -> held.createStatement().execute("bad sql"));
		// BOB as the metadata user shows the waiter's connection was opened with bob's own
		// credentials.
		assertEquals("BOB", waiter.get(5, TimeUnit.SECONDS).getMetaData().getUserName());
		executor.shutdownNow();
	}

	@Test
	void negativeLimitsAreRefused() {
		DefaultPoolingAlgorithm algorithm = new DefaultPoolingAlgorithm();
		// Each of the three setters refuses -1 with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> algorithm.setPoolMax(-1));
		assertThrows(IllegalArgumentException.class, () -> algorithm.setDefaultUserMax(-1));
		assertThrows(IllegalArgumentException.class, () -> algorithm.setUserMax("sa", -1));
	}

}
