package app.ui2;

import app.model.Pig;

/**
 * An activity hosting the RFID reader and pig search fragments: it receives the pig read by the
 * reader and, as an ItemSelectionListener, the id of the pig picked from the search list.
 */
public interface ReaderHost extends ItemSelectionListener {
    void onPigRead(RfidReaderFragment fragment, Pig pig);
}
