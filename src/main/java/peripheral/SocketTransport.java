/*
 * Opens TCP connections to a fixed host and port. connect always opens a new socket through
 * connectSocket. Each stream accessor does the same only when no socket is held or the held one is
 * closed. close acts only on a socket that exists and has connected, and shutdown is the same as
 * close.
 */
package peripheral;

import app.farm.util.StringUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public final class SocketTransport implements Transport, Closeable
{
	public final String host;
	public final int port;
	public Socket socket;

	public SocketTransport(String hostname, int port)
	{
		// Construction fails with IllegalArgumentException when StringUtils.isEmpty reports the
		// hostname empty.
		if (StringUtils.isEmpty(hostname))
			throw new IllegalArgumentException("The hostname must be present");
		this.host = hostname;
		this.port = port;
	}

	@Override
	public void close() throws IOException
	{
		if (socket != null && socket.isConnected())
			socket.close();
	}

	@Override
	public void shutdown() throws IOException
	{
		this.close();
	}

	@Override
	public OutputStream openOutputStream() throws IOException
	{
		Socket socket = this.socket;
		if (socket == null || socket.isClosed())
		{
			socket = connectSocket();
		}
		return socket.getOutputStream();
	}

	@Override
	public InputStream openInputStream() throws IOException
	{
		Socket socket = this.socket;
		if (socket == null || socket.isClosed())
		{
			socket = connectSocket();
		}
		return socket.getInputStream();
	}

	@Override
	public void connect() throws IOException
	{
		// A fresh socket is opened even if one is already connected, and it replaces the stored
		// one.
		this.connectSocket();
	}

	public Socket connectSocket() throws IOException
	{
		Socket socket = new Socket();
		SocketAddress address = new InetSocketAddress(this.host, this.port);
		// With no timeout argument, connect blocks until the connection succeeds or fails.
		socket.connect(address);
		// The field is set only after connect succeeds, so a failed attempt leaves the previous
		// socket in place.
		this.socket = socket;
		return socket;
	}
}
