/*
 * Dialog with a fixed theme that cancels on an outside touch. Once shown, it schedules a delayed
 * task when a timeout is set and puts a click listener on its content view.
 */
package app.ui4;

import app.ui2.ActionClickListener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class FullscreenDialog extends Dialog {
    public View contentView;
    public final boolean dismissOnClick;
    public final long timeout;

    public FullscreenDialog(Context context, long j7) {
        super(context, 2131952530);
        this.timeout = j7;
        this.dismissOnClick = true;
        setCanceledOnTouchOutside(true);
    }

    @Override
    public final void setContentView(View view) {
        // Only the two View overloads record the view; content set by layout id leaves contentView
        // null, and then show() attaches no click listener.
        this.contentView = view;
        super.setContentView(view);
    }

    @Override
    public final void show() {
        super.show();
        long j7 = this.timeout;
        if (j7 > 0) {
            // The task is posted on the decor view after timeout milliseconds; a timeout of zero
            // or less schedules nothing.
            getWindow().getDecorView().postDelayed(new io.sentry.android.core.o_2(10, this), j7);
        }
        View view;
        if (this.dismissOnClick && (view = this.contentView) != null) {
            view.setClickable(true);
            View view2 = this.contentView;
            view2.setOnClickListener(new ActionClickListener(29, this));
        }
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        this.contentView = view;
        super.setContentView(view, layoutParams);
    }
}
