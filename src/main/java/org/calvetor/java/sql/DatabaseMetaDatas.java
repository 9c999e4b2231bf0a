/*
 * Reads the raw product name and version from JDBC metadata and passes both to a parser, which
 * returns a normalized name or version. The one-argument forms use the shared
 * DefaultDatabaseProductParser instance.
 */
package org.calvetor.java.sql;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

public final class DatabaseMetaDatas {

    public static final String getDatabaseProductName(DatabaseMetaData metaData)
        throws SQLException {

        return getDatabaseProductName(metaData, DefaultDatabaseProductParser.instance);
    }


    public static final String getDatabaseProductName(DatabaseMetaData metaData, DatabaseProductParserI parser)
        throws SQLException {

        // Both strings are passed because a parser may need the version to decide the name, as the
        // default parser does for SQL Server.
        return parser.parseDatabaseProductName(metaData.getDatabaseProductName(), metaData.getDatabaseProductVersion());
    }


    public static final String getDatabaseProductVersion(DatabaseMetaData metaData)
        throws SQLException {

        return getDatabaseProductVersion(metaData, DefaultDatabaseProductParser.instance);
    }


    public static final String getDatabaseProductVersion(DatabaseMetaData metaData, DatabaseProductParserI parser)
        throws SQLException {

        return parser.parseDatabaseProductVersion(metaData.getDatabaseProductName(), metaData.getDatabaseProductVersion());
    }
}
