/*
 * Sends each log call to every registered Logger. When the class loads, it registers a logger on
 * standard output and starts a thread that tries to add a socket logger; if that connection fails,
 * only the standard output logger stays. The logger set is swapped for a new copy rather than
 * changed in place, so log() iterates without locking.
 */
package org.calvetor.common.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/** log level manager and static log methods.
 * 
 */

public final class Log extends Object
{
public static final int ERROR_TYPE       = 1 ;
public static final int WARNING_TYPE     = 2 ;
public static final int INFORMATION_TYPE = 3 ;

public static       Logger standardOutLogger;

public static final boolean ERROR_ENABLED       = true;
public static final boolean WARNING_ENABLED     = true;
public static final boolean INFORMATION_ENABLED = true;

private static volatile Collection loggers = new ArrayList(0);

static
{
	try
	{
		standardOutLogger = new OutputStreamLogger(System.out);
		addLogger(standardOutLogger);
	}
	catch (IOException e)
	{
		e.printStackTrace();
	}

	Runnable run = new Runnable()
	{
		public final void run()
		{
			try
			{
				// The socket is opened off the loading thread, so a slow connection doesn't hold
				// up class loading. An IOException here is dropped silently.
				addLogger(new SocketOutputStreamLogger("logs.example", 3946));
			}
			catch (IOException e)
			{
			}
		}
	};

	Thread t = new Thread(run);
	t.start();
}

public static final void ERROR(Object object)
{
	log(ERROR_TYPE, object);
}

public static final void INFORMATION(Object object)
{
	log(INFORMATION_TYPE, object);
}

public static final void WARNING(Object object)
{
	log(WARNING_TYPE, object);
}

/** Add log listener.
 *
 */

public static final synchronized void addLogger(Logger logger)
{	
	if (logger == null) throw new NullPointerException();
		
	// Copy-on-write: build a new set and publish it through the volatile field, so an iteration
	// already running in log() keeps its old set. As a HashSet, adding an equal logger twice keeps
	// one copy.
	Collection newLoggers = new HashSet(loggers);

	newLoggers.add(logger);

	loggers = newLoggers;
}

public static final void log(int type, Object object)
{
	// No lock is needed; the order in which loggers run is unspecified.
	for (Iterator i = loggers.iterator(); i.hasNext();)
	{
		Logger logger = (Logger)i.next();

		logger.log(type, object);
	}
}

public static final Iterator loggers()
{
	return loggers.iterator();
}

public static final synchronized void removeLogger(Logger logger)
{	
	// Removing a logger that isn't registered leaves the set unchanged.
	Collection newLoggers = new HashSet(loggers);

	newLoggers.remove(logger);

	loggers = newLoggers;
}

/** Logger interface.
 *
 */
 
public interface Logger
{

public void log(int type, Object object);

}
}
