/*
 * Handles the user's pick from the category choice dialog: the chosen id is mapped back to an
 * EbjCategory, then the external app's launch intent gets that category and the entity held in the
 * activity-scoped PigViewModel through SafetyPlusLauncher.addAnimalExtras, and is started. The
 * entity must be in that view model before the dialog opens, because it is read only when a choice
 * arrives.
 */
package app.pig;

import app.ui.ChoiceDialogFragment;

import app.model.SyncedEntity;

import app.farm.util.JsonHelpers;

import app.ui4.ClientUtils;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentActivity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;

public class CategoryLauncher extends ChoiceDialogFragment {
    /** The host activity's view models: SafetyPlusLauncher leaves the PigViewModel there. */
    public final androidx.lifecycle.ViewModelProvider viewModelProvider() {
        return new androidx.lifecycle.ViewModelProvider(requireActivity());
    }

    public final FragmentActivity requireHostActivity() {
        return requireActivity();
    }

    /**
     * Scans the constants in declaration order and takes the first whose labelRes equals titleRes,
     * so labelRes values must stay distinct.
     */
    @Override
    public final void notifyChoice(int titleRes, CharSequence charSequence) {
        EbjCategory[] values = EbjCategory.values();
        int length = values.length;
        int i = 0;
        EbjCategory category = null;
        while (true) {
            if (i < length) {
                EbjCategory candidate = values[i];
                if (titleRes == candidate.labelRes) {
                    category = candidate;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        // An id with no matching constant is reported, and the choice is dropped without launching
        // anything.
        if (category == null) {
            JsonHelpers.reportException(new IllegalStateException(ClientUtils.formatWithInt(titleRes, "Couldnt find EbjCategory belonging to: ")).fillInStackTrace(), true);
            return;
        }
        PigViewModel pigViewModel = (PigViewModel) viewModelProvider().get(Reflection.getOrCreateKotlinClass(PigViewModel.class));
        FragmentActivity activity = requireHostActivity();
        SyncedEntity syncedEntity = pigViewModel.pig;
        SimpleDateFormat simpleDateFormat = SafetyPlusLauncher.timeFormat;
        // getLaunchIntentForPackage gives null when the package has no launchable entry, so only a
        // non-null intent gets the extras and is started.
        Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage("ch.qualitas.ebj.safetyplus");
        if (launchIntentForPackage != null) {
            SafetyPlusLauncher.addAnimalExtras(launchIntentForPackage, category, syncedEntity);
            activity.startActivity(launchIntentForPackage);
            return;
        }
        JsonHelpers.reportException(new IllegalStateException("EBJ launch intent was null!").fillInStackTrace(), true);
        // A NameNotFoundException leaves packageInfo null, so showLaunchDialog gets false for a
        // missing package and true for one that is installed but gave no launch intent.
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo("ch.qualitas.ebj.safetyplus", 0);
        } catch (PackageManager.NameNotFoundException unused) {
        }
        SafetyPlusLauncher.showLaunchDialog(activity, packageInfo != null);
    }
}
