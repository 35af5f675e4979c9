/*
 * Binds a four-field edit form to a WeightUnitViewModel: four String LiveData values fill the four
 * EditTexts, and an ObservableBoolean drives the root layout's visibility. Text watchers with four
 * FieldUpdateListeners are attached on the first pass and on each later full rebind. onFieldChange
 * turns the registration slot of a changed source into a dirty bit. executeBindings snapshots and
 * clears those bits under the lock and rewrites only the affected fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.text.TextViewUtils;
import app.bindings.VisibilityBindingAdapter;
import app.pigs.WeightUnitViewModel;
import androidx.databinding.ObservableBoolean;

public final class EditFormBinding3 extends FourEditTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Each listener gets this binding and a distinct index 0 to 3; callback1 to callback4 go to
     * firstField to fourthField in that order.
     */
    public final FieldUpdateListener callback1 = new FieldUpdateListener(this, 0);
    public final FieldUpdateListener callback2 = new FieldUpdateListener(this, 1);
    public final FieldUpdateListener callback3 = new FieldUpdateListener(this, 2);
    public final FieldUpdateListener callback4 = new FieldUpdateListener(this, 3);
    /**
     * Bits: 0x1 iconResource to thirdField, 0x2 displayValue to secondField, 0x4 subtitleText to
     * fourthField, 0x8 heightValid to root visibility, 0x10 minValue to firstField, 0x20 new
     * formViewModel, 0x40 full rebind. Each view's mask is its own bit plus 0x20 and 0x40.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        // Maps six view ids to slots 5 to 10; slot 0 is the root ConstraintLayout and slots 1 to 4
        // are the EditTexts.
        sViewsWithIds.put(2131296809, 5);
        sViewsWithIds.put(2131296810, 6);
        sViewsWithIds.put(2131296393, 7);
        sViewsWithIds.put(2131298991, 8);
        sViewsWithIds.put(2131298986, 9);
        sViewsWithIds.put(2131298770, 10);
    }

    public EditFormBinding3(final View view) {
        this(view, mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private EditFormBinding3(final View root, final Object[] bindings) {
        super(null, root, (EditText) bindings[2], (EditText) bindings[1], (EditText) bindings[4], (EditText) bindings[3]);
        final TextView barrierView = (TextView) bindings[7];
        final TextView primaryHeader = (TextView) bindings[5];
        final TextView secondaryHeader = (TextView) bindings[6];
        final TextView footerLabel = (TextView) bindings[10];
        final TextView firstLabel = (TextView) bindings[8];
        final TextView secondLabel = (TextView) bindings[9];
        this.firstField.setTag(null);
        this.secondField.setTag(null);
        this.thirdField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fourthField.setTag(null);
        setRootTag(root);
        // Leaves only 0x40 set. Every view mask includes it, so the first pass fills all fields
        // and attaches the watchers.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under the lock the change callbacks also take means a change during
        // this pass sets bits for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final WeightUnitViewModel formViewModel = this.formViewModel;
        String thirdFieldText;
        String secondFieldText;
        String fourthFieldText;
        boolean rootLayout;
        String firstFieldText;
        // 0x7F is any source bit, a new model or a full rebind. Each inner block re-reads and
        // re-registers one source; with a null formViewModel it registers null and leaves that
        // field's text null.
        if ((dirtyFlags & 0x7FL) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                androidx.lifecycle.LiveData title;
                if (formViewModel != null) {
                    title = formViewModel.iconResource;
                } else {
                    title = null;
                }
                this.updateLiveDataRegistration(0, title);
                if (title != null) {
                    thirdFieldText = (String) title.getValue();
                } else {
                    thirdFieldText = null;
                }
            } else {
                thirdFieldText = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                androidx.lifecycle.LiveData displayMin;
                if (formViewModel != null) {
                    displayMin = formViewModel.displayValue;
                } else {
                    displayMin = null;
                }
                this.updateLiveDataRegistration(1, displayMin);
                if (displayMin != null) {
                    secondFieldText = (String) displayMin.getValue();
                } else {
                    secondFieldText = null;
                }
            } else {
                secondFieldText = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                androidx.lifecycle.LiveData title2;
                if (formViewModel != null) {
                    title2 = formViewModel.subtitleText;
                } else {
                    title2 = null;
                }
                this.updateLiveDataRegistration(2, title2);
                if (title2 != null) {
                    fourthFieldText = (String) title2.getValue();
                } else {
                    fourthFieldText = null;
                }
            } else {
                fourthFieldText = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                ObservableBoolean boolean1;
                if (formViewModel != null) {
                    boolean1 = formViewModel.heightValid;
                } else {
                    boolean1 = null;
                }
                // heightValid is an ObservableBoolean, not LiveData, so it uses
                // updateRegistration; slot 3 must match the onFieldChange branch that casts to
                // ObservableBoolean. A null model yields false.
                this.updateRegistration(3, boolean1);
                if (boolean1 != null) {
                    rootLayout = boolean1.get();
                } else {
                    rootLayout = false;
                }
            } else {
                rootLayout = false;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (formViewModel != null) {
                    liveData = formViewModel.minValue;
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    firstFieldText = (String) liveData.getValue();
                } else {
                    firstFieldText = null;
                }
            } else {
                firstFieldText = null;
            }
        } else {
            firstFieldText = null;
            secondFieldText = null;
            thirdFieldText = null;
            fourthFieldText = null;
            rootLayout = false;
        }
        // Each field is written only when its own bit, a new model or a full rebind is set.
        // Example: a displayValue change sets 0x2, so 0x62 matches and only secondField is
        // rewritten.
        if ((dirtyFlags & 0x70L) != 0L) {
            TextViewUtils.setTextIfChanged(this.firstField, firstFieldText);
        }
        // Watchers are attached only on a full rebind; a new formViewModel (0x20 alone) does not
        // attach them again.
        if ((dirtyFlags & 0x40L) != 0L) {
            TextViewUtils.bindTextWatcher(this.firstField, null, this.callback1);
            TextViewUtils.bindTextWatcher(this.secondField, null, this.callback2);
            TextViewUtils.bindTextWatcher(this.thirdField, null, this.callback3);
            TextViewUtils.bindTextWatcher(this.fourthField, null, this.callback4);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewUtils.setTextIfChanged(this.secondField, secondFieldText);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            TextViewUtils.setTextIfChanged(this.thirdField, thirdFieldText);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            // The local boolean read from heightValid, not the field of the same name, decides the
            // root layout's visibility.
            VisibilityBindingAdapter.setVisible(this.rootLayout, rootLayout);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            TextViewUtils.setTextIfChanged(this.fourthField, fourthFieldText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slots 0 to 4 route to iconResource, displayValue, subtitleText, heightValid and
        // minValue, mirroring the registrations in executeBindings. Only fieldId 0 marks a bit,
        // and a true result asks for a rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId == 4) {
                            final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                            if (fieldId == 0) {
                                synchronized (this) {
                                    this.dirtyFlags |= 0x10L;
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                    final ObservableBoolean observable = (ObservableBoolean) object;
                    return this.onChangeHeightValid(fieldId);
                }
                final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return this.onChangeSubtitleText(fieldId);
            }
            final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
            return this.onChangeDisplayValue(fieldId);
        }
        final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        return this.onChangeIconResource(fieldId);
    }

    @Override
    public final void setFormModel(final WeightUnitViewModel formViewModel) {
        // 0x20 is in every source mask, so the next pass re-reads all five sources and moves each
        // slot's registration to the new model's objects.
        this.formViewModel = formViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        // 209 is the same id setVariable routes to this setter.
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    /**
     * Each onChange helper marks its bit only for fieldId 0: here 0x8 for visibility, then 0x1,
     * 0x2 and 0x4 for the third, second and fourth fields.
     */
    public final boolean onChangeHeightValid(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeIconResource(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeDisplayValue(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSubtitleText(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 209 is handled; any other id returns false.
        if (209 == variableId) {
            setFormModel((WeightUnitViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
