package org.calvetor.javax.sql;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This <code>ConnectionCheckerI</code> pretends that connections are valid and do not have any connection 
 * errors for the purpose of testing <code>PoolingAlgorithmI</code>s.
 */
public final class ValidConnectionChecker implements ConnectionCheckerI{
    /**
     * Always returns <code>false</code>.
     *
     * @param connection the <code>java.sql.Connection</code> to test.
     * @param exception the <code>java.sql.SQLException</code> to test.
     * @return <code>false</code>.
     */
    public final boolean hasConnectionErrorOccurred(Connection connection, SQLException exception) throws SQLException {
        return false;
    }
    
    /**
     * Always returns <code>true</code>.
     *
     * @param connection the <code>java.sql.Connection</code> to test.
     * @return <code>true</code>.
     */
    public final boolean isConnectionValid(Connection connection) throws SQLException {
        // With this checker, SimplePoolingAlgorithm never discards a connection before handing it
        // out.
        return true;
    }
    
    /**
     * PoolingAlgorithmDataSource falls back to this shared instance when no checker is set, so by
     * default every connection is accepted.
     */
    public static ValidConnectionChecker instance = new ValidConnectionChecker();
}
