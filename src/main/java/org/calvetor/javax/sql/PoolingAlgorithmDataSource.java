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

import org.calvetor.common.util.Log;
import org.calvetor.common.util.SocketOutputStreamLogger;
import org.calvetor.java.beans.PropertyChangeSourceI;

/**
 * DataSource that hands every getConnection call to a replaceable PoolingAlgorithmI and reports
 * changes to its properties as bound property events.
 */
public final class PoolingAlgorithmDataSource implements DataSource, Serializable, PropertyChangeSourceI {
    static {
        // Announces the class load only to socket loggers, at information level.
        for (Iterator i = Log.loggers(); i.hasNext();) {
            Log.Logger logger = (Log.Logger) i.next();
            if (logger instanceof SocketOutputStreamLogger) {
                logger.log(Log.INFORMATION_TYPE, "loaded Ewin PoolingAlgorithmI DataSource 1.0 Beta");
            }
        }
    }

    /**
     * Constructs a new <code>PoolingAlgorithmDataSource</code> instance.
     */
    public PoolingAlgorithmDataSource() {
        // Fires a description change event, but no listener can be registered yet on a new
        // instance.
        setDescription("Ewin PoolingAlgorithmI DataSource 1.0 Beta");
    }

    /**
     * Constructs a new <code>PoolingAlgorithmDataSource</code> instance around
     * the specified <code>ConnectionPoolDataSource</code>.
     *
     * @param cpds The <code>ConnectionPoolDataSource</code> to wrap which
     * creates the physical database connections.
     * @exception NullPointerException if the <code>ConnectionPoolDataSource</code>
     * is <code>null</code>.
     */
    public PoolingAlgorithmDataSource(ConnectionPoolDataSource cpds) {
        // Runs the no-argument constructor first so the description is set; the setter below
        // rejects null.
        this();
        setConnectionPoolDataSource(cpds);
    }

    /**
     * Constructs a new <code>PoolingAlgorithmDataSource</code> instance around
     * the specified <code>DataSource</code>.
     *
     * @param ds The <code>DataSource</code> to wrap which creates the physical database connections.
     */
    public PoolingAlgorithmDataSource(DataSource ds) {
        this();
        // Wraps the plain DataSource so that pooling algorithms only ever deal with a
        // ConnectionPoolDataSource.
        setConnectionPoolDataSource(new EwinConnectionPoolDataSource(ds));
    }
    
