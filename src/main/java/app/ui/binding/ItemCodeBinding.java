/*
 * Fills one list row from three models: a breed, an AI boar and a boar ejaculate. Each setter
 * stores its model, sets its own bit in dirtyFlags and requests a rebind. executeBindings then
 * takes and clears the bits and updates only the labels whose bit group is set: breed under mask
 * 9, boar under 0xa and ejaculate under 0xc, where 8 is the full-invalidation bit from
 * invalidateAll. The boar's name and description, the breed name with a fallback hint, and the
 * ejaculate code, collection date and waste icon each go to their own labels, and setVariable
 * routes variable ids 14, 15 and 43 to the three setters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.bindings.VisibilityBindingAdapter;
import app.icons2.FontAwesomeIcon;
import icons.TextIcons;
import app.model.AiBoar;
import app.model.BoarEjaculate;
import app.model.Breed;
import app.databinding.text.TextViewUtils;
import app.databinding.adapters.ViewUtils;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import androidx.databinding.DataBindingComponent;

public final class ItemCodeBinding extends StatusLabelsBinding {
    /**
     * Maps a single view id to binding index 6, and is filled once when the class loads.
     */
    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();
    /**
     * Pending-change bits: 1 for breed, 2 for boar, 4 for ejaculate and 8 for everything. Every
     * write in this class happens under synchronized (this).
     */
    public long dirtyFlags;

    static {
        sViewIdToIndex.put(2131297018, 6);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock before any view is touched, so a setter
        // that runs during this pass sets fresh bits and gets its own rebind instead of being
        // wiped out by the clear.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Breed breed = firstModel;
        AiBoar boar = secondModel;
        BoarEjaculate ejaculate = thirdModel;
        boolean hideWhenMissing = true;
        boolean hideDescription = false;
        FontAwesomeIcon noIcon = null;
        String code = null;
        // Bit 1 (setBreed) or bit 8 (invalidateAll) selects the breed work; the boar and ejaculate
        // sections follow the same pattern with 0xa and 0xc.
        long breedFlags = dirtyFlags & 9L;
        String breedName;
        String breedHint;
        if (breedFlags != 0L) {
            if (breed != null) {
                breedName = breed.getName();
            } else {
                breedName = null;
            }
            int nameMissing;
            if (breedName == null) {
                nameMissing = 1;
            } else {
                nameMissing = 0;
            }
            if (breedFlags != 0L) {
                // Bits 128 and 64 are set on the local copy only and never reach the field, so
                // they cannot make hasPendingBindings report work.
                dirtyFlags |= nameMissing != 0 ? 128L : 64L;
            }
            // With no breed or no name, the label gets a hint string from resources in place of
            // text. With a name, the hint is set back to null, so a hint left by an earlier
            // nameless breed is removed.
            breedHint = nameMissing != 0 ? secondLabel.getResources().getString(2131888657) : null;
        } else {
            breedName = null;
            breedHint = null;
        }
        long boarFlags = dirtyFlags & 0xaL;
        String description;
        int descriptionMissing;
        String boarName;
        if (boarFlags != 0L) {
            if (boar != null) {
                boarName = boar.getName();
                description = boar.getDescription();
            } else {
                description = null;
                boarName = null;
            }
            if (description == null) {
                descriptionMissing = 1;
            } else {
                descriptionMissing = 0;
            }
            if (boarFlags != 0L) {
                if (descriptionMissing != 0) {
                    // Bit 0x100 marks a non-null description. It is the bit that descriptionEmpty
                    // checks below, and it affects only this pass.
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            description = null;
            boarName = null;
            descriptionMissing = 0;
        }
        long ejaculateFlags = dirtyFlags & 0xcL;
        Date collectedOn;
        FontAwesomeIcon collectedOnIcon;
        if (ejaculateFlags != 0L) {
            boolean waste;
            // A null ejaculate blanks the code and the date and counts as not waste, which leaves
            // the icon null.
            if (ejaculate != null) {
                // Code and collection date come from the generic attribute lookup and are cast, so
                // a stored value of another type throws ClassCastException here.
                code = (String) ejaculate.getAttribute("code");
                waste = ejaculate.isWaste();
                collectedOn = (Date) ejaculate.getAttribute("collectedOn");
            } else {
                code = null;
                collectedOn = null;
                waste = false;
            }
            if (ejaculateFlags != 0L) {
                dirtyFlags |= waste ? 32L : 16L;
            }
            collectedOnIcon = waste ? TextIcons.flagged : noIcon;
        } else {
            collectedOnIcon = null;
            collectedOn = null;
        }
        // The description is hidden when it is missing or empty.
        boolean descriptionEmpty = (dirtyFlags & 0x100L) != 0L && (description != null ? description.length() : 0) == 0;
        long updateFlags = dirtyFlags & 0xaL;
        if (updateFlags != 0L) {
            // Worked cases: a null description takes hideWhenMissing, which is true. An empty
            // description has bit 0x100 and length 0, so descriptionEmpty is true. "Large litter"
            // gives false, and the label stays visible.
            hideDescription = descriptionMissing == 0 ? descriptionEmpty : hideWhenMissing;
        }
        if (updateFlags != 0L) {
            // Name, description and visibility are written together whenever the boar bit or the
            // full-invalidation bit is set, so a null boar passes null to both labels.
            TextViewUtils.setText(firstLabel, boarName);
            TextViewUtils.setText(fifthLabel, description);
            VisibilityBindingAdapter.goneIf(fifthLabel, hideDescription);
        }
        if ((dirtyFlags & 9L) != 0L) {
            secondLabel.setHint(breedHint);
            TextViewUtils.setText(secondLabel, breedName);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewUtils.setText(thirdLabel, code);
            DateBindingAdapter.showDaysAgo(this.fourthLabel, collectedOn);
            TextView fourthLabel = this.fourthLabel;
            // The icon size is read from a dimension resource of the label itself and passed boxed
            // together with a tint color resource. collectedOnIcon is null unless the ejaculate is
            // waste.
            Float iconSize = ViewUtils.getBoxedDimension(fourthLabel, 2131165385);
            ViewUtils.setTintedIcon(this.fourthLabel, 2131099788, fourthLabel, collectedOnIcon, iconSize);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still in the field means a rebind is due, including a bit set after the last
            // executeBindings cleared it.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 lies inside all three section masks (9, 0xa, 0xc), so
            // every label is rewritten on the next pass.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed-field change ever marks this binding dirty; rebinding
        // comes only from the setters and invalidateAll.
        return false;
    }

    @Override
    public final void setBoar(AiBoar boar) {
        this.secondModel = boar;
        synchronized (this) {
            // Sets only bit 2, so the next pass rewrites the boar name and description and leaves
            // the breed and ejaculate labels as they are.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setBreed(Breed breed) {
        this.firstModel = breed;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    public ItemCodeBinding(DataBindingComponent component, View root, TextView firstLabel, TextView secondLabel,
            TextView thirdLabel, TextView fourthLabel, TextView fifthLabel) {
        super(component, root, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel);
    }

    public BoarEjaculate ejaculate;

    public final void setEjaculate(BoarEjaculate ejaculate) {
        this.ejaculate = ejaculate;
        // executeBindings reads thirdModel, not the public ejaculate field; both are assigned, so
        // each holds the same object.
        this.thirdModel = ejaculate;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    /** The boar variable under the base's name; same as setBoar. */
    @Override
    public final void bindSecondModel(AiBoar secondModel) {
        setBoar(secondModel);
    }

    /** The ejaculate variable under the base's name; same as setEjaculate. */
    @Override
    public final void bindThirdModel(BoarEjaculate thirdModel) {
        setEjaculate(thirdModel);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 14, 15 and 43 match the ids each setter passes to notifyPropertyChanged, and any
        // other id is reported as not handled. A value of the wrong type for its id throws
        // ClassCastException.
        if (variableId == 14) {
            setBoar((AiBoar) variable);
        } else if (variableId == 15) {
            setBreed((Breed) variable);
        } else if (variableId == 43) {
            setEjaculate((BoarEjaculate) variable);
        } else {
            return false;
        }
        return true;
    }
}
