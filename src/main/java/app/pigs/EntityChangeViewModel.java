/*
 * Holds a current pig, a pending entity, a comparison key and a status in LiveData, and reports
 * whether the current pig's code differs from the key.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.Pig;
import app.farm.util.StringUtils;

public class EntityChangeViewModel extends ViewModel {
    public final MutableLiveData<Pig> currentEntity = new MutableLiveData<Pig>();
    public final MutableLiveData pendingEntity = new MutableLiveData();
    public final MutableLiveData<String> compareKey = new MutableLiveData<String>();
    public final MutableLiveData status = new MutableLiveData();

    /**
     * With no current pig there is nothing to compare, so the result is false; otherwise
     * StringUtils.equals with true compares the pig's code to compareKey.
     */
    public final boolean hasEntityChanged() {
        String key;
        Pig current = currentEntity.getValue();
        if ((current == null)) {
            return false;
        } else {
            key = compareKey.getValue();
            return !StringUtils.equals(current.getCode(), key, true);
        }

    }
}
