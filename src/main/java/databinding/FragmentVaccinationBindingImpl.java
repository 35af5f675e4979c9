/*
 * Wires the fragment_vaccination layout into the card binding it extends and into three included
 * bindings of its own. mapBindings fills 22 slots. The constructor splits them into the card array
 * and the screen's named views, then registers five included bindings as children, and
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings then reach all five.
 * Several setters also copy their value into the card's inherited fields (fragment, viewModel,
 * dismissableState, deviceSyncStatus) so card code sees the same objects. The only view work a
 * pass does itself is setting the vaccination icon on a full rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ViewUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import app.ui.holder.DismissableListener;
import eu.renrinex.android.R;

/**
 * Generated-style implementation of the layout fragment_vaccination: it holds the layout's
 * variables (the vaccination view model, BR id 209, the fragment, the reader host and the card's
 * selection, state and status), marks each change in its dirty flags and asks for a rebind. The
 * views come from the layout's inflation (DataBinderMapper): the card's views, the included reader,
 * applicator status, drug applicator, queue and summary (under binding_1) and the views the screen
 * names by id. A pass sets the card's fixed icons on a full rebind and runs the included bindings.
 */
public class FragmentVaccinationBindingImpl extends FragmentVaccinationBinding {
    public app.pigs.VaccinationViewModel mViewModel;
    public eu.renrinex.android.fragment.VaccinationFragment mFragment;
    public app.weight.filter.RfidReaderController mHost;
    public PigDetailViewModel mPigViewModel;
    /**
     * Stays -1 until invalidateAll sets 0x80. Bits 0x1 fragment, 0x2 host, 0x4 selection, 0x8
     * state, 0x10 status, 0x40 view model; only 0x80 changes what executeBindings does.
     */
    public long mDirtyFlags = -1L;

    /**
     * 22 slots: root 0, include parent 1, card views 2 to 10, includes 11 to 15 and id-mapped
     * views 16 to 21.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(22);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Names and slots are paired by position: reader to 15, applicator status to 11, drug
        // applicator to 13, queue to 14 and summary to 12.
        sIncludes.setIncludes(1,
                new String[]{"partial_rfid_reader", "partial_applicator_status", "partial_drug_applicator",
                        "partial_vaccination_queue", "partial_vaccination_summary"},
                new int[]{15, 11, 13, 14, 12},
                new int[]{R.layout.partial_rfid_reader, R.layout.partial_applicator_status, R.layout.partial_drug_applicator,
                        R.layout.partial_vaccination_queue, R.layout.partial_vaccination_summary});
        sViewsWithIds.put(R.id.action_button, 16);
        sViewsWithIds.put(R.id.content, 17);
        sViewsWithIds.put(R.id.heading, 18);
        sViewsWithIds.put(R.id.instructions, 19);
        sViewsWithIds.put(R.id.pig_details, 20);
        sViewsWithIds.put(R.id.status_card, 21);
    }

    public FragmentVaccinationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * The card's views (binding_2 to binding_10) and its included applicator status and summary go to
     * CardItemBinding6; the card has no included status or extra binding here (both null).
     */
    private FragmentVaccinationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Card array indices: slots 2 to 4 at 0 to 2, applicator status (11) at 3, null at 4,
        // slots 5 to 9 at 5 to 9, null at 10, slot 10 at 11 and the summary (12) at 12. Moving an
        // entry changes which view the card treats it as.
        super(bindingComponent, root,
                new Object[]{bindings[2], bindings[3], bindings[4], bindings[11], null, bindings[5], bindings[6],
                        bindings[7], bindings[8], bindings[9], null, bindings[10], bindings[12]},
                (View) bindings[16], (View) bindings[17], (TextView) bindings[18], (View) bindings[19],
                (View) bindings[20], (MaterialCardView) bindings[21], (PartialDrugApplicatorBinding) bindings[13],
                (PartialVaccinationQueueBinding) bindings[14], (PartialRfidReaderBinding) bindings[15]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // Clears the tags that mapBindings used to find card slots 2 to 10, as was just done for
        // slots 0 and 1.
        for (int i = 2; i <= 10; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // The card's two inherited included bindings are registered along with the screen's three,
        // so a rebind request from any child goes through this binding.
        setContainedBinding(detailsBinding);
        setContainedBinding(footerBinding);
        setContainedBinding(drugApplicator);
        setContainedBinding(queue);
        setContainedBinding(rfidReader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFragment(eu.renrinex.android.fragment.VaccinationFragment value) {
        this.mFragment = value;
        // Also written to the card's inherited fragment field, so card code reads the same
        // fragment.
        this.fragment = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setHost(app.weight.filter.RfidReaderController value) {
        this.mHost = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void bindSelection(PigDetailViewModel pigSelection) {
        // Overrides the card's selection setter, which setPigViewModel calls, so the pig ends up
        // in mPigViewModel under bit 0x4.
        this.mPigViewModel = pigSelection;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void bindState(DismissableListener dismissableState) {
        // Stored in the card's inherited field, so card code reads the state from there.
        this.dismissableState = dismissableState;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public void bindStatus(DeviceSyncViewModel deviceSyncStatus) {
        this.deviceSyncStatus = deviceSyncStatus;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 209) {
            this.mViewModel = (app.pigs.VaccinationViewModel) variable;
            // Mirrors the view model into the card's inherited viewModel field. A value of another
            // type fails the cast with ClassCastException; null passes the cast.
            this.viewModel = this.mViewModel;
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(209);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning the full-rebind bit drops any pending variable bits. Each child is then
            // invalidated so the next pass rebinds all of them.
            mDirtyFlags = 0x80L;
        }
        detailsBinding.invalidateAll();
        footerBinding.invalidateAll();
        drugApplicator.invalidateAll();
        queue.invalidateAll();
        rfidReader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Children are asked only while this binding is clean, and the check stops at the first
        // pending one.
        return detailsBinding.hasPendingBindings() || footerBinding.hasPendingBindings()
                || drugApplicator.hasPendingBindings() || queue.hasPendingBindings() || rfidReader.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each of the five children gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        detailsBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        drugApplicator.setLifecycleOwner(lifecycleOwner);
        queue.setLifecycleOwner(lifecycleOwner);
        rfidReader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during the pass sets a
            // fresh bit and schedules another pass instead of being lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The card's icon and the subtitle's start icon are fixed: they are set on a full rebind.
        if ((flags & 0x80L) != 0L) {
            FontAwesomeIcon icon = Icons.VACCINATION;
            // The icon's size comes from the message_icon_size dimension and its tint from the
            // title's current text colours.
            CompoundDrawableHelper.setImageIcon(iconView, icon, ViewUtils.getDimension(iconView, R.dimen.message_icon_size), titleView.getTextColors());
            // The subtitle shows the same icon as its start drawable.
            CompoundDrawableHelper.applyStartIcon(subtitleView, icon, null, null);
        }
        // Each child's pass runs whatever flags were set here, since each child tracks its own
        // dirty state.
        executeBindingsOn(detailsBinding);
        executeBindingsOn(footerBinding);
        executeBindingsOn(drugApplicator);
        executeBindingsOn(queue);
        executeBindingsOn(rfidReader);
    }
}
