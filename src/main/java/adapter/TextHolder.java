/*
 * Mutable holder for a single label TextView reference.
 */
package adapter;

import android.widget.TextView;

public final class TextHolder {
    public TextView labelView;

    public TextHolder() {
    }
}
