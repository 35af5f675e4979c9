/*
 * Describes an icon by name, style and an int drawable resource id, and lets it travel through an
 * Android Parcel. Equality and hashing use all three fields, so two instances built from the same
 * values compare equal, as SUCCESS and POSITIVE_ACTION do. writeToParcel writes name, style, then
 * the id, and IconCreator reads them back in that order.
 */
package app.icons2;

import app.databinding.adapters.ViewUtils;
import eu.renrinex.android.R;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class FontAwesomeIcon implements Parcelable {
    /**
     * Parcelable classes must expose a static CREATOR; the platform uses it to rebuild instances
     * from a Parcel.
     */
    public static final IconCreator CREATOR = new IconCreator();
    /**
     * Icons the pregnancy and neuter forms take from this class: the same icons as in Icons, made here, since reading
     * Icons while Icons itself makes its first FontAwesomeIcon would give null.
     */
    public static final FontAwesomeIcon NEUTER = new FontAwesomeIcon("neuter", R.drawable.fa_neuter, "solid");
    public static final FontAwesomeIcon SUCCESS = new FontAwesomeIcon("check", R.drawable.fa_check, "solid");
    public static final FontAwesomeIcon FAILURE = new FontAwesomeIcon("times", R.drawable.fa_times, "solid");
    /** The confirm button of the insemination removal dialog and the store link of the reader app dialog. */
    public static final FontAwesomeIcon POSITIVE_ACTION = new FontAwesomeIcon("check", R.drawable.fa_check, "solid");
    public static final FontAwesomeIcon EXTERNAL_LINK = new FontAwesomeIcon("external-link", R.drawable.fa_external_link, "solid");

    public final String name;
    public final String style;
    /**
     * Holds the drawable resource id passed as the constructor's int argument; toString labels it
     * resource.
     */
    public final int counts;

    public FontAwesomeIcon(String name, int i, String style) {
        this.name = name;
        this.style = style;
        this.counts = i;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontAwesomeIcon)) {
            return false;
        }
        FontAwesomeIcon fontIcon = (FontAwesomeIcon) obj;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.name, fontIcon.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.style, fontIcon.style)) {
            return false;
        }
        return this.counts == fontIcon.counts;
    }

    @Override
    public final int hashCode() {
        int hash = this.name.hashCode() * 31;
        // Combines as (31*name + style)*31 + counts; for string hashes 1 and 2 and id 3 that gives
        // (31+2)*31+3 = 1026.
        return (this.style.hashCode() + hash) * 31 + this.counts;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FontAwesomeIcon(name=").append(this.name).append(", style=").append(this.style).append(", resource=");
        return ViewUtils.appendAndBuild(builder, this.counts, ")");
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The order of writes must match IconCreator.createFromParcel, which reads two strings and
        // then one int.
        dest.writeString(this.name);
        dest.writeString(this.style);
        dest.writeInt(this.counts);
    }
}
