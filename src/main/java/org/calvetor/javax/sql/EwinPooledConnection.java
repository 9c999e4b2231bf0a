/*
 * Owns one physical Connection and hands out logical handles over it: each getConnection marks the
 * previous handle closed, passes the physical connection through Connections.resetConnection and
 * returns a fresh EwinConnection. A handle forwards calls to the physical connection; on
 * SQLException it asks the current ConnectionCheckerI whether the connection has failed, notifies
 * ConnectionEventListeners through connectionErrorOccurred if so, and rethrows. A handle's first
 * close notifies listeners through connectionClosed, while close on this object closes the
 * physical connection itself. The checker is copied from the data source at construction and
 * replaced whenever the data source fires a connectionChecker change.
 */
package org.calvetor.javax.sql;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

import org.calvetor.java.sql.Connections;

public final class EwinPooledConnection implements PropertyChangeListener, PooledConnection {
	
	/**
	 * Source of the checker and of change events; this object stays registered as its listener
	 * until close.
	 */
	private EwinConnectionPoolDataSource ewinConnectionPoolDataSource;
	/**
	 * The physical connection shared by every handle; setBaseConnection keeps it non-null.
	 */
	private Connection baseConnection;
	/**
	 * The most recent handle, or null before the first getConnection; earlier handles are only
	 * marked closed and are not tracked afterwards.
	 */
	private EwinConnection ewinConnection;
	/**
	 * A copy kept current by propertyChange, not a live read from the data source.
	 */
	private ConnectionCheckerI connectionChecker;
	/**
	 * Replaced by a new list on every add or remove, so the fire methods iterate a list that no
	 * later change modifies.
	 */
	private ArrayList connectionEventListenerList = new ArrayList(1);
	
	/**
	 * Order matters: the data source and the base connection are checked before this object
	 * registers as a listener, so a null argument throws NullPointerException without leaving a
	 * registration on the data source.
	 */
	public EwinPooledConnection(EwinConnectionPoolDataSource ewinConnectionPoolDataSource, Connection baseConnection) {
		
		if(ewinConnectionPoolDataSource == null) {
			throw new NullPointerException();
		}
		
		this.ewinConnectionPoolDataSource = ewinConnectionPoolDataSource;
		
		this.setBaseConnection(baseConnection);
		
		// The data source fills in a default checker, so catchSQLException has a non-null checker
		// from the start.
		this.connectionChecker = this.ewinConnectionPoolDataSource.getConnectionChecker();
		this.ewinConnectionPoolDataSource.addPropertyChangeListener(this);
		
	}
	
	/**
	 * Null throws NullPointerException; a listener already present (by equals) is ignored, so each
	 * listener is told once per event.
	 */
	public final void addConnectionEventListener(ConnectionEventListener connectionEventListener) {
		
		if(connectionEventListener == null) {
			throw new NullPointerException();
		}
		
		if(connectionEventListenerList.contains(connectionEventListener)) {
			return;
		}
		
		//add copy on write
		ArrayList tmp = new ArrayList(connectionEventListenerList);
		// The copy is complete before it replaces the field, so a fire method already iterating
		// the old list is not disturbed.
		tmp.add(connectionEventListener);
		connectionEventListenerList = tmp;
		
	}
	
	public final void addStatementEventListener(StatementEventListener statementEventListener) {
		// statement events are not supported
	}
	
	/**
	 * Marks the current handle closed without firing connectionClosed, unregisters from the data
	 * source, then closes the physical connection. Most calls on the old handle then throw
	 * "connection closed" before they reach the closed physical connection.
	 */
	public final void close() throws SQLException {
		
		EwinConnection ewinConnection = this.getConnectionHandle();
		
		if(ewinConnection != null) {
			ewinConnection.setClosed(true);
		}
		
		this.ewinConnectionPoolDataSource.removePropertyChangeListener(this);
		this.getBaseConnection().close();
		
	}
	
	/**
	 * Delivers to each listener on the list the field holds at this moment; a listener that throws
	 * stops delivery to those after it.
	 */
	protected final void fireConnectionClosed() {
		
		ConnectionEvent connectionEvent = new ConnectionEvent(this);
		
		Iterator connectionEventListenerIterator = this.connectionEventListenerList.iterator();
		
		while(connectionEventListenerIterator.hasNext()) {
			((ConnectionEventListener)connectionEventListenerIterator.next()).connectionClosed(connectionEvent);
		}
		
	}
	
