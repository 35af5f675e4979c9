package helper;

/**
 * What taking a scanned tag off a transport changed (AppHelper.getTransportStateForTag): whether it
 * came off the tailboard only (the counts change) or off the transport's loaded pigs and tags (the
 * transport changed: its list reloads, the tailboard groups go and it syncs). This role stood in the
 * merged CameraQuirks class, like TransportPigUpdate.
 */
public final class TransportState {
    public final boolean removedFromTailboard;
    public final boolean removedFromTransport;

    public TransportState(boolean removedFromTailboard, boolean removedFromTransport) {
        this.removedFromTailboard = removedFromTailboard;
        this.removedFromTransport = removedFromTransport;
    }
}
