/*
 * Records a death type when a reason button becomes checked. Index 0 sets natural, and any other
 * index sets euthanized.
 */
package app.ui2;

import android.widget.CompoundButton;

import app.farm.DeathReport;

public final class DeathReasonListener implements CompoundButton.OnCheckedChangeListener {
    public final DeathReport deathReason;
    public final int reasonIndex;

    public DeathReasonListener(DeathReport reasonCapture, int reasonIndex) {
        this.reasonIndex = reasonIndex;
        this.deathReason = reasonCapture;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (reasonIndex) {
            case 0:
                // Unchecking is ignored, so only the button that becomes checked changes the type.
                // Moving the check from index 0 to index 1 sets euthanized once.
                if (isChecked) {
                    deathReason.setDeathType("natural");
                }
                break;
            default:
                if (isChecked) {
                    deathReason.setDeathType("euthanized");
                }
                break;
        }
    }
}
