/*
 * Binds a Treatment and one of its TreatmentStep entries to a card with title, description,
 * step-count and note views. Each setter ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings takes those bits, derives extra bits for null and empty cases, and then updates
 * only the affected views. The card hides when there is no treatment, or when the name is empty
 * and the step note is empty. Nothing is observed, so only the two setters and invalidateAll
 * trigger updates.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.bindings.VisibilityBindingAdapter;
import app.db.QueryBuilder;
import app.model.Treatment;
import app.model.TreatmentStep;
import app.databinding.text.TextViewUtils;
import app.farm.util.StringUtils;
import androidx.databinding.ViewDataBinding;

public final class SummaryCardBinding5 extends ViewDataBinding {
    public final CardView cardView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView countView;
    public final TextView noteView;
    public Treatment itemViewModel;
    public TreatmentStep settingsModel;
    /**
     * Bits: 1 treatment, 2 step, 4 full rebind; executeBindings adds bits 8 to 4096 for null and
     * empty cases. Masks 5, 6 and 7 mean the treatment, the step or either changed, each combined
     * with a full rebind.
     */
    public long dirtyFlags;
    public static final int NO_VALUE = 0;

    public SummaryCardBinding5(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, null));
    }

    // The bound views are looked up before the superclass is set up
    private SummaryCardBinding5(View view, Object[] i) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(null, view, 0);
        this.dirtyFlags = -1L;
        this.cardView = (CardView) i[0];
        this.cardView.setTag(null);
        this.titleView = (TextView) i[1];
        this.titleView.setTag(null);
        this.descriptionView = (TextView) i[2];
        this.descriptionView.setTag(null);
        this.countView = (TextView) i[3];
        this.countView.setTag(null);
        this.noteView = (TextView) i[4];
        this.noteView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is part of masks 5, 6 and 7, so every view is refreshed.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        QueryBuilder cursorReader;
        boolean noTreatment;
        boolean noStep;
        boolean z1;
        String str3;
        String nameLabel;
        String descriptionLabel;
        boolean nameEmpty;
        boolean descriptionEmpty;
        String note;

        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Treatment treatment = this.itemViewModel;
        TreatmentStep treatmentStep = this.settingsModel;
        boolean z = false;
        String str = null;
        // 7 means any change. The count text uses both the step position and the treatment's step
        // query, so it is rebuilt on either change.
        long j2 = j & 7;
        if (j2 != 0) {
            if (treatment != null) {
                cursorReader = treatment.getStepQuery();
            } else {
                cursorReader = null;
            }
            noTreatment = treatment == null;
            noStep = treatmentStep == null;
            if (j2 != 0) {
                // 64 marks no treatment; 32 marks a present one and gates the later name check
                // used for the card's visibility.
                if (noTreatment) {
                    j |= 64;
                } else {
                    j |= 32;
                }
            }
            if ((j & 7) != 0) {
                // Both 16/8 and 1024/512 split on a missing step: 8 gates the step-count check and
                // 512 gates the note check.
                if (noStep) {
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
            if ((j & 6) != 0) {
                if (noStep) {
                    j |= 1024;
                } else {
                    j |= 512;
                }
            }
            // A missing step or treatment counts as 0. For example, step 2 of a three-step query
            // formats the string with 2 and 3, even if the view ends up hidden.
            int position = treatmentStep != null ? treatmentStep.getPosition() : 0;
            int count = cursorReader != null ? cursorReader.count(null) : 0;
            z1 = true;
            str3 = this.countView.getResources().getString(2131888617, Integer.valueOf(position), Integer.valueOf(count));
            if ((j & 5) != 0) {
                if (treatment != null) {
                    nameLabel = treatment.getNameLabel();
                    descriptionLabel = treatment.getDescriptionLabel();
                } else {
                    nameLabel = null;
                    descriptionLabel = null;
                }
                nameEmpty = StringUtils.isEmpty(nameLabel);
                descriptionEmpty = StringUtils.isEmpty(descriptionLabel);
                // 256 records an empty name for a present treatment; 4096 records an empty name in
                // general and gates joining the drug names.
                if ((j & 32) != 0) {
                    if (nameEmpty) {
                        j |= 256;
                    } else {
                        j |= 128;
                    }
                }
                if ((j & 5) != 0) {
                    if (nameEmpty) {
                        j |= 4096;
                    } else {
                        j |= 2048;
                    }
                }
            } else {
                nameLabel = null;
                descriptionLabel = null;
                nameEmpty = false;
                descriptionEmpty = false;
            }
            // The note is read only for a step change or a full rebind.
            if ((j & 6) != 0 && treatmentStep != null) {
                note = treatmentStep.getNote();
            } else {
                note = null;
            }
        } else {
            z1 = true;
            str3 = null;
            nameLabel = null;
            descriptionLabel = null;
            cursorReader = null;
            note = null;
            noTreatment = false;
            nameEmpty = false;
            noStep = false;
            descriptionEmpty = false;
        }
        // With a step present, the count view hides when there are fewer than two steps: a count
        // of 1 gives true, and 2 gives false. The query is counted a second time here.
        boolean z2 = (j & 8) != 0 ? (cursorReader != null ? cursorReader.count(null) : 0) < 2 : false;
        long j3 = j & 32;
        // Repeats the name check when only the step changed, because the card's visibility depends
        // on the name even then. Without it, nameEmpty would stay false.
        if (j3 != 0) {
            if (treatment != null) {
                nameLabel = treatment.getNameLabel();
            }
            nameEmpty = StringUtils.isEmpty(nameLabel);
            if (j3 != 0) {
                if (nameEmpty) {
                    j |= 256;
                } else {
                    j |= 128;
                }
            }
            if ((j & 5) != 0) {
                if (nameEmpty) {
                    j |= 4096;
                } else {
                    j |= 2048;
                }
            }
        }
        // The note view hides when the note is empty or the step is missing.
        boolean z3 = (j & 512) != 0 ? StringUtils.isEmpty(note) : false;
        long j4 = j & 7;
        if (j4 != 0) {
            // A missing step always hides the count.
            if (noStep) {
                z2 = true;
            }
        } else {
            z2 = false;
        }
        long j5 = j & 6;
        if (j5 != 0) {
            if (noStep) {
                z3 = true;
            }
        } else {
            z3 = false;
        }
        String[] drugNames;
        String drugNamesText;
        // Drug names are joined only when the name is empty. For example, two names become one
        // string separated by a comma and a space.
        if ((j & 4096) != 0 && treatment != null && (drugNames = treatment.getDrugNames()) != null) {
            drugNamesText = TextUtils.join(", ", drugNames);
        } else {
            drugNamesText = null;
        }
        // With an empty name, the card also needs an empty note to hide; a missing step gives a
        // null note here.
        boolean z4 = (j & 256) != 0 ? StringUtils.isEmpty(treatmentStep != null ? treatmentStep.getNote() : null) : false;
        // Any present name keeps the card visible.
        if ((j & 32) == 0 || !nameEmpty) {
            z4 = false;
        }
        long j6 = j & 5;
        if (j6 != 0) {
            // Without a name the drug names are shown instead
            str = nameEmpty ? drugNamesText : nameLabel;
        }
        if (j4 != 0) {
            // No treatment hides the card outright; otherwise z4 decides.
            z = !noTreatment ? z4 : z1;
        }
        if (j4 != 0) {
            // Card visibility and the count depend on both objects, so they update on any change.
            VisibilityBindingAdapter.setGone(this.cardView, z);
            TextViewUtils.setTextIfChanged(this.countView, str3);
            VisibilityBindingAdapter.setGone(this.countView, z2);
        }
        if (j6 != 0) {
            // The title, the description and its visibility come from the treatment alone.
            TextViewUtils.setTextIfChanged(this.titleView, str);
            TextViewUtils.setTextIfChanged(this.descriptionView, descriptionLabel);
            VisibilityBindingAdapter.setGone(this.descriptionView, descriptionEmpty);
        }
        if (j5 != 0) {
            // The note text and its visibility come from the step alone.
            TextViewUtils.setTextIfChanged(this.noteView, note);
            VisibilityBindingAdapter.setGone(this.noteView, z3);
        }
    }

    /**
     * 203 and 205 are the variable ids that setVariable accepts.
     */
    public final void setItemViewModel(Treatment treatment) {
        this.itemViewModel = treatment;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(203);
        requestRebind();
    }

    /**
     * Bit 2 refreshes the note, the count and the card's visibility.
     */
    public final void setSettings(TreatmentStep treatmentStep) {
        this.settingsModel = treatmentStep;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(205);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (203 == variableId) {
            setItemViewModel((Treatment) variable);
        } else if (205 == variableId) {
            setSettings((TreatmentStep) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
