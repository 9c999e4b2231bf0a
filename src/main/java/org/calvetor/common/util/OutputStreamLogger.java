package org.calvetor.common.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

/** class to log to an OutputStream
 * 
 */

public class OutputStreamLogger extends AbstractLogger
{
private OutputStream outputStream;

/** default construction for subclasses
*  that call setOutputStream()
*/

protected OutputStreamLogger()
{
	super();
}

/** construct with the specified OutputStream and write the date
 */

public OutputStreamLogger(OutputStream outputStream) throws IOException
{
	super();

	setOutputStream(outputStream);
}

/** close log file
 *
 */

public void close() throws IOException
{
	OutputStream outputStream = getOutputStream();

	outputStream.close();
}

/** close the log on finalization
 * 
 */

public final void finalize()
{
	try
	{
		close();
	}
	catch (IOException e)
	{
		e.printStackTrace();
	}
}

/** get log file
 */

protected final OutputStream getOutputStream()
{
	return outputStream;
}

public final void log(int type, Object object)
{
	if (! isEnabled(type)) return;

	StringBuffer message = new StringBuffer(80);

	message.append(lineSeparator);
	message.append("-------------------------------------------------------------------------------");
	message.append(lineSeparator);
	message.append(toLogString(type, object));
	message.append(lineSeparator);

	// Encoded with the platform default charset.
	byte[] bytes = message.toString().getBytes();
	OutputStream outputStream = getOutputStream();

	try
	{
		outputStream.write(bytes);
		outputStream.flush();
	}
	catch (IOException e)
	{
		// A stream that fails once is dropped from Log, so later messages skip it.
		e.printStackTrace();

		Log.removeLogger(this);
	}
}

/** set outputStream, and write a line of text to it
 */

protected final void setOutputStream(OutputStream outputStream) throws IOException
{
	// Assigned before the header write, so the field is set even if that write throws.
	this.outputStream = outputStream;

	Date date = new Date();

	byte[] messageBytes = new StringBuffer(String.valueOf(lineSeparator))
		.append(date)
		.append(lineSeparator)
		.toString()
		.getBytes();

	this.outputStream.write(messageBytes);
	this.outputStream.flush();
}
}
