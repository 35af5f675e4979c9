package app.ui2;

import android.view.MenuItem;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

/**
 * The navigation bottom sheet's item listener: toggles a checkbox action view, lets the sheet
 * handle the item and then closes the sheet.
 */
public final class NavigationSheetItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final BaseNavigationBottomSheet sheet;

    public NavigationSheetItemListener(BaseNavigationBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // A checkbox action view is toggled before handleMenuItem runs, so the handler sees
        // the new checked state.
        if (item.getActionView() instanceof CheckBox) {
            ((CheckBox) item.getActionView()).setChecked(!((CheckBox) item.getActionView()).isChecked());
        }
        sheet.handleMenuItem(item);
        // The sheet is closed only after the item has been handled.
        sheet.dismiss();
        return true;
    }
}
