package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ScanOptionsBinding;

/**
 * Posted once a pig list's view exists: raises the list's bottom padding so its last rows can
 * scroll clear of the pig selection screen's floating button, the same way the list activities
 * pad their lists. The padding is only raised, never lowered.
 */
public final class PaddingAdjuster implements Runnable {
    private final ScanOptionsBinding binding;
    private final RecyclerView recyclerView;
    private final int kind;

    public PaddingAdjuster(ScanOptionsBinding binding, RecyclerView recyclerView, int kind) {
        this.binding = binding;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public void run() {
        View root = this.binding.getRoot();
        // From the top of the floating button to the bottom of the screen.
        int covered = root.getHeight() - this.binding.fabExtended.getTop();
        RecyclerView list = this.recyclerView;
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), Math.max(list.getPaddingBottom(), covered));
        list.setClipToPadding(false);
    }
}
