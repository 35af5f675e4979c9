/*
 * Writes the death type chosen by a checked button both into the DeathReport fragment's deathType
 * holder and onto the Pig, so the two always receive the same string.
 */
package app.ui2;

import android.widget.CompoundButton;

import app.farm.DeathReport;
import app.model.Pig;

public final class DeathReasonCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final DeathReport fragment;
    public final Pig pig;

    public DeathReasonCheckedListener(DeathReport deathReport, Pig pig, int i) {
        this.kind = i;
        this.fragment = deathReport;
        this.pig = pig;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Uncheck events are ignored, so only the button becoming checked writes. kind 0 stands
        // for "natural", any other kind for "euthanized".
        if (z) {
            switch (this.kind) {
                case 0:
                    this.fragment.deathType.set("natural");
                    this.pig.setDeathType("natural");
                    return;
                default:
                    this.fragment.deathType.set("euthanized");
                    this.pig.setDeathType("euthanized");
                    return;
            }
        }
    }
}
