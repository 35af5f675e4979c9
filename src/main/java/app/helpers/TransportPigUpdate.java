package app.helpers;

/**
 * What putting a scanned pig on a transport changed (AppHelper.updateTransportPig): whether the pig was added to the
 * transport's pigs and whether the loose tag row of its ear tag was taken off the transport's tags. The transport
 * list schedules a sync (or reloads) when either is set. This role stood in the merged CameraQuirks class.
 */
public final class TransportPigUpdate {
    public final boolean pigAdded;
    public final boolean tagRemoved;

    public TransportPigUpdate(boolean pigAdded, boolean tagRemoved) {
        this.pigAdded = pigAdded;
        this.tagRemoved = tagRemoved;
    }
}