    /**
    * Adds a PropertyChangeListener to the listener list.
    *
    * @param l the PropertyChangeListener to be added
    */
    final public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }
    
    /**
    * Adds a PropertyChangeListener for a specific property.  The listener
    * will be invoked only when a call on firePropertyChange names that
    * specific property.
    *
    * @param propertyName the name of the property to listen on
    * @param l the PropertyChangeListener to be added
    */
    final public void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(propertyName, l);
    }
    
    /**
    * Reports an int bound property update to any registered listeners.
    * No event is fired if old and new are equal.
    *
    * @param propertyName The programmatic name of the property that was changed.
    * @param oldValue The old value of the property.
    * @param newValue The new value of the property.
    */
    final public void firePropertyChange(String propertyName, int oldValue, int newValue) {
        propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }
    
    /**
    * Reports a bound property update to any registered listeners.  No event
    * is fired if old and new are equal and non-null.
    *
    * This is merely a convenience wrapper around the more general
    * firePropertyChange method that takes PropertyChangeEvent value.
    *
    * @param propertyName The programmatic name of the property that was changed.
    * @param oldValue The old value of the property.
    * @param newValue The new value of the property.
    */
    final public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }
    
    /**
     * Attempts to establish a connection with the data source that this DataSource object represents.
     *
     * Returns a connection to the database from the connection pool, or establishes
     * a new physical database connection if necessary to provide a connection.
     * In turn, the ConnectionPoolDataSource is used to obtain a new physical connection.
     * Access to the physical connection is provided by a logical connection which will
     * be created by invoking the getConnection() method on the PooledConnection returned by the
     * ConnectionPoolDataSource.
     *
     * @return a connection to the data source from the connection pool
     */
    final public Connection getConnection() throws SQLException {
        return getPoolingAlgorithm().getConnection();
    }
    
    /**
     * Attempts to establish a connection with the data source that this DataSource object represents.
     *
     * @param username the database user on whose behalf the connection is being made
     * @param password the user's password
     *
     * @return the connection provided by the current <code>PoolingAlgorithmI</code>.
     */
    final public Connection getConnection(String username, String password) throws SQLException {
        return getPoolingAlgorithm().getConnection(username, password);
    }
    
    /**
     * Returns the current <code>ConnectionCheckerI</code>, or <code>ValidConnectionChecker.instance</code> if the
     * <code>ConnectionCheckerI</code> has not been set.
     *
     * @return the current <code>ConnectionCheckerI</code>, or <code>ValidConnectionChecker.instance</code> if the
     * <code>ConnectionCheckerI</code> has not been set.
     */
    final public ConnectionCheckerI getConnectionChecker() {
        // Falls back to the shared ValidConnectionChecker, which accepts every connection. No
        // change event is fired for this default.
        if (connectionChecker == null) {
            connectionChecker = ValidConnectionChecker.instance;
        }
        return connectionChecker;
    }
    
    /**
     * Returns the backing <code>ConnectionPoolDataSource</code> or null if it not yet set.
     *
     * @return the backing <code>ConnectionPoolDataSource</code> or null if it not yet set.
     */
    final public ConnectionPoolDataSource getConnectionPoolDataSource() {
        return connectionPoolDataSource;
    }
    
    /**
     * Returns the data source name.
     *
     * @return the data source name.
     */
    final public String getDataSourceName() {
        return dataSourceName;
    }
    
    /**
     * Returns the description.
     *
     * @return the description.
     */
    final public String getDescription() {
        return description;
    }
    
    /**
     * Gets the <code>PrintWriter</code> used by this <code>PoolingAlgorithmDataSource</code> for error
     * logging or <code>null</code> if none.
     *
     * @return a <code>PrintWriter</code> used for logging or <code>null</code> if none.
     */
    final public PrintWriter getLogWriter() throws SQLException {
        return logWriter;
    }
    
    /**
     * Gets the number of seconds the data source will wait or <code>0</code> if infinite.
     *
     * @return The number of seconds the data source will wait or <code>0</code> if infinite.
     */
    public int getLoginTimeout() throws SQLException {
        return loginTimeout;
    }
    
    /**
     * Not supported: this class logs through <code>Log</code>, not java.util.logging.
     *
     * @exception SQLFeatureNotSupportedException always.
     */
    final public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
    
    /**
     * Returns the password set on this data source, or otherwise the one read from the
     * backing <code>ConnectionPoolDataSource</code>.
     */
    final public String getPassword() {
        if (overridePassword) {
            return password;
        } else {
            // Throws NullPointerException if no ConnectionPoolDataSource has been set yet.
            return introspectProperty(getConnectionPoolDataSource(), "Password");
        }
    }
    
    /**
     * Returns the current <code>PoolingAlgorithmI</code>, which determines how database Connections are 
     * pooled.
     *
     * @return the current PoolingAlgorithmI
     */
    final synchronized public PoolingAlgorithmI getPoolingAlgorithm() {
        // Creates and binds the default lazily, under this data source's lock so that concurrent
        // first calls share one, and without firing a poolingAlgorithm change event.
        if (poolingAlgorithm == null) {
            poolingAlgorithm = new SimplePoolingAlgorithm();
            poolingAlgorithm.setPoolingAlgorithmDataSource(this);
        }
        return poolingAlgorithm;
    }
    
    final public String getUser() {
        if (overrideUser) {
            return user;
        } else {
            return introspectProperty(getConnectionPoolDataSource(), "User");
        }
    }
    
    // Reads a String bean property through its getter; returns null if that fails.
    private final String introspectProperty(Object bean, String name) {
        final Class beanClass = bean.getClass();
        final StringBuffer getterName = new StringBuffer("get").append(name);
        Method getter;
        try {
            // The getter name is "get" plus the name as given, e.g. "Password" gives getPassword;
            // the null parameter list selects the no-argument overload.
            getter = beanClass.getMethod(getterName.toString(), null);
        } catch (NoSuchMethodException e) {
            log(e);
            return null;
        } catch (SecurityException e) {
            log(e);
            return null;
        }

        try {
            // A getter that returns something other than a String throws ClassCastException, which
            // none of these catch blocks handle.
            return (String) getter.invoke(bean, null);
        } catch (IllegalAccessException e) {
            log(e);
        } catch (IllegalArgumentException e) {
            log(e);
        } catch (InvocationTargetException e) {
            log(e);
        }
        
        // Reached only after a logged invoke failure; lookup failures already returned null above.
        return null;
    }
    
    /**
     * Returns whether this data source is an instance of <code>iface</code>; it wraps nothing else.
     *
     * @param iface the type asked for.
     * @return whether this data source is an instance of <code>iface</code>.
     */
    final public boolean isWrapperFor(Class<?> iface) {
        return iface.isInstance(this);
    }
    
    /**
     * Logs an exception thrown by this class.
     *
     * @param e Exception to log.
     */
    protected final void log(Exception e) {
        // Stack traces go to the log writer only if one is set; Log.INFORMATION always receives
        // the exception.
        if (logWriter != null) {
            e.printStackTrace(logWriter);
        }
        Log.INFORMATION(e);
    }
    
    final public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }
    
    final public void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(propertyName, l);
    }

    /**
     * Sets the <code>ConnectionCheckerI</code>.
     *
     * @param x The <code>ConnectionCheckerI</code>.
     */
    final public void setConnectionChecker(ConnectionCheckerI x) {
        if (x == null) throw new NullPointerException();

        final ConnectionCheckerI oldValue = connectionChecker;
        connectionChecker = x;

        // oldValue is null if no checker was set or read before, even though the getter would have
        // reported the default.
        firePropertyChange("connectionChecker", oldValue, x);

        Log.INFORMATION("connection checker set to "+connectionChecker.getClass().getName());
    }
    
    /**
     * Sets the <code>ConnectionPoolDataSource</code> backing this DataSource.
     *
     * @param x The <code>ConnectionPoolDataSource</code>.
     */
    final public void setConnectionPoolDataSource(ConnectionPoolDataSource x) {
        if (x == null) throw new NullPointerException();
        
        final ConnectionPoolDataSource oldValue = connectionPoolDataSource;
        connectionPoolDataSource = x;
        
        firePropertyChange("connectionPoolDataSource", oldValue, x);
    }
    
    /**
     * Sets the data source name.
     *
     * @param x The data source name.
     */
    final public void setDataSourceName(String x) {
        if (x == null) throw new NullPointerException();
        
        final String oldValue = dataSourceName;
        dataSourceName = x;
        
        firePropertyChange("dataSourceName", oldValue, x);
    }
    
    /**
     * Sets the description.
     *
     * @param x The description.
     */
    final public void setDescription(String x) {
        final String oldValue = description;
        description = x;
        
        firePropertyChange("description", oldValue, x);
    }
    
    /**
     * Sets the <code>PrintWriter</code> used by this <code>PoolingAlgorithmDataSource</code> for error
     * logging.
     *
     * @param x The <code>PrintWriter</code>.
     */
    final public void setLogWriter(PrintWriter x) throws SQLException {
        final PrintWriter oldValue = logWriter;
        logWriter = x;

        firePropertyChange("logWriter", oldValue, x);
    }

    /**
     * Sets the number of seconds to wait for database connect  or <code>0</code> for infinite.
     *
     * @param x The number of seconds.
     * @exception throws an IllegalArgumentException if <code>x</code> is less than <code>0</code>.
     */
    public void setLoginTimeout (int x) throws SQLException {
        // Rejects negative values with IllegalArgumentException rather than SQLException. Zero
        // means wait forever.
        if (x < 0) throw new IllegalArgumentException();

        final int oldValue = loginTimeout;
        loginTimeout = x;

        // The int overload fires no event when the value is unchanged.
        firePropertyChange("loginTimeout", oldValue, loginTimeout);
    }
    
    /**
     * Sets the <code>DataSource</code> password.
     *
     * @param x The password.
     */
    final public void setPassword(String x) {
        final String oldValue = password;
        password = x;
        // Once set, the flag never clears, so getPassword stops reading the backing source for
        // good, even when x is null.
        overridePassword = true;
        
        firePropertyChange("password", oldValue, x);
    }
    
    /**
     * Sets the <code>PoolingAlgorithmI</code>, which determines how database Connections are pooled.
     * <p>
     * If none is set, a new <code>SimplePoolingAlgorithm</code> is used.
     *
     * @param x The <code>PoolingAlgorithmI</code>.
     */
    final public void setPoolingAlgorithm(PoolingAlgorithmI x) {
        if (x == null) throw new NullPointerException();
        
        final PoolingAlgorithmI oldValue = poolingAlgorithm;
        // The algorithm is bound to this data source before it becomes current, so no
        // getConnection call reaches an unbound algorithm. The previous algorithm is not told it
        // was replaced.
        x.setPoolingAlgorithmDataSource(this);
        poolingAlgorithm = x;
        
        firePropertyChange("poolingAlgorithm", oldValue, x);
        
        Log.INFORMATION("pooling algorithm set to "+x.getClass().getName());
    }
    
    /**
     * Sets the <code>DataSource</code> user.
     *
     * @param x The user.
     */
    final public void setUser(String x) {
        final String oldValue = user;
        user = x;
        // Once set, the flag never clears, so getUser stops reading the backing source for good,
        // even when x is null.
        overrideUser = true;
        
        firePropertyChange("user", oldValue, x);
    }
    
    /**
     * Returns this data source as <code>iface</code>.
     *
     * @param iface the type asked for.
     * @return this data source.
     * @exception SQLException if this data source is not an instance of <code>iface</code>.
     */
    final public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException("not a wrapper for " + iface.getName());
    }
    
    private ConnectionPoolDataSource connectionPoolDataSource;
    private PoolingAlgorithmI poolingAlgorithm;
    private ConnectionCheckerI connectionChecker;
    private int loginTimeout;
    private transient PrintWriter logWriter;
    private String dataSourceName;
    private String description;
    private String password;
    private String user;
    private boolean overridePassword;
    private boolean overrideUser;
    
    /**
     * Created by the field initializer, which runs before any constructor body, so the
     * setDescription call in the constructor can already fire events.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
}
