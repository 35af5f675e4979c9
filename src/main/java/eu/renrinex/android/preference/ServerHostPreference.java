/*
 * A dialog-backed preference that holds a server base URL as an OkHttp HttpUrl in the public host
 * field. Text from XML defaults, persisted strings and restored instance state all pass through
 * parseHost. Each path that sets host also shows it as the summary. The value is written back as
 * text through persistHost, and a persistent preference saves no instance state of its own.
 */
package eu.renrinex.android.preference;


import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;

import androidx.preference.DialogPreference;

import app.settings.HostSavedState;

public class ServerHostPreference extends DialogPreference {
    public ServerHostPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ServerHostPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null when the text does not parse. Otherwise only the scheme, host, port and path
     * are copied into the rebuilt URL.
     */
    public static okhttp3.HttpUrl parseHost(String url) {
        // HttpUrl.parse yields null for text it cannot read, such as a missing scheme, and that
        // null is passed straight on.
        okhttp3.HttpUrl httpUrl = okhttp3.HttpUrl.parse(url);
        if (httpUrl == null) {
            return null;
        }
        okhttp3.HttpUrl.Builder builder = new okhttp3.HttpUrl.Builder();
        builder.scheme(httpUrl.scheme());
        builder.host(httpUrl.host());
        builder.port(httpUrl.port());
        builder.encodedPath(httpUrl.encodedPath());
        return builder.build();
    }

    @Override
    public final Object onGetDefaultValue(TypedArray a, int index) {
        // An XML default is parsed here, so the default value handed to onSetInitialValue is
        // already an HttpUrl or null.
        String url = a.getString(index);
        return url != null ? parseHost(url) : null;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        Class<?> clazz = state.getClass();
        // Only an exact HostSavedState is unpacked; any other state, including the empty state
        // saved while persistent, goes to the superclass unchanged.
        if (clazz.equals(HostSavedState.class)) {
            HostSavedState serverHostSavedState = (HostSavedState) state;
            super.onRestoreInstanceState(serverHostSavedState.getSuperState());
            // The url text is parsed again, so a restored host is normalized the same way as a
            // persisted one.
            host = serverHostSavedState.url != null ? parseHost(serverHostSavedState.url) : null;
            setSummary(host != null ? host.toString() : null);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Current server URL, or null when none is set; it is read and written directly by other code
     * as well as by the lifecycle methods here.
     */
    public okhttp3.HttpUrl host;

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable initialSavedState = super.onSaveInstanceState();
        // A persistent preference can reload its value from storage, so it skips saving the host
        // in instance state.
        if (isPersistent()) {
            return AbsSavedState.EMPTY_STATE;
        }
        HostSavedState serverHostSavedState = new HostSavedState();
        serverHostSavedState.url = host == null ? null : host.toString();
        return serverHostSavedState;
    }

    @Override
    public final void onSetInitialValue(boolean persistedValue, Object defaultValue) {
        if (persistedValue) {
            // The current host, as text, is the fallback when nothing is stored yet; a null result
            // leaves host null.
            String url = getPersistedString(host == null ? null : host.toString());
            host = url == null ? null : parseHost(url);
        } else {
            // The cast holds because onGetDefaultValue returns an HttpUrl or null.
            host = (okhttp3.HttpUrl) defaultValue;
        }
        setSummary(host == null ? null : host.toString());
    }

    /**
     * Reports that the dialog does not need the soft keyboard.
     */
    public final boolean needInputMethod() {
        return false;
    }

    /** Stores the host the dialog accepted (as text, or null for none) in the preferences. */
    public final void persistHost(String value) {
        persistString(value);
    }
}
