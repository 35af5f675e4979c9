/*
 * Lets callers read any item's name and value as MutableLiveData.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;

public interface LabeledItem {
    MutableLiveData getName();

    MutableLiveData getValue();
}
