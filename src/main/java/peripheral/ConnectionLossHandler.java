package peripheral;

import app.transport.ConnectionManager;

/**
 * Given to the input and output threads of a peripheral connection and run when their socket
 * communication fails: the connection is cancelled, as the init thread does when connecting fails.
 */
public final class ConnectionLossHandler implements Runnable
{
	private final ConnectionManager controller;

	public ConnectionLossHandler(ConnectionManager controller)
	{
		this.controller = controller;
	}

	@Override
	public void run()
	{
		this.controller.cancel();
	}
}
