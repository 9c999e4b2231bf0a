/*
 * Checks SqlUtilities against a connection whose metadata report the product as Microsoft SQL
 * Server 07.00.0623. It covers the locale derived from that, the macro and statement maps loaded
 * for the locale, and how substitute rewrites [MACRO:name] tokens.
 */
package org.calvetor.common.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;

class SqlUtilitiesTest
{
/**
 * Opens a connection to the named in-memory database through the mssqlserver4 Driver class;
 * loading that class registers it with DriverManager.
 */
static Connection standIn(String database) throws Exception
{
	Class.forName("weblogic.jdbc.mssqlserver4.Driver");
	return DriverManager.getConnection("jdbc:weblogic:mssqlserver4:" + database + "@dbhost.example:1433", "sa", "");
}

@Test
void statementMapsLayerTheProductBundleOverTheBase() throws Exception
{
	try (Connection connection = standIn("MAPS"))
	{
		assertEquals("sqlserver_7_0_623", SqlUtilities.getLocale(connection));
		assertEquals("getdate()", SqlUtilities.getMacroMap(connection).get("now"));
		// The statement map merges bundles, so a key from the Connections bundle is found
		// alongside the locale's own entries.
		assertEquals("select 1", SqlUtilities.getStatementMap("org.calvetor.java.sql.Connections", connection,
			SqlUtilities.class.getClassLoader()).get("isConnectionValid"));
	}
}

@Test
void substituteReplacesKnownMacrosAndKeepsOtherBrackets() throws Exception
{
	try (Connection connection = standIn("MACROS"))
	{
		// Only a known macro is replaced; an unknown macro and other bracketed text pass through
		// untouched, and SQL with no brackets comes back as given.
		assertEquals("select getdate(), [MACRO:none], [x] from t",
			SqlUtilities.substitute("select [MACRO:now], [MACRO:none], [x] from t", connection));
		assertEquals("select 1", SqlUtilities.substitute("select 1", connection));
	}
}
}
