/*
 * Typed wrapper for the vaccination pig info dialog's navigation arguments. fromBundle checks the
 * required Long pigId and copies it into a map, and getPigId reads it back. equals, hashCode and
 * toString depend only on that entry.
 */
package app.ui;

import app.databinding.adapters.ViewUtils;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public final class VaccinationPigInfoDialogFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static VaccinationPigInfoDialogFragmentArgs fromBundle(Bundle bundle) {
        VaccinationPigInfoDialogFragmentArgs vaccinationpiginfodialogfragmentargs = new VaccinationPigInfoDialogFragmentArgs();
        // A bundle without pigId throws IllegalArgumentException, as does a present key with a
        // null value below.
        if (!ViewUtils.containsArgument(bundle, VaccinationPigInfoDialogFragmentArgs.class, "pigId")) {
            throw new IllegalArgumentException("Required argument \"pigId\" is missing and does not have an android:defaultValue");
        } else {
            // Long implements Serializable, so this check never throws and the read below always
            // runs.
            if (!Parcelable.class.isAssignableFrom(Long.class) && !Serializable.class.isAssignableFrom(Long.class)) {
                throw new UnsupportedOperationException(Long.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            } else {
                // The cast throws ClassCastException if pigId holds something other than a Long.
                Long bundleValue = (Long) bundle.get("pigId");
                if (bundleValue == null) {
                    throw new IllegalArgumentException("Argument \"pigId\" is marked as non-null but was passed a null value.");
                } else {
                    vaccinationpiginfodialogfragmentargs.arguments.put("pigId", bundleValue);
                    return vaccinationpiginfodialogfragmentargs;
                }
            }
        }
    }

    public Long getPigId() {
        return (Long) this.arguments.get("pigId");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && this.getClass() == obj.getClass()) {
            VaccinationPigInfoDialogFragmentArgs vaccinationpiginfodialogfragmentargs = (VaccinationPigInfoDialogFragmentArgs) obj;
            // Key presence is compared first, so an empty instance never equals one filled by
            // fromBundle.
            if (this.arguments.containsKey("pigId") != vaccinationpiginfodialogfragmentargs.arguments.containsKey("pigId")) {
                return false;
            } else {
                return this.getPigId() == null ? vaccinationpiginfodialogfragmentargs.getPigId() == null : this.getPigId().equals(vaccinationpiginfodialogfragmentargs.getPigId());
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Seeded with 1: pigId 5 gives 31 + 5 = 36, and a null pigId gives 31.
        result = 31 * result + (getPigId() != null ? getPigId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VaccinationPigInfoDialogFragmentArgs{pigId=" + this.getPigId() + "}";
    }
}
