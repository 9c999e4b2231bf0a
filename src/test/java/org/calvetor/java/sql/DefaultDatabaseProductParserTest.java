package org.calvetor.java.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.SQLException;

import org.junit.jupiter.api.Test;

/**
 * Checks how DefaultDatabaseProductParser turns metadata product name and version strings into a
 * short product name and a dotted version.
 */
class DefaultDatabaseProductParserTest {

    private final DefaultDatabaseProductParser parser = DefaultDatabaseProductParser.instance;


    @Test
    void sqlServerNameAndVersion()
        throws SQLException {

        // Leading zeros are dropped from each part and the trailing SP1 is ignored, so 07.00.0623
        // SP1 gives 7.0.623. The bare name SQL Server maps to a different short name.
        assertEquals("sqlserver", parser.parseDatabaseProductName("Microsoft SQL Server", "07.00.0623 SP1"));
        assertEquals("7.0.623", parser.parseDatabaseProductVersion("Microsoft SQL Server", "07.00.0623 SP1"));
        assertEquals("sybase", parser.parseDatabaseProductName("SQL Server", "10.0.1"));
    }


    @Test
    void unsupportedNameThrowsAndNoDigitIsUnknown()
        throws SQLException {

        assertThrows(SQLException.class, () -> parser.parseDatabaseProductName("H2", "2.3.232"));
        // A product name it does not know throws SQLException, whereas a version with no digit
        // yields UNKNOWN instead of failing.
        assertEquals("UNKNOWN", parser.parseDatabaseProductVersion("Oracle", "none"));
    }
}
