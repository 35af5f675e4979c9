package app.pigs;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DialogMessageViewModel extends ViewModel {
    public final MutableLiveData title = new MutableLiveData();
    public final MutableLiveData icon = new MutableLiveData();
    public final MutableLiveData message = new MutableLiveData();
    public final MutableLiveData action = new MutableLiveData();

    /**
     * Sets message and action together; title and icon keep their current values.
     */
    public final void setMessageAndAction(CharSequence messageText, View.OnClickListener clickListener) {
        this.message.setValue(messageText);
        this.action.setValue(clickListener);
    }
}
