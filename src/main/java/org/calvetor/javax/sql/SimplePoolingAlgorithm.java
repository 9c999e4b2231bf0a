/*
 * Keeps pooled connections that callers have closed in a shared list and hands them out again,
 * newest first, so physical connections get reused. When the list is empty, a new pooled
 * connection is taken from the owning data source's ConnectionPoolDataSource, and this object
 * registers as its listener. Close events return a connection to the list, and error events close
 * it. Each logical connection handed out must first pass the data source's connection checker.
 */
package org.calvetor.javax.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

/**
 * Ewin's <code>PoolingAlgorithmI</code> which keeps closed pooled connections in a list and hands the most
 * recently closed one out again, creating a new one when the list is empty.
 */
public final class SimplePoolingAlgorithm extends AbstractPoolingAlgorithm implements PoolingAlgorithmI, ConnectionEventListener {

    protected final void closePooledConnection(PooledConnection pooledConnection) {
        // Unregisters this listener before the superclass closes the connection, so that
        // connection no longer sends events here.
        pooledConnection.removeConnectionEventListener(this);

        super.closePooledConnection(pooledConnection);
    }

    public final void connectionClosed(ConnectionEvent event) {
        final PooledConnection pooledConnection = (PooledConnection) event.getSource();
                
        // Both returning and taking connections lock this list, so concurrent callers never see it
        // half-changed.
        synchronized (pooledConnectionList) {
            pooledConnectionList.add(pooledConnection);
        }
    }

    public final void connectionErrorOccurred(ConnectionEvent event) {
        final PooledConnection pooledConnection = (PooledConnection) event.getSource();
        closePooledConnection(pooledConnection);
    }
    
    public Connection getConnection() throws SQLException {
        final PoolingAlgorithmDataSource poolingAlgorithmDataSource = getPoolingAlgorithmDataSource();
        
        PooledConnection pooledConnection = null;

        synchronized (pooledConnectionList) {
            int totalPooledConnections = pooledConnectionList.size();

            if (totalPooledConnections > 0) {
                // Takes from the end. If A closed and then B closed, B is handed out first, and
                // nothing in the list shifts.
                pooledConnection = (PooledConnection) pooledConnectionList.remove( totalPooledConnections - 1);
            }
        }

        if (pooledConnection == null) {
            pooledConnection = poolingAlgorithmDataSource.getConnectionPoolDataSource().getPooledConnection();
            // The listener is added only when the connection is created, so a reused connection
            // keeps it from its first use.
            pooledConnection.addConnectionEventListener(this);
        }

        Connection connection = pooledConnection.getConnection();

        if (poolingAlgorithmDataSource.getConnectionChecker().isConnectionValid(connection) ) {
            return connection;
        } else {
            // A rejected connection is closed rather than returned to the list. The call then
            // retries with the next pooled connection or a new one.
            closePooledConnection(pooledConnection);

            return getConnection();
        }
    }
    
    public Connection getConnection(String username, String password) throws SQLException {
        throw new UnsupportedOperationException();
    }
    
    public final String toString() {
        final StringBuffer buffer = new StringBuffer(super.toString());
        
        buffer.append("[pooledConnectionList.size()=")
         .append(pooledConnectionList.size())
         .append("]");
        
        return buffer.toString();
    }

    private ArrayList pooledConnectionList = new ArrayList(1);
}
