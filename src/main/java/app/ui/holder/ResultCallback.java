/*
 * Single-method callback that hands the implementer one Model result.
 */
package app.ui.holder;

import app.db.Model;

public interface ResultCallback {
    void onResult(Model result);
}
