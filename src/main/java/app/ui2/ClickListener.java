/*
 * One click listener class serving three actions on a pig colour group weight screen, chosen by
 * kind: 0 refreshes the fragment's items, 1 navigates up through the fragment's navigation
 * controller, and any other value navigates with an action whose id is the instruction next button
 * id. The target fragment is fixed at construction and shared by all branches.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.PigColorGroupCollectWeightFragment;
import app.databinding.text.FragmentScope;
import androidx.navigation.ActionOnlyNavDirections; import androidx.navigation.NavDirections;

public final class ClickListener implements View.OnClickListener {

    public final int kind;


    public final PigColorGroupCollectWeightFragment target;


    public ClickListener(PigColorGroupCollectWeightFragment pigColorGroupCollectWeightFragment, int i) {
        this.kind = i;
        this.target = pigColorGroupCollectWeightFragment;
    }

    @Override
    public final void onClick(View view) {
        PigColorGroupCollectWeightFragment pigColorGroupCollectWeightFragment;
        switch (this.kind) {
            case 0:
                pigColorGroupCollectWeightFragment = this.target;


                pigColorGroupCollectWeightFragment.refreshItems();
                break;
            case 1:
                pigColorGroupCollectWeightFragment = this.target;


                FragmentScope.findNavController(pigColorGroupCollectWeightFragment).navigateUp();
                break;
            default:
                pigColorGroupCollectWeightFragment = this.target;


                // ActionOnlyNavDirections carries only an action id and an empty arguments bundle,
                // so no data is passed to the destination.
                NavDirections action = new ActionOnlyNavDirections(R.id.instruction_next_button);
                pigColorGroupCollectWeightFragment.navigate(action);
                break;
        }
    }

}
