/*
 * Public-field record of three FeederRef links with a shared FACTORY parser and no behaviour;
 * links left unset stay null.
 */
package app.api;

import app.remote.FeederRef;

public final class RoomResource extends BaseApiRequest {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(14);

    public FeederRef primaryRef;
    public FeederRef secondaryRef;
    public FeederRef tertiaryRef;

    // Fields the decoder fills.
    public FeederRef breed;
    public FeederRef mother;
    public FeederRef father;
}
