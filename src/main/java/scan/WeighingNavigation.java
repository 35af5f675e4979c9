package scan;

import android.content.Context;

import androidx.navigation.NavController;

import app.pigs.WeightViewModel;
import app.ui2.WeighPigDirections;

/**
 * The step of the weighing flow that follows choosing a pig: the weighing of the pig that the
 * view model now holds, as the scale scan screen goes on after setPig.
 */
public final class WeighingNavigation {

    private WeighingNavigation() {
    }

    /** Goes on to weighing the pig that viewModel holds (WeighPigDirections). */
    public static void showNextStep(Context context, WeightViewModel viewModel, NavController navController) {
        navController.navigate(new WeighPigDirections());
    }
}
