/*
 * Receives a chosen pig together with an import id and a tag string.
 */
package app.ui2;

import app.model.Pig;

public interface SelectionResultListener {
    void onResult(int importId, Pig pig, String tag);
}
