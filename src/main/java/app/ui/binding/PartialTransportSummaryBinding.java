package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.F_2;

import app.bindings.VisibilityBindingAdapter;
import app.icons2.Icons;
import app.pigs.PigDetailViewModel;

/**
 * Binds the two summary texts to three observed values of the view model. Bits 0x1, 0x2 and 0x4
 * are set by those values changing and 0x10 by L(). Bits 0x20 to 0x100 are only set inside E(), to
 * record whether a value read there was null.
 */
public final class PartialTransportSummaryBinding extends N0.z_2 {

    public static final int NONE;

    public PigDetailViewModel viewModel;

    /**
     * Starts at -1, so every bit is set before the first L() runs.
     */
    public long dirtyFlags = -1;

    public final TextView primaryText;

    public final TextView secondaryText;

    static {
        NONE = 0;
    }

    public PartialTransportSummaryBinding(View root) {
        super(3, root, null);
        Object[] bindings = N(root, 3, null, null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.primaryText = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[2];
        this.secondaryText = textView2;
        textView2.setTag(null);
        V(root);
        L();
    }

    @Override
    public final void L() {
        synchronized (this) {
            // 0x10 is the full-rebind bit, and every mask that decides a view update in E()
            // includes it.
            dirtyFlags = 16;
        }
        Q();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        // localFieldId is the first argument given to W() in E(): 0 for breedStatus, 1 for
        // errorField, 2 for isFemale.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelTitle(fieldId);
            }
            case 1: {
                return onChangeViewModelSubtitle(fieldId);
            }
            case 2: {
                // Only fieldId 0 marks the binding dirty; any other id is ignored.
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
    public final void E() {
        long dirtyFlags;
        // Take and clear the flags under the lock, so a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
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
            // 0x1b covers bits 0x1, 0x2, 0x8 and 0x10 but not 0x4, so an isFemale change alone
            // does not re-read breedStatus.
            long secondaryValueFlags = dirtyFlags & 0x1bL;
            if (secondaryValueFlags != 0) {
                F_2 breedStatus;
                if (viewModel != null) {
                    breedStatus = viewModel.breedStatus;
                } else {
                    breedStatus = null;
                }
                W(0, breedStatus);
                if (breedStatus != null) {
                    secondaryValue = (CharSequence) breedStatus.d();
                } else {
                    secondaryValue = null;
                }
                secondaryNull = secondaryValue == null;
                if (secondaryValueFlags != 0) {
                    // 0x80 means the secondary value is non-null, and only then can the error
                    // field hide it. 0x100 means it is null.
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
            // 0x1e covers bits 0x2 to 0x10. For example, an errorField change (0x2) re-reads both
            // values but leaves both text setters alone, because 0x1c and 0x19 lack 0x2. Only the
            // visibility is updated.
            long primaryValueFlags = dirtyFlags & 0x1eL;
            if (primaryValueFlags != 0) {
                F_2 isFemale;
                if (viewModel != null) {
                    isFemale = viewModel.isFemale;
                } else {
                    isFemale = null;
                }
                W(2, isFemale);
                if (isFemale != null) {
                    primaryValue = (CharSequence) isFemale.d();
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
        // The error field is read only when at least one text has a value (0x80 or 0x20).
        if ((dirtyFlags & 0xa0L) != 0) {
            F_2 errorField;
            if (viewModel != null) {
                errorField = viewModel.errorField;
            } else {
                errorField = null;
            }
            W(1, errorField);
            String errorFieldValue;
            if (errorField != null) {
                errorFieldValue = (String) errorField.d();
            } else {
                errorFieldValue = null;
            }
            // Each text is compared with its own literal: the secondary with "earTag", the primary
            // with "breedRegistryCode".
            secondaryError = (dirtyFlags & 0x80L) != 0 && errorFieldValue == "earTag";
            primaryGone = (dirtyFlags & 0x20L) != 0 && errorFieldValue == "breedRegistryCode";
        } else {
            primaryGone = false;
            secondaryError = false;
        }
        // A null primary value always hides the primary text. A non-null one is hidden only by the
        // error field check.
        long primaryFlags = dirtyFlags & 0x1eL;
        if (primaryFlags != 0) {
            if (primaryNull) {
                primaryGone = true;
            }
        } else {
            primaryGone = false;
        }
        // secondaryGone starts as true, so a null secondary value hides the text. Otherwise it
        // follows secondaryError.
        long secondaryFlags = dirtyFlags & 0x1bL;
        if (secondaryFlags != 0) {
            if (!secondaryNull) {
                secondaryGone = secondaryError;
            }
        } else {
            secondaryGone = false;
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            N2.y5_2.c(this.primaryText, primaryValue);
        }
        if (primaryFlags != 0) {
            VisibilityBindingAdapter.setGone(this.primaryText, primaryGone);
        }
        // The icons do not depend on data, so they are set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            TextView primaryText = this.primaryText;
            A.u_2.J(primaryText, 2131099922, primaryText, Icons.C, null);
            TextView secondaryText = this.secondaryText;
            A.u_2.J(secondaryText, 2131099922, secondaryText, Icons.W, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            N2.y5_2.c(this.secondaryText, secondaryValue);
        }
        if (secondaryFlags != 0) {
            VisibilityBindingAdapter.setGone(this.secondaryText, secondaryGone);
        }
    }
}
