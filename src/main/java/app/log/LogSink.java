package app.log;

import app.helpers.TagResultCallback;

/** Turns the activity or fragment that owns a TagScanHandler into the callback that receives its pigs. */
public final class LogSink {
    private LogSink() {
    }

    public static TagResultCallback asCallback(Object host) {
        return (TagResultCallback) host;
    }
}
