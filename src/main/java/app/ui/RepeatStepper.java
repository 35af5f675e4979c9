/*
 * A repeat-touch listener that steps a number on the options dialog's view model by one on each
 * repeat tick. The mode picks the value and the direction: 0 raises the drawer screen's pageIndex
 * and 1 lowers it. Mode 2 raises the toggle view model's mode, and any other mode lowers it. A
 * tick acts only while the fragment is resumed and its holder object exists, and it returns true
 * only when it changed the value.
 */
package app.ui;

import android.os.Handler;

import app.helpers.RepeatTouchListener;
import app.ui4.DrawerScreen;
import app.ui4.ToggleViewModel;

public final class RepeatStepper extends RepeatTouchListener {
    /**
     * The view model is looked up through this dialog on every tick rather than held.
     */
    public final PigOptionsDialogFragment fragment;
    /**
     * Fixed at construction; selects the value and the direction used by onRepeatTick.
     */
    public final int mode;

    public RepeatStepper(PigOptionsDialogFragment pigOptionsDialogFragment, Handler handler, int i) {
        super(handler);
        this.mode = i;
        this.fragment = pigOptionsDialogFragment;
    }

    // Modes 0 and 1 step the drawer page up or down, other modes the toggle mode; values stay within 1..9
    @Override // app.helpers.RepeatTouchListener
    public final boolean onRepeatTick() {
        // Every case returns false when the fragment is below RESUMED, when the holder LiveData is
        // empty, or when the value sits at its bound. A null value becomes 1 in either direction.
        // In mode 0, 3 becomes 4, while 9 stays and returns false; in mode 1, 2 becomes 1 and 1
        // stays. A value already past a bound, such as 12 in mode 0, is left alone.
        switch (this.mode) {
            case 0:
                PigOptionsDialogFragment pigOptionsDialogFragment = this.fragment;
                // RESUMED is the highest lifecycle state, so this holds only while the fragment is
                // resumed.
                if (pigOptionsDialogFragment.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
                    DrawerScreen drawerScreen = (DrawerScreen) pigOptionsDialogFragment.createViewModel().messages.getValue();
                    if (drawerScreen != null) {
                        androidx.lifecycle.LiveData pageIndex = drawerScreen.pageIndex;
                        Integer current = (Integer) pageIndex.getValue();
                        if (current == null) {
                            ((androidx.lifecycle.MutableLiveData) pageIndex).setValue(1);
                            return true;
                        } else if (current.intValue() < 9) {
                            ((androidx.lifecycle.MutableLiveData) pageIndex).setValue(current.intValue() + 1);
                            return true;
                        }
                    }
                }
                return false;
            case 1:
                PigOptionsDialogFragment pigOptionsDialogFragment2 = this.fragment;
                if (pigOptionsDialogFragment2.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
                    DrawerScreen drawerScreen2 = (DrawerScreen) pigOptionsDialogFragment2.createViewModel().messages.getValue();
                    if (drawerScreen2 != null) {
                        androidx.lifecycle.LiveData pageIndex2 = drawerScreen2.pageIndex;
                        Integer current2 = (Integer) pageIndex2.getValue();
                        if (current2 == null) {
                            ((androidx.lifecycle.MutableLiveData) pageIndex2).setValue(1);
                            return true;
                        } else if (current2.intValue() > 1) {
                            ((androidx.lifecycle.MutableLiveData) pageIndex2).setValue(current2.intValue() - 1);
                            return true;
                        }
                    }
                }
                return false;
            case 2:
                PigOptionsDialogFragment pigOptionsDialogFragment3 = this.fragment;
                if (pigOptionsDialogFragment3.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
                    // The toggle modes read their ToggleViewModel from the errors LiveData, not
                    // from messages.
                    ToggleViewModel toggleViewModel = (ToggleViewModel) pigOptionsDialogFragment3.createViewModel().errors.getValue();
                    if (toggleViewModel != null) {
                        androidx.lifecycle.LiveData toggleMode = toggleViewModel.mode;
                        Integer current3 = (Integer) toggleMode.getValue();
                        if (current3 == null) {
                            ((androidx.lifecycle.MutableLiveData) toggleMode).setValue(1);
                            return true;
                        } else if (current3.intValue() < 9) {
                            ((androidx.lifecycle.MutableLiveData) toggleMode).setValue(current3.intValue() + 1);
                            return true;
                        }
                    }
                }
                return false;
            // Any mode other than 0, 1 or 2 lands here and lowers the toggle mode.
            default:
                PigOptionsDialogFragment pigOptionsDialogFragment4 = this.fragment;
                if (pigOptionsDialogFragment4.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
                    ToggleViewModel toggleViewModel2 = (ToggleViewModel) pigOptionsDialogFragment4.createViewModel().errors.getValue();
                    if (toggleViewModel2 != null) {
                        androidx.lifecycle.LiveData toggleMode2 = toggleViewModel2.mode;
                        Integer current4 = (Integer) toggleMode2.getValue();
                        if (current4 == null) {
                            ((androidx.lifecycle.MutableLiveData) toggleMode2).setValue(1);
                            return true;
                        } else if (current4.intValue() > 1) {
                            ((androidx.lifecycle.MutableLiveData) toggleMode2).setValue(current4.intValue() - 1);
                            return true;
                        }
                    }
                }
                return false;
        }
    }
}
