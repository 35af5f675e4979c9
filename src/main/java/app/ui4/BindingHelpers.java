package app.ui4;

import android.content.Context;
import android.view.View;

import app.model.Pig;

/**
 * The pig row helpers of PenReminderKind under the names the postpone screen calls.
 */
public final class BindingHelpers {

    private BindingHelpers() {
    }

    /** Shows the compact or the wide views of a pig row for the screen width (PenReminderKind.applyWidthLayout). */
    public static void applyWidthLayout(Context context, View rootView) {
        PenReminderKind.applyWidthLayout(context, rootView);
    }

    /** Fills a pig row with the pig's number, pen and figures (PenReminderKind.bindPigSummary). */
    public static void bindPig(Context context, View view, Pig pig) {
        PenReminderKind.bindPigSummary(context, view, pig);
    }
}
