/*
 * Holds the IdalDevice that notifications on a registered characteristic are routed to.
 */
package ble.drugapplicator;

public final class ApplicatorRef {
    public final IdalDevice device;

    public ApplicatorRef(IdalDevice device) {
        this.device = device;
    }
}
