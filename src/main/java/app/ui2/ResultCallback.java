/*
 * Reports either a selected PigPassport or a cancellation.
 */
package app.ui2;

import app.api.PigPassport;

public interface ResultCallback {
    void onSelected(PigPassport pigPassport);
    void onCancelled();
}
