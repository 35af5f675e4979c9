/*
 * Sets or clears a view's tooltip: from API 26 through n.W0_2.a; below that it drops n.Y0.a0 if it
 * belongs to this view, then for empty text calls a on a matching n.Y0.b0 and removes long-click
 * and hover handling, else builds an n.Y0.
 */
package app.bindings;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public abstract class TooltipHelper {
    public static void setTooltip(View view, CharSequence text) {
        if (Build.VERSION.SDK_INT >= 26) {
            n.W0_2.a(view, text);
            return;
        }

        n.Y0 sCurrentTooltip = n.Y0.a0;

        if (sCurrentTooltip != null && sCurrentTooltip.Q == view)
            n.Y0.b(null);

        if (TextUtils.isEmpty(text)) {
            n.Y0 activeTooltip = n.Y0.b0;
            if (activeTooltip != null && activeTooltip.Q == view)
                activeTooltip.a();
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
        } else {
            new n.Y0(view, text);
        }
    }
}
