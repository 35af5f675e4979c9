package eu.renrinex.android.fragment;

import N0.g_2;

import N2.x7;

import S5.e;
import S5.q_2;

import adapter.PigListAdapterBase;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.F_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import binding.DetailBinding;
import binding.ItemBinding;
import app.ui.binding.RecoverLostEarTagBaseBinding;

import app.db.DatabaseManager;
import app.db.DatabaseSession;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.RippleView;

import f1.B_2;
import f1.x_2;

import app.icons2.Icons;

import java.util.Objects;

import app.model.Pen;
import app.model.Pig;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;

import app.weight.filter.ScaleController;

import app.helpers.CodeCallback;

import app.ui2.ActionDialogListener;
import app.ui2.BarcodeCallback;
import app.ui2.CallbackAdapter;
import app.ui2.FragmentActionRunner;
import app.ui2.OnPigSelectedDirections2;
import app.ui2.RecoverTagClickListener;
import app.ui2.ScanPigFragment;

import app.pigs.DeviceSyncViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PigListViewModel2;

/**
 * Finds the pig that lost its tag by scanning pigs in the selected pen and confirming the one
 * remaining candidate.
 */
public class RecoverLostEarTagFragment extends ScanPigFragment implements CodeCallback {
    public RecoverLostEarTagBaseBinding binding;
    public PigListAdapterBase adapter;
    /**
     * Opened in P0 only when no filter is set, so it may be null or closed; N0 and updateState
     * check both.
     */
    public DatabaseSession cancellationSignal;

    /**
     * Configures a BarcodeCallback child's DeviceSyncViewModel with the title and progress size,
     * then makes it visible.
     */
    @Override
    public final void C0(V0.v_2 childFragment) {
        if (childFragment instanceof BarcodeCallback) {
            final h0_2 store = childFragment.U();
            final f0_2 factory = childFragment.G();
            final R1.i_2 provider = e0_2.m(factory, "factory", store, factory, childFragment.H());
            final e modelClass = q_2.a(DeviceSyncViewModel.class);
            final String qualifiedName = modelClass.b();
            // Local and anonymous classes have no qualified name, so no provider key can be built
            // for them.
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            final DeviceSyncViewModel labelViewModel = (DeviceSyncViewModel) provider.n(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            labelViewModel.setText(p0(R.string.title_select_pig));
            labelViewModel.setProgress(l0().getDimensionPixelSize(R.dimen.card_progress));
            final DeviceSyncViewModel viewModel = ((BarcodeCallback) childFragment).holder.deviceViewModel;
            viewModel.visible.k(Boolean.TRUE);
        }
    }

    @Override
    public final void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);

        scanParser.enabled = true;

        adapter = new PigListAdapterBase(Z0(), null);
        adapter.listener = new CallbackAdapter(1, this);

        final B_2 controller = x7.a(this);
        final x_2 dest = controller.b.g();
        // Acts only while this fragment is the current destination.
        if (dest != null && dest.R.a == R.id.recoverLostEarTag) {
            final PigListViewModel2 viewModel = getScanViewModel();
            final F_2 penLiveData = viewModel.pigLiveData;
            final Pen pen = (Pen) penLiveData.d();
            // A missing pen counts as zero pigs.
            final int pigsInPen = pen == null ? 0 : pen.getPigs().count(null);
            switch (pigsInPen) {
                case 0:
                    controller.e();
                    break;
                case 1:
                    // With exactly one pig there is nothing to choose. The pen is cleared and that
                    // pig's id goes straight to OnPigSelectedDirections2.
                    penLiveData.k(null);
                    controller.f(R.id.recoverLostEarTag, true);
                    final long pigId = pen.getPigs().pluckLong("pigs", "_id");
                    controller.d(new OnPigSelectedDirections2(pigId));
                    break;
                default:
                    // With two or more pigs, this screen stays and the next step waits for sync.
                    addSyncListener(new FragmentActionRunner(5, this));
                    break;
            }
        }
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // static read that only loads the binding class
        final int bindingId = RecoverLostEarTagBaseBinding.bindingId;
        binding = (RecoverLostEarTagBaseBinding) g_2.c(inflater, R.layout.fragment_recover_lost_ear_tag, container, false);
        binding.U(q0());
        binding.setViewModel(getScanViewModel());
        binding.setScanState(W());
        binding.setFragment(this);

        binding.thirdCardView.setOnClickListener(new RecoverTagClickListener(this, 0));

