package org.calvetor.javax.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Random;

/**
 * This <code>ConnectionCheckerI</code> decides whether connections are valid and whether connection 
 * errors occurred using the <code>Random</code> class, for testing <code>PoolingAlgorithmI</code>s.
 */
public final class RandomConnectionChecker implements ConnectionCheckerI {
    /**
     * Returns whether a connection error occurred using the <code>Random</code> class.
     *
     * @param connection the <code>java.sql.Connection</code> to test.
     * @param exception the <code>java.sql.SQLException</code> to test.
     * @return whether a connection error occurred.
     */
    public final boolean hasConnectionErrorOccurred(Connection connection, SQLException exception) throws SQLException {
        // About one call in four reports an error. Math.abs(Integer.MIN_VALUE) stays negative, but
        // -2147483648 % 4 is 0, so it still counts.
        return Math.abs(random.nextInt()) % 4 == 0;
    }
    
    /**
     * Returns whether the specified Conection is valid using the <code>Random</code> class.
     *
     * @param connection the <code>java.sql.Connection</code> to test.
     * @return whether the specified Conection is valid.
     */
    public final boolean isConnectionValid(Connection connection) throws SQLException {
        // About one call in 64 returns invalid; Integer.MIN_VALUE also yields invalid, since it
        // divides evenly by 64.
        return Math.abs(random.nextInt()) % 64 != 0;
    }
    
    /**
     * Seed 0 makes every run produce the same sequence. Both methods draw from this one Random, so
     * calls to one change what the other returns.
     */
    private Random random = new Random(0);
    
    public static RandomConnectionChecker instance = new RandomConnectionChecker();
}
