package gestures;

import android.view.View;

/**
 * Long-click listener of the code preview on the assign-codes screen: it consumes the long press,
 * so the preview starts no text selection or other long-press action of its own.
 */
public final class CodeLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
