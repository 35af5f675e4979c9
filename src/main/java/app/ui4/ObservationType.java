/*
 * Value wrapper around a string whose equality, hash code and text form all come from that single
 * value.
 */
package app.ui4;

import app.databinding.adapters.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ObservationType
{
    public final String value;

    public ObservationType(final String value)
    {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof ObservationType))
        {
            return false;
        }
        // areEqual treats two null values as equal.
        if (!Intrinsics.areEqual(this.value, ((ObservationType)o).value))
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // Unlike equals, hashing dereferences value, so a null value throws here.
        return this.value.hashCode();
    }

    @Override
    public final String toString()
    {
        return ViewUtils.concat(new StringBuilder("ObservationType(value="), this.value, ")");
    }
}
