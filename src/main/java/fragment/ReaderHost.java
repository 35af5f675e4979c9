package fragment;

import app.model.Pig;
import app.ui2.PigSearchFragment;
import app.ui2.RfidReaderFragment;

/**
 * Host of the reader and search fragments: receives the pig read or picked there.
 */
public interface ReaderHost {
    void onPigScanned(RfidReaderFragment fragment, Pig pig);

    void onPigSelected(PigSearchFragment fragment, long pigId);
}
