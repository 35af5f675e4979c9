/*
 * Card screen for a single pen, identified by the required pen id extra. getPen caches the pen and
 * refreshes it on later calls, setting it to null once it no longer exists; both bindCardViews and
 * updateTitle finish the activity in that case. bindCardViews fills the header from an
 * activity-scoped PigDetailViewModel3 bound to an inflated summary layout, then adds cards in a
 * fixed order, with extra cards for pens of type "farrowing". updateTitle rereads the name and
 * refreshes the same view model instance.
 */
package eu.renrinex.android.activity;

import app.ui.binding.EntityLabelBinding;

import app.model.Pen;
import app.model.CustomerLocation;
import app.model.SyncedEntity;


import app.databinding.text.PigTreatmentSync;

import app.item.EntityBinder;
import app.item.EntityItem;
import app.item.ToggleItem;
import app.item.PigInfoItem;
import app.item.BindingHolder;

import kotlin.reflect.KClass;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.db.EntityNotFoundException;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import app.ui4.BaseActivity;

import app.screen.BaseCardActivity;

import app.pigs.SowCardViewModel;
import app.pigs.PigDetailViewModel3;

import app.icons2.Colors;

import app.cache.holder.DialogUtils;

import app.pig2.DatabaseTables;
import androidx.databinding.DataBindingUtil;

public class PenInfoActivity extends BaseCardActivity {
    /**
     * Cache filled by getPen; null either before the first load or after a refresh found the row
     * gone.
     */
    public Pen pen;

    @Override
    public final PigSelection getPigSelection() {
        PigSelection selection = new PigSelection();
        selection.addPenId(getRequiredLongExtra("nl.leeo.extra.PEN_ID"));
        return selection;
    }

    /**
     * The first call loads the pen by id; later calls refresh the cached object. When
     * refreshOrThrow reports the entity missing, this returns null, and the next call tries
     * findById again.
     */
    public final Pen getPen() {
        if (this.pen == null) {
            this.pen = (Pen) DatabaseTables.PENS.findById(getRequiredLongExtra("nl.leeo.extra.PEN_ID"));
        } else {
            try {
                this.pen.refreshOrThrow();
            } catch (EntityNotFoundException e) {
                this.pen = null;
            }
        }
        return this.pen;
    }

    @Override
    public final void bindCardViews(TextView textView, FrameLayout frameLayout) {
        // The header metadata is set before the lookup, so the colour and unknown label apply even
        // when the pen is missing.
        setMetadata(Colors.pen, R.color.card_pen_header, R.string.general_unknown);
        Pen pen = getPen();
        if (pen != null) {
            ViewModelStore store = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            CreationExtras extras = getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
            KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigDetailViewModel3.class);
            String qualifiedName = modelClass.getQualifiedName();
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The default key matches the lookup in updateTitle, so both methods work on one
            // instance, and updateTitle's refresh updates this header.
            PigDetailViewModel3 titleModel = (PigDetailViewModel3) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            titleModel.setEntity(pen);

            LayoutInflater layoutInflater = getLayoutInflater();
            // Inflated with attachToRoot false and attached by the explicit addView below.
            final EntityLabelBinding bindingEntityCard1 = (EntityLabelBinding) DataBindingUtil.inflate(layoutInflater, R.layout.pen_info_summary, frameLayout, false);
            bindingEntityCard1.setViewModel(titleModel);
            bindingEntityCard1.setLifecycleOwner(this);
            frameLayout.addView(bindingEntityCard1.getRoot());
            String name = pen.getName();
            // The title is the pen name, or the type label when the name is null or empty. For
            // example, an empty name on a farrowing pen shows the farrowing type label.
            textView.setText(TextUtils.isEmpty(name) ? Pen.getTypeLabel(this, pen.getType()) : name);
            addCard(new EntityItem((BaseCardActivity) this, (SyncedEntity) pen));
            EntityBinder entityBinder = new EntityBinder(this);
            entityBinder.source = pen;
            addCard(entityBinder);
            if (pen.getType().equals("farrowing")) {
                addCard(new EntityItem(this, pen));
                BindingHolder sowCard = new PigInfoItem(this);
                // The sow card's view model receives the pen and is refreshed before the card is
                // added.
                SowCardViewModel sowCardViewModel = (SowCardViewModel) sowCard.getViewModel(SowCardViewModel.class);
                sowCardViewModel.pig = pen;
                sowCardViewModel.refresh();
                addCard(sowCard);
                addCard(new EntityBinder(this, pen, 5));
            } else {
                addCard(new EntityBinder(this, pen, 5));
            }
            Long customerLocationId = pen.getCustomerLocationId();
            // A pen without a customer location id passes null to the eligibility check.
            CustomerLocation customerLocation = customerLocationId != null ? (CustomerLocation) DatabaseTables.CUSTOMER_LOCATIONS.findById(customerLocationId.longValue()) : null;
            // The ToggleItem card appears only when createIfEligible returns null.
            if (PigTreatmentSync.createIfEligible(this, customerLocation, pen) == null) {
                addCard(new ToggleItem(this, pen));
            }
            addCard(new EntityBinder(this, pen, 6));
            addCard(new EntityBinder(this, pen, 2, false));
            addCard(new EntityItem((BaseActivity) this, (SyncedEntity) pen));
        } else {
            // A pen that is unknown or deleted is reported with a message and the screen closes.
            DialogUtils.showMessage(this, R.string.pen_info_unknown_pen);
            finish();
        }
    }

    @Override
    public final void updateTitle(TextView textView) {
        Pen pen = getPen();
        if (pen != null) {
            String name = pen.getName();
            // Same title rule as bindCardViews, so the title follows renames after a refresh.
            textView.setText(TextUtils.isEmpty(name) ? Pen.getTypeLabel(this, pen.getType()) : name);
            ViewModelStore store = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            CreationExtras extras = getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
            KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigDetailViewModel3.class);
            String qualifiedName = modelClass.getQualifiedName();
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            ((PigDetailViewModel3) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass)).refresh();
        } else {
            // The pen disappeared since the last bind.
            finish();
        }
    }
}
