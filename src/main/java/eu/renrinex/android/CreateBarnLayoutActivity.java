/*
 * Opens barn layout setup only for customer admins, finishing at once for any other user. It sets
 * the title, the layout and the toolbar menu, and registers a BarnLayoutDialogProvider as a resume
 * callback on a LabelListViewModel. On first creation only, it needs a current location: without
 * one it shows an error and finishes, otherwise it loads that location into the view model.
 */
package eu.renrinex.android;

import app.model.CustomerLocation;

import app.db.Model;

import app.ui2.PigGroupFragment;

import app.cache.holder.DialogUtils;

import android.os.Bundle;

import app.ui4.BarnLayoutDialogProvider;
import app.ui4.BaseActivity;
import app.ui4.PenReminderKind;

import app.core.UserSession;

import app.pigs.LabelListViewModel;

import app.icons2.Colors;

public class CreateBarnLayoutActivity extends BaseActivity {

  @Override
  public final boolean isTablet() {
    return true;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    enableHomeButton();

    super.onCreate(savedInstanceState);

    final UserSession session = PenReminderKind.session;
    final Model user = session.getCurrentUser(this);
    // A null user or a null role also finishes the activity, before any layout is set.
    if (!"customer_admin".equals(user != null ? (String) user.getValue("role") : null)) {
      finish();
      return;
    }

    setTitle(R.string.hint_barn_layout);
    setContentView(R.layout.activity_secondary_master);

    ((androidx.appcompat.widget.Toolbar) findViewById(R.id.app_bar)).inflateMenu(R.menu.menu_configuration);

    final LabelListViewModel viewModel = (LabelListViewModel) getViewModel(LabelListViewModel.class);
    addResumeCallback(new BarnLayoutDialogProvider(this, viewModel));

    // Only on first creation, since the view model keeps its loaded location across recreation.
    if (savedInstanceState == null) {
      final CustomerLocation location = session.getCurrentLocation(this);
      if (location == null) {
        // The user must be linked to a location before a barn layout can be made.
        DialogUtils
            .showMessage(this, R.string.message_error_must_associate_with_location_first, Colors.ALERT);

        finish();
        return;
      }

      // The location is loaded here; the wizard's add-barn step adds the first barn.
      viewModel.customer = location;
      viewModel.loadCustomerLocation(location);
    }
  }
}
