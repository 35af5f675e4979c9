package app.core;

/**
 * The status block that ActivityRecord, SessionRecord and WeightRecord hold; their decoders leave
 * it unset and no reader uses it.
 */
public final class StatusInfo {
}
