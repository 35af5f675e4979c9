/*
 * Gates a leave action behind a check and, for most kinds, a confirmation, with kind choosing the
 * same branch in both methods. isEnabled reports whether the gate applies: kinds 0 and 2 follow
 * their fragment's back-pressed callback, kind 1 always applies, and kind 3 and any other kind
 * apply only while a pig or piglet is selected. addCallback takes the action to run. Kinds 0 and 2
 * pass it to a fragment dialog, kinds 3 and higher attach it to a yes button, and kind 1 runs it
 * at once after an optional sync.
 */
package app.ui2;

import app.icons2.Icons;
import app.pig2.DatabaseTables;
import app.pigs.WeightViewModel;
import app.ui4.ActionGate;
import app.ui4.OnceRunnable;

import eu.renrinex.android.R;
import eu.renrinex.android.activity.AddWeightsActivity;
import eu.renrinex.android.activity.BirthActivity;
import eu.renrinex.android.fragment.FarrowingDeathsRegistrationFragment;
import eu.renrinex.android.fragment.MoveToPenFragment;
import eu.renrinex.android.fragment.TransportSynchronizationFragment;

public final class ActionCallback implements ActionGate {
    /**
     * Selects the behaviour in both methods. It must match the runtime type of target, because
     * each case casts target and a mismatch throws ClassCastException.
     */
    public final int kind;
    /**
     * The fragment or activity the gate acts on. It is cast to a different class per kind.
     */
    public final Object target;

    public ActionCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.ui4.ActionGate
    public final boolean isEnabled() {
        switch (this.kind) {
            case 0:
                return ((FarrowingDeathsRegistrationFragment) this.target).backPressedCallback.isEnabled();
            case 1:
                return true;
            case 2:
                return ((TransportSynchronizationFragment) this.target).backPressedCallback.isEnabled();
            case 3:
                // Kind 3 reads WeightViewModel from AddWeightsActivity and applies only while
                // selectedPig holds a value.
                return ((WeightViewModel) ((AddWeightsActivity) this.target).getViewModel(WeightViewModel.class)).selectedPig.getValue() != null;
            default:
                // Any kind other than 0 to 3 treats target as BirthActivity and applies only while
                // its piglet value is set.
                return ((BirthActivity) this.target).viewModel.piglet.getValue() != null;
        }
    }

    @Override // app.ui4.ActionGate
    public final void addCallback(OnceRunnable onceRunnable) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                FarrowingDeathsRegistrationFragment.showConfirmDialog((FarrowingDeathsRegistrationFragment) obj, onceRunnable);
                return;
            case 1:
                // A sync is started only when queued API actions exist. The action runs afterwards
                // in either case, so leaving is never blocked.
                if (DatabaseTables.API_ACTIONS.query().exists()) {
                    ((MoveToPenFragment) obj).triggerSync(false);
                }
                onceRunnable.run();
                return;
            case 2:
                ((TransportSynchronizationFragment) obj).showSendConfirmation(onceRunnable);
                return;
            case 3:
                AddWeightsActivity addWeightsActivity = (AddWeightsActivity) obj;
                // Kind 3 asks whether to leave the weight update. The theme id is passed as given.
                // The action is wrapped in ConfirmActionListener code 17, so it runs only from the
                // yes button. The no button has a null listener and leaves the action unrun.
                com.google.android.material.datepicker.d_2 dialogBuilder = new com.google.android.material.datepicker.d_2(addWeightsActivity, 2131099949);
                dialogBuilder.w(addWeightsActivity.getString(R.string.message_exit_update_weights));
                dialogBuilder.A(R.string.answer_yes, Icons.POSITIVE_ICON, new ConfirmActionListener(this, 17, onceRunnable));
                dialogBuilder.y(R.string.answer_no, Icons.NEGATIVE_ICON, null);
                dialogBuilder.G();
                return;
            default:
                // This mirrors kind 3 for BirthActivity, with the pig-initialisation exit message
                // and listener code 19.
                BirthActivity birthActivity = (BirthActivity) obj;
                com.google.android.material.datepicker.d_2 dialogBuilder2 = new com.google.android.material.datepicker.d_2(birthActivity, 2131099949);
                dialogBuilder2.w(birthActivity.getString(R.string.message_exit_init_pig));
                dialogBuilder2.A(R.string.answer_yes, Icons.POSITIVE_ICON, new ConfirmActionListener(this, 19, onceRunnable));
                dialogBuilder2.y(R.string.answer_no, Icons.NEGATIVE_ICON, null);
                dialogBuilder2.G();
                return;
        }
    }
}
