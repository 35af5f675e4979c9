/*
 * Builds a pig detail screen as a stack of cards for the pig whose id arrives as an intent extra.
 * bindCardViews loads the pig through getPig and shares it with the activity-scoped
 * PigDetailViewModel. It then inflates a summary header bound to that model and adds cards in a
 * fixed order. Some cards depend on sex, parity, weaning, important notes, the pen's customer
 * location and a global events flag. updateTitle refreshes the pig, rebinds the title and reloads
 * the same view model, and the screen finishes if the pig no longer exists. bindPig fills the
 * toolbar with the pig's first available identifier and a sex icon.
 */
package eu.renrinex.android.activity;

import app.ui.binding.PartialTransportSummaryBinding;

import app.model.CustomerLocation;
import app.model.Pen;
import app.model.Pig;
import app.model.SyncedEntity;

import app.db.EntityNotFoundException;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;


import app.databinding.text.PigTreatmentSync;

import app.pig.SafetyPlusLauncher;

import app.item.BindingHolder;
import app.item.ControlItem;
import app.item.EntityBinder;
import app.item.EntityItem;
import app.item.PigInfoItem;
import app.item.ToggleItem;

import androidx.lifecycle.ViewModelProvider;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.cache.holder.DialogUtils;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;

import app.helpers.AppHelper;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.renvotro.RfidTag;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import eu.renrinex.android.PigSelection;

import app.ui4.BaseActivity;
import app.ui4.LiveDataHub;

import app.screen.BaseCardActivity;

import app.pigs.CycleSumViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.PigHeatSummaryViewModel;

