package app.fragments;

import androidx.fragment.app.Fragment;
import app.model.Pig;
import app.ui2.RfidReaderFragment;

/**
 * Host of an RFID reader fragment: told when the fragment attaches and which pig it read.
 */
public interface ReaderHostCallback {
    void onFragmentAttached(Fragment fragment);

    void onPigChosen(RfidReaderFragment fragment, Pig pig);
}
