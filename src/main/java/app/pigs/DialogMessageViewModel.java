package app.pigs;

import android.view.View;

import androidx.lifecycle.K_2;
import androidx.lifecycle.ViewModel;

public class DialogMessageViewModel extends ViewModel {
    public final K_2 title = new K_2();
    public final K_2 icon = new K_2();
    public final K_2 message = new K_2();
    public final K_2 action = new K_2();

    /**
     * Sets message and action together; title and icon keep their current values.
     */
    public final void setMessageAndAction(CharSequence messageText, View.OnClickListener clickListener) {
        this.message.k(messageText);
        this.action.k(clickListener);
    }
}
