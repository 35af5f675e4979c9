/*
 * Kotlin one-argument function that ignores its argument and makes its ScanProgressViewModel
 * recompute the ready flag, returning Unit; it serves as a LiveData source callback.
 */
package app.weight.filter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

@SuppressWarnings("Convert2Lambda")
public final class ReaderStateAction implements Function1 {
    public final int type;
    public final ScanProgressViewModel viewModel;

    public ReaderStateAction(ScanProgressViewModel viewModel, int type)
    {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object canProceed)
    {
        this.viewModel.updateReady();
        return Unit.INSTANCE;
    }
}
