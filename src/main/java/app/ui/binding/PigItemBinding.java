/*
 * Binds one pig card: it reads several observable values from a PigDetailViewModel (an observation
 * list, an automatic flag, the pig's own and its parents' breeds, a gender style, the pig record
 * and a count) and writes them into text, icon and visibility adapters. Setters and change
 * callbacks record what changed as bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits under the lock and refreshes only the views whose inputs changed.
 * The ActivityHost variable decides whether the card is clickable and supplies the Activity that
 * onItemClick uses to open PigActivity for the bound pig.
 */
package app.ui.binding;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.bindings.IconBindingAdapter;
import app.bindings.TextViewBindings3;
import app.bindings.VisibilityBindingAdapter;
import app.db.Model;
import app.model.Breed;
import app.model.Pig;
import app.pigs.PigDetailViewModel;
import app.helpers.GenderStyle;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui2.ActivityHost;
import app.bindings.IconBindingAdapter;
import app.bindings.IconBindingAdapter;
import eu.renrinex.android.PigActivity;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import eu.renrinex.android.R;

/**
 * Implements ItemClickCallback so that onItemClick holds the card's click behaviour; mCallback1 is
 * built with this binding as its callback argument.
 */
public final class PigItemBinding extends ViewDataBinding implements ItemClickCallback {
    public final ClickDispatcher mCallback1;
    public PigDetailViewModel mPigData;
    public ActivityHost mViewModel;
    /**
     * Dirty bits: 0x1 to 0x80 mark changes in observable slots 0 to 7 (observations, automatic,
     * father breed, mother breed, gender style, breed, pig, count), 0x100 the view model, 0x200
     * the pig data and 0x400 a full rebind; higher bits are set only on the local copy inside
     * executeBindings, to record which way a null check went.
     */
    public long mDirtyFlags;
    public final MaterialCardView pigItemLayout;
    public final TextView pigtAge;
    public final TextView pigtAutomatic;
    public final TextView pigtBreed;
    public final TextView pigtCollected;
    public final ImageView pigtLevel;
    public final TextView pigtName;
    public final TextView pigtNotes;
    public final TextView pigtWeight;
    public final ConstraintLayout secondaryLayout;
    public final TextView statusLabel;

    public PigItemBinding(View parent) {
        // mapBindings collects 11 views; with no id map, every view is located by its binding tag,
        // and the array index decides which field each view becomes.
        this(parent, ViewDataBinding.mapBindings(null, parent, 11, null, null));
    }

