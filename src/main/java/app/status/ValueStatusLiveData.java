package app.status;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.ui.holder.StatusProvider;
import app.ui.holder.ValueStatus;

/**
 * The status of a weight value: each value valueLiveData takes is judged by the host fragment (a
 * StatusProvider). Without a value or a host the status is OK.
 */
public final class ValueStatusLiveData extends MediatorLiveData<ValueStatus> {
    public Object host;
    public LiveData<Integer> valueLiveData;

    /** Follows the given value instead of the previous one; the same source again changes nothing. */
    public final void setSource(LiveData<Integer> source) {
        if (source == this.valueLiveData) {
            return;
        }
        if (this.valueLiveData != null) {
            removeSource(this.valueLiveData);
        }
        this.valueLiveData = source;
        if (source != null) {
            addSource(source, this::update);
        }
    }

    public final void update(Integer value) {
        Fragment fragment = (Fragment) this.host;
        if (value != null && fragment != null) {
            setValue(((StatusProvider) fragment).statusFor(value));
        } else {
            setValue(ValueStatus.OK);
        }
    }
}
