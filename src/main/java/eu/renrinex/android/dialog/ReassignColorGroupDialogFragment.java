package eu.renrinex.android.dialog;

import A.z0_2;

import app.ui.binding.ItemBinding4;
import app.ui.binding.RecyclerContainerBinding;

import C.h;

import app.ui.BaseDialogFragment;
import app.ui.FragmentArgumentsSupplier;
import app.ui.FragmentOwnerSupplier;
import app.ui.ReassignColorGroupArgs;

import E5.l_2;

import N0.g_2;

import N2.w6_2;

import S5.i_2;
import S5.q_2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui4.PigColorGroup;
import app.ui4.SingleUseValue;

import adapter.ItemActionListener;
import adapter.MultiTypeAdapter2;

import o1.C_2;

import app.pigs.PigAndGroup;
import app.pigs.PigGroupViewModel2;

/**
 * Lists the color groups. Tapping one moves the pig from its current group into that one.
 */
public final class ReassignColorGroupDialogFragment extends BaseDialogFragment implements ItemActionListener {

    public final h reassignViewModel = w6_2.a(this, q_2.a(PigGroupViewModel2.class), new FragmentOwnerSupplier(this, 0), new FragmentOwnerSupplier(this, 1), new FragmentOwnerSupplier(this, 2));

    public final z0_2 colorGroupArgs = new z0_2(q_2.a(ReassignColorGroupArgs.class), new FragmentArgumentsSupplier(0, this));

    public MultiTypeAdapter2 adapter;

    @Override
    public final void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);
        // The adapter is created here so it exists before G0 and P0, which both throw if it is
        // null.
        adapter = new MultiTypeAdapter2(this);
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i_2.f(inflater, "inflater");
        int noFlags = ItemBinding4.NO_FLAGS;
        ItemBinding4 binding = (ItemBinding4) g_2.c(inflater, 2131492997, container, false);
        binding.U(q0());
        RecyclerContainerBinding item = binding.item;
        item.listView.setLayoutManager(new LinearLayoutManager(1));
        MultiTypeAdapter2 adapter2 = adapter;
        if (adapter2 == null) {
            i_2.j("adapter");
            throw null;
        }
        item.listView.setAdapter(adapter2);
        View root = binding.T;
        i_2.e(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onItemAction(MultiTypeAdapter2 adapter2, int position) {
        i_2.f(adapter2, "adapter");
        // Null entries in the list are ignored.
        PigColorGroup pigColorGroup = (PigColorGroup) adapter2.d.f.get(position);
        if (pigColorGroup == null) {
            return;
        }
        PigGroupViewModel2 pigGroupViewModel2 = (PigGroupViewModel2) reassignViewModel.getValue();
        long pigId = ((ReassignColorGroupArgs) colorGroupArgs.getValue()).getPigId();
        PigColorGroup pigColorGroup2 = pigGroupViewModel2.findGroupByPigId(pigId);
        // Tapping the pig's current group changes nothing, but the dialog still closes.
        if (!i_2.a(pigColorGroup2, pigColorGroup)) {
            if (pigColorGroup2 != null) {
                pigColorGroup2.removePig(pigId);
            }
            // Read before addPig, so the check reflects the tapped group as it was.
            boolean isUndefinedGroup = pigColorGroup.groupId == null;
            pigColorGroup.addPig(pigId);
            pigGroupViewModel2.assignedGroup.i(new SingleUseValue(new PigAndGroup(pigId, pigColorGroup)));
            if (isUndefinedGroup) {
                // A group without an id also emits a group event, in addition to the assignment.
                pigGroupViewModel2.groupEvents.i(new SingleUseValue(pigColorGroup));
            }
        }
        l1(false, false, false);
    }

    @Override
    public final void P0() {
        u0 = true;
        C_2 listAdapter = adapter;
        if (listAdapter == null) {
            i_2.j("adapter");
            throw null;
        }
        // The list is rebuilt from the view model's groups on every resume.
        listAdapter.w(l_2.L(((PigGroupViewModel2) reassignViewModel.getValue()).groups));
    }

    @Override
    public final Dialog m1(Bundle savedInstanceState) {
        Dialog dialog = super.m1(savedInstanceState);
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            i_2.c(window);
            // Feature 1 is Window.FEATURE_NO_TITLE.
            window.requestFeature(1);
        }
        return dialog;
    }
}
