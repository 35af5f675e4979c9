/*
 * Repeats an action while a view is held down. A press schedules run after 1000 ms, and run calls
 * onRepeatTick and reschedules itself every 100 ms while the tick returns true. Lifting or
 * cancelling the touch stops it. A plain tap calls onRepeatTick once, but the click that ends a
 * repeating hold is swallowed.
 */
package app.helpers;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public abstract class RepeatTouchListener implements View.OnTouchListener, View.OnClickListener, Runnable {
    /**
     * Held weakly, so a pending callback does not keep the view alive.
     */
    public WeakReference<View> view;
    public boolean pressed = false;
    public boolean repeating = false;
    public final Handler _handler;

    public RepeatTouchListener(Handler handler) {
        this._handler = handler;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case 0:
                // A second down while still pressed is ignored, so only one delayed callback is
                // queued.
                if (!this.pressed) {
                    this.pressed = true;
                    this.repeating = false;
                    this.view = new WeakReference<>(view);
                    this._handler.postDelayed(this, 1000L);
                }
                return false;
            case 1:
            case 3:
                this.pressed = false;
                this.view = null;
                this._handler.removeCallbacks(this);
                return false;
            default:
                return false;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View p1) {
        if (!this.repeating) {
            onRepeatTick();
        }
        this.repeating = false;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View target;
        WeakReference<View> weakReference = this.view;
        if (weakReference != null) {
            target = weakReference.get();
        } else {
            target = null;
        }
        // Stops without rescheduling once released, or when the view is gone, disabled or not
        // shown.
        if (!this.pressed || target == null || !target.isEnabled() || !target.isShown()) {
            return;
        }
        this.repeating = true;
        if (onRepeatTick()) {
            this._handler.postDelayed(this, 100L);
        }
    }

    public abstract boolean onRepeatTick();
}
