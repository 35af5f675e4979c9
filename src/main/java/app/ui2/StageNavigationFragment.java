/*
 * Drives a bottom-sheet drawer for choosing a production stage, backed by a DataViewModel obtained
 * through the viewModel Lazy. bindNavigationView inflates the menu, gives five stage items tinted
 * icons, then shows only the stages present in pendingChanges. handleMenuItem maps a tapped item
 * to a stage name and hands it to setValue, and bindLayout checks the item matching the current
 * value. stageToMenuId is the single name-to-id mapping the other methods rely on. The
 * pendingChanges listener is added in onCreate and removed in onDestroy.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import kotlin.Lazy;
import app.databinding.text.StateFactory;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.pigs.DataViewModel;
import app.ui.MultiCaseListener;
import app.ui.binding.NavigationDrawerBinding;
import app.ui4.PenReminderKind;
import androidx.databinding.ObservableList;
import eu.renrinex.android.R;

public final class StageNavigationFragment extends BaseNavigationBottomSheet {

	/**
	 * Registered on pendingChanges in onCreate and unregistered in onDestroy, so the list never
	 * keeps a callback to a destroyed fragment.
	 */
	public final MultiCaseListener stageObserver = new MultiCaseListener(2, this);

	/**
	 * Resolved on the first getValue() call; every method then reads that same DataViewModel
	 * instance.
	 */
	public final Lazy viewModel = StateFactory.createRecord(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DataViewModel.class), new ActivityViewModelSupplier3(this, 0), new ActivityViewModelSupplier3(this, 1),
		new ActivityViewModelSupplier3(this, 2));


	@Override
	public final void onCreate(Bundle bundle_) {
		super.onCreate(bundle_);
		((DataViewModel) this.viewModel.getValue()).pendingChanges.addOnListChangedCallback(this.stageObserver);
	}

	@Override
	public void onDestroy() {
		((DataViewModel) this.viewModel.getValue()).pendingChanges.removeOnListChangedCallback(this.stageObserver);
		super.onDestroy();
	}


	@Override
	public final void bindNavigationView(NavigationView view) {

		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
		{
			// The menu must be inflated before findItem; otherwise findItem returns null and the
			// setIcon call below throws.
			view.inflateMenu(R.menu.menu_stage_navigation);
			// Each of the five blocks builds one stage icon, tinted with the view's solid color
			// and sized from the same dimension resource, so all stage icons match.
			MenuItem item = view.getMenu().findItem(2131297076);
			Context context = this.requireContext();
			IconDrawable iconDrawable = androidx.lifecycle.e0_2.r(Icons.farrowing, "metadata", context, Icons.farrowing);
			iconDrawable.setTintColor(view.getSolidColor());
			iconDrawable.setSize(context.getResources().getDimensionPixelSize(2131165385));
			item.setIcon(iconDrawable);
		}

		{
			MenuItem item = view.getMenu().findItem(2131297711);
			Context context = this.requireContext();
			IconDrawable iconDrawable = androidx.lifecycle.e0_2.r(Icons.nursery, "metadata", context, Icons.nursery);
			iconDrawable.setTintColor(view.getSolidColor());
			iconDrawable.setSize(context.getResources().getDimensionPixelSize(2131165385));
			item.setIcon(iconDrawable);

		}
		{
			MenuItem item = view.getMenu().findItem(2131297165);
			Context context = this.requireContext();
			IconDrawable iconDrawable = androidx.lifecycle.e0_2.r(Icons.finisher, "metadata", context, Icons.finisher);
			iconDrawable.setTintColor(view.getSolidColor());
			iconDrawable.setSize(context.getResources().getDimensionPixelSize(2131165385));
			item.setIcon(iconDrawable);

		}
		{
			MenuItem item = view.getMenu().findItem(2131296553);
			Context context = this.requireContext();
			IconDrawable iconDrawable = androidx.lifecycle.e0_2.r(Icons.breeding, "metadata", context, Icons.breeding);
			iconDrawable.setTintColor(view.getSolidColor());
			iconDrawable.setSize(context.getResources().getDimensionPixelSize(2131165385));
			item.setIcon(iconDrawable);

		}
		{
			MenuItem item = view.getMenu().findItem(2131297207);
			Context context = this.requireContext();
			IconDrawable iconDrawable = androidx.lifecycle.e0_2.r(Icons.gestation, "metadata", context, Icons.gestation);
			iconDrawable.setTintColor(view.getSolidColor());
			iconDrawable.setSize(context.getResources().getDimensionPixelSize(2131165385));
			item.setIcon(iconDrawable);

		}

		// Visibility is synced only after the items exist, using the current pendingChanges.
		this.updateMenuVisibility(((DataViewModel) this.viewModel.getValue()).pendingChanges);
	}

	@Override
	public final void handleMenuItem(MenuItem item) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
		// Stays null for any id not listed below, including the item stageToMenuId(null) returns,
		// so tapping that item passes null to setValue.
		String name = null;
		switch (item.getItemId()) {
			case 2131296553:
				name = "breeding";
				break;
			case 2131297076:
				name = "farrowing";
				break;
			case 2131297165:
				name = "finisher";
				break;
			case 2131297207:
				name = "gestation";
				break;
			case 2131297711:
				name = "nursery";
				break;
		}

		( (DataViewModel) this.viewModel.getValue()).setValue(name, false);
	}

	@Override
	public final void bindLayout(NavigationDrawerBinding binding) {
		String stage = (String) ((DataViewModel) this.viewModel.getValue()).value.getValue();
		int id = this.stageToMenuId(stage);
		// An id of 0 means the stage is none of the five known names, so no item is checked.
		if (id != 0) {
			binding.navigationView.setCheckedItem(id);
		}

	}

	/**
	 * Maps a null stage to a fixed item id and each of the five names to its menu item. Any other
	 * string maps to 0, which callers treat as having no item: "nursery" gives 2131297711, while
	 * "weaner" gives 0.
	 */
	public final int stageToMenuId(String stage) {
		if (stage == null) {
			return 2131296406;
		}
		switch (stage) {
			case "breeding":
				return 2131296553;
			case "farrowing":
				return 2131297076;
			case "finisher":
				return 2131297165;
			case "gestation":
				return 2131297207;
			case "nursery":
				return 2131297711;
			default:
				break;
		}
		return 0;
	}

	public final void updateMenuVisibility(ObservableList choices) {
		if (choices != null) {
			// The null-stage item shows only with two or more choices. For example, ["gestation",
			// "nursery"] shows it plus those two stages, while ["breeding"] hides it.
			boolean isMultiple = choices.size() > 1;


			int noneId = this.stageToMenuId(null);
			if (noneId != 0) {
				// The binding is null until the layout is bound; in that case the update is
				// skipped.
				NavigationDrawerBinding binding = this.binding;
				if (binding != null) {
					binding.navigationView.getMenu().findItem(noneId).setVisible(isMultiple);
				}
			}


			// Reads exactly the first five entries; any name that stageToMenuId maps to 0 is
			// skipped.
			String[] stages = PenReminderKind.penTypeNames;
			for (int i = 0; i < 5; i++) {
				String stage = stages[i];
				boolean stageVisible = choices.contains(stage);
				int stageId = stageToMenuId(stage);
				if (stageId != 0) {
					NavigationDrawerBinding binding = this.binding;
					if (binding != null) {
						binding.navigationView.getMenu().findItem(stageId).setVisible(stageVisible);
					}
				}
			}
		}
	}

}
