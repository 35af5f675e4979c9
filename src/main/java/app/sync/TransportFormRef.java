package app.sync;

import java.util.Date;

import app.api.Entry;
import app.remote.FeederRef;

/**
 * A transport form known only by its reference, as a recipient carries it. It has no version, so
 * saveTransportForm always fetches the full form for it.
 */
public final class TransportFormRef implements Entry {
    public final String syncId;

    public TransportFormRef(FeederRef reference) {
        this.syncId = reference.syncId;
    }

    @Override
    public Date getDate() {
        return null;
    }

    @Override
    public String getTitle() {
        return syncId;
    }
}
