/*
 * Shows two texts, each taken from a LiveData of the view model, and hides each one when its value
 * is null or when a third LiveData, errorField, names the matching field. executeBindings first
 * reads the values its dirty bits call for and records null or non-null as extra bits in its local
 * copy of the flags. It reads errorField only when one of the texts has a value, and then works
 * out whether each text is gone. Both texts also get fixed icons, which are applied only on a full
 * refresh.
 */
package app.ui.binding;

import app.databinding.adapters.ViewUtils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.bindings.VisibilityBindingAdapter;
import app.icons2.Icons;
import app.pigs.PigDetailViewModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

/**
 * Binds the two summary texts to three observed values of the view model. Bits 0x1, 0x2 and 0x4
 * are set by those values changing and 0x10 by invalidateAll(). Bits 0x20 to 0x100 are only set inside E(), to
 * record whether a value read there was null.
 */
public final class PartialTransportSummaryBinding extends ViewDataBinding {

    public static final int NONE;

    public PigDetailViewModel viewModel;

    /**
     * Starts at -1, so every bit is set before the first invalidateAll() runs.
     */
    public long dirtyFlags = -1;

    public final TextView primaryText;

    public final TextView secondaryText;

    static {
        NONE = 0;
    }

    public PartialTransportSummaryBinding(View root) {
        // Three local field slots, matching registration ids 0 (breedStatus), 1 (errorField) and 2
        // (isFemale) used in executeBindings.
        super(null, root, 3);
        Object[] bindings = mapBindings(null, root, 3, null, null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.primaryText = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[2];
        this.secondaryText = textView2;
        textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set, because every mask that writes a view below includes it. The next
            // pass therefore rereads all the values and reapplies the icons.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the registration ids: 0 (breedStatus) sets 0x1, 1 (errorField) sets
        // 0x2 and 2 (isFemale) sets 0x4. Only fieldId 0, a whole-value change, counts.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelTitle(fieldId);
            }
            case 1: {
                return onChangeViewModelSubtitle(fieldId);
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PigDetailViewModel viewModel = this.viewModel;
        boolean secondaryGone = true;
        CharSequence secondaryValue;
        boolean secondaryNull;
        CharSequence primaryValue;
        boolean primaryNull;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1b means breedStatus changed, errorField changed (the second text's visibility
            // depends on the error), a new view model was set, or a full refresh.
            long secondaryValueFlags = dirtyFlags & 0x1bL;
            if (secondaryValueFlags != 0) {
                LiveData breedStatus;
                if (viewModel != null) {
                    breedStatus = viewModel.breedStatus;
                } else {
                    breedStatus = null;
                }
                // Registering before getValue keeps the observer on the current LiveData. A null
                // view model clears slot 0.
                updateLiveDataRegistration(0, breedStatus);
                if (breedStatus != null) {
                    secondaryValue = (CharSequence) breedStatus.getValue();
                } else {
                    secondaryValue = null;
                }
                secondaryNull = secondaryValue == null;
                // 0x80 marks a non-null second text and 0x100 a null one. These bits exist only in
                // the local copy for this pass.
                if (secondaryValueFlags != 0) {
                    if (secondaryNull) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                secondaryValue = null;
                secondaryNull = false;
            }
            // 0x1e mirrors 0x1b for the first text, using isFemale's change bit 0x4 in place of
            // breedStatus's 0x1.
            long primaryValueFlags = dirtyFlags & 0x1eL;
            if (primaryValueFlags != 0) {
                LiveData isFemale;
                if (viewModel != null) {
                    isFemale = viewModel.isFemale;
                } else {
                    isFemale = null;
                }
                updateLiveDataRegistration(2, isFemale);
                if (isFemale != null) {
                    primaryValue = (CharSequence) isFemale.getValue();
                } else {
                    primaryValue = null;
                }
                primaryNull = primaryValue == null;
                if (primaryValueFlags != 0) {
                    if (primaryNull) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                primaryValue = null;
                primaryNull = false;
            }
        } else {
            secondaryValue = null;
            primaryValue = null;
            secondaryNull = false;
            primaryNull = false;
        }

        // The error field only matters for the texts that have a value
        boolean secondaryError;
        boolean primaryGone;
        // Example: a non-null first text sets 0x20, so errorField is registered and read. If both
        // texts are null, neither 0x20 nor 0x80 is set, and errorField is not read in this pass.
        if ((dirtyFlags & 0xa0L) != 0) {
            LiveData errorField;
            if (viewModel != null) {
                errorField = viewModel.errorField;
            } else {
                errorField = null;
            }
            updateLiveDataRegistration(1, errorField);
            String errorFieldValue;
            if (errorField != null) {
                errorFieldValue = (String) errorField.getValue();
            } else {
                errorFieldValue = null;
            }
            secondaryError = (dirtyFlags & 0x80L) != 0 && errorFieldValue == "earTag";
            primaryGone = (dirtyFlags & 0x20L) != 0 && errorFieldValue == "breedRegistryCode";
        } else {
            primaryGone = false;
            secondaryError = false;
        }
        long primaryFlags = dirtyFlags & 0x1eL;
        // A null first text is always hidden. A non-null one is gone only when the check above
        // matched "breedRegistryCode". The false branch is never applied, because setGone shares
        // this mask.
        if (primaryFlags != 0) {
            if (primaryNull) {
                primaryGone = true;
            }
        } else {
            primaryGone = false;
        }
        long secondaryFlags = dirtyFlags & 0x1bL;
        // secondaryGone starts true, so a null second text stays hidden. A non-null one is hidden
        // only when errorField matched "earTag". Example: a non-null breedStatus with errorField
        // holding the "earTag" literal sets 0x80 and secondaryError, so the text is written but
        // hidden.
        if (secondaryFlags != 0) {
            if (!secondaryNull) {
                secondaryGone = secondaryError;
            }
        } else {
            secondaryGone = false;
        }

        // 0x1c means isFemale changed, a new view model was set, or a full refresh. The text is
        // written even when null, and its visibility is set separately.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, primaryValue);
        }
        if (primaryFlags != 0) {
            VisibilityBindingAdapter.setGone(this.primaryText, primaryGone);
        }
        // The fixed icons only need to be applied on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            TextView primaryText = this.primaryText;
            ViewUtils.setIcon(primaryText, R.color.partial_transport_summary, primaryText, Icons.C, null);
            TextView secondaryText = this.secondaryText;
            ViewUtils.setIcon(secondaryText, R.color.partial_transport_summary, secondaryText, Icons.W, null);
        }
        // 0x19 means breedStatus changed, a new view model was set, or a full refresh.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, secondaryValue);
        }
        if (secondaryFlags != 0) {
            VisibilityBindingAdapter.setGone(this.secondaryText, secondaryGone);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Sets bit 0x8, which is in both read masks. The next pass therefore rereads both texts from
     * the new model and moves their registrations to its LiveData.
     */
    public final void setViewModel(PigDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
