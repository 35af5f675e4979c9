/*
 * Holds one flag with two meanings. Built with a kind, it records whether a camera quirk is
 * present: the still-capture flash quirk for 3, the torch-closing quirk for 4, and the
 * surface-order quirk from DefaultServices otherwise. hasTorchRequest and hasAutoFlashRequest then
 * check capture requests only when that flag is set. As a PigSelectionFilter, matches overwrites
 * the same flag with the weaning preference and uses it to choose and start a weaning screen.
 * withFlashOff is a separate static helper.
 */
package app.widgets;

import camera.CameraCallback;
import camera.CaptureSettings;
import camera.OptionsBuilder;
import camera.OptionsSnapshot;

import app.databinding.adapters.CaptureConfigBuilder;
import app.db.QueryBuilder;
import app.db.SelectQuery;
import app.db.SqlFilter;
import app.init.DefaultServices;
import app.pigs.PigSelectionFilter;

import ui.Activity2;

import prefs.PreferencesProvider;

import camera2.Camera2Options;

import quirks.QuirkRegistry;

import android.content.Intent;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.WeaningActivity;
import eu.renrinex.android.activity.StartWeaningActivityOld;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public final class FlashQuirkHelper implements PigSelectionFilter {
    public boolean flashQuirkPresent;

    public FlashQuirkHelper(int kind) {
        switch (kind) {
            case 3:
                this.flashQuirkPresent = QuirkRegistry.quirks.get(StillCaptureFlashStopRepeatingQuirk.class) != null;
                return;
            case 4:
                this.flashQuirkPresent = QuirkRegistry.quirks.get(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                return;
            default:
                this.flashQuirkPresent = DefaultServices.instance.get(SurfaceOrderQuirk.class) != null;
                return;
        }
    }

    /**
     * Leaves the flag false until matches sets it from preferences.
     */
    public FlashQuirkHelper() {}

    /**
     * Copies the template type, callbacks and options into a new builder, then adds a second
     * option set holding only FLASH_MODE off after the copied options.
     */
    public static CaptureSettings withFlashOff(CaptureSettings captureConfig) {
        CaptureConfigBuilder captureConfigBuilder = new CaptureConfigBuilder();
        captureConfigBuilder.templateType = captureConfig.templateType;
        Iterator it = Collections.unmodifiableList(captureConfig.callbacks).iterator();
        while (it.hasNext()) {
            ((HashSet) captureConfigBuilder.callbacks).add((CameraCallback) it.next());
        }
        captureConfigBuilder.addOptions(captureConfig.options);
        OptionsBuilder options = OptionsBuilder.create();
        CaptureRequest.Key<Integer> key = CaptureRequest.FLASH_MODE;
        // FLASH_MODE_OFF
        Integer flashOff = 0;
        options.put(Camera2Options.createOption(key), flashOff);
        captureConfigBuilder.addOptions(new Camera2Options(OptionsSnapshot.copyOf(options)));
        return captureConfigBuilder.build();
    }

    /**
     * Returns true only when it starts an activity; the flag keeps the preference value once this
     * returns.
     */
    @Override
    public final boolean matches(Activity2 activity2, PigSelection pigSelection) {
        boolean handled;
        boolean defaultEnabled = activity2.getResources().getBoolean(2131034129);
        // The preference file name comes from PreferencesProvider, and a boolean resource supplies
        // the default when the key is missing.
        this.flashQuirkPresent = activity2.getSharedPreferences(PreferencesProvider.getPreferencesName(activity2), 0).getBoolean("enableWeaningV2", defaultEnabled);
        Class cls;
        if (this.flashQuirkPresent) {
            cls = WeaningActivity.class;
        } else {
            cls = StartWeaningActivityOld.class;
        }
        Intent intent = new Intent(activity2, cls);
        if (this.flashQuirkPresent) {
            // New screen: one pig in a weanable pen is widened to a selection of its pen. Any
            // other non-empty selection is passed on as it is. The screen starts even when no
            // extra is added.
            if (pigSelection.getPigIds().size() == 1 && pigSelection.getModel().first().getPen().isWeanable()) {
                Long penId = pigSelection.getModel().getLong("penId");
                if (penId != null) {
                    intent.putExtra("nl.leeo.extra.PIG_SELECTION", PigSelection.ofPens(penId.longValue()));
                }
            } else if (!pigSelection.isEmpty()) {
                intent.putExtra("nl.leeo.extra.PIG_SELECTION", pigSelection);
            }
            handled = true;
        } else {
            // Old screen: exactly one pen ID is passed directly as PEN_ID. For example, pen IDs
            // [7] send PEN_ID 7.
            if (pigSelection.getPenIds().size() != 1) {
                if (pigSelection.getPigIds().isEmpty()) {
                    // With no pigs and not exactly one pen, the screen starts only for an empty
                    // selection; two pens and no pigs return false.
                    handled = pigSelection.isEmpty();
                } else {
                    // only pass the pen along when all selected pigs are in the same pen
                    QueryBuilder query = pigSelection.getModel().join("pens", "_id", "pigs", "penId");
                    // The negated isNull filter keeps only joined rows whose pen ID is not null
                    // before the count.
                    SqlFilter penFilter = new SqlFilter("pens", "_id");
                    penFilter.negated = true;
                    penFilter.isNull();
                    SqlFilter[] sqlFilterArr = {penFilter};
                    SelectQuery select = (SelectQuery) query;
                    ArrayList whereArgs = (ArrayList) select.whereArgs;
                    SelectQuery.appendFilters((StringBuilder) select.where, whereArgs, sqlFilterArr, true);
                    if (select.copy().countOfColumn("pens", "_id") == 1) {
                        intent.putExtra("nl.leeo.extra.PEN_ID", select.scalarLongOf("pens", "_id"));
                    }
                    handled = true;
                }
            } else {
                intent.putExtra("nl.leeo.extra.PEN_ID", (Serializable) pigSelection.getPenIds().get(0));
                handled = true;
            }
        }
        if (handled) {
            activity2.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Returns true once any request has FLASH_MODE 2 (CaptureRequest.FLASH_MODE_TORCH); an empty
     * list, a missing value, an unset flag or an inactive call returns false.
     */
    public final boolean hasTorchRequest(ArrayList arrayList, boolean active) {
        if (this.flashQuirkPresent && active) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Integer num = (Integer) ((CaptureRequest)it.next()).get(CaptureRequest.FLASH_MODE);
                if (num != null && num.intValue() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches CONTROL_AE_MODE 2 or 3, the auto-flash and always-flash modes, and stops at the
     * first match.
     */
    public final boolean hasAutoFlashRequest(ArrayList arrayList, boolean active) {
        int i;
        if (this.flashQuirkPresent && active) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                i = ((CaptureRequest)it.next()).get(CaptureRequest.CONTROL_AE_MODE).intValue();
                if (i != 2 && i != 3) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }
}
