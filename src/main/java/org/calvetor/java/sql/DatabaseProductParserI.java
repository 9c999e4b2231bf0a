/*
 * Contract for turning a raw database product name and version into a normalized name or version;
 * either result may depend on both inputs.
 */
package org.calvetor.java.sql;

import java.sql.SQLException;

public interface DatabaseProductParserI {

   public String parseDatabaseProductName(String productName, String productVersion)
       throws SQLException;

   public String parseDatabaseProductVersion(String productName, String productVersion)
       throws SQLException;
}
