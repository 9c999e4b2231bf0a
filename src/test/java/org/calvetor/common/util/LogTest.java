/*
 * Exercises Log's static list of loggers. Each message reaches every registered logger with a
 * time-stamped header and its level name, and a level disabled on a logger is dropped there. An
 * SQLException is printed together with the exceptions chained to it. A logger whose stream throws
 * is taken out of the list, and SocketOutputStreamLogger sends the same text over TCP.
 */
package org.calvetor.common.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.SQLException;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

class LogTest
{
@Test
void messagesReachEveryLoggerDatedAndLevelledUnlessTheLevelIsDisabled() throws IOException
{
	ByteArrayOutputStream stream = new ByteArrayOutputStream();
	OutputStreamLogger logger = new OutputStreamLogger(stream);
	Log.addLogger(logger);
	try
	{
		// Disabling WARNING on this logger must suppress only that level, so INFORMATION still
		// gets through.
		logger.setEnabled(Log.WARNING_TYPE, false);
		Log.WARNING("skipped");
		Log.INFORMATION("kept");
		SQLException first = new SQLException("first");
		first.setNextException(new SQLException("second"));
		Log.ERROR(first);
	}
	finally
	{
		// Since the list is static, removing the logger in finally keeps it from receiving
		// messages from other tests.
		Log.removeLogger(logger);
	}
	String text = stream.toString();
	assertFalse(text.contains("skipped"));
	assertTrue(text.matches("(?s).*\\d{2}:\\d{2}:\\d{2} .*\\d{4}\tINFORMATION\\R+kept.*"));
	// The chained second exception must appear after the first, followed by a stack frame line.
	assertTrue(text.matches("(?s).*\tERROR\\R+java.sql.SQLException: first.*java.sql.SQLException: second\\R\tat .*"));
}

@Test
void aLoggerWhoseStreamFailsIsRemoved() throws IOException
{
	boolean[] broken = {false};
	OutputStreamLogger logger = new OutputStreamLogger(new OutputStream()
	{
		public void write(int b) throws IOException
		{
			// Writes succeed until the flag is set, so registration goes through and only the next
			// message fails.
			if (broken[0]) throw new IOException("broken");
		}
	});
	Log.addLogger(logger);
	broken[0] = true;
	Log.INFORMATION("lost");
	for (Iterator i = Log.loggers(); i.hasNext();)
		assertFalse(i.next() == logger);
}

@Test
void aSocketLoggerWritesToALogServer() throws IOException
{
	// Port 0 lets the system choose a free port; a backlog of 1 is enough for the single logger
	// that connects.
	try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")))
	{
		SocketOutputStreamLogger logger = new SocketOutputStreamLogger("127.0.0.1", server.getLocalPort());
		try (Socket peer = server.accept())
		{
			peer.setSoTimeout(5000);
			logger.log(Log.WARNING_TYPE, "over the wire");
			logger.close();
			BufferedReader reader = new BufferedReader(new InputStreamReader(peer.getInputStream()));
			// The first line is skipped. The second must end in a time and a four-digit year, and
			// the message follows somewhere after it.
			reader.readLine();
			assertTrue(reader.readLine().matches(".*\\d{2}:\\d{2}:\\d{2} .*\\d{4}"));
			String line;
			do line = reader.readLine(); while (line != null && !line.equals("over the wire"));
			assertTrue(line != null);
		}
	}
}
}
