/*
 * DataSource that opens connections through DriverManager from a stored JDBC URL and credentials,
 * and reports each setting change to property change listeners, such as a pooling algorithm kept
 * in step through propertyChange. setDriver loads and instantiates the driver class by name. Login
 * timeout and log writer are not fields: they read and set DriverManager's global values, so
 * changing them here affects every DriverManager user in the same JVM. Each setter stores its
 * value before firing the event.
 */
package org.calvetor.javax.sql;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.calvetor.common.util.Log;
import org.calvetor.common.util.SocketOutputStreamLogger;
import org.calvetor.java.beans.PropertyChangeSourceI;

public final class DriverManagerDataSource implements DataSource, Serializable,
		PropertyChangeSourceI {

	static {
		// On class load, a notice is written only to those Log loggers that are
		// SocketOutputStreamLogger instances.
		Iterator i = Log.loggers();
		while (i.hasNext()) {
			Log.Logger logger = (Log.Logger) i.next();
			if (logger instanceof SocketOutputStreamLogger) {
				logger.log(Log.INFORMATION_TYPE,
						"loaded Ewin DriverManagerDataSource 1.0 Beta");
			}
		}
	}

	private String driver;

	private Driver driverInstance;

	private String url;

	private String description;

	private String password;

	private String user;

	/**
	 * Fires events with this object as their source.
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(
			this);

	/**
	 * Driver, url, user and password stay null until set.
	 */
	public DriverManagerDataSource() {
		super();
		setDescription("Ewin DriverManager DataSource 1.0 Beta");
	}

	public DriverManagerDataSource(String className, String url)
			throws ClassNotFoundException, InstantiationException,
			IllegalAccessException {
		super();
		// The driver is loaded before the URL is checked, so a bad class name fails first.
		setDriver(className);
		setUrl(url);
		setDescription("Ewin DriverManager DataSource 1.0 Beta");
	}

	public DriverManagerDataSource(String className, String url, String user,
			String password) throws ClassNotFoundException,
			InstantiationException, IllegalAccessException {
		super();
		setDriver(className);
		setUrl(url);
		setUser(user);
		setPassword(password);
		setDescription("Ewin DriverManager DataSource 1.0 Beta");
	}

	public final void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChangeSupport.addPropertyChangeListener(l);
	}

	public final void addPropertyChangeListener(String propertyName,
			PropertyChangeListener l) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, l);
	}

	/**
	 * PropertyChangeSupport boxes the ints to Integer and fires nothing when old and new values
	 * are equal, so setting an unchanged value notifies no one.
	 */
	public final void firePropertyChange(String propertyName, int oldValue,
			int newValue) {
		propertyChangeSupport.firePropertyChange(propertyName, oldValue,
				newValue);
	}

	public final void firePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
		propertyChangeSupport.firePropertyChange(propertyName, oldValue,
				newValue);
	}

	public final Connection getConnection() throws SQLException {
		// Uses the stored user and password. The two-argument overload below ignores them and
		// passes its own.
		return DriverManager.getConnection(getUrl(), getUser(), getPassword());
	}

	public final Connection getConnection(String username, String password)
			throws SQLException {
		return DriverManager.getConnection(getUrl(), username, password);
	}

	public final String getDescription() {
		return description;
	}

	public final String getDriver() {
		return driver;
	}

	public final PrintWriter getLogWriter() throws SQLException {
		return DriverManager.getLogWriter();
	}

	public final int getLoginTimeout() throws SQLException {
		return DriverManager.getLoginTimeout();
	}

	/**
	 * This class logs through Log, not java.util.logging.
	 */
	public final Logger getParentLogger()
			throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	public final String getPassword() {
		return password;
	}

	public final String getUrl() {
		return url;
	}

	public final String getUser() {
		return user;
	}

	/**
	 * True for this class and for any interface it implements, such as DataSource or Serializable.
	 */
	public final boolean isWrapperFor(Class<?> iface) {
		return iface.isInstance(this);
	}

	public final void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeSupport.removePropertyChangeListener(l);
	}

	public final void removePropertyChangeListener(String propertyName,
			PropertyChangeListener l) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, l);
	}

	protected final void setDescription(String description) {
		String oldValue = this.description;
		this.description = description;
		firePropertyChange("description", oldValue, description);
	}

	public final void setDriver(String className)
			throws ClassNotFoundException, InstantiationException,
			IllegalAccessException {
		// If loading, instantiating or the Driver cast fails, the stored name stays unchanged and
		// no event fires. newInstance needs an accessible no-argument constructor.
		Class driverClass = Class.forName(className);
		this.driverInstance = (Driver) driverClass.newInstance();
		String oldValue = this.driver;
		this.driver = className;
		firePropertyChange("driver", oldValue, className);
	}

	public final void setLogWriter(PrintWriter out) throws SQLException {
		// The event's old value is DriverManager's previous writer, which may have been set by
		// other code.
		PrintWriter oldValue = DriverManager.getLogWriter();
		DriverManager.setLogWriter(out);
		firePropertyChange("logWriter", oldValue, out);
	}

	public final void setLoginTimeout(int seconds) throws SQLException {
		int oldValue = DriverManager.getLoginTimeout();
		// Seconds, global to DriverManager; DefaultPoolingAlgorithm multiplies the value by 1000
		// to bound its waits.
		DriverManager.setLoginTimeout(seconds);
		firePropertyChange("loginTimeout", oldValue, seconds);
	}

	public final void setPassword(String password) {
		String oldValue = this.password;
		this.password = password;
		firePropertyChange("password", oldValue, password);
	}

	public final void setUrl(String url) {
		// A null URL throws NullPointerException, and one not starting with the exact,
		// case-sensitive prefix jdbc: throws IllegalArgumentException carrying the URL. In either
		// case the old value stays.
		if (url == null) {
			throw new NullPointerException();
		} else if (!url.startsWith("jdbc:")) {
			throw new IllegalArgumentException(url);
		} else {
			String oldValue = this.url;
			this.url = url;
			firePropertyChange("url", oldValue, url);
		}
	}

	public final void setUser(String user) {
		String oldValue = this.user;
		this.user = user;
		firePropertyChange("user", oldValue, user);
	}

	/**
	 * This data source wraps nothing, so only its own types are answered.
	 */
	public final <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		throw new SQLException("not a wrapper for " + iface.getName());
	}

}
