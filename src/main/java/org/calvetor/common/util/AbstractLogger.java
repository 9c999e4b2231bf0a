/*
 * Keeps per-instance on/off switches for the error, warning and information levels and formats one
 * log entry as text. Subclasses supply log(); OutputStreamLogger, for example, checks isEnabled()
 * first and then writes the result of toLogString().
 */
package org.calvetor.common.util;

import java.util.Date;

import org.calvetor.java.lang.Throwables;

/** abstract Logger to convert log Exceptions to Strings
 * 
 */

public abstract class AbstractLogger implements Log.Logger
{
private boolean errorEnabled       = true;
private boolean warningEnabled     = true;
private boolean informationEnabled = true;
protected static String lineSeparator = System.getProperty("line.separator");

/** @return true if specified log() level is enabled
*
*  @param type one of Log.*_TYPE
*/

public final boolean isEnabled(int type)
{
	// Any type other than the three levels counts as enabled, so custom types can't be turned off.
	switch (type)
	{
		case Log.ERROR_TYPE:       return errorEnabled;
		case Log.WARNING_TYPE:     return warningEnabled;
		case Log.INFORMATION_TYPE: return informationEnabled;
		default:                   return true;
	}
}

public abstract void log(int type, Object object);

public final void setEnabled(int type, boolean enabled)
{
	// An unknown type falls through with no effect.
	switch (type)
	{
		case Log.ERROR_TYPE:       errorEnabled       = enabled; break;
		case Log.WARNING_TYPE:     warningEnabled     = enabled; break;
		case Log.INFORMATION_TYPE: informationEnabled = enabled; break;
	}
}

/** @return string that represents the specified Exception or ErrorType-Description
 */

public final String toLogString(int type, Object object)
{
	StringBuffer message = new StringBuffer(80);

	message.append(new Date());

	// An unknown type is written as its number, e.g. type 7 gives "<date>\t7".
	if (type == Log.ERROR_TYPE)
		message.append("\tERROR");
	else if (type == Log.WARNING_TYPE)
		message.append("\tWARNING");
	else if (type == Log.INFORMATION_TYPE)
		message.append("\tINFORMATION");
	else
		message.append("\t").append(type);

	message.append(lineSeparator);
	message.append(object);

	// A Throwable also gets its stack traces on a new line after its toString().
	if (object instanceof Throwable)
	{
		Throwable  e = (Throwable)object;

		try
		{
			String       stackTrace = Throwables.getAllStackTraces(e);

			message.append(lineSeparator);
			message.append(stackTrace);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
			// If the stack traces can't be built, the entry is still returned, with "????" in
			// their place.
			message.append("????");
		}
	}

	return message.toString();
}
}
