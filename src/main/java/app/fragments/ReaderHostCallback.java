package app.fragments;

import app.model.Pig;
import app.ui2.RfidReaderFragment;

/**
 * Host of an RFID reader fragment: told which pig it read (the reader fragment's ReaderHost).
 */
public interface ReaderHostCallback extends app.ui2.ReaderHost {
    void onPigChosen(RfidReaderFragment fragment, Pig pig);

    /** onPigChosen under the name the reader fragment calls. */
    @Override
    default void onPigRead(RfidReaderFragment fragment, Pig pig) {
        onPigChosen(fragment, pig);
    }
}
