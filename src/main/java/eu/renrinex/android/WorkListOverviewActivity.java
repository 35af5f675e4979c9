/*
 * Shows one button per ActionType with the number of pending items for it, grouped under two
 * section headers, plus a total line and the current location name. onCreate fills the buttons at
 * once, then starts loader 1002. It uses PenReminderKind.cachedGroupSet when that is present, or
 * else per-type WorkItems with no counts. The WorkListLoader from onCreateLoader is scoped to a
 * pig, a pen or neither, and hands a PigGroupSet to onLoadFinished, which redraws the buttons,
 * headers and total. handleSyncResult marks that loader's content changed, so a finished sync
 * triggers a fresh load.
 */
package eu.renrinex.android;

import app.ui.binding.WorkListOverviewBinding;
import androidx.loader.app.LoaderManager;
import java.util.Iterator;
import androidx.core.content.ContextCompat;
import app.core.UserSession;
import app.pig2.DatabaseTables;
import databinding.LayoutBinding;
import app.exception.ParcelException;
import app.livestock.ActionType;
import app.livestock.WorkItem;
import androidx.loader.content.Loader;
import app.model.CustomerLocation;
import app.model.Pen;
import app.model.Pig;
import kotlin.jvm.internal.ArrayIteratorKt;
import app.textdrawable.TextDrawable;
import app.textdrawable.TextDrawableState;
import app.icons.TypefaceStore;
import app.ui4.BaseActivity;
import app.ui4.CustomerConfigCache;
import app.ui4.GroupSlot;
import app.ui4.PenReminderKind;
import app.ui4.PigGroupSet;
import app.ui4.WorkListLoader;
import app.bindings.WorkItemFactory;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.sync.SyncResult;

import java.text.NumberFormat;

