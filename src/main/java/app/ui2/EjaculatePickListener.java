package app.ui2;

import adapter.ValueListener;
import app.pigs.ResultViewModel;

/**
 * A tap on a row of the AI boar ejaculate picker: the row's id becomes the picked value of the shared result model,
 * which publishes it to the form that opened the picker, and the picker closes.
 */
public final class EjaculatePickListener implements ValueListener {
    public final AiBoarEjaculateListFragment fragment;

    public EjaculatePickListener(AiBoarEjaculateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChanged(int adapterPosition, Object data) {
        ResultViewModel viewModel = (ResultViewModel) fragment.viewModel.getValue();
        viewModel.selectedId.setValue(data);
        viewModel.publishResult();
        fragment.dismiss();
    }
}
