package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The scale reader's broadcasts (state, weight, tare, battery, connectivity) as one receiver of a
 * scan screen: handed to the receiver of the reader's ReadWeightObserver, which updates its state.
 * Built with the dispatcher kind the screen passes and the reader.
 */
public final class ScaleReaderObserver extends BroadcastReceiver {
    public final int kind;
    public final ScaleReader reader;

    public ScaleReaderObserver(int kind, ScaleReader reader) {
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        reader.observer.receiver.onReceive(context, intent);
    }
}
