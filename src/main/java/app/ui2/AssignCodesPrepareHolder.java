/*
 * Forwards range slider changes to the fragment's codes view model, passing both thumb positions
 * as whole numbers.
 */
package app.ui2;

import eu.renrinex.android.fragment.AssignCodesPrepareFragment;

import app.ui.binding.AbstractFormBinding2;

import com.google.android.material.slider.RangeSlider;

import java.util.List;

public final class AssignCodesPrepareHolder implements RangeSlider.OnChangeListener {

    public final AssignCodesPrepareFragment fragment;
    public final AbstractFormBinding2 binding;

    public AssignCodesPrepareHolder(AssignCodesPrepareFragment assignCodesPrepareFragment, AbstractFormBinding2 abstractFormBinding2) {
        this.fragment = assignCodesPrepareFragment;
        this.binding = abstractFormBinding2;
    }

    /** The slider's two thumbs split the example code into prefix, next code and suffix. */
    @Override
    public final void onValueChange(RangeSlider slider, float value, boolean fromUser) {
        List<Float> values = slider.getValues();
        // Both thumbs are read from the slider, not the single changed value, so each call sends a
        // full pair. Positions are truncated toward zero, so 3.7 becomes 3. The slider must hold
        // at least two values.
        this.fragment.getCodesViewModel().splitCode(values.get(0).intValue(), values.get(1).intValue());
    }
}
