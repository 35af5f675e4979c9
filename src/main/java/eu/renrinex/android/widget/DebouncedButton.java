package eu.renrinex.android.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that ignores a click following the previous one within the platform's double-tap time, so a
 * double tap starts its action once.
 */
public class DebouncedButton extends AppCompatButton {
    private long lastClickAt;

    public DebouncedButton(Context context) {
        super(context);
    }

    public DebouncedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DebouncedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickAt != 0L && now - lastClickAt < ViewConfiguration.getDoubleTapTimeout()) {
            return false;
        }
        lastClickAt = now;
        return super.performClick();
    }
}
