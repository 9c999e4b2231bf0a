/*
 * STAND-IN, not the real driver: the WebLogic SQL Server driver and an SQL Server can't be had
 * here. This test-only Driver accepts "jdbc:weblogic:mssqlserver4:<DATABASE>@host:port", ignores
 * host and port, and hands the SQL on to an in-memory H2 database named <DATABASE>. Its metadata
 * report the product as Microsoft SQL Server 07.00.0623; every other answer is H2's own.
 */
package weblogic.jdbc.mssqlserver4;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class Driver implements java.sql.Driver {

	private static final String PREFIX = "jdbc:weblogic:mssqlserver4:";

	static {
		try {
			DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String database = url.substring(PREFIX.length()).split("@", 2)[0];
		Connection h2 = DriverManager.getConnection("jdbc:h2:mem:" + database + ";DB_CLOSE_DELAY=-1", info);
		return (Connection) proxy(Connection.class, h2);
	}

	private static Object proxy(Class<?> type, Object target) {
		return Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class<?>[] { type }, (self, method, args) -> {
			switch (method.getName()) {
			case "getMetaData":
				return proxy(DatabaseMetaData.class, ((Connection) target).getMetaData());
			case "getDatabaseProductName":
				return "Microsoft SQL Server";
			case "getDatabaseProductVersion":
				return "07.00.0623";
			}
			try {
				return method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public boolean jdbcCompliant() {
		return false;
	}

}
