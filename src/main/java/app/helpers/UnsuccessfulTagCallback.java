/*
 * Receives a failed kind 1 tag and its message from TagScanHandler.
 */
package app.helpers;

import eu.renrinex.android.UnsuccessfulTag;

public interface UnsuccessfulTagCallback {
    void handleUnsuccessful(UnsuccessfulTag unsuccessful);
}
