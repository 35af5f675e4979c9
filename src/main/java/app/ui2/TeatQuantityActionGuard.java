/*
 * Repeat-touch handler for the teat quantity buttons. On each repeat tick it calls one of six
 * view-model steps chosen by index and returns that step's result. Indexes 0 and 1 raise and lower
 * the left count, 2 and 3 the right count, 4 raises the total and any other index lowers it. A
 * tick while the fragment is not resumed returns false without touching the view model.
 */
package app.ui2;

import android.os.Handler;

import eu.renrinex.android.fragment.TeatQuantityFragment;

import app.helpers.RepeatTouchListener;

public final class TeatQuantityActionGuard extends RepeatTouchListener {
    public final int index;
    public final TeatQuantityFragment fragment;

    public TeatQuantityActionGuard(TeatQuantityFragment fragment, Handler handler, int i) {
        super(handler);
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final boolean onRepeatTick() {
        return switch (index) {
            case 0 -> {
                TeatQuantityFragment target = this.fragment;
                // compareTo ≥ 0 against RESUMED, the highest lifecycle state, is true only while
                // the fragment is resumed, and the && keeps the step from running otherwise.
                yield (target.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) && target.getViewModel().increaseLeft();
            }
            case 1 -> {
                TeatQuantityFragment target = this.fragment;
                yield (target.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) && target.getViewModel().decreaseLeft();
            }
            case 2 -> {
                TeatQuantityFragment target = this.fragment;
                yield (target.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) && target.getViewModel().increaseRight();
            }
            case 3 -> {
                TeatQuantityFragment target = this.fragment;
                yield (target.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) && target.getViewModel().decreaseRight();
            }
            case 4 -> {
                TeatQuantityFragment target = this.fragment;
                yield (target.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) && target.getViewModel().increaseTotal();
            }
            default -> {
                TeatQuantityFragment target = this.fragment;
                yield (target.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) && target.getViewModel().decreaseTotal();
            }
        };
    }
}
