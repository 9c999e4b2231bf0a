/*
 * Builds pooled connections on top of a wrapped DataSource: getPooledConnection obtains a physical
 * Connection, with explicit credentials when a user is known, and hands it to EwinPooledConnection
 * together with this object. User and password come from the values stored here once their setters
 * have been called, otherwise from the wrapped data source's own getUser and getPassword, read by
 * reflection. Every setter reports its change through PropertyChangeSupport. Each pooled
 * connection listens, so a new connection checker reaches connections already handed out. A data
 * source must be set before any connection is requested.
 */
package org.calvetor.javax.sql;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.PooledConnection;

import org.calvetor.common.util.Log;
import org.calvetor.common.util.SocketOutputStreamLogger;
import org.calvetor.java.beans.PropertyChangeSourceI;

public final class EwinConnectionPoolDataSource
	implements 	ConnectionPoolDataSource,
				Serializable,
				PropertyChangeSourceI
{
	
	/**
	 * The wrapped source of physical connections; null after the no-argument constructor until
	 * setDataSource supplies one, and setDataSource rejects null.
	 */
	private DataSource dataSource;
	/**
	 * Null until set or first read; getConnectionChecker then fills in
	 * ValidConnectionChecker.instance without firing a change event.
	 */
	private ConnectionCheckerI connectionChecker;
	/**
	 * Seconds; setLoginTimeout keeps it at zero or above.
	 */
	private int loginTimeout;
	/**
	 * Transient, so after deserialization it is null and log passes exceptions only to Log.
	 */
	private transient PrintWriter logWriter;
	private String dataSourceName;
	private String description;
	private String password;
	private String user;
	/**
	 * The override flags record that setPassword or setUser was called, so an explicit value, even
	 * null, wins over whatever the wrapped data source reports.
	 */
	private boolean overridePassword;
	private boolean overrideUser;
	/**
	 * Fires events with this object as source; PropertyChangeSupport sends nothing when old and
	 * new values are equal and non-null, so calling setDescription twice with the same text
	 * notifies only once.
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	
	static {
		// Only SocketOutputStreamLogger instances get the load message, at information level. Other
		// registered loggers are skipped.
		Iterator loggerIt = Log.loggers();
		while(loggerIt.hasNext()) {
			Log.Logger logger = (Log.Logger)loggerIt.next();
			if(logger instanceof SocketOutputStreamLogger) {
				logger.log(Log.INFORMATION_TYPE, "loaded Ewin ConnectionPoolDataSource 1.0 Beta");
			}
		}
	}
	
	/**
	 * Goes through the setter, so a description change event fires, though no listener can be
	 * registered this early.
	 */
	public EwinConnectionPoolDataSource() {
		this.setDescription("Ewin ConnectionPoolDataSource 1.0 Beta");
	}
	
	public EwinConnectionPoolDataSource(DataSource sqlDataSource) {
		this();
		this.setDataSource(sqlDataSource);
	}
	
	/**
	 * Both arguments must be non-null; each setter throws NullPointerException otherwise.
	 */
	public EwinConnectionPoolDataSource(DataSource sqlDataSource, ConnectionCheckerI connectionChecker) {
		this(sqlDataSource);
		this.setConnectionChecker(connectionChecker);
	}
	
	public final void addPropertyChangeListener(PropertyChangeListener listener) {
		this.propertyChangeSupport.addPropertyChangeListener(listener);
	}
	
	public final void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		this.propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}
	
	public final void firePropertyChange(String propertyName, int oldValue, int newValue) {
		this.propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	public final void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		this.propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	/**
	 * After this call the field is never null, so EwinPooledConnection can use the result without
	 * checking.
	 */
	public final ConnectionCheckerI getConnectionChecker() {
		if(this.connectionChecker == null) {
			this.connectionChecker = ValidConnectionChecker.instance;
		}
		return this.connectionChecker;
	}
	
	public final DataSource getDataSource() {
		return this.dataSource;
	}
	
	public final String getDataSourceName() {
		return this.dataSourceName;
	}
	
	public final String getDescription() {
		return this.description;
	}
	
	public final PrintWriter getLogWriter() throws SQLException {
		return this.logWriter;
	}
	
	public int getLoginTimeout() throws SQLException {
		return this.loginTimeout;
	}
	
	/**
	 * Not supported: this class logs through Log, not java.util.logging.
	 */
	public final Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
	
	/**
	 * Example: after setPassword(null) this returns null; before any setPassword call it returns
	 * what getPassword on the wrapped data source yields, or null if that getter is missing or
	 * fails.
	 */
	public final String getPassword() {
		if(this.overridePassword) {
			return this.password;
		}
		return this.introspectProperty(this.getDataSource(), "Password");
	}
	
	/**
	 * The user decides the path: with getUser() non-null, user and password go to
	 * getConnection(user, password); with a null user the no-argument getConnection is used and
	 * the password is never read. Exceptions from the data source reach the caller unchanged.
	 */
	public final PooledConnection getPooledConnection() throws SQLException {
		
		DataSource sqlDataSource = this.getDataSource();
		
		Connection sqlConnection = null;
		
		String user = this.getUser();
		
		if(user != null) {
			sqlConnection = sqlDataSource.getConnection(user, this.getPassword());
		} else {
			sqlConnection = sqlDataSource.getConnection();
		}
		
		return new EwinPooledConnection(this, sqlConnection);
		
	}
	
	/**
	 * Ignores the stored and introspected credentials; the arguments go straight to the wrapped
	 * data source.
	 */
	public final PooledConnection getPooledConnection(String user, String password) throws SQLException {
		Connection sqlConnection = this.getDataSource().getConnection(user, password);
		return new EwinPooledConnection(this, sqlConnection);
	}
	
	public final String getUser() {
		if(this.overrideUser) {
			return this.user;
		}
		return this.introspectProperty(this.getDataSource(), "User");
	}
	
	/**
	 * Calls the public no-argument getter named "get" plus property, so "User" becomes getUser. A
	 * missing or inaccessible getter, or one that throws, is logged and yields null; a null
	 * javaBean throws NullPointerException at getClass.
	 */
	private final String introspectProperty(Object javaBean, String property) {
		
		String retval = null;
		
		Class javaBeanClass = javaBean.getClass();
		String methodName = new StringBuffer("get").append(property).toString();
		Method javaBeanGetter = null;
		
		try {
			javaBeanGetter = javaBeanClass.getMethod(methodName, new Class[] {});
		} catch(NoSuchMethodException noSuchMethodException) {
			this.log(noSuchMethodException);
			return null;
		} catch(SecurityException securityException) {
			this.log(securityException);
			return null;
		}
		
		try {
			// The cast expects a String result; a getter returning another type raises
			// ClassCastException, which none of these catch clauses handles.
			retval = (String)javaBeanGetter.invoke(javaBean, new Object[] {});
		} catch(IllegalAccessException illegalAccessException) {
			this.log(illegalAccessException);
		} catch(IllegalArgumentException illegalArgumentException) {
			this.log(illegalArgumentException);
		} catch(InvocationTargetException invocationTargetException) {
			this.log(invocationTargetException);
		}
		
		return retval;
		
	}
	
	/**
	 * Prints the stack trace to the log writer when one is set, and in every case also hands the
	 * exception to Log.INFORMATION.
	 */
	protected final void log(Exception exception) {
		
		PrintWriter printWriter = this.logWriter;
		
		if(printWriter != null) {
			exception.printStackTrace(printWriter);
		}
		
		Log.INFORMATION(exception);
		
	}
	
	public final void removePropertyChangeListener(PropertyChangeListener listener) {
		this.propertyChangeSupport.removePropertyChangeListener(listener);
	}
	
	public final void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		this.propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}
	
	/**
	 * Null throws NullPointerException; the change event lets each listening EwinPooledConnection
	 * switch to the new checker.
	 */
	public final void setConnectionChecker(ConnectionCheckerI connectionChecker) {
		
		if(connectionChecker == null) throw new NullPointerException();
		
		ConnectionCheckerI oldConnectionChecker = this.connectionChecker;
		
		this.connectionChecker = connectionChecker;
		
		this.firePropertyChange("connectionChecker", oldConnectionChecker, connectionChecker);
		
	}
	
	public final void setDataSource(DataSource sqlDataSource) {
		
		if(sqlDataSource == null) throw new NullPointerException();
		
		DataSource oldSqlDataSource = this.dataSource;
		
		this.dataSource = sqlDataSource;
		
		this.firePropertyChange("dataSource", oldSqlDataSource, sqlDataSource);
		
	}
	
	public final void setDataSourceName(String dataSourceName) {
		
		String oldDataSourceName = this.dataSourceName;
		
		this.dataSourceName = dataSourceName;
		
		this.firePropertyChange("dataSourceName", oldDataSourceName, dataSourceName);
		
	}
	
	public final void setDescription(String description) {
		
		String oldDescription = this.description;
		
		this.description = description;
		
		this.firePropertyChange("description", oldDescription, description);
		
	}
	
	/**
	 * Accepts null, which turns off stack-trace output in log.
	 */
	public final void setLogWriter(PrintWriter printWriter) throws SQLException {
		
		PrintWriter oldPrintWriter = this.logWriter;
		
		this.logWriter = printWriter;
		
		this.firePropertyChange("logWriter", oldPrintWriter, printWriter);
		
	}
	
	/**
	 * Zero is accepted; a negative count throws IllegalArgumentException, not SQLException, before
	 * any state changes.
	 */
	public void setLoginTimeout(int secondCount) throws SQLException {
		
		if(secondCount < 0) {
			throw new IllegalArgumentException();
		}
		
		int oldSecondCount = this.loginTimeout;
		
		this.loginTimeout = secondCount;
		
		this.firePropertyChange("loginTimeout", oldSecondCount, secondCount);
		
	}

	/**
	 * Once this sets the flag, getPassword returns the stored value from then on, even null; no
	 * method clears the flag.
	 */
	public final void setPassword(String password) {
		
		String oldPassword = this.password;
		
		this.password = password;
		
		this.overridePassword = true;
		
		this.firePropertyChange("password", oldPassword, password);
		
	}
	
	/**
	 * As with setPassword, the override is permanent; setUser(null) sends getPooledConnection()
	 * down the no-credential path.
	 */
	public final void setUser(String user) {
		
		String oldUser = this.user;
		
		this.user = user;
		
		this.overrideUser = true;
		
		this.firePropertyChange("user", oldUser, user);
		
	}
	
}
