/*
 * Binds a message record to a row of three TextViews: a status label shown only while the record's
 * important flag is true, a summary formatted from its subject, and a title given an end icon. The
 * record is read from the public mViewModel field. Its important and subject observables are
 * registered in slots 0 and 1, so their changes set bits 1 and 2 through onFieldChange and trigger
 * a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import eu.renrinex.android.R;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.farm.MessageRecord;
import app.icons2.Colors;
import app.icons2.Icons;
import app.ui4.ClientUtils;

public final class SimpleItemBinding extends ViewDataBinding {
    /**
     * Bit 1 marks important, 2 subject, 4 a change in slot 2 and 8 a full rebind. Mask 13 feeds
     * the status view and mask 14 the summary.
     */
    public long mDirtyFlags;
    public MessageRecord mViewModel;
    public final TextView statusText;
    public final TextView summaryText;
    public final TextView titleText;

    public SimpleItemBinding(View view) {
        // Four views are mapped: the root LinearLayout at 0, the title at 1, the summary at 2 and
        // the status at 3.
        this(view, mapBindings(null, view, 4, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private SimpleItemBinding(View view, Object[] objArr) {
        // 3 local field slots, matching onFieldChange cases 0 to 2.
        super(null, view, 3);
        mDirtyFlags = -1;
        ((LinearLayout) objArr[0]).setTag(null);
        statusText = (TextView) objArr[3];
        statusText.setTag(null);
        this.summaryText = (TextView) objArr[2];
        summaryText.setTag(null);
        titleText = (TextView) objArr[1];
        titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeImportant(fieldId);
            case 1:
                return onChangeSubject(fieldId);
            case 2:
                // Slot 2 has no helper method; its only effect is bit 4, which makes both
                // important and subject be read again.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeImportant(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubject(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }


    @Override
    protected final void executeBindings() {
        ObservableBoolean important;
        ObservableField<String> subject;
        boolean selected;
        String formattedSummary;
        String str;
        long j;
        synchronized (this) {
            j = mDirtyFlags;
            // Clearing under the lock means a change arriving mid-pass raises its bit again for
            // the next pass.
            mDirtyFlags = 0;
        }
        MessageRecord messageRecord = mViewModel;
        if ((15 & j) != 0) {
            if ((j & 13) != 0) {
                if (messageRecord != null) {
                    important = messageRecord.important;
                } else {
                    important = null;
                }
                // Registering attaches the observer to the current record's flag again, or drops
                // it when the record is null.
                updateRegistration(0, important);
                if (important != null) {
                    selected = important.get();
                } else {
                    // No record or no flag counts as not important, which hides statusText.
                    selected = false;
                }
            } else {
                selected = false;
            }
            String str2;
            if ((j & 14) != 0) {
                if (messageRecord != null) {
                    subject = messageRecord.subject;
                } else {
                    subject = null;
                }
                updateRegistration(1, subject);
                str2 = subject != null ? subject.get() : null;
                // The subject is formatted into template_subject even when it is null; in that
                // case null is passed as the argument.
                str = summaryText.getResources().getString(R.string.template_subject, new Object[]{str2});
            } else {
                str = null;
            }
            formattedSummary = str;
        } else {
            formattedSummary = null;
            selected = false;
        }

        if ((13 & j) != 0) {
            VisibilityBindingAdapter.setVisible(statusText, selected);
        }
        // The icons depend on nothing observed, so they are applied only on a full rebind.
        if ((8 & j) != 0) {
            ClientUtils.applyTextStyle(statusText, R.dimen.icon_base, statusText, Icons.statusIcon, null);
            CompoundDrawableHelper.applyEndIcon(titleText, Colors.endIcon, null, null);
        }
        if ((14 & j) != 0) {
            TextViewUtils.setTextIfChanged(summaryText, formattedSummary);
        }
    }

    public static final int NONE_STATE = 0;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
