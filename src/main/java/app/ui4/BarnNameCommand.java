/*
 * Steps the current barn's name one position up or down while a button is held. Each repeat tick
 * from RepeatTouchListener lands in onRepeatTick, which reads the name LiveData of the view
 * model's current barn, works out the next or previous name and writes it back. Mode 0 increments
 * and any other mode decrements. Both branches change nothing unless the fragment is at least
 * RESUMED and a current barn exists.
 */
package app.ui4;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import eu.renrinex.android.BarnLayoutAddBarnFragment;

import app.helpers.RepeatTouchListener;

import app.pigs.EntryListModel;

import app.farm.util.StringUtils;

public final class BarnNameCommand extends RepeatTouchListener {
    /**
     * Selects the direction: 0 steps the name up, and every other value steps it down.
     */
    public final int mode;
    public final BarnLayoutAddBarnFragment fragment;

    public BarnNameCommand(BarnLayoutAddBarnFragment barnLayoutAddBarnFragment, Handler handler, int i) {
        super(handler);
        this.mode = i;
        this.fragment = barnLayoutAddBarnFragment;
    }

    @Override
    public final boolean onRepeatTick() {
        switch (this.mode) {
            case 0:
                BarnLayoutAddBarnFragment barnLayoutAddBarnFragment = this.fragment;
                // A tick that arrives after the fragment has left the RESUMED state changes
                // nothing and reports false.
                if (barnLayoutAddBarnFragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) {
                    return false;
                }
                EntryListModel loaderManager = barnLayoutAddBarnFragment.getViewModel().getCurrentBarn();
                if (loaderManager != null) {
                    androidx.lifecycle.LiveData f_2 = loaderManager.name;
                    String str = (String) f_2.getValue();
                    // An empty name starts the sequence instead of being incremented: naming mode
                    // 1 seeds "A", and any other mode seeds "1".
                    if (StringUtils.isEmpty(str)) {
                        if (barnLayoutAddBarnFragment.getViewModel().barnNaming.value == 1) {
                            ((androidx.lifecycle.MutableLiveData) f_2).setValue("A");
                            return true;
                        }
                        ((androidx.lifecycle.MutableLiveData) f_2).setValue("1");
                        return true;
                    }
                    String d7 = StringUtils.increment(1, str);
                    // Names longer than 10 characters are refused, so an increment past that
                    // length leaves the value unchanged and returns false.
                    if (d7.length() <= 10) {
                        ((androidx.lifecycle.MutableLiveData) f_2).setValue(d7);
                        return true;
                    }
                    return false;
                }
                return false;
            default:
                BarnLayoutAddBarnFragment barnLayoutAddBarnFragment2 = this.fragment;
                if (barnLayoutAddBarnFragment2.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) {
                    return false;
                }
                EntryListModel loaderManager2 = barnLayoutAddBarnFragment2.getViewModel().getCurrentBarn();
                if (loaderManager2 != null) {
                    androidx.lifecycle.LiveData f_22 = loaderManager2.name;
                    // The decrement rules depend on the barn naming mode; a null result means
                    // there is no previous name, and the value is left as it is.
                    String c2 = NameFormatter.decrement(barnLayoutAddBarnFragment2.getViewModel().barnNaming.value, (String) f_22.getValue());
                    if (c2 != null) {
                        ((androidx.lifecycle.MutableLiveData) f_22).setValue(c2);
                        return true;
                    }
                    return false;
                }
                return false;
        }
    }
}
