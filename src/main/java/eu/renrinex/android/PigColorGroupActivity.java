/*
 * Sets up the color-group wizard screen and, on a fresh start, restores wizard state saved in
 * shared preferences into a PigGroupViewModel2. The view model is created lazily through
 * PigColorGroupSupplier instances. The same lazy holder is handed to the save handler that
 * observes the model's groupEvents. Restoring refills the group list from JSON, recounts pigs per
 * group, reattaches the residual gray group and restores the weight-collection flag.
 */
package eu.renrinex.android;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import java.util.Collection;


import kotlin.jvm.internal.Reflection;

import app.ui.binding.ScreenContainerBinding;
import app.ui.ObserverWrapper;
import app.ui4.BaseActivity;
import app.ui4.PigColorGroup;
import app.ui4.PigColorGroupSupplier;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.ui2.ColorGroupSaveHandler;
import kotlinx.serialization.json.Json;
import app.model.PigGroup;
import app.pig2.DatabaseTables;
import app.farm.util.JsonHelpers;
import androidx.lifecycle.ViewModelLazy;
import app.pigs.PigGroupViewModel2;
import androidx.databinding.ObservableArrayList;

public final class PigColorGroupActivity extends BaseActivity {

  @Override
  public final boolean isSmallScreen() {
    return true;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    enableHomeButton();
    super.onCreate(savedInstanceState);
    setWindowBackground();
    setTitle(getString(R.string.color_groups));
    final ScreenContainerBinding binding = (ScreenContainerBinding) this.obtainWithRetry(R.layout.screen_container);
    // ViewModelLazy takes the store, factory and extras producers in that order, so selector 1
    // supplies the store, 0 the factory and 2 the creation extras.
    PigColorGroupSupplier factoryProducer = new PigColorGroupSupplier(this, 0);
    ViewModelLazy colorGroupModelDeviceSet = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PigGroupViewModel2.class),
        new PigColorGroupSupplier(this, 1), factoryProducer, new PigColorGroupSupplier(this, 2));
    // Restores only on a fresh start; after recreation the view model already holds the live
    // state, which the restore would clear and replace.
    if (savedInstanceState == null) {
      PigGroupViewModel2 groupsViewModel = (PigGroupViewModel2) (colorGroupModelDeviceSet.getValue());
      SharedPreferences sharedPrefs = getSharedPreferences("eu.renrinex.color_group_wizard", MODE_PRIVATE);
      // Restore the wizard state only if it was saved recently
      if (sharedPrefs.getLong("SavedAt", 0) > JsonHelpers.pastDate(8, 11)
          .getTime()) {
        String groups = sharedPrefs.getString("Groups", null);
        if (groups != null) {
          ObservableArrayList list = groupsViewModel.groups;
          // Clearing first makes the saved groups replace the list's contents rather than add to
          // them.
          list.clear();
          Json json = Json.Default;
          KSerializer serializer = BuiltinSerializersKt.ListSerializer(PigColorGroup.Companion.serializer());
          Object decoded = json.decodeFromString(serializer, groups);
          list.addAll((Collection) decoded);
          for (PigColorGroup g : (Iterable<PigColorGroup>) list) {
            // A group with no database id counts as 0 pigs; any other group gets a live count from
            // its pigs query.
            g.changeTracker.setValue(g.groupId == null ? Integer.valueOf(0) : Integer.valueOf(g.pigsQuery().count(null)));
          }
        }
        long residualGroupId = sharedPrefs.getLong("ResidualGroupId", 0);
        // 0 means no residual group was saved; a saved id whose group no longer exists is ignored,
        // leaving the gray group unchanged.
        if (residualGroupId != 0) {
          PigGroup residualGroup = (PigGroup) DatabaseTables.PIG_GROUPS.findById(residualGroupId);
          if (residualGroup != null) {
            PigColorGroup grayGroup = groupsViewModel.grayGroup;
            grayGroup.groupId = residualGroupId;
            Integer pigsQuery = residualGroup.getPigs().count(null);
            grayGroup.changeTracker.setValue(pigsQuery);
          }
        }
        groupsViewModel.collectWeights.setValue(sharedPrefs.getBoolean("CollectWeights", false));
      }
    }
    // Observed with the activity as lifecycle owner; the handler receives the lazy holder, so it
    // resolves the same model instance.
    final LiveData event = ((PigGroupViewModel2) (colorGroupModelDeviceSet.getValue())).groupEvents;
    event.observe(PigColorGroupActivity.this, new ObserverWrapper(23,
        new ColorGroupSaveHandler(PigColorGroupActivity.this, colorGroupModelDeviceSet)));
  }
}
