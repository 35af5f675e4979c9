/*
 * Observable base for form screens. It holds busy, error, empty and visibility flags plus several
 * LiveData texts, and forwards any change in them as a change of this object. The constructor
 * registers the observable fields with the ChangeRelay and the LiveData values with the
 * ObserverCallback, both built around this instance. The two registration helpers are public
 * final, so other code can add further sources through the same path.
 */
package app.ui4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.host.ObserverCallback;
import androidx.databinding.ObservableInt;
import androidx.databinding.Observable;
import app.ui2.ChangeRelay;
import androidx.databinding.ObservableBoolean;

public class FormViewModel extends androidx.databinding.BaseObservable {

    public final ObservableBoolean isBusy;
    public final ObservableBoolean hasError;
    public final ObservableBoolean isEmpty;
    public final MutableLiveData titleText;
    public final MutableLiveData subtitleText;
    public final MutableLiveData statusText;
    public final MutableLiveData messageText;
    public final MutableLiveData errorText;
    public final ObservableBoolean isVisible;
    public final MutableLiveData hintText;
    public final ObservableInt spacing;
    /** spacing under the name the barn layout's finished screen reads: the length names are padded to. */
    public final ObservableInt nameLength;

    public final ChangeRelay onItemChanged = new ChangeRelay(this);
    public final ObserverCallback changeListener = new ObserverCallback(1, this);

    public FormViewModel() {
        this.isBusy = new ObservableBoolean();
        this.hasError = new ObservableBoolean();
        this.isEmpty = new ObservableBoolean();
        this.titleText = new MutableLiveData();
        this.subtitleText = new MutableLiveData();
        this.statusText = new MutableLiveData();
        this.messageText = new MutableLiveData();
        this.errorText = new MutableLiveData();
        this.isVisible = new ObservableBoolean();
        this.hintText = new MutableLiveData();
        this.spacing = new ObservableInt(1);
        this.nameLength = this.spacing;
        // Starts busy, and with a single-space hint rather than null.
        this.isBusy.set(true);
        this.hintText.setValue(" ");
        // spacing is registered once, which also covers nameLength, because both fields hold the
        // same object.
        this.addObservables(new Observable[] { this.isBusy, this.hasError, this.isEmpty, this.isVisible, this.spacing });
        this.observeLiveData(new LiveData[] { this.titleText, this.subtitleText, this.statusText, this.messageText, this.errorText, this.hintText });
    }

    public final void addObservables(final Observable... array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            array[i].addOnPropertyChangedCallback(this.onItemChanged);
        }
    }

    public final void observeLiveData(final LiveData... array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            // observeForever is not tied to a lifecycle, so each registration lasts until
            // removeObserver is called on that LiveData.
            array[i].observeForever(this.changeListener);
        }
    }
}
