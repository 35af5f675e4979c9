/*
 * Handles two buttons of the balance-move pig selection screen. Kind 0 starts the move at once
 * when there is no target pen. Otherwise it builds a prompt from PenReminderKind.stageForPigs for
 * the selected pig ids and that pen. It then either starts the move or shows the prompt, with a
 * DialogClickHandler of kind 2 and a DismissDispatcher of kind 0. Any other kind behaves like a
 * back press on the host activity.
 */
package app.ui2;

import android.view.View;

import app.model.Pen;
import app.ui.DialogClickHandler;
import app.ui4.DialogPrompt;
import app.ui4.PenReminderKind;

import eu.renrinex.android.fragment.BalanceMovePigSelectionFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class PigSelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final BalanceMovePigSelectionFragment fragment;

    public PigSelectionClickListener(BalanceMovePigSelectionFragment balanceMovePigSelectionFragment, int i2) {
        this.kind = i2;
        this.fragment = balanceMovePigSelectionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BalanceMovePigSelectionFragment balanceMovePigSelectionFragment = this.fragment;
                Pen pen = balanceMovePigSelectionFragment.getTargetPen();
                if (pen == null) {
                    balanceMovePigSelectionFragment.startMove();
                } else {
                    Long[] lArrQueryPigIds = balanceMovePigSelectionFragment.getPigSelection().queryPigIds();
                    Intrinsics.checkNotNullExpressionValue(lArrQueryPigIds, "queryPigIds(...)");
                    // The boxed Long[] from the selection query is unboxed to a long[]; a null
                    // element would throw here.
                    DialogPrompt dialogPromptStageForPigs = PenReminderKind.stageForPigs(ArraysKt.toLongArray(lArrQueryPigIds), pen);
                    // The move starts without asking only when the prompt is cancelable and not
                    // already shown. Every other combination shows the prompt with its listeners.
                    if (dialogPromptStageForPigs.isCancelable() && !dialogPromptStageForPigs.isShown()) {
                        balanceMovePigSelectionFragment.startMove();
                    } else {
                        dialogPromptStageForPigs.showWithListeners(balanceMovePigSelectionFragment.getContext(), new DialogClickHandler(2, balanceMovePigSelectionFragment), new DismissDispatcher(0, balanceMovePigSelectionFragment));
                    }
                }
                break;
            default:
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
