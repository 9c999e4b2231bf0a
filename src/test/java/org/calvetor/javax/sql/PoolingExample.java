/*
 * Builds a pool in three layers. A DriverManagerDataSource opens raw connections, an
 * EwinConnectionPoolDataSource adapter turns them into pooled connections, and a
 * PoolingAlgorithmDataSource hands these out under a DefaultPoolingAlgorithm capped at two. The
 * same DefaultConnectionChecker is given to both pool layers, and main uses one connection to
 * write and a second to read.
 */
package org.calvetor.javax.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stores each command-line argument through a pool over the SQL Server stand-in, then prints them
 * back from the database.
 */
public class PoolingExample {

	public static void main(String[] args) throws Exception {
		// With no names there is nothing to store, so main prints usage and returns before any
		// connection is opened.
		if (args.length == 0) {
			System.out.println("usage: PoolingExample NAME... (stores the names through the pool and prints them back)");
			return;
		}

		DriverManagerDataSource driverManagerDataSource = new DriverManagerDataSource("weblogic.jdbc.mssqlserver4.Driver",
				"jdbc:weblogic:mssqlserver4:EXAMPLE@dbhost.example:1433", "sa", "");
		EwinConnectionPoolDataSource adapter = new EwinConnectionPoolDataSource(driverManagerDataSource,
				DefaultConnectionChecker.instance);
		PoolingAlgorithmDataSource dataSource = new PoolingAlgorithmDataSource(adapter);
		dataSource.setConnectionChecker(DefaultConnectionChecker.instance);
		DefaultPoolingAlgorithm algorithm = new DefaultPoolingAlgorithm();
		algorithm.setPoolMax(2);
		dataSource.setPoolingAlgorithm(algorithm);

		Connection connection = dataSource.getConnection();
		connection.createStatement().execute("create table names (name varchar(80))");
		PreparedStatement insert = connection.prepareStatement("insert into names (name) values (?)");
		for (String name : args) {
			insert.setString(1, name);
			insert.executeUpdate();
		}
		// Closing hands the connection back to the pool. The table and rows remain because the
		// driver keeps the in-memory database alive while the JVM runs.
		connection.close();

		connection = dataSource.getConnection();
		try {
			// A missing table is an error DefaultConnectionChecker does not treat as fatal, so
			// this connection stays usable for the select that follows.
			connection.createStatement().executeQuery("select * from no_such_table");
		} catch (SQLException e) {
			System.out.println("bad statement refused, connection still pooled: " + algorithm);
		}
		ResultSet rows = connection.createStatement().executeQuery("select name from names");
		while (rows.next()) {
			System.out.println(rows.getString(1));
		}
		connection.close();
		// Printing the algorithm after the second close shows its state once both connections have
		// gone back to the pool.
		System.out.println(algorithm);
	}

}
