/*
 * Binds a pig detail card on the natural insemination screen: five LiveData fields of a
 * PigDetailViewModel fill the name, age, location and notes views with text and icons, and the
 * fragment supplies a title and a click listener for the card. Setters and LiveData callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the lock, re-reads only the sources whose bit (or the detailModel bit) is set, re-registers the
 * watched LiveData in slots 0 to 4, and writes only to the views whose mask matches. invalidateAll
 * sets 0x80, which every mask includes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.fragment.NaturalInseminationFragment;

import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings3;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.IconBindingAdapter;
import app.helpers.GenderStyle;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Breed;
import app.model.Pig;
import app.pigs.PigDetailViewModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import eu.renrinex.android.R;

/**
 * Dirty bits: 0x1 errorMessage, 0x2 isEnrolled, 0x4 locationName, 0x8 pigLiveData, 0x10 birthDate
 * (slots 0 to 4), 0x20 fragment, 0x40 detailModel, 0x80 full rebind.
 */
public final class NaturalInseminationBinding2 extends ViewDataBinding {
    public PigDetailViewModel detailModel;
    public NaturalInseminationFragment fragment;
    /**
     * Created on the first pass that has a fragment and then reused; its target is reassigned on
     * every pass where the fragment bit or the full-rebind bit is set.
     */
    public FormChangedClickListener listener;
    public final TextView nameView;
    public final TextView ageView;
    public final TextView locationView;
    public final MaterialCardView infoCard;
    /** infoCard (the pig's card) under the name the boar scan screen hides it by. */
    public final MaterialCardView statusView;
    public final TextView notesView;
    /**
     * Read and written only inside synchronized (this), because LiveData callbacks and the setters
     * may set bits while a pass is taking them.
     */
    public long mDirtyFlags;
    /**
     * Title text at bindings slot 5; it is hidden whenever the fragment yields no title.
     */
    public final TextView mboundView0;

    public NaturalInseminationBinding2(View root) {
        // Six views are collected, slots 0 to 5, and the private constructor assigns each of them.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, null));
    }

