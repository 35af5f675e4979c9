/*
 * Observes LiveData for an InseminationFragment: type 0 passes each String to
 * restoreBreedSelection, and any other type uses each Boolean to enable or disable the confirm
 * button, where a null value throws on unboxing.
 */
package app.ui2;

public final class LiveDataObserverAdapter implements androidx.lifecycle.Observer {
    public final int type;
    public final InseminationFragment viewModel;

    public LiveDataObserverAdapter(InseminationFragment viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object what) {
        switch (type) {
            case 0 -> {
                viewModel.restoreBreedSelection((String) what);
            }
            default -> {
                viewModel.binding.confirmButton.setEnabled((Boolean) what);
            }
        }
    }
}
