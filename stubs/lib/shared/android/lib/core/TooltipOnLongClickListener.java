/*
 * Stand-in for TooltipOnLongClickListener of the app maker's in-house Android library (no registry serves it).
 * On a long click on an icon-only button, shows what the button does (its content description) as a short hint.
 */
package shared.android.lib.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

public class TooltipOnLongClickListener implements View.OnLongClickListener {

    /** Shows the view's content description, if it has one, and consumes the long click. */
    @Override
    public boolean onLongClick(View view) {
        CharSequence hint = view.getContentDescription();
        if (TextUtils.isEmpty(hint)) {
            return false;
        }
        Toast.makeText(view.getContext(), hint, Toast.LENGTH_SHORT).show();
        return true;
    }
}
