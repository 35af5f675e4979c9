package app.renvotro;

import androidx.annotation.NonNull;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import connection.ConnectionController;

public final class TslConnection extends ConnectionController {
    /**
     * Creates the connection of a TSL reader.
     *
     * @param reader        Reader instance.
     * @param tag           Reader type TAG.
     * @param eventDispatch Event dispatcher instance.
     */
    public TslConnection(@NonNull Reader reader, @NonNull String tag, @NonNull LocalBroadcastManager eventDispatch) {
        super(reader, tag, eventDispatch);
    }
}