import java.util.Calendar;
import java.util.Date;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class PigInfoActivity extends BaseCardActivity {
    /**
     * Cached pig: null until getPig first loads it, and reset to null when a refresh finds the
     * record deleted.
     */
    public Pig pig;

    @Override
    public final void bindCardViews(TextView toolbarTitle, FrameLayout cardContainer) {
        final Pig pig = getPig();
        // A null pig means the id matched no record or the record was deleted; the else branch
        // shows a message and closes the screen.
        if (pig != null) {
            // Obtain the pig detail view model through the activity's view model store
            ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
            KClass modelClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
            String canonicalName = modelClass.getQualifiedName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The key built here equals the one in updateTitle, so both methods reach the same
            // PigDetailViewModel instance held in this activity's store.
            PigDetailViewModel pigDetailViewModel = (PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
            pigDetailViewModel.setEntity(pig);

            // Inflated without attaching to the container, then added explicitly with addView.
            final PartialTransportSummaryBinding binding = (PartialTransportSummaryBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.pig_info_summary, cardContainer, false);
            binding.setViewModel(pigDetailViewModel);
            // Without a lifecycle owner, LiveData changes in the view model would not reach the
            // bound layout.
            binding.setLifecycleOwner(this);
            cardContainer.addView(binding.getRoot());

            bindPig(pig, toolbarTitle);
            addCard(new EntityBinder(this, pig, 8, false));
            addCard(new EntityBinder(this, pig, 4, false));
            addCard(new EntityBinder(this, pig, 0, false));
            addCard(new EntityBinder(this, pig, 7, false));
            if (pig.isFemale()) {
                // The heat summary card is added only for females whose parity is null or 0; the
                // cycle summary card below is added for every female.
                if (pig.getSowParity() == null || pig.getSowParity() == 0) {
                    BindingHolder item = new ControlItem(this, 1);
                    ((PigHeatSummaryViewModel) item.getViewModel(PigHeatSummaryViewModel.class)).setEntity(pig);
                    addCard(item);
                }
                BindingHolder item = new ControlItem(this, 2);
                ((CycleSumViewModel) item.getViewModel(CycleSumViewModel.class)).setModel(pig);
                addCard(item);
            }
            QueryBuilder notesQuery = DatabaseTables.NOTES.notesFor(pig);
            SqlFilter importantFilter = new SqlFilter("notes", "important");
            importantFilter.equalToValue(Boolean.TRUE);
            // True when this pig has at least one note with important set. It decides where the
            // EntityBinder with mode 2 goes: before the queue card if true, after the PigInfoItem
            // card otherwise. Either way that card is added exactly once.
            boolean hasImportantNotes = new EntityQuery(app.db.ModelFinder.select(notesQuery.having(new SqlFilter[]{importantFilter}), "notes"), 27).exists();
            if (hasImportantNotes) {
                addCard(new EntityBinder(this, pig, 2, false));
            }
            BindingHolder queueItem = new ControlItem(this, 0);
            ((PigDetailViewModel) queueItem.getViewModel(PigDetailViewModel.class)).setEntity(pig);
            addCard(queueItem);
            if (!pig.isWeaned()) {
                addCard(new EntityItem(this, pig));
            }
            Pen pen = pig.getPen();
            SafetyPlusLauncher pigExportItem;
            // With no pen, the lookup variant is used. Otherwise the pen's customer location is
            // loaded by id, or passed as null when the pen has no location id.
            if (pen == null) {
                pigExportItem = PigTreatmentSync.createIfEligibleLookup(this, pig);
            }
            else {
                Long customerLocationId = pen.getCustomerLocationId();
                pigExportItem = PigTreatmentSync.createIfEligible(
                    this,
                    customerLocationId == null ? null : (CustomerLocation) DatabaseTables.CUSTOMER_LOCATIONS.findById(customerLocationId.longValue()),
                    pig
                );
            }
            // The toggle card appears only when no launcher was created.
            if (pigExportItem == null) {
                addCard(new ToggleItem(this, pig));
            }
            addCard(new PigInfoItem(this, pig, 2));
            if (!hasImportantNotes) {
                addCard(new EntityBinder(this, pig, 2, false));
            }
            // The casts select the (BaseActivity, SyncedEntity) constructor
            addCard(new EntityItem((BaseActivity) this, (SyncedEntity) pig));

            // The card is hidden only when the hub value is exactly FALSE; a null value, as before
            // the value is first set, still shows it.
            if (!Boolean.FALSE.equals(LiveDataHub.eventsState.getLiveData().getValue())) {
                addCard(new PigInfoItem(this, pig, 1));
            }
            addCard(new EntityBinder(this, pig, 1, false));
        }
        else {
            DialogUtils.showMessage(this, 2131887889);
            finish();
        }
    }

    @Override
    public final PigSelection getPigSelection() {
        // The selection holds exactly one id, the pig id from the intent extra.
        PigSelection pigSelection = new PigSelection();
        pigSelection.addPigId(getRequiredLongExtra("nl.leeo.extra.PIG_ID"));
        return pigSelection;
    }

    @Override
    public final void updateTitle(TextView toolbarTitle) {
        final Pig pig = getPig();
        // getPig refreshes the cached pig first, so the title and the reloaded view model both
        // reflect the current record.
        if (pig != null) {
            bindPig(pig, toolbarTitle);
            ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
            KClass modelClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
            String canonicalName = modelClass.getQualifiedName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            ((PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass)).reload();
        }
        else {
            // Unlike bindCardViews, this closes without showing a message.
            finish();
        }
    }

    public final Pig getPig() {
        if (pig == null) {
            // The first call loads by the id extra; if that finds nothing the field stays null and
            // the next call tries the lookup again.
            pig = (Pig) DatabaseTables.PIGS.findById(getRequiredLongExtra("nl.leeo.extra.PIG_ID"));
        }
        else {
            try {
                // Later calls refresh the cached instance in place; EntityNotFoundException means
                // the record is gone, so the cache is cleared and null is returned.
                pig.refreshOrThrow();
            }
            catch (final EntityNotFoundException ex) {
                pig = null;
            }
        }
        return pig;
    }

    public final void bindPig(Pig pig, TextView textView) {
        CharSequence text;
        FontAwesomeIcon icon;
        // Title priority is code, then breed registry code, then ear tag display name. For
        // example, an empty code and a registry code "B-17" give the text "B-17" with the CODE
        // icon. With no tag either, the text is null.
        if (!StringUtils.isEmpty(pig.getCode())) {
            text = pig.getCode();
            icon = Icons.CODE;
        }
        else if (!StringUtils.isEmpty(pig.getBreedRegistryCode())) {
            text = pig.getBreedRegistryCode();
            icon = Icons.CODE;
        }
        else {
            RfidTag tag = pig.getParsedEarTag();

            text = tag == null ? null : tag.getDisplayName();
            icon = Icons.EAR_TAG;
        }
        setMetadata(icon, 2131099896, 2131887887);
        textView.setText(text);

        Drawable drawable = AppHelper.getPigSexState(pig, true).createDrawable(this, null);
        if (drawable != null) {
            // setCompoundDrawables uses the bounds as given, so they are set to the intrinsic size
            // first. The icon goes in the right slot and the other three slots are kept.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Drawable[] cd = textView.getCompoundDrawables();
            textView.setCompoundDrawables(cd[0], cd[1], drawable, cd[3]);
        }

        // removedView is hidden only when removedAt is set and earlier than the date pastDate(48,
        // Calendar.HOUR) returns. It stays visible when the pig was never removed or was removed
        // after that date.
        binding.removedView.setVisibility((Date) pig.get("removedAt") != null && ((Date) pig.get("removedAt")).before(JsonHelpers.pastDate(48, Calendar.HOUR)) ? View.GONE : View.VISIBLE);
    }
}
