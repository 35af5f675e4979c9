/*
 * Wraps an enum constant array as Kotlin EnumEntries after rejecting a null array.
 */
package app.databinding.text;


public abstract class EnumEntriesFactory {
    public static final kotlin.enums.EnumEntries enumEntriesOf(Enum[] entries) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entries, "entries");
        return kotlin.enums.EnumEntriesKt.enumEntries(entries);
    }
}
