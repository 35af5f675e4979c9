package app.farm;

/**
 * A pig-action form that takes the pen chosen in the pen list of the action flow.
 */
public interface PenIdSetter {
    void setPenId(long penId);
}
