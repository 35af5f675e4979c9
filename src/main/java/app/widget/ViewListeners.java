package app.widget;

import android.view.View;

/**
 * View listeners chosen by kind. Kind 3 keeps the target view shown only while the watched view
 * has focus (the alphanumeric toggle row under a tag input).
 */
public final class ViewListeners implements View.OnFocusChangeListener {
    public final int kind;
    public final View target;

    public ViewListeners(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 3:
                target.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
