package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.Pig;

/**
 * The growth of the weighed pigs for the weighing summary: their average daily growth and the pigs
 * that grew slowest and fastest.
 */
public final class GrowthViewModel extends ViewModel {
    public final MutableLiveData<Integer> averageGrowth = new MutableLiveData<>();
    public final MutableLiveData<Pig> slowestPig = new MutableLiveData<>();
    public final MutableLiveData<Pig> fastestPig = new MutableLiveData<>();
}
