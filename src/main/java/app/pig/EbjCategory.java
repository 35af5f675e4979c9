/*
 * Six pig categories, each pairing an id sent as an intent extra with a choice resource id;
 * declaration order drives ordinal-based filtering.
 */
package app.pig;

public enum EbjCategory {
    SucklingPigs(4445, 2131886839),
    WeanedPigs(4446, 2131886840),
    FatteningPigs(4447, 2131886835),
    BoarsOrNonLactatingSows(4448, 2131886837),
    LactatingSows(4651, 2131886836),
    RemountPigs(4652, 2131886838);
    
    public final int groupId;
    public final int labelRes;

    EbjCategory(int groupId, int labelRes) {
        this.groupId = groupId;
        this.labelRes = labelRes;
    }
}
