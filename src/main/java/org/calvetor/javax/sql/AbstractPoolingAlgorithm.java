/*
 * Base for pooling algorithms that works from local copies of a data source's settings: the
 * ConnectionPoolDataSource, the connection checker, login timeout, log writer, user and password.
 * setPoolingAlgorithmDataSource takes the snapshot once and then registers this object as a
 * property change listener, so propertyChange keeps the copies current after that. Subclasses
 * supply both getConnection methods and use log and closePooledConnection to report failures
 * without throwing.
 */
package org.calvetor.javax.sql;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

import org.calvetor.common.util.Log;

public abstract class AbstractPoolingAlgorithm implements
		PropertyChangeListener, PoolingAlgorithmI {

	private ConnectionPoolDataSource connectionPoolDataSource;

	private ConnectionCheckerI connectionChecker;

	private int loginTimeout;

	private PrintWriter logWriter;

	private String user;

	private String password;

	private PoolingAlgorithmDataSource poolingAlgorithmDataSource;

	/**
	 * Close failures are logged and swallowed, so code that discards a broken connection carries
	 * on.
	 */
	protected void closePooledConnection(PooledConnection pc) {
		try {
			pc.close();
		} catch (SQLException e) {
			log(e);
		}
	}

	public abstract Connection getConnection() throws SQLException;

	public abstract Connection getConnection(String user, String password)
			throws SQLException;

	public final ConnectionCheckerI getConnectionChecker() {
		return this.connectionChecker;
	}

	public final ConnectionPoolDataSource getConnectionPoolDataSource() {
		return this.connectionPoolDataSource;
	}

	public final int getLoginTimeout() throws SQLException {
		return this.loginTimeout;
	}

	public final String getPassword() throws SQLException {
		return this.password;
	}

	public final PoolingAlgorithmDataSource getPoolingAlgorithmDataSource() {
		return this.poolingAlgorithmDataSource;
	}

	public final String getUser() throws SQLException {
		return this.user;
	}

	protected final void log(Exception e) {
		// Reading the field once means the null check and the print use the same writer, even if
		// propertyChange replaces it in between.
		PrintWriter logWriter = this.logWriter;
		if (logWriter != null) {
			e.printStackTrace(logWriter);
		}
		Log.INFORMATION(e);
	}

	/**
	 * Only the six copied settings are matched, and other names such as url or description are
	 * ignored. A loginTimeout event must carry an Integer, which the int overload of
	 * firePropertyChange supplies by boxing.
	 */
	public final void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		Object value = evt.getNewValue();
		if (propertyName.equals("connectionPoolDataSource")) {
			this.connectionPoolDataSource = (ConnectionPoolDataSource) value;
		} else if (propertyName.equals("connectionChecker")) {
			this.connectionChecker = (ConnectionCheckerI) value;
		} else if (propertyName.equals("loginTimeout")) {
			this.loginTimeout = ((Integer) value).intValue();
		} else if (propertyName.equals("logWriter")) {
			this.logWriter = (PrintWriter) value;
		} else if (propertyName.equals("user")) {
			this.user = (String) value;
		} else if (propertyName.equals("password")) {
			this.password = (String) value;
		}
	}

	public final void setPoolingAlgorithmDataSource(
			PoolingAlgorithmDataSource pads) {
		if (pads == null) {
			throw new NullPointerException("pads");
		}
		if (poolingAlgorithmDataSource != null) {
			throw new UnsupportedOperationException(
					"this method cannot be called more than once");
		}
		poolingAlgorithmDataSource = pads;
		connectionPoolDataSource = pads.getConnectionPoolDataSource();
		connectionChecker = pads.getConnectionChecker();
		// If getLoginTimeout throws, getLogWriter is skipped too. On this first call loginTimeout
		// then stays 0 and logWriter stays null, so log reaches only Log.
		try {
			loginTimeout = pads.getLoginTimeout();
			logWriter = pads.getLogWriter();
		} catch (SQLException e) {
			log(e);
		}
		user = pads.getUser();
		password = pads.getPassword();
		// Registering last means events arrive only once the snapshot is complete.
		pads.addPropertyChangeListener(this);
	}

}
