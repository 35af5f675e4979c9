/*
 * A write-queue payload for the BLE scale's write characteristic that reports back into
 * AllScalesBleReader. The type fixed at construction decides three things: the string handed to
 * the base payload, which ResponseType onStart stores into the reader's state2, and whether
 * onStatus handles the write result itself or passes it to the base class.
 */
package scale.reader;

import android.bluetooth.BluetoothGattCharacteristic;

import ble.drugapplicator.CharacteristicPayload;

import java.util.TimerTask;

public final class CharacteristicListener extends CharacteristicPayload {

    public final int type;

    public final AllScalesBleReader reader;

    public CharacteristicListener(AllScalesBleReader allScalesBleReader, BluetoothGattCharacteristic bluetoothGattCharacteristic, int i) {
        // Types 1 and 2 have their own strings; 0 and any other value use R.
        super(bluetoothGattCharacteristic, i == 1 ? "ALIM" : i == 2 ? "SN" : "R");

        this.type = i;

        this.reader = allScalesBleReader;
    }

    @Override
    public void onStatus(int status) {

        int i = type;

        AllScalesBleReader allScalesBleReader = reader;

        switch (i) {

            // For type 0, a status of 0 moves the reader to 512. Whatever the status, the one-shot
            // timeoutTask is replaced by a new PollTask due in 500 ms.
            case 0:

                if (status == 0) {

                    allScalesBleReader.state.setStatus(512);

                }

                TimerTask timerTask = allScalesBleReader.timeoutTask;

                if (timerTask != null) {

                    timerTask.cancel();

                }

                PollTask pollTask = new PollTask(allScalesBleReader, 0);

                allScalesBleReader.timeoutTask = pollTask;

                allScalesBleReader.timer.schedule(pollTask, 500L);

                return;

            default:

                super.onStatus(status);

                return;

        }

    }

    @Override
    public final void onStart() {

        int i = type;

        AllScalesBleReader allScalesBleReader = reader;

        switch (i) {

            case 0:

                allScalesBleReader.state2 = allScalesBleReader.stateInit;

                return;

            case 1:

                allScalesBleReader.state2 = allScalesBleReader.stateStable;

                return;

            // Any type other than 0 or 1 ends up here, including 2.
            default:

                allScalesBleReader.state2 = allScalesBleReader.stateReading;

                return;

        }

    }

}
