/*
 * Handles the balance actions of a PenDetailFragment for one pen, with kind choosing the action.
 * Kind 0 stamps and saves the view model's selected pen and raises the balance alert. It then
 * sends the balance request for the listener's pen and publishes that pen as the new primary
 * selection. Kind 1 opens BalanceAddPigsActivity and any other kind opens
 * BalanceRemovePigsActivity, each given the pen id.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.api.action.ApiActions;
import app.farm.util.JsonHelpers;
import app.model.Pen;
import app.pigs.PigDetailViewModel3;
import app.pigs.SelectionViewModel2;
import app.ui4.SingleUseValue;
import eu.renrinex.android.activity.BalanceAddPigsActivity;
import eu.renrinex.android.activity.BalanceRemovePigsActivity;

public final class BalanceClickListener implements View.OnClickListener {
    public final int kind;
    public final PenDetailFragment fragment;
    public final Pen pen;

    public BalanceClickListener(PenDetailFragment penDetailFragment, Pen pen, int i) {
        this.kind = i;
        this.fragment = penDetailFragment;
        this.pen = pen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.pen;
        Object obj2 = this.fragment;
        switch (i) {
            case 0:
                PenDetailFragment penDetailFragment = (PenDetailFragment) obj2;
                PigDetailViewModel3 pigDetailViewModel3 = (PigDetailViewModel3) penDetailFragment.penViewModel.getValue();
                // The pen stamped here comes from the pen view model's selected value, not from
                // the pen field. When that value is null the stamp, save and alert are skipped,
                // but the balance request and selection update below still run.
                Pen pen = (Pen) pigDetailViewModel3.selectedPig.getValue();
                if (pen != null) {
                    pen.setValue(JsonHelpers.clock.now(), "balanceAt");
                    pen.saveIfChanged();
                    pigDetailViewModel3.balanceAlert.setValue(Boolean.TRUE);
                }
                ApiActions.balancePen(penDetailFragment.getContext(), (Pen) obj);
                SelectionViewModel2 selectionViewModel2 = (SelectionViewModel2) penDetailFragment.sharedViewModel.getValue();
                selectionViewModel2.primarySelection.setValue(new SingleUseValue(obj));
                return;
            case 1:
                Intent intent = new Intent(((PenDetailFragment) obj2).getContext(), (Class<?>) BalanceAddPigsActivity.class);
                Number id = ((Pen) obj).getId();
                // Both balance activities receive the pen id as a long under this extra key.
                intent.putExtra("nl.leeo.extra.PEN_ID", id.longValue());
                ((PenDetailFragment) obj2).startActivity(intent);
                return;
            default:
                Intent intent2 = new Intent(((PenDetailFragment) obj2).getContext(), (Class<?>) BalanceRemovePigsActivity.class);
                Number id2 = ((Pen) obj).getId();
                intent2.putExtra("nl.leeo.extra.PEN_ID", id2.longValue());
                ((PenDetailFragment) obj2).startActivity(intent2);
                return;
        }
    }
}
