/*
 * Repeat-touch handler for the barn layout's stepper buttons, moving a label number held in the
 * fragment's label builder. Each tick changes the value only while the fragment is resumed and a
 * label builder exists.
 */
package app.ui4;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Lifecycle;

import eu.renrinex.android.BarnLayoutPensFragment;

import app.pigs.LabelBuilder;

import app.helpers.RepeatTouchListener;

final public class StepCounter extends RepeatTouchListener {
    public final BarnLayoutPensFragment fragment;
    public final int mode;

    public StepCounter(BarnLayoutPensFragment barnLayoutPensFragment, Handler handler, int mode) {
        super(handler);
        this.mode = mode;
        this.fragment = barnLayoutPensFragment;
    }

    // Steps the index (modes 0 and 1) or the suffix (modes 2 and 3) up or down within 1..9999
    @Override
    final public boolean onRepeatTick() {
        switch (this.mode) {
            case 0:
                BarnLayoutPensFragment barnLayoutPensFragment = this.fragment;
                if (barnLayoutPensFragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                    LabelBuilder labelBuilder0 = barnLayoutPensFragment.getViewModel().getLabelBuilder();
                    if (labelBuilder0 != null) {
                        LiveData live = labelBuilder0.indexLive;
                        Integer value = (Integer) live.getValue();
                        // A missing value is set to 1 whichever direction is pressed, and that
                        // counts as a change.
                        if (value == null) {
                            ((androidx.lifecycle.MutableLiveData) live).setValue(1);
                            return true;
                        } else if (value < 9999) {
                            ((androidx.lifecycle.MutableLiveData) live).setValue(value + 1);
                            return true;
                        }
                    }
                }
                return false;
            case 1:
                BarnLayoutPensFragment barnLayoutPensFragment1 = this.fragment;
                if (barnLayoutPensFragment1.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                    LabelBuilder label1 = barnLayoutPensFragment1.getViewModel().getLabelBuilder();
                    if (label1 != null) {
                        LiveData indexLive = label1.indexLive;
                        Integer value = (Integer) indexLive.getValue();
                        if (value == null) {
                            ((androidx.lifecycle.MutableLiveData) indexLive).setValue(1);
                            return true;
                        } else if (value > 1) {
                            ((androidx.lifecycle.MutableLiveData) indexLive).setValue(value - 1);
                            return true;
                        }
                    }
                }
                return false;
            case 2:
                BarnLayoutPensFragment barnLayoutPensFragment2 = this.fragment;
                if (barnLayoutPensFragment2.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                    LabelBuilder label2 = barnLayoutPensFragment2.getViewModel().getLabelBuilder();
                    if (label2 != null) {
                        // Modes 2 and up act on suffixLive with the same rules: mode 2 counts up
                        // to 9999 and every other mode counts down to 1.
                        LiveData suffixLive = label2.suffixLive;
                        Integer value = ((Integer) suffixLive.getValue());
                        if (value == null) {
                            ((androidx.lifecycle.MutableLiveData) suffixLive).setValue(1);
                            return true;
                        } else if (value < 9999) {
                            ((androidx.lifecycle.MutableLiveData) suffixLive).setValue(value + 1);
                            return true;
                        }
                    }
                }
                return false;
            default:
                BarnLayoutPensFragment barnLayoutPensFragment3 = this.fragment;
                if (barnLayoutPensFragment3.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                    LabelBuilder label3 = barnLayoutPensFragment3.getViewModel().getLabelBuilder();
                    if (label3 != null) {
                        LiveData suffixLive = label3.suffixLive;
                        Integer value = (Integer) suffixLive.getValue();
                        if (value == null) {
                            ((androidx.lifecycle.MutableLiveData) suffixLive).setValue(1);
                            return true;
                        } else if (value > 1) {
                            ((androidx.lifecycle.MutableLiveData) suffixLive).setValue(value - 1);
                            return true;
                        }
                    }
                }
                // False is returned whenever nothing changed, whether because of the lifecycle, a
                // missing builder or a limit, so true always means the value moved by one or was
                // reset to 1.
                return false;
        }
    }
}