public final class WorkListOverviewActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    @Override
    public final void onLoaderReset(Loader loader) {
    }

    @Override
    public final void handleSyncResult(SyncResult syncResult) {
        // The base class handles the sync first; onContentChanged on loader 1002 then makes it
        // reload, so counts reflect the synced data.
        super.handleSyncResult(syncResult);
        Loader loader = LoaderManager.getInstance(this).getLoader(1002);
        loader.onContentChanged();
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    /**
     * Shows targetId when at least one view in ids is visible (0 is View.VISIBLE) and hides it
     * with 8 (View.GONE) otherwise. An empty ids array hides it. Visibility is read from the
     * views, so call this only after setButtonState has updated them.
     */
    public final void updateGroupVisibility(int[] ids, int targetId) {
        boolean anyVisible = false;
        for (int id : ids) {
            if (findViewById(id).getVisibility() == 0) {
                anyVisible = true;
                break;
            }
        }
        findViewById(targetId).setVisibility(anyVisible ? 0 : 8);
    }

    public final void updateSectionVisibility() {
        // The first header covers the buttons for ordinals 0, 1 and 9, the second those for
        // ordinals 2 to 8, matching the ids used in setButtonState.
        updateGroupVisibility(new int[]{2131298873, 2131298006, 2131298693}, 2131297257);
        updateGroupVisibility(new int[]{2131297336, 2131298143, 2131298014, 2131297583, 2131296509, 2131298972, 2131297263}, 2131297259);
    }

    /**
     * Maps the type's ordinal to one of ten buttons and throws ParcelException for any other
     * ordinal. enabled decides visibility. A visible button is clickable only when count is above
     * zero, and only then, with hasBackground, gets a TextDrawable badge with a 12dp radius
     * showing count; containerVisible adds the sync status colour. Example: count 3, hasBackground
     * true, containerVisible false gives an enabled button with a badge in the drawable's own
     * colour. Count 0 gives a disabled button, and the null drawable passed below clears any badge
     * from an earlier load.
     */
    public final void setButtonState(ActionType type, boolean enabled, boolean hasBackground, int count, boolean containerVisible) {
        Button button;
        switch (type.ordinal()) {
            case 0:
                button = (Button) findViewById(2131298873);
                break;
            case 1:
                button = (Button) findViewById(2131298006);
                break;
            case 2:
                button = (Button) findViewById(2131297336);
                break;
            case 3:
                button = (Button) findViewById(2131298143);
                break;
            case 4:
                button = (Button) findViewById(2131298014);
                break;
            case 5:
                button = (Button) findViewById(2131297583);
                break;
            case 6:
                button = (Button) findViewById(2131296509);
                break;
            case 7:
                button = (Button) findViewById(2131298972);
                break;
            case 8:
                button = (Button) findViewById(2131297263);
                break;
            case 9:
                button = (Button) findViewById(2131298693);
                break;
            default:
                throw new ParcelException();
        }

        if (enabled) {
            button.setVisibility(View.VISIBLE);
            TextDrawable backgroundDrawable = null;
            if (count > 0) {
                if (hasBackground) {
                    backgroundDrawable = new TextDrawable(this, count);
                    TextDrawableState state = backgroundDrawable.state;
                    if (containerVisible) {
                        state.backgroundColor = ContextCompat.getColor(this, R.color.notification_sync_status);
                    }
                    state.radius = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12,
                        getResources().getDisplayMetrics()
                    );
                }
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, backgroundDrawable, null);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle state) {
        // Only loader 1002, started at the end of onCreate, is supported here.
        if (id != 1002) {
            throw new IllegalStateException("Loader id not implemented");
        }

        // A PIG_ID extra takes precedence over PEN_ID; with neither, the loader is built without a
        // pig or pen.
        Long pigId = getLongIntentExtra("nl.leeo.extra.PIG_ID");
        if (pigId != null) {
            return new WorkListLoader(this, (Pig) DatabaseTables.PIGS.find(pigId.longValue()));
        }

        Long penId = getLongIntentExtra("nl.leeo.extra.PEN_ID");
        if (penId != null) {
            return new WorkListLoader(this, (Pen) DatabaseTables.PENS.find(penId.longValue()));
        }

        return new WorkListLoader(this);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        PigGroupSet pigGroupSet = (PigGroupSet) data;
        GroupSlot[] slots = pigGroupSet.entries;
        // A set without entries closes the screen, the same as onCreate does for the cached set.
        if (slots == null) {
            finish();
        } else {
            Iterator it = ArrayIteratorKt.iterator(slots);
            while (it.hasNext()) {
                GroupSlot slot = (GroupSlot) it.next();
                ActionType type = slot.rule;
                int count = slot.count;
                boolean enabled = slot.enabled;
                // Argument order differs from the slot field names: slot.flagged controls
                // visibility, slot.active whether a badge is drawn and slot.enabled the badge
                // colour.
                setButtonState(type, slot.flagged, slot.active, count, enabled);
            }

            updateSectionVisibility();
            // Zero uses a fixed string. Otherwise a plural string chosen by totalCount has its
            // %{count} token replaced by the number formatted for the default locale; for example,
            // 1234 becomes 1,234 in an English locale.
            int totalCount = pigGroupSet.totalCount();
            TextView totalView = (TextView) findViewById(2131296311);
            if (totalCount == 0) {
                totalView.setText(2131888885);
            } else {
                totalView.setText(TextUtils.replace(
                    getResources().getQuantityText(2131755252, totalCount),
                    new String[]{"%{count}"},
                    new String[]{NumberFormat.getInstance().format(totalCount)}
                ));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        GroupSlot[] entries;
        super.onCreate(savedInstanceState);
        enableHomeButton();

        setTitle(2131888862);

        WorkListOverviewBinding layoutBinding = (WorkListOverviewBinding) setContentBinding(R.layout.work_list_overview_activity);
        layoutBinding.setLifecycleOwner(this);
        WorkListOverviewBinding binding = layoutBinding;
        binding.setActivity(this);

        ((TextView) findViewById(2131297257)).setTypeface(TypefaceStore.getDefaultTypeface());
        ((TextView) findViewById(2131297259)).setTypeface(TypefaceStore.getDefaultTypeface());

        TextView locationName = (TextView) findViewById(2131296796);
        // The same session supplies the location again in the fallback branch below. A null
        // location shows a fixed text instead of a name.
        UserSession session = PenReminderKind.session;
        CustomerLocation loc = session.getCurrentLocation(this);
        if (loc == null) {
            locationName.setText(2131886162);
        } else {
            locationName.setText(loc.getName());
        }

        // A cached set gives real counts before the loader finishes. If its entries are null, the
        // activity finishes and returns before the loader is started.
        PigGroupSet sharedReminder = PenReminderKind.cachedGroupSet;
        if (sharedReminder != null) {
            entries = sharedReminder.entries;
            if (entries == null) {
                finish();
                return;
            } else {
                Iterator it = ArrayIteratorKt.iterator(entries);
                while (it.hasNext()) {
                    GroupSlot slot = (GroupSlot) it.next();
                    ActionType type = slot.rule;
                    setButtonState(type, slot.flagged, slot.active, slot.count, slot.enabled);
                }
            }
        } else {
            // Without a cached set each ActionType gets a WorkItem whose isEnabled decides
            // visibility. Count is passed as 0, so every shown button stays disabled and without a
            // badge until onLoadFinished.
            CustomerConfigCache cache = new CustomerConfigCache(this);
            CustomerLocation location = session.getCurrentLocation(this);
            WorkItem[] array = new WorkItem[ActionType.values().length];
            ActionType[] types = ActionType.values();
            for (int i = 0; i < types.length; i++) {
                ActionType type = types[i];
                array[i] = WorkItemFactory.create(type, cache, location);
            }

            Iterator it = ArrayIteratorKt.iterator(array);
            while (it.hasNext()) {
                WorkItem item = (WorkItem) it.next();
                ActionType type = item.getType();
                setButtonState(type, item.isEnabled(this), false, 0, false);
            }
        }

        updateSectionVisibility();
        CustomerConfigCache cache = new CustomerConfigCache(this);
        // The view is hidden only when all seven configured work lists report disabled; if any one
        // is enabled it keeps its layout visibility.
        if (cache.configStore.isDisabled() && cache.repeatInseminationWorkList.isDisabled() &&
            cache.pregnancyCheckWorkList.isDisabled() && cache.moveToFarrowingWorkList.isDisabled() &&
            cache.farrowingWorkList.isDisabled() && cache.weaningWorkList.isDisabled() &&
            cache.heatRegistrationWorkList.isDisabled()) {
            findViewById(2131296711).setVisibility(View.GONE);
        }

        // Started last, so the immediate state above is drawn first; its results then replace that
        // state through onLoadFinished.
        LoaderManager.getInstance(this).initLoader(1002, null, this);
    }
}
