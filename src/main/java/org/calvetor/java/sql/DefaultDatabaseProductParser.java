/*
 * Normalizes database product strings. The name is matched by lowercase substring against a fixed
 * list. The version is cut to the first run of letters, digits and dots, and leading zeros are
 * removed from each numeric part. Name parsing calls version parsing to split SQL Server products
 * by major version.
 */
package org.calvetor.java.sql;

import java.sql.SQLException;
import java.util.StringTokenizer;

public class DefaultDatabaseProductParser implements DatabaseProductParserI {

    public static final DefaultDatabaseProductParser instance = new DefaultDatabaseProductParser();


    public DefaultDatabaseProductParser() {

        super();
    }


    public static final void main(String[] args)
        throws SQLException {

        System.out.println(instance.parseDatabaseProductName(args[0], args[1]));
        System.out.println(instance.parseDatabaseProductVersion(args[0], args[1]));
    }


    public String parseDatabaseProductName(String productName, String productVersion)
        throws SQLException {

        // The tests run in this order and the first substring found wins. A name that matches none
        // of them raises SQLException.
        String value = productName.toLowerCase();

        if (value.indexOf("db2") >= 0) {
            return "db2";
        }
        else if (value.indexOf("informix") >= 0) {
            return "informix";
        }
        else if (value.indexOf("oracle") >= 0) {
            return "oracle";
        }
        else if (value.indexOf("sqlserver") >= 0 || value.indexOf("sql server") >= 0) {
            String version;

            version = parseDatabaseProductVersion(productName, productVersion);

            // Only the part before the first dot counts as the major version. For example, version
            // "09.00.1399" normalizes to "9.0.1399", so the major is 9 and the result is
            // sqlserver; a major of 10 or more gives sybase.
            int i = version.indexOf('.');
            if (i > 0) {
                version = version.substring(0, i);
            }

            try {
                if (Integer.parseInt(version) >= 10) {
                    return "sybase";
                }
                else {
                    return "sqlserver";
                }
            }
            catch (NumberFormatException e) {
                return "sqlserver";
            }
        }
        else if (value.indexOf("sybase") >= 0) {
            return "sybase";
        }
        else if (value.indexOf("solid") >= 0) {
            return "solid";
        }
        else {
            throw new SQLException("database product name '" + productName + "' is not supported");
        }
    }


    public String parseDatabaseProductVersion(String productName, String productVersion)
        throws SQLException {

        // Holds the index of the first decimal digit, or -1 when there is none.
        int first_digit = -1;
        int length = productVersion.length();

        for (int i = 0; i < length; i++) {
            char c = productVersion.charAt(i);
            if (c >= '0' && c <= '9') {
                first_digit = i;
                break;
            }
        }

        // Extends the run past the first digit through letters, digits and dots and stops at
        // anything else, such as a space; for "9.2.0.1.0 Production" the run is "9.2.0.1.0". When
        // no digit was found, the scan still starts at index 0, but the check below discards its
        // result.
        int last_digit = first_digit;
        last_digit++;
        while (last_digit < length) {
            char c = productVersion.charAt(last_digit);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || (c == '.')) {
                last_digit++;
                continue;
            }
            break;
        }

        if (first_digit < 0) {
            return "UNKNOWN";
        }
        else {
            String version = productVersion.substring(first_digit, last_digit);

            StringBuffer buffy = new StringBuffer(version.length());
            // Because returnDelims is true, each letter and each dot comes back as its own token,
            // and digit runs are parsed as ints, which drops leading zeros. For example,
            // "08.00.0760" becomes "8.0.760".
            StringTokenizer tokenizer = new StringTokenizer(version,
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz.", true);
            String token;

            while (tokenizer.hasMoreTokens()) {
                token = tokenizer.nextToken();
                try {
                    buffy.append(Integer.parseInt(token));
                }
                catch (NumberFormatException e) {
                    buffy.append(token);
                }
            }

            return buffy.toString();
        }
    }
}
