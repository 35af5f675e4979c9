package app.runnables;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import app.pigs.AssignCodesViewModel;

/**
 * The code assignment's background steps; the kind selects the step. Kind 5 (submitAssignment, the "find next
 * available code" and "skip taken codes" buttons) moves the next code past the codes already taken, then on the main
 * thread shows the new code, stores it, gives the button back, hides the progress and runs the completion.
 */
public final class MultiCaseRunnable implements Runnable {
    public final AssignCodesViewModel viewModel;
    public final Button button;
    public final View progressView;
    public final Runnable onComplete;
    public final int kind;

    public MultiCaseRunnable(AssignCodesViewModel viewModel, Button button, View progressView, Runnable onComplete, int kind) {
        this.viewModel = viewModel;
        this.button = button;
        this.progressView = progressView;
        this.onComplete = onComplete;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 5: {
                final AssignCodesViewModel viewModel = this.viewModel;
                String code = (String) viewModel.nextCode.getValue();
                boolean endReached = false;
                // Each taken code is stepped over; past the end code the search stops and the end error shows.
                while (code != null && viewModel.isCodeTaken(viewModel.buildCode(code))) {
                    final String next = viewModel.findNextCode(code);
                    if (next == null) {
                        endReached = true;
                        break;
                    }
                    code = next;
                }
                final String found = code;
                final boolean showEnd = endReached;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (showEnd) {
                        viewModel.showEndError.setValue(Boolean.TRUE);
                    } else if (found != null) {
                        viewModel.nextCode.setValue(found);
                        viewModel.refresh();
                        viewModel.saveNextCode(this.button.getContext());
                    }
                    this.button.setEnabled(true);
                    this.progressView.setVisibility(View.GONE);
                    if (this.onComplete != null) {
                        this.onComplete.run();
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown code assignment task kind " + this.kind);
        }
    }
}
