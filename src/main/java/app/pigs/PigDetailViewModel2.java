/*
 * Holds the health card data for a pig, a pen or a pig group, and draws it. setEntity turns the
 * entity into a query of its pigs and submits a PigHealthSummaryLoader with it to the shared
 * background executor; that task fills the live data and lists. The static methods take those
 * values and build the card's views: a count, a ratio, preview rows, and heats grouped per day
 * with a level indicator. recordCount and infoList are the same objects as heatLiveData and
 * pigList.
 */
package app.pigs;

import app.ui.binding.AbstractStatusItemBinding;
import binding.DateTextBinding;
import app.ui.binding.HeatGroupBindingImpl;
import androidx.core.content.ContextCompat;
import app.ui4.BackgroundExecutors;
import app.databinding.adapters.ViewUtils;
import data.PagedResponse;
import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.icons2.Icons;
import io.sentry.android.core.SentryLogcatAdapter;
import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;
import app.model.SyncedEntity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import app.pig2.PigQuery2;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;
import eu.renrinex.android.R;

public class PigDetailViewModel2 extends androidx.lifecycle.ViewModel {
    /**
     * Static, so every instance queues its loading tasks on the one executor.
     */
    public static final ExecutorService executor = BackgroundExecutors.INSTANCE.executor;
    public SyncedEntity entity;
    public final androidx.lifecycle.MutableLiveData heatLiveData = new androidx.lifecycle.MutableLiveData();
    public final ObservableArrayList pigList = new ObservableArrayList();
    public final ObservableArrayList heatList = new ObservableArrayList();
    public final ObservableArrayList groupList = new ObservableArrayList();
    public final androidx.lifecycle.MutableLiveData dateLiveData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData countLiveData = new androidx.lifecycle.MutableLiveData();
    /** Drug administrations of the entity's pigs, and the vaccinations among them; filled by the loading task. */
    public final ObservableArrayList administrations = new ObservableArrayList();
    public final ObservableArrayList vaccinations = new ObservableArrayList();
    /** The administrations as the health card's list rows (ComparableListItem), filled beside them by the loading task. */
    public final ObservableArrayList records = new ObservableArrayList();
    // The observation count, and the observation rows, under the names the health card reads.
    public final androidx.lifecycle.MutableLiveData recordCount = heatLiveData;
    /**
     * Clearing pigList in setEntity also empties infoList, because both names hold one list.
     */
    public final ObservableArrayList infoList = pigList;

    /**
     * Adds one row per day group: its labels joined by a comma and a line break (["A","B"] gives
     * "A,\nB"), selected when the day's flag stayed true, dated with the group's start-of-day key.
     */
    public static void addGroupRow(LayoutInflater inflater, AbstractStatusItemBinding binding, PagedResponse currentGroup) {
        LinearLayout container = binding.container;
        DateTextBinding row = (DateTextBinding) DataBindingUtil.inflate(inflater, R.layout.partial_vaccination_row, container, false);
        row.setText(TextUtils.join(",\n", (ArrayList) currentGroup.items));
        row.setSelected(currentGroup.flag);
        row.setDate((Date) currentGroup.key);
        binding.container.addView(row.getRoot());
    }

