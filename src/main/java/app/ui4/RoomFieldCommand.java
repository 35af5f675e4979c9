package app.ui4;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import eu.renrinex.android.BarnLayoutAddRoomFragment;

import app.helpers.RepeatTouchListener;

import app.pigs.LabelBuilder;

import app.farm.util.StringUtils;

/**
 * Repeat-touch step for the current room. Modes 0 and 1 step the base text up and down. Mode 2 and
 * any other mode step numberLive up and down. Returns true only when a value changed.
 */
public final class RoomFieldCommand extends RepeatTouchListener {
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
                // Ticks are ignored once the fragment's lifecycle is below RESUMED, the same in
                // every mode.
                if (barnLayoutAddRoomFragment.F0.c.compareTo(Lifecycle.State.RESUMED) < 0) {
                    return false;
                }
                LabelBuilder loaderManager = barnLayoutAddRoomFragment.getViewModel().getCurrentRoom();
                if (loaderManager != null) {
                    androidx.lifecycle.F_2 f_2 = loaderManager.baseText;
                    String str = (String) f_2.d();
                    // Empty text starts at "A" when roomNaming is 1, and at "1" otherwise.
                    if (StringUtils.isEmpty(str)) {
                        if (barnLayoutAddRoomFragment.getViewModel().roomNaming.value == 1) {
                            f_2.k("A");
                            return true;
                        }
                        f_2.k("1");
                        return true;
                    }
                    String d7 = StringUtils.increment(1, str);
                    // An increment longer than 10 characters is refused and the text stays
                    // unchanged.
                    if (d7.length() <= 10) {
                        f_2.k(d7);
                        return true;
                    }
                    return false;
                }
                return false;
            case 1:
                BarnLayoutAddRoomFragment barnLayoutAddRoomFragment2 = this.fragment;
                if (barnLayoutAddRoomFragment2.F0.c.compareTo(Lifecycle.State.RESUMED) < 0) {
                    return false;
                }
                LabelBuilder loaderManager2 = barnLayoutAddRoomFragment2.getViewModel().getCurrentRoom();
                if (loaderManager2 != null) {
                    androidx.lifecycle.F_2 f_22 = loaderManager2.baseText;
                    // A null result means the text cannot step lower, so it is kept.
                    String c2 = NameFormatter.decrement(barnLayoutAddRoomFragment2.getViewModel().roomNaming.value, (String) f_22.d());
                    if (c2 != null) {
                        f_22.k(c2);
                        return true;
                    }
                    return false;
                }
                return false;
            case 2:
                BarnLayoutAddRoomFragment barnLayoutAddRoomFragment3 = this.fragment;
                if (barnLayoutAddRoomFragment3.F0.c.compareTo(Lifecycle.State.RESUMED) < 0) {
                    return false;
                }
                LabelBuilder loaderManager3 = barnLayoutAddRoomFragment3.getViewModel().getCurrentRoom();
                if (loaderManager3 != null) {
                    androidx.lifecycle.F_2 f_23 = loaderManager3.numberLive;
                    Integer num = (Integer) f_23.d();
                    // A missing number starts at 1, whichever direction is pressed.
                    if (num == null) {
                        f_23.k(1);
                        return true;
                    }
                    // Capped at 9999: 9998 steps to 9999, and 9999 stays.
                    if (num.intValue() < 9999) {
                        f_23.k(Integer.valueOf(num.intValue() + 1));
                        return true;
                    }
                    return false;
                }
                return false;
            default:
                BarnLayoutAddRoomFragment barnLayoutAddRoomFragment4 = this.fragment;
                if (barnLayoutAddRoomFragment4.F0.c.compareTo(Lifecycle.State.RESUMED) < 0) {
                    return false;
                }
                LabelBuilder loaderManager4 = barnLayoutAddRoomFragment4.getViewModel().getCurrentRoom();
                if (loaderManager4 != null) {
                    androidx.lifecycle.F_2 f_24 = loaderManager4.numberLive;
                    Integer num2 = (Integer) f_24.d();
                    if (num2 == null) {
                        f_24.k(1);
                        return true;
                    }
                    // The floor is 1: 2 steps to 1, and 1 stays.
                    if (num2.intValue() > 1) {
                        f_24.k(Integer.valueOf(num2.intValue() - 1));
                        return true;
                    }
                    return false;
                }
                return false;
        }
    }
}
