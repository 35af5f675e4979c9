package components;

import app.ui2.PenListFragment;
import scan.ScanSource;

/**
 * Host of a pen list: told when a pen is picked or its tag scanned.
 */
public interface PenListListener {
    void onPenSelected(PenListFragment fragment, long penId);

    void onPenTagScanned(PenListFragment fragment, ScanSource source, long penId);
}
