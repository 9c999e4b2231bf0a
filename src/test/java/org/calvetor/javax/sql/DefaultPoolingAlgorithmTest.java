package org.calvetor.javax.sql;

import static org.calvetor.javax.sql.PoolingAlgorithmDataSourceTest.h2;
import static org.calvetor.javax.sql.PoolingAlgorithmDataSourceTest.physical;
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

import org.junit.jupiter.api.Test;

class DefaultPoolingAlgorithmTest {

	@Test
	void pastTheUserLimitACallerWaitsForAReturnedConnectionOrTheLoginTimeout() throws Exception {
		PoolingAlgorithmDataSource dataSource = new PoolingAlgorithmDataSource(h2("limits"));
		DefaultPoolingAlgorithm algorithm = new DefaultPoolingAlgorithm();
		algorithm.setUserMax("sa", 1);
		dataSource.setPoolingAlgorithm(algorithm);
		dataSource.setLoginTimeout(1);
		Connection held = dataSource.getConnection("sa", "");
		Connection physical = physical(held);

		long start = System.currentTimeMillis();
		SQLException timeout = assertTimeoutPreemptively(Duration.ofSeconds(5),
				() -> assertThrows(SQLException.class, () -> dataSource.getConnection("sa", "")));
		assertTrue(timeout.getMessage().startsWith("login timeout reached"));
		assertTrue(System.currentTimeMillis() - start >= 1000);

		dataSource.setLoginTimeout(10);
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Future<Connection> waiter = executor.submit(() -> dataSource.getConnection("sa", ""));
		Thread.sleep(200);
		held.close();
		assertSame(physical, physical(waiter.get(5, TimeUnit.SECONDS)));
		executor.shutdown();
	}

	@Test
	void negativeLimitsAreRefused() {
		DefaultPoolingAlgorithm algorithm = new DefaultPoolingAlgorithm();
		assertThrows(IllegalArgumentException.class, () -> algorithm.setPoolMax(-1));
		assertThrows(IllegalArgumentException.class, () -> algorithm.setDefaultUserMax(-1));
		assertThrows(IllegalArgumentException.class, () -> algorithm.setUserMax("sa", -1));
	}

}
