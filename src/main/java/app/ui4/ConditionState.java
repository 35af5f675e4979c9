package app.ui4;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

/**
 * A shared yes/no state of the app (see LiveDataHub): a LiveData holding the result of its
 * condition. The condition is evaluated off the main thread the first time the value is needed
 * and again on reload (e.g. after a sync).
 */
public final class ConditionState {
    private final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
    private final Validatable condition;

    public ConditionState(Validatable condition) {
        this.condition = condition;
    }

    /**
     * Evaluates the state's condition again and posts the result (run off the main thread, e.g.
     * after a sync).
     */
    public void reload() {
        liveData.postValue(Boolean.valueOf(condition.isReady()));
    }

    /**
     * The LiveData of the state, loaded on first use. Each call made while the value is still null
     * submits another deferred load.
     */
    public MutableLiveData<Boolean> getLiveData() {
        if (liveData.getValue() == null) {
            submitReload();
        }
        return liveData;
    }

    /**
     * The callback always fires at once with the current value, which may be null. Only when it is
     * null does it also observe the LiveData and schedule a load, so the callback can run again
     * later.
     */
    public void observe(LifecycleOwner owner, BooleanCallback callback) {
        Boolean value = liveData.getValue();
        callback.onResult(value);
        if (value == null) {
            liveData.observe(owner, callback::onResult);
            submitReload();
        }
    }

    private void submitReload() {
        PenReminderKind.submitCallable(() -> {
            reload();
            return null;
        });
    }

    /** The names the callers use for getLiveData. */
    public MutableLiveData<Boolean> getState() {
        return getLiveData();
    }

    public MutableLiveData<Boolean> s() {
        return getLiveData();
    }

    public MutableLiveData<Boolean> getSafeLifecycle() {
        return getLiveData();
    }

    public MutableLiveData<Boolean> asLiveData() {
        return getLiveData();
    }

    public MutableLiveData<Boolean> enabledState() {
        return getLiveData();
    }

    public MutableLiveData<Boolean> getEnabled() {
        return getLiveData();
    }

    /** The names the callers use for observe. */
    public void w(LifecycleOwner owner, BooleanCallback callback) {
        observe(owner, callback);
    }

    public void observeLiveData(LifecycleOwner owner, BooleanCallback callback) {
        observe(owner, callback);
    }
}
