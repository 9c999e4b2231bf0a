package org.calvetor.javax.sql;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Ewin's <code>PoolingAlgorithmI</code> class is used by the <code>PoolingAlgorithmDataSource</code> class to
 * algorithmically decide which of each JDBC DataSource's connections to provide to its callers.
 */
public interface PoolingAlgorithmI {
    /**
     * PoolingAlgorithmDataSource forwards its no-argument getConnection here.
     */
    public Connection getConnection() throws SQLException;
    
    /**
     * Implementations may refuse this; SimplePoolingAlgorithm throws
     * UnsupportedOperationException.
     */
    public Connection getConnection(String username, String password) throws SQLException;
    
    
    /**
     * Called by the PoolingAlgorithmDataSource to notify the PoolingAlgorithmI that it is being assigned
     * to the specified PoolingAlgorithmDataSource.
     *
     * @param poolingAlgorithmDataSource The PoolingAlgorithmDataSource the PoolingAlgorithmI is being assigned to.
     */
    public void setPoolingAlgorithmDataSource(PoolingAlgorithmDataSource poolingAlgorithmDataSource);
}
