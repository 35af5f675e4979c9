/*
 * Steps the fields of the room being added while a button is held, one change per repeat tick; the
 * fields are the room's base text and its number. Mode 0 increments the text, 1 decrements it, 2
 * increments the number and any other mode decrements it. Every branch first checks that the
 * fragment is at least RESUMED and that the view model has a current room. Each returns true only
 * when it wrote a new value into the room's LiveData.
 */
package app.ui4;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import eu.renrinex.android.BarnLayoutAddRoomFragment;

import app.helpers.RepeatTouchListener;

import app.pigs.LabelBuilder;

import app.farm.util.StringUtils;

public final class RoomFieldCommand extends RepeatTouchListener {
    /**
     * Modes 0 and 1 act on baseText; 2 and every other value act on numberLive.
     */
    public final int mode;
    public final BarnLayoutAddRoomFragment fragment;

    public RoomFieldCommand(BarnLayoutAddRoomFragment barnLayoutAddRoomFragment, Handler handler, int i) {
        super(handler);
        this.mode = i;
        this.fragment = barnLayoutAddRoomFragment;
    }

    @Override
    public final boolean onRepeatTick() {
        switch (this.mode) {
            case 0:
                BarnLayoutAddRoomFragment barnLayoutAddRoomFragment = this.fragment;
                // A tick after the fragment leaves RESUMED does nothing and reports false.
                if (barnLayoutAddRoomFragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) {
                    return false;
                }
                LabelBuilder loaderManager = barnLayoutAddRoomFragment.getViewModel().getCurrentRoom();
                if (loaderManager != null) {
                    androidx.lifecycle.LiveData f_2 = loaderManager.baseText;
                    String str = (String) f_2.getValue();
                    // An empty text seeds the sequence rather than being incremented: room naming
                    // mode 1 starts at "A", and any other mode starts at "1".
                    if (StringUtils.isEmpty(str)) {
                        if (barnLayoutAddRoomFragment.getViewModel().roomNaming.value == 1) {
                            ((androidx.lifecycle.MutableLiveData) f_2).setValue("A");
                            return true;
                        }
                        ((androidx.lifecycle.MutableLiveData) f_2).setValue("1");
                        return true;
                    }
                    // The incremented text is accepted up to 10 characters; a longer result is
                    // dropped, and the tick returns false.
                    String d7 = StringUtils.increment(1, str);
                    if (d7.length() <= 10) {
                        ((androidx.lifecycle.MutableLiveData) f_2).setValue(d7);
                        return true;
                    }
                    return false;
                }
                return false;
            case 1:
                BarnLayoutAddRoomFragment barnLayoutAddRoomFragment2 = this.fragment;
                if (barnLayoutAddRoomFragment2.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) {
                    return false;
                }
                LabelBuilder loaderManager2 = barnLayoutAddRoomFragment2.getViewModel().getCurrentRoom();
                if (loaderManager2 != null) {
                    androidx.lifecycle.LiveData f_22 = loaderManager2.baseText;
                    // NameFormatter.decrement works from the room naming mode and the current
                    // text. A null result means there is no earlier name, and the text is left
                    // unchanged.
                    String c2 = NameFormatter.decrement(barnLayoutAddRoomFragment2.getViewModel().roomNaming.value, (String) f_22.getValue());
                    if (c2 != null) {
                        ((androidx.lifecycle.MutableLiveData) f_22).setValue(c2);
                        return true;
                    }
                    return false;
                }
                return false;
            case 2:
                BarnLayoutAddRoomFragment barnLayoutAddRoomFragment3 = this.fragment;
                if (barnLayoutAddRoomFragment3.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) {
                    return false;
                }
                LabelBuilder loaderManager3 = barnLayoutAddRoomFragment3.getViewModel().getCurrentRoom();
                if (loaderManager3 != null) {
                    // The LiveData is cast to MutableLiveData on write, so numberLive must be
                    // mutable at runtime or the write throws ClassCastException.
                    androidx.lifecycle.LiveData f_23 = loaderManager3.numberLive;
                    Integer num = (Integer) f_23.getValue();
                    if (num == null) {
                        ((androidx.lifecycle.MutableLiveData) f_23).setValue(1);
                        return true;
                    }
                    // The number runs from 1 to 9999: an unset number becomes 1, 9998 becomes
                    // 9999, and 9999 stays put while the tick returns false.
                    if (num.intValue() < 9999) {
                        ((androidx.lifecycle.MutableLiveData) f_23).setValue(Integer.valueOf(num.intValue() + 1));
                        return true;
                    }
                    return false;
                }
                return false;
            default:
                BarnLayoutAddRoomFragment barnLayoutAddRoomFragment4 = this.fragment;
                if (barnLayoutAddRoomFragment4.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) {
                    return false;
                }
                LabelBuilder loaderManager4 = barnLayoutAddRoomFragment4.getViewModel().getCurrentRoom();
                if (loaderManager4 != null) {
                    androidx.lifecycle.LiveData f_24 = loaderManager4.numberLive;
                    Integer num2 = (Integer) f_24.getValue();
                    // Counting down from an unset number also yields 1. At 1 the tick stops with
                    // false, so the number never goes below 1.
                    if (num2 == null) {
                        ((androidx.lifecycle.MutableLiveData) f_24).setValue(1);
                        return true;
                    }
                    if (num2.intValue() > 1) {
                        ((androidx.lifecycle.MutableLiveData) f_24).setValue(Integer.valueOf(num2.intValue() - 1));
                        return true;
                    }
                    return false;
                }
                return false;
        }
    }
}
