package app.ui2;

import android.view.View;

/**
 * ActionClickListener4 under the name the barn layout's add-room screen builds it by (target, kind, binding): every
 * click is handed to the ActionClickListener4 of the same kind (kind 8: confirm the room and go on).
 */
public final class BindingClickListener implements View.OnClickListener {
    public final ActionClickListener4 listener;

    public BindingClickListener(Object target, int kind, Object argument) {
        this.listener = new ActionClickListener4(target, kind, argument);
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(view);
    }
}
