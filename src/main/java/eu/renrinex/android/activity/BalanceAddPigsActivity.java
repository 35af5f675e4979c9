/*
 * Hosts a navigation graph for adding pigs to a pen's balance, with each picked pig selected on
 * the search fragment's tracker. On first create it loads the pen from the PEN_ID extra into the
 * summary view model. After recreation the view model already holds the parent, so the lookup is
 * not repeated. The screen shows an error and closes when the parent is missing or deleted, and
 * this is checked again on every resume.
 */
package eu.renrinex.android.activity;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import base.BaseSelectionActivity;

import app.screen.BalanceAddPigsSupplier;

import app.pig2.DatabaseTables;

import app.ui.binding.SectionBinding;

import app.db.Model;

import app.cache.holder.DialogUtils;

import eu.renrinex.android.R;

import kotlin.jvm.internal.Reflection;

import app.model.Pen;
import app.model.Room;

import app.model.state.PigSampleSummaryVM;

import app.ui2.ItemSelectionListener;
import app.ui2.PigSearchFragment;

import app.pigs.LabelViewModel;
import app.pigs.ParentViewModel;

public final class BalanceAddPigsActivity extends BaseSelectionActivity implements ItemSelectionListener {
    public final ViewModelLazy penViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PigSampleSummaryVM.class), new BalanceAddPigsSupplier(this, 1), new BalanceAddPigsSupplier(this, 0), new BalanceAddPigsSupplier(this, 2));
    public final ViewModelLazy sharedViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LabelViewModel.class), new BalanceAddPigsSupplier(this, 4), new BalanceAddPigsSupplier(this, 3), new BalanceAddPigsSupplier(this, 5));

    @Override
    public final int getLayoutId() {
        return R.navigation.balance_pig_add;
    }

    @Override
    public final void onSelected(PigSearchFragment pigSearchFragment, long pigId) {
        // Selection state lives on the fragment's tracker, not in this activity.
        pigSearchFragment.selectionTracker.select(pigId);
    }

    @Override
    public final int getNavHostId() {
        return R.id.navhost;
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Model parent;
        super.onCreate(savedInstanceState);
        setWindowBackground();
        enableHomeButton();
        // The parent survives configuration changes in the view model, so the database lookup runs
        // only while it is still null.
        if (((PigSampleSummaryVM) this.penViewModel.getValue()).parent == null) {
            // Only a pen id is read here. Unlike the remove screen, no room id is tried.
            parent = DatabaseTables.PENS.findById(getRequiredLongExtra("nl.leeo.extra.PEN_ID"));
            Pen pen = (Pen) parent;
            ParentViewModel parentViewModel = (PigSampleSummaryVM) this.penViewModel.getValue();
            parentViewModel.parent = pen;
            // Both the field and applyParent are set. The null checks here and in onResume read
            // the field.
            parentViewModel.applyParent(pen);
        } else {
            parent = ((PigSampleSummaryVM) this.penViewModel.getValue()).parent;
        }
        // findById may return null for an unknown id. A deleted pen is treated the same way and
        // ends the screen before any layout is set.
        if (parent == null || parent.isDeleted()) {
            DialogUtils.showError(this, R.string.pen_not_found);
            finish();
            return;
        }
        Object string;
        if (parent instanceof Pen) {
            string = ((Pen) parent).getTitle(this);
        } else {
            String name = ((Room) parent).getName();
            string = name != null ? name : "";
        }
        setTitle(getString(R.string.balance_pigs_title, string));
        ViewDataBinding contentDataBinding = setContentDataBinding(R.layout.balance_section);
        SectionBinding sectionBinding = (SectionBinding) contentDataBinding;
        sectionBinding.setLifecycleOwner(this);
        // Both view models are bound with this activity as lifecycle owner, so the section layout
        // follows their LiveData.
        sectionBinding.bindViewModel((PigSampleSummaryVM) this.penViewModel.getValue());
        sectionBinding.bindSectionModel((LabelViewModel) this.sharedViewModel.getValue());
    }

    @Override
    public final void onResume() {
        super.onResume();
        Model parent = ((PigSampleSummaryVM) this.penViewModel.getValue()).parent;
        // Rechecked on each resume because the pen may be deleted while the screen is in the
        // background.
        if (parent == null || parent.isDeleted()) {
            DialogUtils.showError(this, R.string.pen_not_found);
            finish();
        }
    }
}