    private PigItemBinding(View parent, Object[] bindings) {
        // Eight local field slots back the registrations with ids 0 to 7 made in executeBindings
        // and decoded in onFieldChange.
        super(null, parent, 8);
        final MaterialCardView itemLayout = (MaterialCardView) bindings[0];
        final TextView ageText = (TextView) bindings[5];
        final TextView automaticText = (TextView) bindings[1];
        final TextView breedText = (TextView) bindings[7];
        final ConstraintLayout secondary = (ConstraintLayout) bindings[4];
        final ImageView levelImage = (ImageView) bindings[6];
        final TextView nameText = (TextView) bindings[8];
        final TextView notesText = (TextView) bindings[10];
        final TextView weightText = (TextView) bindings[3];
        final TextView collectedText = (TextView) bindings[9];
        final TextView statusText = (TextView) bindings[2];
        this.pigItemLayout = itemLayout;
        this.pigtAge = ageText;
        this.pigtAutomatic = automaticText;
        this.pigtBreed = breedText;
        this.secondaryLayout = secondary;
        this.pigtLevel = levelImage;
        this.pigtName = nameText;
        this.pigtNotes = notesText;
        this.pigtWeight = weightText;
        this.pigtCollected = collectedText;
        this.statusLabel = statusText;
        // All bits are set here, but invalidateAll() below replaces them with the single full-rebind bit.
        this.mDirtyFlags = -1L;
        // The binding tags used during mapping are cleared, and setRootTag then ties the root view
        // to this binding.
        pigItemLayout.setTag(null);
        pigtAge.setTag(null);
        pigtAutomatic.setTag(null);
        pigtBreed.setTag(null);
        secondaryLayout.setTag(null);
        pigtLevel.setTag(null);
        pigtName.setTag(null);
        pigtNotes.setTag(null);
        pigtWeight.setTag(null);
        pigtCollected.setTag(null);
        statusLabel.setTag(null);
        setRootTag(parent);
        // mCallback1 is what executeBindings installs as the card's click handler under mask
        // 0x500.
        this.mCallback1 = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and then zeroing under the lock means a change landing while this method runs
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ActivityHost viewModel = this.mViewModel;
        PigDetailViewModel pigData = this.mPigData;
        boolean clickable;
        // clickable is true exactly when an ActivityHost is set and 0x100 or 0x400 is dirty;
        // otherwise it is false, and it is applied only under that same mask.
        if ((dirtyFlags & 0x500L) != 0L && viewModel != null) {
            clickable = true;
        } else {
            clickable = false;
        }
        String observationsText;
        boolean secondaryVisible;
        Breed motherBreed;
        GenderStyle status;
        Breed breed;
        String breedText;
        int breedMissing;
        FontAwesomeIcon automaticIcon;
        Pig pig;
        Integer count;
        int countMissing;
        String fatherText;
        String motherText;
        Breed fatherBreed;
        boolean observationsEmpty;
        androidx.lifecycle.LiveData fatherBreedLive;
        androidx.lifecycle.LiveData motherBreedLive;
        // 0x6ff covers every pig-data slot plus the pig-data and full-rebind bits; if none is
        // dirty, all derived values keep the defaults from the else branch.
        if ((0x6ffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x601L) != 0L) {
                ObservableArrayList observations;
                if (pigData != null) {
                    observations = pigData.observations;
                } else {
                    observations = null;
                }
                // With null pig data, null is registered in slot 0, which stops updates from a
                // previously observed list.
                updateRegistration(0, observations);
                // Items are joined with ". ", so ["a", "b"] gives "a. b"; a null list gives null
                // text and leaves observationsEmpty false, so only a present but empty list passes
                // true to setGone for the notes view.
                observationsText = observations != null ? TextUtils.join(". ", observations) : null;
                observationsEmpty = observations != null ? observations.isEmpty() : false;
            } else {
                observationsEmpty = false;
                observationsText = null;
            }
            long automaticFlags = dirtyFlags & 0x602L;
            secondaryVisible = false;
            if (automaticFlags != 0L) {
                androidx.lifecycle.LiveData automaticLive;
                if (pigData != null) {
                    automaticLive = pigData.automatic;
                } else {
                    automaticLive = null;
                }
                updateLiveDataRegistration(1, automaticLive);
                // safeUnbox turns a null or unset value into false, so a missing flag selects
                // Icons.cross.
                boolean automatic = ViewDataBinding.safeUnbox(automaticLive != null ? (Boolean) automaticLive.getValue() : null);
                if (automaticFlags != 0L) {
                    dirtyFlags |= automatic ? 262144L : 131072L;
                }
                if (automatic) {
                    automaticIcon = Icons.ACTION;
                } else {
                    automaticIcon = Icons.cross;
                }
            } else {
                automaticIcon = null;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                if (pigData != null) {
                    fatherBreedLive = pigData.fatherBreed;
                } else {
                    fatherBreedLive = null;
                }
                updateLiveDataRegistration(2, fatherBreedLive);
                if (fatherBreedLive != null) {
                    fatherBreed = (Breed) fatherBreedLive.getValue();
                } else {
                    fatherBreed = null;
                }
                if (fatherBreed != null) {
                    fatherText = fatherBreed.getName();
                } else {
                    fatherText = null;
                }
            } else {
                fatherBreedLive = null;
                fatherBreed = null;
                fatherText = null;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                if (pigData != null) {
                    motherBreedLive = pigData.motherBreed;
                } else {
                    motherBreedLive = null;
                }
                updateLiveDataRegistration(3, motherBreedLive);
                if (motherBreedLive != null) {
                    motherBreed = (Breed) motherBreedLive.getValue();
                } else {
                    motherBreed = null;
                }
                if (motherBreed != null) {
                    motherText = motherBreed.getName();
                } else {
                    motherText = null;
                }
            } else {
                motherBreedLive = null;
                motherBreed = null;
                motherText = null;
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                androidx.lifecycle.LiveData statusLive;
                if (pigData != null) {
                    statusLive = pigData.genderStyle;
                } else {
                    statusLive = null;
                }
                updateLiveDataRegistration(4, statusLive);
                if (statusLive != null) {
                    status = (GenderStyle) statusLive.getValue();
                } else {
                    status = null;
                }
            } else {
                status = null;
            }
            long breedFlags = dirtyFlags & 0x62cL;
            if (breedFlags != 0L) {
                androidx.lifecycle.LiveData breedLive;
                if (pigData != null) {
                    breedLive = pigData.breed;
                } else {
                    breedLive = null;
                }
                updateLiveDataRegistration(5, breedLive);
                if (breedLive != null) {
                    breed = (Breed) breedLive.getValue();
                } else {
                    breed = null;
                }
                // The breed name is computed only when the breed itself, the pig data or a full
                // rebind is dirty; a change to a parent's breed alone enters this block through
                // 0x62c but leaves breedText null, which is harmless because pigtWeight's text is
                // only rewritten under 0x620.
                breedText = (dirtyFlags & 0x620L) != 0L && breed != null ? breed.getName() : null;
                if (breed == null) {
                    breedMissing = 1;
                } else {
                    breedMissing = 0;
                }
                if (breedFlags != 0L) {
                    // A missing breed sets 0x10000 so that the parent-breed checks below run; a
                    // present breed sets 0x8000, and secondaryVisible stays false.
                    if (breedMissing != 0) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                breed = null;
                breedText = null;
                breedMissing = 0;
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                androidx.lifecycle.LiveData pigLive;
                if (pigData != null) {
                    pigLive = pigData.pig;
                } else {
                    pigLive = null;
                }
                updateLiveDataRegistration(6, pigLive);
                if (pigLive != null) {
                    pig = (Pig) pigLive.getValue();
                } else {
                    pig = null;
                }
            } else {
                pig = null;
            }
            long countFlags = dirtyFlags & 0x680L;
            if (countFlags != 0L) {
                androidx.lifecycle.LiveData countLive;
                if (pigData != null) {
                    countLive = pigData.count;
                } else {
                    countLive = null;
                }
                updateLiveDataRegistration(7, countLive);
                if (countLive != null) {
                    count = (Integer) countLive.getValue();
                } else {
                    count = null;
                }
                if (count == null) {
                    countMissing = 1;
                } else {
                    countMissing = 0;
                }
                if (countFlags != 0L) {
                    // Same pattern for the count: 0x2000 when it is present lets the formatted
                    // text be built, and 0x4000 when it is missing leaves that text null.
                    if (countMissing != 0) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                count = null;
                countMissing = 0;
            }
        } else {
            secondaryVisible = false;
            automaticIcon = null;
            pig = null;
            fatherText = null;
            motherText = null;
            breed = null;
            breedText = null;
            status = null;
            observationsEmpty = false;
            observationsText = null;
            fatherBreedLive = null;
            motherBreedLive = null;
            motherBreed = null;
            count = null;
            countMissing = 0;
            fatherBreed = null;
            breedMissing = 0;
        }
        String countText;
        if ((dirtyFlags & 0x2000L) != 0L) {
            // The count is passed as the format argument of a string resource read through
            // pigtCollected's resources; this is reached only when count is non-null, because
            // 0x2000 is set solely on that path.
            countText = this.pigtCollected.getResources().getString(2131887838, count);
        } else {
            countText = null;
        }
        // Only evaluated when the pig's own breed is missing
        long breedMissingFlags = dirtyFlags & 0x10000L;
        int fatherPresent;
        if (breedMissingFlags != 0L) {
            // The father's breed is read again here because the earlier block ran only when 0x604
            // was dirty; on a breed-only change fatherBreedLive is still null at this point, and
            // registering slot 2 again keeps it observed.
            if (pigData != null) {
                fatherBreedLive = pigData.fatherBreed;
            }
            updateLiveDataRegistration(2, fatherBreedLive);
            if ((fatherBreedLive != null ? (Breed) fatherBreedLive.getValue() : fatherBreed) != null) {
                fatherPresent = 1;
            } else {
                fatherPresent = 0;
            }
            if (breedMissingFlags != 0L) {
                // A present father breed sets 0x1000 and an absent one sets 0x800, so the mother's
                // breed is consulted only when the father has none.
                if (fatherPresent != 0) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            fatherPresent = 0;
        }
        long countBindFlags = dirtyFlags & 0x680L;
        // countText survives only when the count group is dirty and the count is present;
        // otherwise null is written to pigtCollected.
        if (countBindFlags == 0L || countMissing != 0) {
            countText = null;
        }
        boolean parentBreedPresent;
        if ((dirtyFlags & 0x800L) != 0L) {
            // Same re-read as for the father, for the mother breed in slot 3, reached only through
            // 0x800.
            if (pigData != null) {
                motherBreedLive = pigData.motherBreed;
            }
            updateLiveDataRegistration(3, motherBreedLive);
            if ((motherBreedLive != null ? (Breed) motherBreedLive.getValue() : motherBreed) != null) {
                parentBreedPresent = true;
            } else {
                parentBreedPresent = false;
            }
        } else {
            parentBreedPresent = false;
        }
        // Net rule: parentBreedPresent is true only when the pig's breed is missing and at least
        // one parent breed is present. Example: breed null, father null, mother set gives 0x10000
        // and 0x800, the mother check yields true, and secondaryVisible becomes true.
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (fatherPresent != 0) {
                parentBreedPresent = true;
            }
        } else {
            parentBreedPresent = false;
        }
        long breedBindFlags = dirtyFlags & 0x62cL;
        // The parents' breeds are shown only when the pig has no breed of its own
        if (breedBindFlags != 0L && breedMissing != 0) {
            secondaryVisible = parentBreedPresent;
        }
        // Focusability and clickability of the card both follow clickable, so without a view model
        // the card is neither focusable nor clickable.
        if ((dirtyFlags & 0x500L) != 0L) {
            pigItemLayout.setFocusable(clickable);
            ViewBindingAdapter.setOnClick(pigItemLayout, mCallback1, clickable);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            // pigtAge receives the father breed's name; a null breed writes null text.
            TextViewBindingAdapter.setText(this.pigtAge, fatherText);
        }
        // Static icons are set only on a full rebind; pigtLevel's icon is tinted with pigtAge's
        // current text colours, and both pigtAge and pigtWeight use Icons.breedIcon as their start
        // drawable.
        if ((dirtyFlags & 0x400L) != 0L) {
            TextView pigtAge = this.pigtAge;
            FontAwesomeIcon breedIcon = Icons.breedIcon;
            IconBindingAdapter.setDrawableStart(pigtAge, R.dimen.icon_size_default, pigtAge, breedIcon, null);
            IconBindingAdapter.setStartIcon(pigtAutomatic, Icons.ACTION, null, null);
            ImageView pigtLevel = this.pigtLevel;
            IconBindingAdapter.setImageIcon(pigtLevel, Icons.WIFI, IconBindingAdapter.getDimension(pigtLevel, R.dimen.cross_icon_size), this.pigtAge.getTextColors());
            TextView pigtNotes = this.pigtNotes;
            IconBindingAdapter.setDrawableStart(pigtNotes, R.dimen.icon_size_default, pigtNotes, Icons.NOTE, null);
            TextView pigtWeight = this.pigtWeight;
            IconBindingAdapter.setDrawableStart(pigtWeight, R.dimen.icon_size_default, pigtWeight, breedIcon, null);
            TextView pigtCollected = this.pigtCollected;
            IconBindingAdapter.setDrawableStart(pigtCollected, R.dimen.icon_size_default, pigtCollected, Icons.PIG_COLLECTION, null);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            // pigtBreed receives the mother breed's name.
            TextViewBindingAdapter.setText(pigtBreed, motherText);
        }
        if (breedBindFlags != 0L) {
            // Both views are driven by the same flag in opposite ways: when parent breeds are
            // shown, pigtWeight, which carries the pig's own breed name, is passed true to
            // setGone.
            VisibilityBindingAdapter.setVisible(secondaryLayout, secondaryVisible);
            VisibilityBindingAdapter.setGone(this.pigtWeight, secondaryVisible);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            // The pig label is reapplied whenever the pig value or the pig data changes, including
            // when the pig is null.
            TextViewBindings3.setPigLabel(pig, this.pigtName);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            TextView pigtName = this.pigtName;
            // pigtName's start drawable is Icons.ACTION when automatic is true and Icons.cross
            // otherwise.
            IconBindingAdapter.setDrawableStart(pigtName, R.dimen.icon_size_default, pigtName, automaticIcon, null);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            TextViewBindingAdapter.setText(this.pigtNotes, observationsText);
            VisibilityBindingAdapter.setGone(this.pigtNotes, observationsEmpty);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            // pigtWeight gets the pig's own breed name and a colour dot from the Breed object;
            // both receive null when no breed is set.
            TextViewBindingAdapter.setText(this.pigtWeight, breedText);
            TextViewBindings3.setColorDot(this.pigtWeight, breed, null);
        }
        if (countBindFlags != 0L) {
            TextViewBindingAdapter.setText(this.pigtCollected, countText);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            TextView statusLabel = this.statusLabel;
            // The gender style is drawn with the default icon size, read from resources on each
            // pass.
            TextViewBindings3.setStatus(statusLabel, status, statusLabel.getResources().getDimension(R.dimen.icon_size_default));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x400 is contained in every mask, so a full rebind refreshes every view and is also
            // the only bit that installs the static icons.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each registered slot maps to one dirty bit, slot n setting 1 << n; for example, slot 5
        // (breed) sets 0x20. Only field id 0 counts, and any other id or slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0:
                {
                    ObservableList observations = (ObservableList) object;
                    return onChangeObservations(fieldId);
                }
            case 1:
                {
                    androidx.lifecycle.LiveData automaticLive = (androidx.lifecycle.LiveData) object;
                    return onChangeAutomatic(fieldId);
                }
            case 2:
                {
                    androidx.lifecycle.LiveData fatherBreedLive = (androidx.lifecycle.LiveData) object;
                    return onChangeFatherBreed(fieldId);
                }
            case 3:
                {
                    androidx.lifecycle.LiveData motherBreedLive = (androidx.lifecycle.LiveData) object;
                    return onChangeMotherBreed(fieldId);
                }
            case 4:
                {
                    androidx.lifecycle.LiveData statusLive = (androidx.lifecycle.LiveData) object;
                    return onChangeStatus(fieldId);
                }
            case 5:
                {
                    androidx.lifecycle.LiveData breedLive = (androidx.lifecycle.LiveData) object;
                    return onChangeBreed(fieldId);
                }
            case 6:
                {
                    androidx.lifecycle.LiveData pigLive = (androidx.lifecycle.LiveData) object;
                    return onChangePig(fieldId);
                }
            case 7:
                {
                    androidx.lifecycle.LiveData countLive = (androidx.lifecycle.LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x80L;
                            return true;
                        }
                    }
                    break;
                }
            default:
                break;
        }
        return false;
    }