	/**
	 * The event carries the SQLException the checker judged to be a connection error.
	 */
	protected final void fireConnectionErrorOccurred(SQLException sqlException) {
		
		ConnectionEvent connectionEvent = new ConnectionEvent(this, sqlException);
		
		Iterator connectionEventListenerIterator = this.connectionEventListenerList.iterator();
		
		while(connectionEventListenerIterator.hasNext()) {
			((ConnectionEventListener)connectionEventListenerIterator.next()).connectionErrorOccurred(connectionEvent);
		}
		
	}
	
	public final Connection getBaseConnection() {
		return this.baseConnection;
	}
	
	/**
	 * Only one handle is live at a time: the previous handle is marked closed first, without a
	 * connectionClosed event, so most calls through it throw "connection closed" rather than share
	 * the physical connection with the new caller.
	 */
	public final Connection getConnection() throws SQLException {
		
		EwinConnection ewinConnection = this.getConnectionHandle();
		
		if(ewinConnection != null) {
			ewinConnection.setClosed(true);
		}
		
		Connection baseConnection = this.getBaseConnection();
		// If this throws, the old handle is already closed and no new handle is stored, so the
		// field still refers to the closed handle.
		Connections.resetConnection(baseConnection);
		
		// The handle's constructor writes the base connection back to this object's field; here it
		// is the same object, so the field does not change.
		ewinConnection = new EwinConnection(baseConnection);
		
		this.setConnectionHandle(ewinConnection);
		
		return ewinConnection;
		
	}
	
	public final ConnectionCheckerI getConnectionChecker() {
		return this.connectionChecker;
	}
	
	protected final EwinConnection getConnectionHandle() {
		return this.ewinConnection;
	}
	
	public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		
		String propertyName = propertyChangeEvent.getPropertyName();
        Object propertyValue = propertyChangeEvent.getNewValue();
        
