package app.pigs;

import androidx.lifecycle.MutableLiveData;

/**
 * A named item whose display value can be observed.
 */
public interface ReadNotifier {
    MutableLiveData getName();

    MutableLiveData getValue();
}
