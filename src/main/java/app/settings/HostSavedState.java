package app.settings;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.preference.Preference;

/**
 * Instance state of the server host preference when it is not persisted: the host URL typed so
 * far, kept across a configuration change.
 */
public class HostSavedState extends Preference.BaseSavedState {
    public static final Parcelable.Creator<HostSavedState> CREATOR = new Parcelable.Creator<HostSavedState>() {
        @Override
        public HostSavedState createFromParcel(Parcel source) {
            return new HostSavedState(source);
        }

        @Override
        public HostSavedState[] newArray(int size) {
            return new HostSavedState[size];
        }
    };

    public String url;

    /** A plain Preference keeps no state of its own, so the empty state stands for its part. */
    public HostSavedState() {
        super(AbsSavedState.EMPTY_STATE);
    }

    public HostSavedState(Parcel source) {
        super(source);
        url = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
    }
}
