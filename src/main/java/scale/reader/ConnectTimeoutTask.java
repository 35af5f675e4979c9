/*
 * Timer task that retries reader.connectGatt while the reader is connecting; after the fifth
 * failed run it clears connecting, and it cancels itself once retrying stops.
 */
package scale.reader;

import java.util.TimerTask;

public final class ConnectTimeoutTask extends TimerTask {

	public final GattScaleReader reader;
	public int attempts = 0;

	public ConnectTimeoutTask(GattScaleReader reader) {
		super();
		this.reader = reader;
	}

	@Override
	public final void run() {
		attempts++;

		if (reader.connecting && !reader.connectGatt()) {
			if (attempts > 4)
				reader.connecting = false;
			else
				return;
		} else {
			reader.connecting = false;
		}

		this.cancel();
	}
}
