/*
 * Binds one card of a detail screen, with the integer kind choosing the layout, the binding class,
 * what source holds and how refresh reloads data. A constructor fixes kind and source and, for
 * kind 6, stores a pig query in the binding field. bind expects a view inflated from the layout
 * getLayoutId returns for the same kind, because it casts the bound result to that kind's binding
 * class. Most bind paths finish by calling refresh. refresh reads the binding field, so it relies
 * on bind having run first, and several refresh paths hand work to background executors instead of
 * updating the view inline.
 */
package app.item;

import app.screen.BaseCardActivity;
import app.ui.binding.AnimalEventBinding;
import app.ui.binding.BalanceRemovePigCardBinding;
import app.ui.binding.CullDetailBinding;
import app.ui.binding.InfoPigCollectionCardBinding;
import app.ui.binding.ItemBinding3;
import app.ui.binding.NoteActionsBinding;
import app.ui.binding.PigGroupMemberBinding;
import app.ui.binding.PigMoveBinding;
import app.ui.binding.PigWeightBinding;
import app.ui.binding.UntouchableListBinding;

import app.model.Note;
import app.model.Pen;
import app.model.Pig;
import app.model.PigCulling;
import app.model.PigGroup;
import app.model.SyncedEntity;

import app.ui2.ActivityHost;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.SqlFilter;

import app.farm.util.JsonHelpers;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.pig2.PigQuery2;

import app.ui4.PenReminderKind;

import adapter.SectionedAdapter;

import app.pigs.PigGroupViewModel;
import app.pigs.PigDetailViewModel3;
import app.pigs.StatsViewModel;
import app.pigs.WeightChartLoader;

import app.model.state.GroupInfoViewModel;


import androidx.fragment.app.FragmentActivity;


import tasks.BindingRunnable;

import eu.renrinex.android.PigSelection;

