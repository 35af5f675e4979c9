package app.pigs;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DialogMessageViewModel extends ViewModel {
    public final MutableLiveData title = new MutableLiveData();
    public final MutableLiveData icon = new MutableLiveData();
    public final MutableLiveData message = new MutableLiveData();
    public final MutableLiveData action = new MutableLiveData();
    public final MutableLiveData secondaryMessage = new MutableLiveData();
    public final MutableLiveData secondaryAction = new MutableLiveData();
    // The names the button bindings read the same values by.
    public final MutableLiveData positiveText = message;
    public final MutableLiveData primaryAction = action;
    public final MutableLiveData positiveClickListener = action;
    public final MutableLiveData negativeText = secondaryMessage;
    public final MutableLiveData negativeClickListener = secondaryAction;
    public final MutableLiveData firstButtonText = message;
    public final MutableLiveData firstButtonClick = action;
    public final MutableLiveData secondButtonText = secondaryMessage;
    public final MutableLiveData secondButtonClick = secondaryAction;
    /** icon, which holds the icon's click listener, under the name the adoption prompt sets. */
    public final MutableLiveData iconClickListener = icon;

    /**
     * Sets the secondary message and action together (the screens set the primary ones through message and
     * action first); title and icon keep their current values.
     */
    public final void setMessageAndAction(CharSequence messageText, View.OnClickListener clickListener) {
        this.secondaryMessage.setValue(messageText);
        this.secondaryAction.setValue(clickListener);
    }

    /** The one action of the adoption prompt (message and action); null for both hides it. */
    public final void setAction(CharSequence messageText, View.OnClickListener clickListener) {
        this.message.setValue(messageText);
        this.action.setValue(clickListener);
    }
}