    public final boolean onChangeObservations(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeBreed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeFatherBreed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAutomatic(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeMotherBreed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePig(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final void setViewModel(ActivityHost viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x100 re-evaluates only the card's clickability; 68 is the same id that
            // setVariable accepts.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void onItemClick(View view, int clickSource) {
        ActivityHost viewModel = this.mViewModel;
        PigDetailViewModel pigData = this.mPigData;
        // Nothing happens unless both variables are set and the pig LiveData holds a value;
        // viewModel.context must be an Activity, because it is cast before PigActivity is started
        // with the pig's id as an extra.
        if (viewModel != null && pigData != null) {
            androidx.lifecycle.LiveData viewModelPigLive = pigData.pig;
            if (viewModelPigLive != null && viewModelPigLive.getValue() != null) {
                Model pig = (Pig) viewModelPigLive.getValue();
                Activity activity = (Activity) viewModel.context;
                Intent intent = new Intent(activity, PigActivity.class);
                intent.putExtra("nl.leeo.extra.PIG_ID", pig.getId());
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 68 is handled; pig data is set by calling setPigData directly, so setVariable
        // returns false for any other id.
        if (68 == variableId) {
            setViewModel((ActivityHost) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setPigData(PigDetailViewModel pigData) {
        this.mPigData = pigData;
        synchronized (this) {
            // Bit 0x200 is in every pig-data mask (0x601 to 0x680, and 0x62c), so a new
            // PigDetailViewModel refreshes all observed values and registers the new LiveData
            // objects in place of the old ones.
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