import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class EntityBinder extends BindingHolder {
    // Selects which card layout this holder inflates and how it is filled
    public final int kind;

    /**
     * Its runtime type follows kind: a Pig for 0, 1, 4, 7 and the default, a SyncedEntity for 2, a
     * Pen for 3, a GroupInfoViewModel for 5 and a PigSelection for 6.
     */
    public Object source;

    /**
     * Holds the data binding after bind. For kind 4 it holds the raw view instead. For kind 6 it
     * keeps the pig query set in the constructor, because bindSelection never assigns it.
     */
    public Object binding;

    /**
     * Kind 3 with no source. source stays null unless a caller assigns the public field, and
     * bindPigList then passes null as the selected pen.
     */
    public EntityBinder(FragmentActivity owner) {
        super(owner);
        kind = 3;
    }

    /**
     * Writes the pig straight into the binding's field and sets dirty bit 2 under the binding's
     * lock. It then notifies property 131 and requests a rebind, so the views pick up the pig on
     * the next frame rather than waiting for another change.
     */
    private final void bindPig(View item) {
        Pig pig = (Pig) source;
        UntouchableListBinding listBinding = (UntouchableListBinding) DataBindingUtil.bind(item);
        PigGroupMemberBinding groupMemberBinding = (PigGroupMemberBinding) ((UntouchableListBinding) (this.binding = listBinding));
        groupMemberBinding.pig = pig;
        synchronized(groupMemberBinding) {
            groupMemberBinding.dirtyFlags |= 2L;
         }
         groupMemberBinding.notifyPropertyChanged(131);
         groupMemberBinding.requestRebind();
        ((UntouchableListBinding) this.binding).setPigStatusModel(new ActivityHost(10, owner));
        ((UntouchableListBinding) this.binding).setLifecycleOwner(owner);
        // For kind 1 this submits a PigGroupLoader for this holder rather than loading inline.
        this.refresh();
    }
    
    /**
     * Puts the entity on the note card the same way: field, dirty bit 4, property 47, then rebind.
     * refresh then loads the notes into the list.
     */
    private final void bindPen(View item) {
        NoteActionsBinding actionsBinding = (NoteActionsBinding) DataBindingUtil.bind(item);
        this.binding = actionsBinding;
        actionsBinding.noteItem = (SyncedEntity) source;
        synchronized(actionsBinding) {
            actionsBinding.dirtyFlags |= 4L;
         }
         actionsBinding.notifyPropertyChanged(47);
         actionsBinding.requestRebind();
        ((NoteActionsBinding) this.binding).setPresenter(new ActivityHost(10, owner));
        refresh();
    }

    /**
     * The card starts GONE. refresh then gives the binding to a BindingRunnable on the background
     * executor.
     */
    private final void bindPigList(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        BalanceRemovePigCardBinding cardBinding = (BalanceRemovePigCardBinding) DataBindingUtil.bind(view);
        this.binding = cardBinding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(cardBinding);
        cardBinding.mPresenter = new ActivityHost(10, owner);
        synchronized(cardBinding) {
            cardBinding.mDirtyFlags |= 1L;
        }
        cardBinding.notifyPropertyChanged(68);
        cardBinding.requestRebind();
        cardBinding.setSelectedPig((Pen) this.source);
        cardBinding.setLifecycleOwner(this.owner);
        cardBinding.getRoot().setVisibility(View.GONE);
        this.refresh();
    }

    /**
     * Only updateFarrowingVisibility runs here, not refresh, so the view model is not asked to
     * reload on first bind.
     */
    private final void bindPigGroupSummary(View item) {
        GroupInfoViewModel viewModel = (GroupInfoViewModel) source;
        ItemBinding3 itemBinding = (ItemBinding3) DataBindingUtil.bind(item);
        InfoPigCollectionCardBinding infoPigCollectionCardBinding = (InfoPigCollectionCardBinding) (this.binding = itemBinding);
        infoPigCollectionCardBinding.viewModel = viewModel;
        synchronized(infoPigCollectionCardBinding) {
            infoPigCollectionCardBinding.dirtyFlags |= 4L;
         }
         infoPigCollectionCardBinding.notifyPropertyChanged(209);
         infoPigCollectionCardBinding.requestRebind();
        ((ItemBinding3) this.binding).setItem(new ActivityHost(10, owner));
        ((ItemBinding3) this.binding).setLifecycleOwner(owner);
        this.updateFarrowingVisibility();
    }

    /**
     * Registering the selection as observed field 0 makes its change notifications re-evaluate the
     * binding's expressions. This binding is not stored in the binding field, which keeps the pig
     * query there for refresh.
     */
    private final void bindSelection(View view) {
        PigSelection pigSelection = (PigSelection) source; 
        PigWeightBinding weightBinding = (PigWeightBinding) DataBindingUtil.bind(view);     
        
        weightBinding.updateRegistration(0, pigSelection);
        weightBinding.pigSelection = pigSelection;
        synchronized(weightBinding) {
            weightBinding.mDirtyFlags |= 1L;
         }
         weightBinding.notifyPropertyChanged(136);
         weightBinding.requestRebind();
        
        // The view model is activity-scoped, so refresh later gets this same instance and the
        // chart loader fills what this binding shows.
        StatsViewModel viewModel = (StatsViewModel) getViewModel(StatsViewModel.class);
        
        weightBinding.setViewModel(viewModel);
        weightBinding.setPigSummary(new ActivityHost(10, owner));
        weightBinding.setLifecycleOwner(owner);
        this.refresh();
    }

    @Override
    public final void bind(View view) {
        switch (kind) {
            case 0: {
                ViewDataBinding eventBinding = (AnimalEventBinding) DataBindingUtil.bind(view);
                binding = eventBinding;
                eventBinding.setLifecycleOwner(this.owner);
                this.refresh();
                break;
            }
            case 1:
                bindPig(view);
                break;
            case 2:
                bindPen(view);
                break;
            case 3:
                bindPigList(view);
                break;
            case 4:
                // Kind 4 uses no data binding, and refresh only toggles this view's visibility.
                binding = view;
                refresh();
                break;
            case 5:
                bindPigGroupSummary(view);
                break;
            case 6:
                bindSelection(view);
                break;
            case 7: {
                // Kind 7 loads the culling here directly instead of calling refresh, which does
                // the same query.
                ViewDataBinding cullDetailBinding = (CullDetailBinding) DataBindingUtil.bind(view);
                binding = cullDetailBinding;
                cullDetailBinding.setLifecycleOwner(owner);
                ((CullDetailBinding) binding).setCulling(queryCullings());
                break;
            }
            default: {
                // Any kind not handled above, including kind 8 and negative values, binds the move
                // card for a Pig source.
                PigMoveBinding statusBinding = (PigMoveBinding) DataBindingUtil.bind(view);
                binding = statusBinding;
                statusBinding.presenter = new ActivityHost(10, owner);
                synchronized(statusBinding) {
                    statusBinding.dirtyFlags |= 1L;
                }
                statusBinding.notifyPropertyChanged(68);
                statusBinding.requestRebind();
                ((PigMoveBinding) binding).setPig((Pig) source);
                ((PigMoveBinding) binding).setLifecycleOwner(owner);
                
                this.updateRemovedVisibility();
                break;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        // The layout for each kind has to match the binding class bind casts to. Changing one
        // without the other breaks the cast in bind.
        switch (kind) {
            default:
                return 2131493262;
            case 7:
                return 2131493259;
            case 6:
                return 2131493258;
            case 5:
                return 2131493256;
            case 4:
                return 2131492950;
            case 3:
                return 2131493252;
            case 2:
                return 2131493250;
            case 1:
                return 2131493260;
            case 0:
                return 2131493244;
        }
    }

    @Override
    public final void refresh() {
        switch (kind) {
            case 0: {
                // Kind 0 re-applies the pig to the event binding on every refresh, so a changed
                // source shows after the rebind.
                AnimalEventBinding aBinding = (AnimalEventBinding) this.binding;
                aBinding.eventModel = (Pig) source;
                synchronized(aBinding) {
                    aBinding.dirtyFlags |= 2L;
                }
                aBinding.notifyPropertyChanged(131);
                aBinding.requestRebind();
                break;
            }
            case 1:
                PenReminderKind.submitRunnable(new PigGroupLoader(this, 0));
                break;
            case 2: {
                boolean hasNotes;
                Cursor cursor = null;
                // Reads up to three non-deleted notes of the entity, ordered by creation time. An
                // IllegalStateException while querying keeps whatever rows were read so far. The
                // finally block closes the cursor and releases the session in both cases.
                ArrayList<Note> notes = new ArrayList(3);
                DatabaseSession session = DatabaseManager.openSession();
                try {
                    cursor = DatabaseTables.NOTES.forEntity((SyncedEntity)this.source).orderByCreatedAt().whereNotDeleted().queryFirstN(3, session);
                   
                    while (cursor.moveToNext()) {
                        Note note = new Note();
                        note.loadFromCursor(cursor);
                        notes.add(note);
                    }
                } catch (IllegalStateException illegal) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    session.release(false);
                }
                hasNotes = !notes.isEmpty();
                // An empty result leaves any earlier adapter in place, but the card is still
                // disabled through setEnabled(false).
                if (!notes.isEmpty()) {
                    ((NoteActionsBinding) this.binding).recycler.setAdapter(new SectionedAdapter(this.owner, notes, 1));
                }
                ((NoteActionsBinding) this.binding).setEnabled(hasNotes);
                break;
            }
            case 3: {
                BalanceRemovePigCardBinding pBinding = (BalanceRemovePigCardBinding) this.binding;
                // A null check, since refresh can run for kind 3 before bind has set the binding.
                if (pBinding != null) {
                    PenReminderKind.submitRunnable(new BindingRunnable(this, 2, pBinding));
                }
                break;
            }
            case 4: {
                // Without a current location the card is hidden and no query runs.
                Model sessionId = PenReminderKind.session.getCurrentLocation(owner);
                if (sessionId == null) {
                    ((View) this.binding).setVisibility(View.GONE);
                    return;
                }
                // Left-joins pigs to pens, rooms and barns so one query can reach the barn of the
                // pig's pen. It then filters on this pig's id and reads the barn's location.
                QueryBuilder b = (QueryBuilder) DatabaseTables.PIGS.addLeftJoinEq("pens", "_id", "pigs", "penId");
                b = (QueryBuilder) b.addLeftJoinEq("rooms", "_id", "pens", "roomId");
                String table1 = "barns";
                String field1 = "_id";
                String table2 = "rooms";  
                String field2 = "barnId";
                FieldRules joined = b.addLeftJoinEq(table1, field1, table2, field2);  
                SqlFilter f = new SqlFilter("pigs","_id");
                f.equalToValue(((Pig) this.source).getId());
                SqlFilter[] filters = {f};
                b = (QueryBuilder) joined;
                ArrayList whereArgs = (ArrayList) b.whereArgs;
                QueryBuilder.appendFilters((StringBuilder) b.whereClause, whereArgs, filters, true);
                
                // The card shows only when the pig's barn belongs to another location. For
                // example, barn 7 against current location 7 hides it, 7 against 9 shows it, and
                // no barn location hides it.
                Long barnLocationId = b.scalarLongOf("barns", "customer_location_id");
                ((View) this.binding).setVisibility(barnLocationId == null || barnLocationId.equals(sessionId.getId()) ? View.GONE : View.VISIBLE);
                break;
            }
            case 5:
                // The view model reloads only when the card stays visible. A hidden farrowing card
                // skips the reload.
                if (updateFarrowingVisibility()) {
                    ((GroupInfoViewModel) source).refresh();
                }
                break;
            case 6: {
                WeightChartLoader weightChartLoader; 
                StatsViewModel viewModel = (StatsViewModel) this.getViewModel(StatsViewModel.class);
                // The null-safe comparison treats a missing unit system as not imperial.
                boolean imperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(owner), "imperial");
                // The binding field here is the pig query chosen in the constructor, which for
                // farrowing pens excludes breeding pigs.
                weightChartLoader = new WeightChartLoader(viewModel, (PigQuery2) binding, null, imperial);
                StatsViewModel.executor.submit(weightChartLoader);
                break;
            }
            case 7:
                ((CullDetailBinding) binding).setCulling(queryCullings());
                break;
            default:
                ((Pig) this.source).refreshOrThrow(new String[]{"penId", "deathType", "removedAt"});
                updateRemovedVisibility();
                break;
        }
    }

    /**
     * Returns the first culling row of this pig after ordering by culledOn and then by createdAt,
     * or whatever findFirst gives when there is none.
     */
    public PigCulling queryCullings() {
        Model sourcePig = (Pig) this.source;
        QueryBuilder b = new QueryBuilder();
        b.addWhere("pigId=?", sourcePig.getId());
        FieldRules cullings = ModelFinder.ensureTable(b, "pigCullings");
        FieldRules sorted = ModelFinder.ensureTable(new PigQuery(cullings, 6).orderBy(null, "culledOn", 2, false).orderBy(null, "createdAt", 2, false), "pigCullings");
        ModelFinder finder = new PigQuery(sorted, 6);
        return (PigCulling) finder.findFirst(finder);
    }

    public void updateRemovedVisibility() {
        View root = ((PigMoveBinding) binding).getRoot();
        Pig sourcePig = (Pig) source;
        // 0 is View.VISIBLE and 8 is View.GONE. The card shows only for a pig with no pen, not
        // dead and with no removal date.
        root.setVisibility(sourcePig.getPenId() == null && !sourcePig.isDead() && (Date) sourcePig.getValue("removedAt") == null ? 0 : 8);
    }

    /**
     * Returns false and hides the card only for a farrowing pen with exactly one breeding female
     * and exactly one weaned pig. Every other case, including a source that is not a pen, shows
     * the card and returns true.
     */
    public boolean updateFarrowingVisibility() {
        Model entity = ((GroupInfoViewModel) source).createQuery();
        boolean showNormal = false;
        if (entity instanceof Pen) {
            Pen sourcePen = (Pen) entity;
            if (Objects.equals(sourcePen.getType(), "farrowing") && sourcePen.getPigs().whereBreeding().whereFemale().count(null) == 1) {
                if (sourcePen.getPigs().whereWeaned().count(null) == 1) {
                    ((ItemBinding3) binding).getRoot().setVisibility(View.GONE);
                    return showNormal;
                }
            }
        }
        ((ItemBinding3) binding).getRoot().setVisibility(View.VISIBLE);
        return !showNormal;
    }
    
    /**
     * Stores the entity as source unchanged, unlike the three-argument constructor, which swaps in
     * a selection or a view model.
     */
    public EntityBinder(BaseCardActivity activity, SyncedEntity entity, int kind_, boolean flag) {
        super(activity); 
        kind = kind_;
        source = entity;
    }

    /**
     * super runs first, so owner is set before getViewModel is called below. Kind 6 gets a
     * selection plus a pig query, and every other kind gets an activity-scoped view model holding
     * the entity.
     */
    public EntityBinder(BaseCardActivity activity, SyncedEntity entity, int kind_) {
        super(activity); 
        kind = kind_;
        switch(kind) {
            case 6:
                if (entity instanceof Pen) {
                    // A farrowing pen narrows the query to pigs that are not breeding. Any other
                    // pen uses its pigs as they are.
                    source = PigSelection.ofPens(entity.getId());
                    Pen pen = (Pen) entity;
                    QueryBuilder pigs = pen.getPigs();
                    // Farrowing pens only chart the piglets, not the breeding sows
                    if (JsonHelpers.equalsNullSafe(pen.getType(), "farrowing")) {
                        SqlFilter f = new SqlFilter("pigs", "breedingPig");
                        f.equalToValue(Boolean.FALSE);
                        FieldRules query = ModelFinder.ensureTable(pigs.having(new SqlFilter[] {f}), "pigs");
                        pigs = new PigQuery2(query, 0);
                    }
                    binding = pigs;                  
                } else {
                    if (!(entity instanceof PigGroup)) {
                        // Only pens and pig groups are accepted. Any other entity fails with its
                        // entity name in the message.
                        throw new IllegalArgumentException("Entity must be either Pen or PigGroup. Was: ".concat(entity.getEntityName()));
                    }
                    source = PigSelection.ofPigGroups(entity.getId());
                    binding = ((PigGroup) entity).getPigs();
                }
                break;
             default:
                if (entity instanceof Pen) {
                    PigDetailViewModel3 viewModel = (PigDetailViewModel3) this.getViewModel(PigDetailViewModel3.class);
                    // Because the view model is shared per activity, setting the entity here
                    // changes it for every other holder on the same activity that uses this class.
                    viewModel.setEntity(entity);
                    source = viewModel;
                } else {
                    if (!(entity instanceof PigGroup)) {
                        throw new IllegalArgumentException("Entity must be either Pen or PigGroup. Was: ".concat(entity.getEntityName()));
                    }
                    PigGroupViewModel viewModel = (PigGroupViewModel) this.getViewModel(PigGroupViewModel.class);
                    viewModel.setEntity(entity);
                    source = viewModel;
                }
                break;
         } 
    }
}
