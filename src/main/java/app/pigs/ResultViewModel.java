package app.pigs;

import androidx.lifecycle.K_2;
import androidx.lifecycle.c0_2;

import app.ui4.SingleUseValue;

import N0.n_2;

public final class ResultViewModel extends c0_2 {
    public final K_2 selectedId = new K_2();
    public final K_2 result = new K_2();
    public final n_2 refreshTrigger = new n_2();

    /**
     * Every call publishes a new SingleUseValue, even when selectedId is unchanged or null.
     */
    public final void publishResult() {
        this.result.k(new SingleUseValue(this.selectedId.d()));
    }
}
