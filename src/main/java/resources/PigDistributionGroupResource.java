package resources;

import app.remote.FeederRef;

/**
 * One group of a pig distribution as it is sent to the server: its pen (or none), its place in
 * the sequence and its test group.
 */
public final class PigDistributionGroupResource {
    public FeederRef pen;
    public Integer sequence;
    public Integer testGroup;
}
