package org.calvetor.common.sql;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.calvetor.common.util.Log;
import org.calvetor.java.lang.Null;
import org.calvetor.java.sql.DatabaseMetaDatas;
import org.calvetor.java.util.SoftHashMap;

/** General SQL utilities.
 *
 */

public final class SqlUtilities
{
/**
 * Cache key is baseName with any locale suffix. Values are either a ResourceBundle or
 * Null.instance, which records a bundle already found missing so the lookup is not repeated.
 */
private static Map          statementCache = new SoftHashMap(7);    // Map localeName to ResourceBundle
private static Locale       blankLocale    = new Locale("", "");    // Don't let ResourceBundle use default locale

/**
 * Returns the bundle named baseName, or baseName_localeSuffix when a suffix is given, and null if
 * it does not exist.
 */
private static final ResourceBundle findBundle(String baseName, String localeSuffix, ClassLoader classLoader)
{
	if (localeSuffix != null) baseName += "_" + localeSuffix;
	
	Object bundleObject = statementCache.get(baseName);
	if (bundleObject instanceof Null) return null;

	ResourceBundle bundle = (ResourceBundle)bundleObject;
	
	if (bundle == null)
	{
		try
		{
			bundle = ResourceBundle.getBundle(baseName, blankLocale, classLoader);
		}
		catch (MissingResourceException e)
		{
			// Only a missing base bundle is an error. Locale variants are optional and just warn.
			if (localeSuffix == null)
				Log.ERROR(e);
			else
				Log.WARNING(e);
		}
		
		if (bundle != null)
			statementCache.put(baseName, bundle);
		else
			statementCache.put(baseName, Null.instance);
	}

	return bundle;
}

/** locale name that is presumably
 *  installed in the Properties files.
 *  
 *  @param  connection
 *  @return locale name, e.g. "Oracle_10g_0"
 *  @throws SQLException
 */

public static final String getLocale(Connection connection) throws SQLException
{
	DatabaseMetaData dmd = connection.getMetaData();
	
	// Dots are replaced below, so a product "Oracle" with version "10g.0" gives "Oracle_10g_0".
	String localeName

		= DatabaseMetaDatas.getDatabaseProductName   (dmd)+ "_"
		+ DatabaseMetaDatas.getDatabaseProductVersion(dmd);
		
	return localeName.replace('.', '_');
}

/** SQL statement macros to substitute in SQL Statements,
 *  provided explicitly.
 */

public static final Map getMacroMap(Connection connection) throws SQLException
{
	return getStatementMap("org.calvetor.common.sql.SqlUtilities", connection, SqlUtilities.class.getClassLoader());
}

/** ResourceBundle map for the specified baseName for the current locale.
 *
 *  @param baseName e.g. "org.calvetor.ao2.ops.sql.Weblogic_6_1_0"
 *  @return Map of Results, null if absent
 */

public static final Map getStatementMap(String baseName, Connection connection, ClassLoader classloader) throws SQLException
{
	// Always contains at least one '_', because getLocale inserts one.
	String    localeName = getLocale(connection);

	List      bundles    = new ArrayList(4); // One for each stem in localeName, one for default Locale
	int       nextPos    = 0;
	boolean   lastDone   = false;
	Map       map        = null;

	// Without the base bundle there is no map at all, whatever locale variants exist.
	ResourceBundle bundle = findBundle(baseName, null, classloader);
	
	if (bundle == null) return null;
	
	bundles.add(bundle);
	
	// Loads one bundle for each '_'-delimited prefix, then one for the whole name. For
	// "Oracle_10g_0" that is base, base_Oracle, base_Oracle_10g and base_Oracle_10g_0. The first
	// missing prefix stops the search.
	nextPos = localeName.indexOf('_');

	while (nextPos != -1)
	{
		bundle = findBundle(baseName, localeName.substring(0, nextPos), classloader);

		if (bundle == null) break;
		
		bundles.add(bundle);

		++nextPos;

		nextPos = localeName.indexOf('_', nextPos);

		// after the last '_', try the complete locale name once
		if ((nextPos == -1) && ! lastDone)
		{
			lastDone = true;
			// Makes the next substring the complete name. The indexOf after that returns -1, and
			// lastDone ends the loop.
			nextPos  = localeName.length();
		}
	}

	// Bundles are merged from general to specific, so a key in a more specific bundle overrides
	// the same key from an earlier one.
	for (Iterator i = bundles.iterator(); i.hasNext();)
	{
		if (map == null) map = new HashMap();

		ResourceBundle bundle2 = (ResourceBundle)i.next();
		Enumeration    keys  = bundle2.getKeys();

		while(keys.hasMoreElements())
		{
			String key = (String)(keys.nextElement());
			map.put(key, bundle2.getObject(key));
		}
	}

	return map;
}

public static void main(String[] args) throws Exception
{
	Class.forName("weblogic.jdbc.mssqlserver4.Driver").newInstance();

	Connection connection = DriverManager.getConnection
	(
	 "jdbc:weblogic:mssqlserver4:VW30ENG@dbhost.example:1433",
	 "VW",
	 "password"
	);

	Map map = getStatementMap("org.calvetor.java.sql.Connections", connection, SqlUtilities.class.getClassLoader());

	System.out.println(map);
	}

/** substitute statement macros in an SQL Statement.
 * 
 *  @param  standardStatement SQL Statement with macros, e.g. "update [MACRO:fred] set x [MACRO:fred]" 
 *  @return SQL Statement with macros substituted, e.g. "update alice set x alice"
 */

public static final String substitute(String standardStatement, Connection connection) throws SQLException
{
	Map   macroMap = getMacroMap(connection);
	int   openPos  = standardStatement.indexOf('[');
	
	// A statement with no '[' is returned unchanged.
	if (openPos < 0) return standardStatement;

	int           closePos = -1;
	StringBuffer  newSql   = new StringBuffer();
	
	// Each '[' needs a later ']'. Brackets do not nest: the next search starts from the ']' just
	// found.
	while (openPos >= 0)
	{
		newSql.append(standardStatement.substring(closePos + 1, openPos));
		
		closePos            = standardStatement.indexOf(']', openPos);
		
		String  macroKey    = standardStatement.substring(openPos + 1, closePos);
 
		int     sepPos      = standardStatement.indexOf(':', openPos);
		boolean replaceAttempted = false;
		
		// A ':' found after the ']' belongs to a later bracket and is ignored. For "[MACRO:fred]"
		// the name is "MACRO" and the param is "fred".
		if (sepPos > openPos && sepPos < closePos)
		{
			String  macroName  = standardStatement.substring(openPos + 1, sepPos  );
			String  macroParam = standardStatement.substring(sepPos   + 1, closePos);
			
			if (macroName.equals("MACRO"))
			{
				Object replacement =  macroMap.get(macroParam);
				
				if (replacement != null)
				{
					newSql.append(replacement.toString());
					replaceAttempted = true;
				}
			}
		}
		
		// Brackets that are not MACRO:key, or whose key has no entry, are copied through as
		// written.
		if (! replaceAttempted)
		{
			newSql.append('[');
			newSql.append(macroKey);
			newSql.append(']');
		}
		
		openPos = standardStatement.indexOf('[', closePos);
	}
	
	// Appends the text after the last ']'.
	newSql.append(standardStatement.substring(closePos + 1));
	
	return newSql.toString();
}

/** substitute statement macros in all SQL Statements in a Map.
 * 
 */

public static final void substitute(Map map, Connection connection) throws SQLException
{
	// Any SQLException from loading macros is thrown before any entry is changed, so the map is
	// left untouched.
	getMacroMap(connection);

	Iterator i = map.entrySet().iterator();
	
	while (i.hasNext())
	{
		Map.Entry entry = (Map.Entry)i.next();
		
		// Every value must be non-null, since toString() is called on it.
		entry.setValue(substitute(entry.getValue().toString(), connection));
	}
}

}
