/*
 * Fixed set of reasons for postponing a worklist entry, each pairing a string resource for its
 * label with a stored key.
 */
package app.livestock;

import eu.renrinex.android.R;

public enum PostponeReason {
    noRoom(R.string.postponeReason_no_room, "no_room"),
    noStock(R.string.postponeReason_no_stock, "no_stock"),
    notInHeat(R.string.postponeReason_not_in_heat, "not_in_heat"),
    sick(R.string.postponeReason_sick, "sick"),
    weightTooLow(R.string.postponeReason_weight_too_low, "weight_too_low"),
    /**
     * The only constant whose key is null, so code reading key must allow for it.
     */
    other(R.string.postponeReason_other, (String) null);

    public final String key;
    public final int labelRes;

    PostponeReason(int i, String str) {
        this.labelRes = i;
        this.key = str;
    }
}
