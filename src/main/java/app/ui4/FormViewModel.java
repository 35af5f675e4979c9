package app.ui4;

import androidx.lifecycle.F_2;
import androidx.lifecycle.K_2;

import app.host.ObserverCallback;
import app.observable.CountState;
import app.observable.Observable;
import app.observable.ObservableBoolean;
import app.ui2.SelectionCallback;

public class FormViewModel extends Observable {

    public final ObservableBoolean isBusy;
    public final ObservableBoolean hasError;
    public final ObservableBoolean isEmpty;
    public final K_2 titleText;
    public final K_2 subtitleText;
    public final K_2 statusText;
    public final K_2 messageText;
    public final K_2 errorText;
    public final ObservableBoolean isVisible;
    public final K_2 hintText;
    public final CountState spacing;

    public final SelectionCallback onItemChanged = new SelectionCallback(14, this);
    public final ObserverCallback changeListener = new ObserverCallback(1, this);

    /**
     * isBusy starts out true. The hint starts as a single space, not an empty string.
     */
    public FormViewModel() {
        this.isBusy = new ObservableBoolean();
        this.hasError = new ObservableBoolean();
        this.isEmpty = new ObservableBoolean();
        this.titleText = new K_2();
        this.subtitleText = new K_2();
        this.statusText = new K_2();
        this.messageText = new K_2();
        this.errorText = new K_2();
        this.isVisible = new ObservableBoolean();
        this.hintText = new K_2();
        this.spacing = new CountState(1);
        this.isBusy.set(true);
        this.hintText.k(" ");
        // Every field registered here forwards its changes to this model through onItemChanged or
        // changeListener. A field left out of these lists is not tracked.
        this.addObservables(new Observable[] { this.isBusy, this.hasError, this.isEmpty, this.isVisible, this.spacing });
        this.observeLiveData(new F_2[] { this.titleText, this.subtitleText, this.statusText, this.messageText, this.errorText, this.hintText });
    }

    /**
     * Adds the shared property-change callback to each given observable.
     */
    public final void addObservables(final Observable... array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            array[i].addOnPropertyChangedCallback(this.onItemChanged);
        }
    }

    /**
     * Attaches the shared change listener to each given live-data field.
     */
    public final void observeLiveData(final F_2... array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            array[i].f(this.changeListener);
        }
    }
}
