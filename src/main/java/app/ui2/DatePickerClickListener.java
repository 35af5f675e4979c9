/*
 * Handles clicks on the insemination screen by kind. Kind 0 opens a date list dialog for choosing
 * the insemination date, and any other kind passes the clicked view to the fragment's
 * onViewCreated.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import app.farm.InseminationRecord;
import app.ui.DateListDialogFragment;

import eu.renrinex.android.R;

import java.util.Date;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int kind;
    public final InseminationFragment fragment;

    public DatePickerClickListener(InseminationFragment inseminationFragment, int i) {
        this.kind = i;
        this.fragment = inseminationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InseminationFragment inseminationFragment = this.fragment;
                // The dialog arguments are a hint resource, the recorded insemination date as
                // epoch milliseconds for highlighting, and a flag that enables the date picker.
                Bundle bundle = new Bundle();
                bundle.putInt("Hint", 2131887174);
                Date date = ((InseminationRecord) inseminationFragment.getRecord()).inseminatedOn.get();
                // With no date recorded, the Highlight key is left out of the bundle.
                if (date != null) {
                    bundle.putLong("Highlight", date.getTime());
                }
                bundle.putBoolean("EnableDatePicker", true);
                DateListDialogFragment dateListDialogFragment = new DateListDialogFragment();
                dateListDialogFragment.setArguments(bundle);
                dateListDialogFragment.show(inseminationFragment.getChildFragmentManager(), "select_date");
                // After the dialog is shown, the child fragment in chosenDate is looked up. It is
                // notified only if it implements ReadNotifier, so a missing fragment or one of
                // another type is skipped.
                androidx.fragment.app.Fragment chosenDate = inseminationFragment.getChildFragmentManager().findFragmentById(R.id.chosenDate);
                if (chosenDate instanceof ReadNotifier) {
                    ((ReadNotifier) chosenDate).notifyRead();
                    return;
                }
                return;
            default:
                this.fragment.onViewCreated(view);
                return;
        }
    }
}