    /**
     * A null count shows only the hint, zero shows the empty text with its colour and icon, and
     * any other count shows the plural text.
     */
    public static void bindCount(TextView view, Integer count) {
        if (count == null) {
            view.setHint(2131887228);
            view.setText(null);
            return;
        }
        if (count.intValue() == 0) {
            view.setHint(null);
            view.setText(2131887864);
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.summary_panel_apply_icon_style));
            ViewUtils.setIcon(view, R.dimen.icon_size_default, view, Icons.EMPTY);
            return;
        }
        TypedValue value = new TypedValue();
        // resolveAttribute with resolveRefs true leaves a colour resource id in value.resourceId,
        // which ContextCompat then reads.
        view.getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true);
        int color = ContextCompat.getColor(view.getContext(), value.resourceId);
        view.setHint(null);
        view.setText(view.getResources().getQuantityString(2131755195, count.intValue(), count));
        view.setTextColor(color);
        // Removes the icon the zero case sets, so it does not stay when the same view later shows
        // a positive count.
        view.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Redraws the preview rows from scratch on every call. A null list leaves the group empty.
     */
    public static void bindPigPreviews(ViewGroup group, ObservableArrayList items, Boolean hideCount) {
        group.removeAllViews();
        if (items != null) {
            LayoutInflater inflater = LayoutInflater.from(group.getContext());
            int size = items.size();
            int limit;
            try {
                // Three items fit exactly, otherwise two are shown followed by a "more" row
                limit = 3;
                // With 3 items all 3 are shown; with 5, two are shown and a row notes 3 more; with
                // 2 or fewer, all are shown and no extra row follows.
                if (size != 3) {
                    limit = 2;
                }
                Iterator iterator = items.iterator();
                int shown = 0;
                // The hasNext check comes first, so an empty list adds nothing and the loop runs
                // at most limit times.
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    SyncRecord item = (SyncRecord) iterator.next();
                    View view = inflater.inflate(2131493392, group, false);
                    TextView titleView = (TextView) view.findViewById(2131296389);
                    TextView quantityView = (TextView) view.findViewById(2131298868);
                    TextView countView = (TextView) view.findViewById(2131297880);
                    titleView.setText(item.label);
                    int quantity = item.index;
                    // A quantity of zero shows a fixed text and one shows the item's note; higher
                    // values show the number with its plural word, for example "4" plus the plural
                    // for 4.
                    if (quantity == 0) {
                        quantityView.setText(2131887466);
                    } else if (quantity == 1) {
                        quantityView.setText(item.note);
                    } else {
                        quantityView.setText(String.format(Locale.getDefault(), "%1$d %2$s", Integer.valueOf(item.index),
                                view.getResources().getQuantityString(R.plurals.administration_list_title, item.index)));
                    }
                    // true hides the count view; otherwise it shows the amount with its plural
                    // word.
                    if (hideCount) {
                        countView.setVisibility(8);
                    } else {
                        countView.setText(String.format(Locale.getDefault(), "%1$d %2$s", Integer.valueOf(item.amount),
                                view.getResources().getQuantityString(R.plurals.pig_detail_view, item.amount)));
                    }
                    group.addView(view);
                } while (++shown < limit);
            } catch (ConcurrentModificationException e) {
                // If the list changes during drawing, the rows already added stay and no "more"
                // row is added.
                return;
            }
            // Counts against the list's size at this point, after the rows are drawn.
            if (items.size() > limit) {
                TextView view = (TextView) inflater.inflate(2131493393, group, false);
                int remaining = items.size() - limit;
                view.setText(view.getResources().getQuantityString(2131755181, remaining, Integer.valueOf(remaining)));
                group.addView(view);
            }
        }
    }

    /** The same rows as bindPigPreviews, for a card's info list. */
    public static void bindInfoList(ViewGroup group, ObservableArrayList items, Boolean hideCount) {
        bindPigPreviews(group, items, hideCount);
    }

    /**
     * A null count clears the text. A missing or zero total shows the formatted count alone.
     * Otherwise the text depends on how count compares with total.
     */
    public static void bindRatio(TextView view, Integer count, Integer total) {
        if (count == null) {
            view.setText(null);
            return;
        }
        Format format = NumberFormat.getInstance();
        if (total != null && total.intValue() != 0) {
            float fraction;
            // A count equal to the total gives a fraction of 1. Above a total of 1 it shows a text
            // with the count; a total of 1 shows a fixed text.
            if (count.intValue() == total.intValue()) {
                if (total.intValue() > 1) {
                    view.setText(view.getResources().getString(2131886163, count));
                } else {
                    view.setText(2131886165);
                }
                fraction = 1.0F;
            } else {
                // For example, 3 of 12 gives 0.25, shown as the two numbers with "(25%)" after
                // them.
                fraction = count.intValue() / total.floatValue();
                view.setText(new StringBuilder()
                        .append(view.getResources()
                        .getString(2131888004, format.format(count), format.format(total))).append(" (")
                        .append(NumberFormat.getPercentInstance().format(fraction)).append(")"));
            }
            // The error colour is used when more than one is counted and the fraction is at least
            // 0.2. So 3 of 12 and 5 of 5 use it, while 1 of 2 keeps the primary colour.
            int attr = count.intValue() > 1 && fraction >= 0.2 ? androidx.appcompat.R.attr.colorError : android.R.attr.textColorPrimary;
            TypedValue value = new TypedValue();
            view.getContext().getTheme().resolveAttribute(attr, value, true);
            view.setTextColor(ContextCompat.getColorStateList(view.getContext(), value.resourceId));
            return;
        }
        view.setText(format.format(count));
    }

    /**
     * Heats are grouped into one row per run of consecutive heats with the same start of day; a
     * matching day that is not consecutive starts a new row. Each group keeps its lowest score,
     * and its flag holds only while every heat in it is idal.
     */
    public static void bindHeatGroups(ViewGroup group, ObservableArrayList heats) {
        group.removeAllViews();
        if (heats != null && !heats.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(group.getContext());
            try {
                AbstractStatusItemBinding binding = (AbstractStatusItemBinding) DataBindingUtil.inflate(inflater, R.layout.partial_vaccinations_card, group, false);
                Iterator iterator = heats.iterator();
                PagedResponse currentGroup = null;
                boolean anyIdal = false;
                int level = -1;
                boolean allIdal = true;
                while (iterator.hasNext()) {
                    HeatRecord heat = (HeatRecord) iterator.next();
                    boolean idal;
                    try {
                        JSONObject metadata = heat.metadata;
                        // A heat is idal when its metadata's ApplicatorType equals "idal",
                        // ignoring case. Missing metadata or a missing key counts as not idal.
                        idal = metadata != null && metadata.has("ApplicatorType")
                                && "idal".equalsIgnoreCase(JsonHelpers.getString("ApplicatorType", heat.metadata));
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception e) {
                        // Only a checked exception, i.e. a JSONException, means broken metadata
                        SentryLogcatAdapter.e("HIVM", "Could not parse metadata: " + heat.metadata);
                        idal = false;
                    }
                    boolean groupRegistration;
                    try {
                        JSONObject metadata = heat.metadata;
                        groupRegistration = metadata != null && metadata.has("GroupRegistration")
                                && heat.metadata.getBoolean("GroupRegistration");
                    } catch (JSONException e) {
                        SentryLogcatAdapter.e("HIVM", "Could not parse metadata: " + heat.metadata);
                        groupRegistration = false;
                    }
                    // The day key makes heats recorded at different times on the same day share a
                    // group.
                    Date key = JsonHelpers.startOfDay(heat.createdAt);
                    if (currentGroup != null && Objects.equals((Date) currentGroup.key, key)) {
                        int score = heat.score;
                        if (score < currentGroup.value) {
                            currentGroup.value = score;
                        }
                        if (!idal) {
                            currentGroup.flag = false;
                        }
                    } else {
                        // A change of day closes the previous group as a row before the new one
                        // starts; the last group is closed after the loop.
                        if (currentGroup != null) {
                            addGroupRow(inflater, binding, currentGroup);
                        }
                        currentGroup = new PagedResponse(key);
                        currentGroup.value = heat.score;
                        currentGroup.flag = idal;
                    }
                    ((ArrayList) currentGroup.items).add(heat.label);
                    if (idal) {
                        anyIdal = true;
                    } else {
                        allIdal = false;
                    }
                    // The lowest level over all heats is shown
                    int heatLevel = 6;
                    // An idal heat with a detail and no group registration is level 6, a non-idal
                    // group registration is 2, and anything else is 4. So an idal heat without a
                    // detail is 4.
                    if (!idal || StringUtils.isEmpty(heat.detail) || groupRegistration) {
                        if (!idal && groupRegistration) {
                            heatLevel = 2;
                        } else {
                            heatLevel = 4;
                        }
                    }
                    // -1 means no level yet. A non-empty list always sets a level, taken as the
                    // minimum over all heats.
                    if (level == -1 || heatLevel < level) {
                        level = heatLevel;
                    }
                }
                if (currentGroup != null) {
                    addGroupRow(inflater, binding, currentGroup);
                }
                // hasIdal is written directly on the implementation, so its dirty bit is set under
                // the binding's lock and a rebind is requested to apply it.
                HeatGroupBindingImpl bindingImpl = (HeatGroupBindingImpl) binding;
                bindingImpl.hasIdal = anyIdal;
                synchronized (bindingImpl) {
                    bindingImpl.dirtyFlags |= 4L;
                }
                bindingImpl.notifyPropertyChanged(181);
                bindingImpl.requestRebind();
                binding.setLevel(level);
                // Level 6 is reached only when every heat is at 6, so fully idal means every heat
                // was idal, had a detail and was not a group registration.
                binding.setFullyIdal(allIdal && level == 6);
                // Executing the bindings now means the card is added with its values already
                // applied.
                binding.executePendingBindings();
                group.addView(binding.getRoot());
                // The three indicators fade in one after another. If the short animation time were
                // 200 ms, overlap would be 66 and the delays 800, 934 and 1134 ms.
                long duration = group.getResources().getInteger(android.R.integer.config_shortAnimTime);
                long overlap = duration / 3L;
                binding.firstIndicator.animate().alpha(1.0F).setStartDelay(duration + 600L).setDuration(duration)
                        .setInterpolator(new AccelerateInterpolator()).start();
                binding.secondIndicator.animate().alpha(1.0F).setStartDelay(2L * duration + 600L - overlap).setDuration(duration)
                        .setInterpolator(new AccelerateInterpolator()).start();
                binding.thirdIndicator.animate().alpha(1.0F).setStartDelay(3L * duration + 600L - overlap).setDuration(duration)
                        .setInterpolator(new AccelerateInterpolator()).start();
            } catch (ConcurrentModificationException e) {
                // The list changed while it was being drawn
            }
        }
    }

    /**
     * A null entity resets every field. A Pig, Pen or PigGroup starts a new load. Any other type
     * returns with the earlier data kept.
     */
    public final void setEntity(SyncedEntity entity) {
        if (entity == null) {
            // postValue sets the LiveData values through the main thread later, not at once.
            heatLiveData.postValue(null);
            pigList.clear();
            dateLiveData.postValue(null);
            countLiveData.postValue(null);
            heatList.clear();
            groupList.clear();
            administrations.clear();
            vaccinations.clear();
            records.clear();
            return;
        }
        PigQuery2 pigQuery;
        if (entity instanceof Pig) {
            // For one pig, builds a query limited to pigs._id equal to its id, with the id bound
            // as a parameter.
            QueryBuilder builder = new QueryBuilder();
            SqlFilter condition = new SqlFilter("pigs", "_id");
            condition.equalToValue(entity.getId());
            SqlFilter[] conditions = {condition};
            ArrayList args = (ArrayList) builder.whereArgs;
            QueryBuilder.appendFilters(builder.whereClause, args, conditions, true);
            FieldRules select = ModelFinder.ensureTable(builder, "pigs");
            pigQuery = new PigQuery2(select, 0);
        } else if (entity instanceof Pen) {
            pigQuery = ((Pen) entity).getPigs();
        } else {
            if (!(entity instanceof PigGroup)) {
                return;
            }
            pigQuery = ((PigGroup) entity).getPigs();
        }
        // Returns right away; the lists fill when the task runs on the executor.
        PigHealthSummaryLoader task = new PigHealthSummaryLoader(this, pigQuery);
        executor.submit(task);
    }

    /** Loads the entity's health data again, as setEntity does. */
    public final void connectDatabase(SyncedEntity entity) {
        // Behaves exactly like setEntity, including the reset for null.
        setEntity(entity);
    }
}
