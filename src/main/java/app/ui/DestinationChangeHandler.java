/*
 * Reacts to navigation destination changes for several screens, using one listener class whose
 * kind picks the screen and how target is read. Kind 0 retitles a fragment-hosted dialog and sets
 * whether a touch outside closes it. Kind 2 retitles a summary card, and kind 3 resets a
 * vaccination fragment. Kind 4 retitles an action activity, prepares its pig selection and may
 * navigate on. Kind 5 clears the pig being weighed, and every other kind passes the destination id
 * to a birth activity.
 */
package app.ui;

import app.ui.binding.FragmentContainerBinding;
import app.ui.binding.FragmentHostBinding2;
import app.ui.binding.SummaryCardBinding3;

import android.app.Dialog;
import android.content.Intent;

import app.actions.ActionDefinition;
import app.pigs.BarnPenViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PigSelectionViewModel;
import app.pigs.SowStateViewModel;
import app.pigs.WeightViewModel;
import app.model.state.PigSelectionLoader;
import app.ui4.BaseActivity;
import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.activity.AddWeightsActivity;
import eu.renrinex.android.activity.BirthActivity;
import eu.renrinex.android.fragment.VaccinationFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class DestinationChangeHandler implements androidx.navigation.NavController.OnDestinationChangedListener {

    /**
     * Selects the branch of onDestinationChanged and must agree with the runtime type of target,
     * because each branch casts target; a mismatch fails with ClassCastException on the first
     * destination change. Only 0, 2, 3, 4 and 5 have their own branch; any other value, 1
     * included, goes to the birth activity branch.
     */
    public final int kind;

    /**
     * The screen object the chosen branch acts on: a MainNavFragment, SummaryCardBinding3,
     * VaccinationFragment, PerformActionActivity, AddWeightsActivity or BirthActivity, according
     * to kind.
     */
    public final Object target;

    /**
     * Takes the target as a plain Object, so nothing ties it to kind until the listener first
     * runs.
     */
    public DestinationChangeHandler(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Dispatches on kind. Branches 0, 2 and 3 check navController and destination and throw if
     * either is null; branches 4, 5 and the default use destination without that check. arguments
     * is never read.
     */
    @Override
    public final void onDestinationChanged(androidx.navigation.NavController navController, androidx.navigation.NavDestination destination, android.os.Bundle arguments) {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(navController, "<unused var>");
                Intrinsics.checkNotNullParameter(destination, "destination");
                int destinationId = destination.getId();
                MainNavFragment driver = (MainNavFragment) obj;
                // There are three outcomes: the ad hoc destination shows the scale reading title,
                // the live weight destination shows the reading title, and any other destination
                // shows the connecting title. Only the connecting state lets a touch outside
                // cancel the dialog, so a dialog showing a reading cannot be dismissed that way.
                if (destinationId == R.id.navigation_ad_hoc) {
                    FragmentContainerBinding binding = driver.binding;
                    // If this listener fires before MainNavFragment has set binding, the access
                    // throws instead of going on with null; the following throw null is never
                    // reached, because the call before it always throws.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CharSequence title = driver.getText(R.string.ble_scale_reading);
                    binding.titleView.setText(title);
                    // getDialog returns null when the fragment is not shown as a dialog; the
                    // cancel setting is then skipped while the title still changes.
                    Dialog dialog = driver.getDialog();
                    if (dialog != null) {
                        dialog.setCanceledOnTouchOutside(false);
                    }
                } else if (destinationId != R.id.navigation_live_weight) {
                    FragmentContainerBinding binding = driver.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CharSequence title = driver.getText(R.string.ble_connecting);
                    binding.titleView.setText(title);
                    Dialog dialog = driver.getDialog();
                    if (dialog != null) {
                        dialog.setCanceledOnTouchOutside(true);
                    }
                } else {
                    FragmentContainerBinding binding = driver.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CharSequence title = driver.getText(R.string.ble_reading);
                    binding.titleView.setText(title);
                    Dialog dialog = driver.getDialog();
                    if (dialog != null) {
                        dialog.setCanceledOnTouchOutside(false);
                    }
                }
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(navController, "<unused var>");
                Intrinsics.checkNotNullParameter(destination, "destination");
                SummaryCardBinding3 summaryBinding = (SummaryCardBinding3) obj;
                int titleRes;
                // The batch weighing title is used only for the batch weight destination; every
                // other destination falls back to the pig weights title.
                if (destination.getId() == R.id.batchWeightFragment) {
                    titleRes = R.string.batch_weighing;
                } else {
                    titleRes = R.string.title_pig_weights;
                }
                summaryBinding.weightText.setText(titleRes);
                break;
            }
            case 3:
                Intrinsics.checkNotNullParameter(navController, "<unused var>");
                Intrinsics.checkNotNullParameter(destination, "navDestination");
                // The reset runs only when the vaccinees destination is reached while the fragment
                // is resumed, so a change during start-up or while the fragment is paused leaves
                // its state as it is.
                if (destination.getId() == R.id.navigation_vaccinees) {
                    VaccinationFragment fragment = (VaccinationFragment) obj;
                    if (fragment.isResumed()) {
                        fragment.W().reset();
                    }
                }
                break;
            case 4: {
                PerformActionActivity performActionActivity = (PerformActionActivity) obj;
                LabelViewModel labelViewModel = (LabelViewModel) performActionActivity.getViewModel(LabelViewModel.class);
                ActionDefinition action = ((BarnPenViewModel) performActionActivity.getViewModel(BarnPenViewModel.class)).getBarn();
                // The barn pen prompt is the title both on the barn pen selection destination and
                // whenever no barn action is set; otherwise the action's own title is used,
                // falling back to the same prompt when that title is null.
                if (destination.getId() == R.id.barnPenSelectionFragment || action == null) {
                    performActionActivity.setTitle(performActionActivity.getString(R.string.title_select_barn_pen));
                } else {
                    CharSequence title = action.getTitle(performActionActivity);
                    if (title == null) {
                        title = performActionActivity.getString(R.string.title_select_barn_pen);
                    }
                    performActionActivity.setTitle(title);
                }
                androidx.lifecycle.ViewModelStore viewModelStore = performActionActivity.getViewModelStore();
                androidx.lifecycle.ViewModelProvider.Factory viewModelFactory = performActionActivity.getDefaultViewModelProviderFactory();
                androidx.lifecycle.viewmodel.CreationExtras viewModelCreationExtras = performActionActivity.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullParameter(viewModelStore, "store");
                Intrinsics.checkNotNullParameter(viewModelFactory, "factory");
                // The provider is built from the activity's own store, factory and extras. The key
                // passed to get matches the one ViewModelProvider uses for its default key, so
                // this returns the same PigSelectionViewModel instance as any default lookup of
                // that class on this activity. A class without a qualified name is rejected first.
                androidx.lifecycle.ViewModelProvider viewModelProvider = new androidx.lifecycle.ViewModelProvider(viewModelStore, viewModelFactory, viewModelCreationExtras);
                KClass kClass = Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class);
                String canonicalName = kClass.getQualifiedName();
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                PigSelectionViewModel pigSelectionViewModel = (PigSelectionViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
                int destinationId = destination.getId();
                androidx.lifecycle.LiveData selected = pigSelectionViewModel.selected;
                // This initial navigation target is kept for the barn pen and number-of-pigs
                // destinations; every other destination replaces it with the pig detail navigator.
                int targetId = 2131297838;
                // On the barn pen selection destination, the label is set to the barn pen prompt,
                // and the selection comes from the launching intent when it carries one. Without
                // one, the selection already held is cleared in place instead of replaced, and
                // nothing happens if none is held yet.
                if (destinationId == R.id.barnPenSelectionFragment) {
                    labelViewModel.setFirstLabel(performActionActivity.getString(R.string.title_select_barn_pen));
                    Intent intent = performActionActivity.getIntent();
                    PigSelection selection = (PigSelection) intent.getParcelableExtra("nl.leeo.extra.PIG_SELECTION");
                    if (selection != null) {
                        pigSelectionViewModel.setSelection(selection);
                    } else {
                        PigSelection current = (PigSelection) selected.getValue();
                        if (current != null) {
                            current.clear();
                        }
                    }
                } else if (destinationId == R.id.numberPigsSelectionFragment) {
                    PigSelection current = (PigSelection) selected.getValue();
                    if (current != null) {
                        current.clear();
                    }
                } else {
                    PigSelectionLoader pigSelectionLoader = (PigSelectionLoader) performActionActivity.getViewModel(PigSelectionLoader.class);
                    int currentId = destination.getId();
                    // The loader's listeners flag is true only for the source or destination barn
                    // selection destinations, and false for any other destination reaching this
                    // branch.
                    boolean barnSelection = currentId == R.id.sourceBarnSelectionFragment || currentId == R.id.destinationBarnSelectionFragment;
                    pigSelectionLoader.listeners.set(barnSelection);
                    targetId = R.id.pig_detail_navigator;
                }
                // Navigate to the target unless it is already the current destination
                androidx.navigation.NavDestination last = androidx.navigation.Navigation.findNavController(performActionActivity, R.id.content).getCurrentDestination();
                if (last != null) {
                    // getAction resolves targetId as an action id on the current destination. When
                    // no such action exists, navigate is not called, so it never gets an id it
                    // cannot resolve. A found action whose destination is the current one is
                    // skipped as well.
                    androidx.navigation.NavAction navAction = last.getAction(targetId);
                    if (navAction != null && navAction.getDestinationId() != last.getId()) {
                        androidx.navigation.Navigation.findNavController(performActionActivity, R.id.content).navigate(targetId, null, null);
                    }
                }
                break;
            }
            case 5: {
                int defaultId = AddWeightsActivity.DEFAULT_ID;
                BaseActivity baseActivity = (AddWeightsActivity) obj;
                // Reaching the finished destination clears the pig held by WeightViewModel by
                // setting it to null; other destinations leave it unchanged.
                if (destination.getId() == R.id.finishedFragment) {
                    ((WeightViewModel) baseActivity.getViewModel(WeightViewModel.class)).setPig(null);
                }
                break;
            }
            default: {
                BirthActivity birthActivity = (BirthActivity) obj;
                // The birth activity gets only the new destination id and decides its action
                // button from that.
                birthActivity.updateActionButton(destination.getId());
                break;
            }
        }
    }
}
