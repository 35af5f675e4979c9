package app.databinding.text;

import K5.EnumEntriesList;
import app.runtime.Intrinsics;

public abstract class EnumEntriesFactory {
    /**
     * Wraps the given enum constants after the check on the parameter named entries.
     */
    public static final EnumEntriesList enumEntriesOf(Enum[] entries) {
        Intrinsics.checkParameter(entries, "entries");
        return new EnumEntriesList(entries);
    }
}