        // Only the checker is tracked. setConnectionChecker rejects null, so from the data source
        // the new value is never null.
        if(propertyName.equals("connectionChecker")) {
        	this.connectionChecker = (ConnectionCheckerI)propertyValue;
        }
		
	}
	
	/**
	 * Removing an absent or null listener leaves the contents unchanged, though the list object is
	 * still replaced.
	 */
	public final void removeConnectionEventListener(ConnectionEventListener connectionEventListener) {
		//add copy on write
		ArrayList tmp = new ArrayList(this.connectionEventListenerList);
		tmp.remove(connectionEventListener);
		this.connectionEventListenerList = tmp;
	}
	
	public final void removeStatementEventListener(StatementEventListener statementEventListener) {
		// statement events are not supported
	}
	
	protected final void setBaseConnection(Connection baseConnection) {
		
		if(baseConnection == null) {
			throw new NullPointerException();
		}
		
		this.baseConnection = baseConnection;
		
	}
	
	protected final void setConnectionHandle(EwinConnection connectionHandle) {
		this.ewinConnection = connectionHandle;
	}
	
	/**
	 * A logical Connection over the outer object's physical connection. It keeps only its own
	 * closed flag; every use of the physical connection reads the outer field, so the handle
	 * always works on whatever connection the pooled connection currently holds.
	 */
	protected final class EwinConnection implements Connection {
		
		private Connection connection;
		/**
		 * Starts false; set true by this handle's close, by getConnection when a newer handle
		 * replaces it, or by the pooled connection's close. No shown caller sets it back to false.
		 */
		private boolean closed;
		
		public EwinConnection(Connection connection) {
			this.setBaseConnection(connection);
		}
		
		/**
		 * Unlike most methods, abort on a closed handle does not throw: it does nothing, so a
		 * stale handle never aborts the physical connection a newer handle uses.
		 */
		public final void abort(Executor executor) throws SQLException {
			
			if(this.isClosed()) {
				return;
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				connection.abort(executor);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
			}
			
		}
		
		/**
		 * Every SQLException from a delegated call ends here: the checker sees the physical
		 * connection and the exception, listeners hear of it only when the checker reports a
		 * connection error, and the same exception is always rethrown. Since it never returns
		 * normally, the return statements that follow it in callers are never reached.
		 */
		protected final void catchSQLException(SQLException sqlException) throws SQLException {
			
			if(EwinPooledConnection.this.getConnectionChecker().hasConnectionErrorOccurred(this.getBaseConnection(), sqlException)) {
				EwinPooledConnection.this.fireConnectionErrorOccurred(sqlException);
			}
			
			throw sqlException;
			
		}
		
		/**
		 * The pattern most methods below share: a closed handle gets a new SQLException thrown
		 * before the try, so it never reaches the checker; otherwise the call is delegated and any
		 * driver SQLException goes through catchSQLException.
		 */
		public final void clearWarnings() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				connection.clearWarnings();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
			}
			
		}
		
		/**
		 * Closing twice is harmless: only the call that moves the flag from false to true fires
		 * connectionClosed. A handle already closed by getConnection or by the pooled connection's
		 * close fires nothing, and the physical connection stays open either way.
		 */
		public final void close() throws SQLException {
			
			boolean connectionWasClosed = this.isClosed();
			
			this.setClosed(true);
			
			if(connectionWasClosed == false) {
				EwinPooledConnection.this.fireConnectionClosed();
			}
			
		}
		
		public final void commit() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				connection.commit();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
			}
			
		}
		
		public final Array createArrayOf(String typeName, Object[] elements) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.createArrayOf(typeName, elements);
			} catch(SQLException sqlException) {
				// Java needs a value after the catch, but catchSQLException always throws, so this
				// null is never returned.
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final Blob createBlob() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.createBlob();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final Clob createClob() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.createClob();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final NClob createNClob() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.createNClob();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final SQLXML createSQLXML() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.createSQLXML();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final Statement createStatement() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				// Statements are wrapped so that their own SQLExceptions also pass through this
				// handle's catchSQLException.
				return this.wrapStatement(connection.createStatement());
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return this.wrapStatement(connection.createStatement(resultSetType, resultSetConcurrency));
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return this.wrapStatement(connection.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability));
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final Struct createStruct(String typeName, Object[] attributes) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.createStruct(typeName, attributes);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final boolean getAutoCommit() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.getAutoCommit();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return false;
			}
			
		}
		
		/**
		 * Reads the outer field, so it still returns the physical connection after this handle is
		 * closed.
		 */
		protected final Connection getBaseConnection() {
			return EwinPooledConnection.this.baseConnection;
		}
		
		public final String getCatalog() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.getCatalog();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final Properties getClientInfo() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.getClientInfo();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final String getClientInfo(String name) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.getClientInfo(name);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final int getHoldability() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.getHoldability();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				// As in createArrayOf, this 0 is never returned because catchSQLException always
				// throws.
				return 0;
			}
			
		}
		
		public final DatabaseMetaData getMetaData() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return this.wrapDatabaseMetaData(connection.getMetaData());
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final int getNetworkTimeout() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.getNetworkTimeout();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return 0;
			}
			
		}
		
		public final String getSchema() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.getSchema();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final int getTransactionIsolation() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.getTransactionIsolation();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return 0;
			}
			
		}
		
		public final Map getTypeMap() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.getTypeMap();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final SQLWarning getWarnings() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.getWarnings();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		/**
		 * Reports only this handle's flag, not the state of the physical connection.
		 */
		public final boolean isClosed() {
			return this.closed;
		}
		
		public final boolean isReadOnly() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.isReadOnly();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return false;
			}
			
		}
		
		/**
		 * A closed handle answers false instead of throwing, as JDBC requires of isValid on a
		 * closed connection.
		 */
		public final boolean isValid(int timeout) throws SQLException {
			
			if(this.isClosed()) {
				return false;
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.isValid(timeout);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return false;
			}
			
		}
		
		/**
		 * No closed check: the handle itself is tested first; otherwise the question goes to the
		 * physical connection, even after close.
		 */
		public final boolean isWrapperFor(Class<?> iface) throws SQLException {
			
			if(iface.isInstance(this)) {
				return true;
			}
			
			return this.getBaseConnection().isWrapperFor(iface);
			
		}
		
		public final String nativeSQL(String sql) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.nativeSQL(sql);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final CallableStatement prepareCall(String sql) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return this.wrapCallableStatement(connection.prepareCall(sql));
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return this.wrapCallableStatement(connection.prepareCall(sql, resultSetType, resultSetConcurrency));
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return this.wrapCallableStatement(connection.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability));
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final PreparedStatement prepareStatement(String sql) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return this.wrapPreparedStatement(connection.prepareStatement(sql));
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return this.wrapPreparedStatement(connection.prepareStatement(sql, autoGeneratedKeys));
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return this.wrapPreparedStatement(connection.prepareStatement(sql, columnIndexes));
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return this.wrapPreparedStatement(connection.prepareStatement(sql, columnNames));
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return this.wrapPreparedStatement(connection.prepareStatement(sql, resultSetType, resultSetConcurrency));
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return this.wrapPreparedStatement(connection.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability));
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final void releaseSavepoint(Savepoint savepoint) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				connection.releaseSavepoint(savepoint);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
			}
			
		}
		
		public final void rollback() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				connection.rollback();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
			}
			
		}
		
		public final void rollback(Savepoint savepoint) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				connection.rollback(savepoint);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
			}
			
		}
		
		public final void setAutoCommit(boolean autoCommit) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				connection.setAutoCommit(autoCommit);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
			}
			
		}
		
		/**
		 * Writes the outer pooled connection's field, not one of this handle, and rejects null
		 * with NullPointerException.
		 */
		protected final void setBaseConnection(Connection baseConnection) {
			
			if(baseConnection == null) {
				throw new NullPointerException();
			}
			
			EwinPooledConnection.this.baseConnection = baseConnection;
			
		}
		
		public final void setCatalog(String catalog) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				connection.setCatalog(catalog);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
			}
			
		}
		
		/**
		 * Throws SQLClientInfoException on a closed handle, since the signature allows no other
		 * checked type; driver failures reach the caller directly without passing through
		 * catchSQLException.
		 */
		public final void setClientInfo(Properties properties) throws SQLClientInfoException {
			
			if(this.isClosed()) {
				throw new SQLClientInfoException("connection closed", null);
			}
			
			this.getBaseConnection().setClientInfo(properties);
			
		}
		
		public final void setClientInfo(String name, String value) throws SQLClientInfoException {
			
			if(this.isClosed()) {
				throw new SQLClientInfoException("connection closed", null);
			}
			
			this.getBaseConnection().setClientInfo(name, value);
			
		}
		
		/**
		 * Only changes the flag; it fires no event and leaves the physical connection open.
		 */
		protected final void setClosed(boolean closed) {
			this.closed = closed;
		}
		
		public final void setHoldability(int holdability) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				connection.setHoldability(holdability);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
			}
			
		}
		
		public final void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				connection.setNetworkTimeout(executor, milliseconds);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
			}
			
		}
		
		public final void setReadOnly(boolean readOnly) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				connection.setReadOnly(readOnly);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
			}
			
		}
		
		public final Savepoint setSavepoint() throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.setSavepoint();
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final Savepoint setSavepoint(String name) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				return connection.setSavepoint(name);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
				return null;
			}
			
		}
		
		public final void setSchema(String schema) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				connection.setSchema(schema);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
			}
			
		}
		
		public final void setTransactionIsolation(int level) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				connection.setTransactionIsolation(level);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
			}
			
		}
		
		public final void setTypeMap(Map map) throws SQLException {
			
			if(this.isClosed()) {
				throw new SQLException("connection closed");
			}
			
			Connection connection = this.getBaseConnection();
			
			try {
				connection.setTypeMap(map);
			} catch(SQLException sqlException) {
				this.catchSQLException(sqlException);
			}
			
		}
		
		/**
		 * Returns this handle when it implements iface, so unwrap(Connection.class) yields the
		 * handle rather than the physical connection; any other interface is asked of the physical
		 * connection.
		 */
		public final <T> T unwrap(Class<T> iface) throws SQLException {
			
			if(iface.isInstance(this)) {
				return iface.cast(this);
			}
			
			return this.getBaseConnection().unwrap(iface);
			
		}
		
		/**
		 * The handle is passed twice: once as the target of catchSQLException and once as the
		 * Connection given to the statement's superclass.
		 */
		protected CallableStatement wrapCallableStatement(CallableStatement callableStatement) {
			return new EwinCallableStatement(this, this, callableStatement);
		}
		
		/**
		 * Returns the driver's metadata unchanged, so calls on it do not pass through
		 * catchSQLException.
		 */
		protected DatabaseMetaData wrapDatabaseMetaData(DatabaseMetaData databaseMetaData) {
			return databaseMetaData;
		}
		
		/**
		 * Wrapped the same way as callable statements, so their SQLExceptions reach this handle's
		 * catchSQLException.
		 */
		protected PreparedStatement wrapPreparedStatement(PreparedStatement preparedStatement) {
			return new EwinPreparedStatement(this, this, preparedStatement);
		}
		
		protected Statement wrapStatement(Statement statement) {
			return new EwinStatement(this, this, statement);
		}
		
	}
	
}
