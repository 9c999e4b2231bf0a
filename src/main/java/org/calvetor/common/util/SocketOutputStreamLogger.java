package org.calvetor.common.util;

import java.io.IOException;
import java.net.Socket;

/** logs to a Socket.OutputStream.
 * 
 */

public final class SocketOutputStreamLogger extends OutputStreamLogger
{

private Socket socket;

public SocketOutputStreamLogger(String host, int port) throws IOException
{
	super();

	setSocket(new Socket(host, port));
}

/** close Log file and socket
 */

public void close() throws IOException
{
	super.close();

	this.socket.close();
}

/** get logging socket
 */

protected final Socket getSocket()
{
	return socket;
}

/** set socket, and write a line of text to it
 */

protected final void setSocket(Socket socket) throws IOException
{
	// The socket field is stored only after the header write on its stream succeeded.
	setOutputStream(socket.getOutputStream());

	this.socket   = socket;
}
}
