package org.calvetor.javax.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.beans.PropertyChangeEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Checks that DriverManagerDataSource loads the named driver class and connects with the stored
 * URL and user. It also checks that each setter fires one property change and that a malformed URL
 * is refused.
 */
class DriverManagerDataSourceTest {

	@Test
	void loadsTheDriverConnectsAndFiresAChangePerSetter() throws Exception {
		DriverManagerDataSource dataSource = new DriverManagerDataSource();
		List<String> changes = new ArrayList<>();
		dataSource.addPropertyChangeListener((PropertyChangeEvent event) -> changes.add(event.getPropertyName()));
		dataSource.setDriver("org.h2.Driver");
		dataSource.setUrl("jdbc:h2:mem:driverManager");
		dataSource.setUser("sa");
		dataSource.setPassword("");
		// Each setter fires exactly one event named after its property, in the order the setters
		// were called.
		assertEquals(List.of("driver", "url", "user", "password"), changes);
		try (Connection connection = dataSource.getConnection()) {
			assertEquals("SA", connection.getMetaData().getUserName());
		}
		// The same URL without its leading jdbc: is refused with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> dataSource.setUrl("h2:mem:driverManager"));
	}

}
