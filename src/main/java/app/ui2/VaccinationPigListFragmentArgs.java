/*
 * Typed navigation arguments holding a required penId Long; fromBundle reads it from a bundle, and
 * equals and hashCode compare it by value.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import app.databinding.adapters.ViewUtils;

import java.io.Serializable;
import java.util.HashMap;

public final class VaccinationPigListFragmentArgs implements NavArgs {
    public final HashMap arguments;

    public VaccinationPigListFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * A missing key throws IllegalArgumentException. A present key is stored as read, so a null
     * value stays null and getPenId returns it.
     */
    public static VaccinationPigListFragmentArgs fromBundle(Bundle bundle) {
        VaccinationPigListFragmentArgs vaccinationPigListFragmentArgs = new VaccinationPigListFragmentArgs();
        if (ViewUtils.containsArgument(bundle, VaccinationPigListFragmentArgs.class, "penId")) {
            // Long is Serializable, so this branch does not throw for this argument.
            if (!Parcelable.class.isAssignableFrom(Long.class) && !Serializable.class.isAssignableFrom(Long.class)) {
                throw new UnsupportedOperationException(Long.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            Long l = (Long) bundle.get("penId");
            vaccinationPigListFragmentArgs.arguments.put("penId", l);
            return vaccinationPigListFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"penId\" is missing and does not have an android:defaultValue");
    }

    public final Long getPenId() {
        return (Long) this.arguments.get("penId");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || VaccinationPigListFragmentArgs.class != obj.getClass()) {
            return false;
        }
        VaccinationPigListFragmentArgs vaccinationPigListFragmentArgs = (VaccinationPigListFragmentArgs) obj;
        // Instances are equal only when both have the key or both lack it and their values match,
        // with two nulls counting as equal. For example, penId 5 equals penId 5, but not an
        // instance without penId.
        if (this.arguments.containsKey("penId") != vaccinationPigListFragmentArgs.arguments.containsKey("penId")) {
            return false;
        }
        if (getPenId() != null) {
            if (!getPenId().equals(vaccinationPigListFragmentArgs.getPenId())) {
                return false;
            }
            return true;
        } else if (vaccinationPigListFragmentArgs.getPenId() != null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The result is 31 plus the Long's hash, or 31 for null, so penId 5 gives 36.
        return 31 + (getPenId() != null ? getPenId().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "VaccinationPigListFragmentArgs{penId=" + getPenId() + "}";
    }
}
