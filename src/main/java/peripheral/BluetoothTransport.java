/*
 * Adapts an Android BluetoothSocket to the Transport interface. connect, stream access and close
 * each pass straight to the socket given at construction, and shutdown does the same as close.
 */
package peripheral;

import android.bluetooth.BluetoothSocket;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BluetoothTransport implements Transport, Closeable
{
	public final BluetoothSocket socket;

	public BluetoothTransport(BluetoothSocket socket)
	{
		this.socket = socket;
	}

	@Override
	public void close() throws IOException
	{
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
		return socket.getOutputStream();
	}

	@Override
	public InputStream openInputStream() throws IOException
	{
		return socket.getInputStream();
	}

	@Override
	public void connect() throws IOException
	{
		socket.connect();
	}
}
