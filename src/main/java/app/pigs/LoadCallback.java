/*
 * Delivers the outcome of a background load into a SyncViewModel and serves as both its success
 * and error callback. Each path uses postValue, which may be called off the main thread, and
 * clears isLoading.
 */
package app.pigs;

import java.util.List;

import app.ui4.ErrorCallback;
import app.ui4.SuccessCallback;

public final class LoadCallback implements SuccessCallback, ErrorCallback {

    public final SyncViewModel viewModel;

    public LoadCallback(SyncViewModel syncViewModel) {
        this.viewModel = syncViewModel;
    }

    @Override
    public void onSuccess2(Object result) {
        // The result is cast to List without a check, so a result of any other type throws
        // ClassCastException here.
        List results = (List) result;
        viewModel.results.postValue(results);
        viewModel.error.postValue(null);
        viewModel.isLoading.postValue(Boolean.FALSE);
    }

    @Override
    public void onError(Exception exc) {
        // results is cleared so it does not keep data from an earlier success next to the new
        // error.
        viewModel.error.postValue(exc);
        viewModel.results.postValue(null);
        viewModel.isLoading.postValue(Boolean.FALSE);
    }
}