    private NaturalInseminationBinding2(View root, Object[] bindings) {
        // Five local observable slots, matching the slots 0 to 4 that executeBindings registers
        // the LiveData fields in.
        super(null, root, 5);
        nameView = (TextView) bindings[1];
        ageView = (TextView) bindings[4];
        locationView = (TextView) bindings[3];
        infoCard = (MaterialCardView) bindings[0];
        statusView = infoCard;
        notesView = (TextView) bindings[2];
        // Every bit is set here, but invalidateAll() at the end replaces this with 0x80 before any pass runs.
        mDirtyFlags = -1L;
        nameView.setTag(null);
        mboundView0 = (TextView) bindings[5];
        mboundView0.setTag(null);
        ageView.setTag(null);
        locationView.setTag(null);
        infoCard.setTag(null);
        notesView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so a change that arrives during
            // the pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        androidx.fragment.app.Fragment fragment = this.fragment;
        PigDetailViewModel detailModel = this.detailModel;
        FormChangedClickListener listener;
        CharSequence title;
        boolean hasListener;
        boolean titleMissing;
        // 0xa0 means the fragment changed or a full rebind was requested; otherwise the title,
        // visibility and click setup are left as they are.
        if ((dirtyFlags & 0xa0L) != 0L) {
            if (fragment != null) {
                listener = this.listener;
                if (listener == null) {
                    listener = new FormChangedClickListener();
                    this.listener = listener;
                }
                // Retargeting each time keeps the reused listener pointing at the current
                // fragment.
                listener.target = fragment;
                title = fragment.getText(R.string.natural_insemination_title);
            } else {
                listener = null;
                title = null;
            }
            if (fragment != null) {
                hasListener = true;
            } else {
                hasListener = false;
            }
            if (title == null) {
                titleMissing = true;
            } else {
                titleMissing = false;
            }
        } else {
            listener = null;
            title = null;
            hasListener = false;
            titleMissing = false;
        }
        FontAwesomeIcon errorIcon;
        FontAwesomeIcon enrolledIcon;
        GenderStyle genderStyle;
        Pig pig;
        CharSequence styledName;
        Breed breed;
        String breedName;
        // 0xdf covers every LiveData bit, the detailModel bit and the full-rebind bit; a change of
        // the fragment alone skips this whole block.
        if ((0xdfL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xc1L) != 0L) {
                androidx.lifecycle.LiveData errorMessage;
                if (detailModel != null) {
                    errorMessage = detailModel.errorMessage;
                } else {
                    errorMessage = null;
                }
                // Registering the current model's LiveData in slot 0 moves the observer when
                // detailModel is replaced; a null model passes null and so drops the registration.
                updateLiveDataRegistration(0, errorMessage);
                if (errorMessage != null) {
                    errorIcon = (FontAwesomeIcon) errorMessage.getValue();
                } else {
                    errorIcon = null;
                }
            } else {
                errorIcon = null;
            }
            long enrolledFlags = dirtyFlags & 0xc2L;
            if (enrolledFlags != 0L) {
                androidx.lifecycle.LiveData isEnrolled;
                if (detailModel != null) {
                    isEnrolled = detailModel.isEnrolled;
                } else {
                    isEnrolled = null;
                }
                updateLiveDataRegistration(1, isEnrolled);
                // safeUnbox turns a null LiveData or a null value into false, so an unknown state
                // shows the not-enrolled icon.
                boolean enrolled = ViewDataBinding.safeUnbox(isEnrolled != null ? (Boolean) isEnrolled.getValue() : null);
                if (enrolledFlags != 0L) {
                    dirtyFlags |= enrolled ? 512L : 256L;
                }
                enrolledIcon = enrolled ? Icons.ic_ok_circled : Icons.ic_not_enrolled;
            } else {
                enrolledIcon = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                androidx.lifecycle.LiveData locationName;
                if (detailModel != null) {
                    locationName = detailModel.locationName;
                } else {
                    locationName = null;
                }
                updateLiveDataRegistration(2, locationName);
                if (locationName != null) {
                    genderStyle = (GenderStyle) locationName.getValue();
                } else {
                    genderStyle = null;
                }
            } else {
                genderStyle = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                androidx.lifecycle.LiveData pigLiveData;
                if (detailModel != null) {
                    pigLiveData = detailModel.pigLiveData;
                } else {
                    pigLiveData = null;
                }
                updateLiveDataRegistration(3, pigLiveData);
                if (pigLiveData != null) {
                    pig = (Pig) pigLiveData.getValue();
                } else {
                    pig = null;
                }
                // Without a pig the styled name is null, which clears the name text.
                styledName = pig != null ? pig.getStyledName() : null;
            } else {
                pig = null;
                styledName = null;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                androidx.lifecycle.LiveData birthDate;
                if (detailModel != null) {
                    birthDate = detailModel.birthDate;
                } else {
                    birthDate = null;
                }
                updateLiveDataRegistration(4, birthDate);
                if (birthDate != null) {
                    breed = (Breed) birthDate.getValue();
                } else {
                    breed = null;
                }
                breedName = breed != null ? breed.getName() : null;
            } else {
                breed = null;
                breedName = null;
            }
        } else {
            genderStyle = null;
            pig = null;
            breed = null;
            breedName = null;
            enrolledIcon = null;
            errorIcon = null;
            styledName = null;
        }
        // For example, when pigLiveData emits, onChangePigLiveData sets 0x8. The pass then enters
        // the 0xdf block and reads only the pig, because 0x8 matches 0xc8 and no other inner mask.
        // The write masks match the read masks, so views fed by the other sources are not touched
        // and do not receive their null locals.
        if ((dirtyFlags & 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(nameView, styledName);
            TextViewBindings3.setPig(pig, this.ageView);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            CompoundDrawableHelper.setDrawableEnd(nameView, errorIcon, null, null);
        }
        // The card is focusable and clickable only while a fragment is set; with no fragment the
        // listener is null and the title view is gone.
        if ((dirtyFlags & 0xa0L) != 0L) {
            TextViewBindingAdapter.setText(mboundView0, title);
            VisibilityBindingAdapter.setGone(mboundView0, titleMissing);
            infoCard.setFocusable(hasListener);
            ViewBindingAdapter.setOnClick(infoCard, listener, hasListener);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            TextView ageView = this.ageView;
            IconBindingAdapter.setSizedDrawable(ageView, R.dimen.icon_size_default, ageView, enrolledIcon, null);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.locationView, breedName);
            TextViewBindings3.setBreed(this.locationView, breed, null);
        }
        // This icon depends on no variable, so it is set only on a full rebind, which the
        // constructor triggers once.
        if ((0x80L & dirtyFlags) != 0L) {
            TextView locationView = this.locationView;
            IconBindingAdapter.setSizedDrawable(locationView, R.dimen.icon_size_default, locationView, Icons.ic_emo_grin, null);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextView notesView = this.notesView;
            TextViewBindings3.setGenderStyle(notesView, genderStyle, notesView.getResources().getDimension(2131165385));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The check runs under the lock so that it sees bits written by other threads.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces every pending bit with the single full-rebind bit, which matches every mask
            // in executeBindings.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 are errorMessage, isEnrolled, locationName, pigLiveData and birthDate. Only
        // field id 0 from a slot marks it dirty, and returning false for anything else means no
        // rebind is scheduled.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId == 4) {
                            androidx.lifecycle.LiveData birthDate = (androidx.lifecycle.LiveData) object;
                            if (fieldId == 0) {
                                synchronized (this) {
                                    mDirtyFlags |= 0x10L;
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                    androidx.lifecycle.LiveData pigLiveData = (androidx.lifecycle.LiveData) object;
                    return onChangePigLiveData(fieldId);
                }
                androidx.lifecycle.LiveData locationName = (androidx.lifecycle.LiveData) object;
                return onChangeLocationName(fieldId);
            }
            androidx.lifecycle.LiveData isEnrolled = (androidx.lifecycle.LiveData) object;
            return onChangeIsEnrolled(fieldId);
        }
        androidx.lifecycle.LiveData errorMessage = (androidx.lifecycle.LiveData) object;
        return onChangeErrorMessage(fieldId);
    }

    /**
     * Slot 1: bit 0x2 re-reads isEnrolled and redraws the age view's icon.
     */
    public final boolean onChangeIsEnrolled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0: bit 0x1 re-reads errorMessage and redraws the end drawable of the name view.
     */
    public final boolean onChangeErrorMessage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3: bit 0x8 re-reads the pig and rewrites the name and age views.
     */
    public final boolean onChangePigLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2: bit 0x4 re-reads locationName and restyles the notes view.
     */
    public final boolean onChangeLocationName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 triggers only the title and click block; 68 is the variable id that setVariable
     * maps to this setter.
     */
    public final void setFragment(NaturalInseminationFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    /**
     * Bit 0x40 is included in every source mask, so a new model makes the next pass re-read and
     * re-register all five LiveData fields.
     */
    public final void setDetailModel(PigDetailViewModel detailModel) {
        this.detailModel = detailModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    /**
     * An id other than 68 or 209 returns false and sets nothing; a value of the wrong type for a
     * known id fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setFragment((NaturalInseminationFragment) variable);
        } else if (209 == variableId) {
            setDetailModel((PigDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
