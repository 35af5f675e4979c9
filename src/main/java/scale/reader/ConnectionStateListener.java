/*
 * startReading queues this no-op operation after the BLE reader's write listener. When the
 * reader's status is 512, it re-arms the timeout by swapping any pending timeoutTask for a new
 * PollTask due in 200 ms.
 */
package scale.reader;

import app.bluetooth.NoOpOperation;

import java.util.TimerTask;

public final class ConnectionStateListener extends NoOpOperation {
    public final AllScalesBleReader reader;

    public ConnectionStateListener(AllScalesBleReader allScalesBleReader) {

        this.reader = allScalesBleReader;

    }

    @Override
    public final void onStatus(int i) {

        AllScalesBleReader allScalesBleReader = reader;

        if (allScalesBleReader.state.status == 512) {

            TimerTask timerTask = allScalesBleReader.timeoutTask;

            if (timerTask != null) {

                timerTask.cancel();

            }

            PollTask pollTask = new PollTask(allScalesBleReader, 0);

            allScalesBleReader.timeoutTask = pollTask;

            allScalesBleReader.timer.schedule(pollTask, 200L);

        }

    }

}