        // the context is required here, though it is not passed on
        Z0();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(1));
        binding.recyclerView.i(new o1.q_2(Z0()));
        binding.recyclerView.setAdapter(adapter);

        binding.confirmButton.setOnClickListener(new RecoverTagClickListener(this, 1));

        return binding.T;
    }

    /**
     * Prefers the item layout's ripple and falls back to the header's. Returns null before the
     * binding exists.
     */
    @Override
    public final RippleView getScanTagFeedbackView() {
        if (this.binding != null) {
            final ItemBinding itemLayout = this.binding.itemLayout;
            if (itemLayout != null) {
                return itemLayout.rippleView;
            }
            final DetailBinding headerLayout = this.binding.headerLayout;
            if (headerLayout != null) {
                return headerLayout.rippleView;
            }
        }
        return null;
    }

    @Override
    public final void H0() {
        // Drops the list cursor so it is not held past this point.
        adapter.changeCursor(null);
        u0 = true;
    }

    public final PigListViewModel2 getScanViewModel() {
        return (PigListViewModel2) getViewModelProvider().a(q_2.a(PigListViewModel2.class));
    }

    public final void updateState(PigListViewModel2 model) {
        // The list appears only while a session is open and at most 5 pigs match. With 6 or more,
        // it is hidden and the third card becomes clickable instead.
        if (cancellationSignal == null || cancellationSignal.closed || model.createPigPager().count(null) > 5) {
            adapter.changeCursor(null);
            binding.titleText.setVisibility(View.GONE);
            binding.cardView.setVisibility(View.GONE);
            binding.thirdCardView.setClickable(true);
            binding.thirdCardView.setFocusable(true);
        } else {
            final PigQuery2 queryable = PigListAdapterBase.withPigDetails(model.createPigPager());
            // Ordered by code, then by birth date.
            adapter.changeCursor(queryable.orderByCode().orderByBornOn(1).fetch(cancellationSignal));
            binding.titleText.setVisibility(View.VISIBLE);
            binding.cardView.setVisibility(View.VISIBLE);
            binding.thirdCardView.setClickable(false);
            binding.thirdCardView.setFocusable(false);
        }
    }

    @Override
    public final void N0() {
        super.N0();
        if (cancellationSignal != null) {
            cancellationSignal.close(false);
        }
    }

    @Override
    public final void P0() {
        super.P0();
        final PigListViewModel2 viewModel = getScanViewModel();
        // The labels, session and list are set up only when no filter is present.
        if (viewModel.filterLiveData.d() == null) {
            final LabelViewModel titleViewModel = (LabelViewModel) getViewModelProvider().a(q_2.a(LabelViewModel.class));
            titleViewModel.setFirstLabel(p0(R.string.title_select_pig));
            titleViewModel.setSecondLabel(p0(R.string.title_select_pig_hint));

            cancellationSignal = DatabaseManager.openSession();
            updateState(viewModel);
        }
    }

    @Override
    public final int onCodeScanned(final int code, final String data) {
        // Non-pig codes are ignored.
        return 0;
    }

    /**
     * Returns 1 for a newly scanned pig and 2 for a repeat. Returns 0 when no pen is selected.
     */
    @Override
    public final int onPigScanned(final ScaleController scaleController, final Pig pig, final int status) {
        final PigListViewModel2 viewModel = getScanViewModel();
        final Pen pen = (Pen) viewModel.pigLiveData.d();
        if (pen == null) {
            x7.a(this).e();
            return 0;
        } else {
            final boolean samePen = Objects.equals(pig.getPenId(), pen.getId());
            final Long pigId = pig.getId();
            // Pigs from this pen go into selectionState and others into pagingState. An id already
            // in its list is not added again and counts as a repeat.
            final N0.m_2 list = samePen ? viewModel.selectionState : viewModel.pagingState;
            final boolean scanned;
            if (list.contains(pigId)) {
                scanned = false;
            } else {
                list.add(pigId);
                scanned = true;
            }
            // A new in-pen scan that leaves exactly one pig in the pager starts the scale and asks
            // to confirm that pig. Every other case resets the scale.
            if (samePen && scanned && viewModel.createPigPager().count(null) == 1) {
                scaleController.start();
                final Pig toRemove;
                if (viewModel.createPigPager().count(null) == 1) {
                    toRemove = (Pig) DatabaseTables.PIGS.findFirst(viewModel.createPigPager());
                } else {
                    toRemove = null;
                }
                if (toRemove != null) {
                    final com.google.android.material.datepicker.d_2 builder = new com.google.android.material.datepicker.d_2(g0(), R.style.Theme_App_Dialog_Alert);
                    builder.w(n0(R.string.message_recover_lost_tag, toRemove.getIdentifier().getDisplayName()));
                    builder.A(R.string.confirm, Icons.confirm, new ActionDialogListener(this, 28, toRemove));
                    builder.G();
                }
            } else {
                scaleController.reset();
                // The list is refreshed only for a new scan from this pen.
                if (samePen && scanned) {
                    updateState(viewModel);
                }
            }
            R1.l_2.K(scanned ? 1 : 2);
            return scanned ? 1 : 2;
        }
    }

    @Override
    public final void z0(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 1001:
                // -1 is Activity.RESULT_OK. Only that result finishes the host activity.
                if (resultCode == -1) {
                    X0().finish();
                }
                break;
            default:
                super.z0(requestCode, resultCode, data);
                break;
        }
    }
}
