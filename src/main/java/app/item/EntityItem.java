/*
 * Drives three kinds of card on pen, pig and group screens, chosen by which constructor is called.
 * Kind 0 shows a pen or group card that is hidden while it holds no pigs. Kind 1 lists up to five
 * recent events and opens the full event list through onResult. Kind 2 shows the sow a pig nurses
 * on, or a pen's farrowing sow. Each bind stores the generated binding in a field and then calls
 * refresh, which reads that field, so bind must run first.
 */
package app.item;

import app.ui.binding.EntityCardBinding;
import app.ui.binding.RecordListBinding;
import app.ui.binding.ListItemBinding4;
import app.ui.binding.PigInfoBinding2;
import app.ui.binding.PigInfoCardBinding3;

import app.ui.LifecycleCallback;

import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;
import app.model.SyncedEntity;
import app.model.Event;

import app.ui2.ActivityHost;

import app.db.Model;
import app.db.QueryBuilder;
import app.db.DatabaseSession;
import app.db.DatabaseManager;
import app.db.SqlFilter;
import app.db.ModelFinder;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import eu.renrinex.android.R;
import eu.renrinex.android.activity.EventListActivity;
import eu.renrinex.android.activity.PenInfoActivity;
import eu.renrinex.android.activity.PigInfoActivity;

import java.util.ArrayList;

import app.ui4.BaseActivity;
import app.ui4.PigEventType;

import adapter.SectionedAdapter;

import app.pigs.PigStatusBinding;

import app.pig2.DatabaseTables;

import app.farm.util.JsonHelpers;

import app.ui.holder.ResultCallback;

import app.screen.BaseCardActivity;
import androidx.databinding.DataBindingUtil;


public final class EntityItem extends BindingHolder implements ResultCallback {
    // The card binding for kinds 0 and 2; the event type filter for kind 1.
    public Object binding;
    // 0: pen or group card, 1: recent events, 2: pig status.
    public final int kind;
    public final SyncedEntity entity;
    /**
     * Kind 0: the PigGroup when no Pen was given; kind 1: the RecordListBinding once bound; kind
     * 2: the Pig on a pig screen, else null.
     */
    public Object target;

    /**
     * Pen screen status card: entity holds the pen and target stays null, which tells refresh to
     * look for the pen's farrowing sow.
     */
    public EntityItem(PenInfoActivity activity, Pen pen) {
        super(activity);
        this.kind = 2;
        entity = pen;
        target = null;
    }

    /**
     * Pig screen status card: the pig goes into target, and findFarrowingPig relies on that
     * non-null field to skip its single-active-pig check.
     */
    public EntityItem(PigInfoActivity activity, Pig pig) {
        super(activity);
        this.kind = 2;
        entity = null;
        target = pig;
    }

    /**
     * Recent-events card for any synced entity; target is filled by bindGroup when the view is
     * bound.
     */
    public EntityItem(BaseActivity activity, SyncedEntity target) {
        super(activity);
        this.kind = 1;
        entity = target;
    }

    /**
     * Accepts only a Pen, stored in entity, or a PigGroup, stored in target; anything else throws,
     * and a null argument fails with NullPointerException on getEntityName.
     */
    public EntityItem(BaseCardActivity activity, SyncedEntity entity) {
        super(activity);
        this.kind = 0;
        if (entity instanceof Pen) {
            this.entity = (Pen) entity;
            this.target = null;
        } else if (entity instanceof PigGroup) {
            this.target = (PigGroup) entity;
            this.entity = null;
        } else {
            throw new IllegalArgumentException("Entity must be either Pen or PigGroup. Was: ".concat(entity.getEntityName()));
        }
    }

    private void bindGroup(View view) {
        // Storing the binding in target must come before refresh, which reads the record list
        // through that field.
        RecordListBinding recordList = (RecordListBinding) (this.target = (RecordListBinding) DataBindingUtil.bind(view));
        SyncedEntity value = this.entity;
        ListItemBinding4 impl = (ListItemBinding4) recordList;
        impl.setEntity(value);
        ((RecordListBinding) this.target).setListener(this);
        refresh();
        if (entity.getSyncId() != null) {
            owner.getLifecycle().addObserver(new LifecycleCallback(4, this));
        }
    }

    private void bindPen(View view) {
        EntityCardBinding cardBinding = (EntityCardBinding) DataBindingUtil.bind(view);
        binding = cardBinding;
        cardBinding.contextHolder = new ActivityHost(10, owner);
        // contextHolder is assigned directly, so the binding is then marked dirty, notified and
        // asked to rebind, the steps a generated setter takes, so the new value reaches the views.
        synchronized (cardBinding) {
            cardBinding.mDirtyFlags |= 1L;
        }
        cardBinding.notifyPropertyChanged(68);
        cardBinding.requestRebind();
        Pen pen = (Pen) entity;
        if (pen != null) {
            ((EntityCardBinding) binding).setEntity(pen);
        } else {
            ((EntityCardBinding) binding).setEntity((PigGroup) target);
        }

        ((EntityCardBinding) binding).setLifecycleOwner(owner);
        // Runs after the entity is set because refresh hides or shows the card through this
        // binding's root view.
        refresh();
    }

    @Override
    public final void bind(View view) {
        switch (this.kind) {
            case 0: {
                bindPen(view);
                return;
            }
            case 1: {
                bindGroup(view);
                return;
            }
            default: {
                PigInfoBinding2 pigInfoBinding = (PigInfoBinding2) (this.binding = (PigInfoBinding2) DataBindingUtil.bind(view));
                PigStatusBinding viewModel = (PigStatusBinding) this.getViewModel(PigStatusBinding.class);
                PigInfoCardBinding3 pigStatus = (PigInfoCardBinding3) pigInfoBinding;

                pigStatus.setViewModel(viewModel);
                ((PigInfoBinding2) this.binding).setPigModel(new ActivityHost(10, owner));
                ((PigInfoBinding2) this.binding).setLifecycleOwner(owner);
                this.refresh();
                return;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        switch (this.kind) {
            case 0: {
                return R.layout.card_pen;
            }
            case 1: {
                return R.layout.entity_item;
            }
            default: {
                return R.layout.pig_info_status;
            }
        }
    }

    @Override
    public final void refresh() {
        switch (this.kind) {
            case 0: {
                Pen pen = (Pen) this.entity;
                // Visible means the pen or group holds at least one pig; visibility 0 and 8 are
                // View.VISIBLE and View.GONE.
                boolean visible = !(pen != null ? pen.getPigs().isEmpty() : ((PigGroup) this.target).getPigs().isEmpty());
                ((EntityCardBinding) this.binding).rootView.setVisibility((visible) ? 0 : 8);
                return;
            }
            case 1: {
                ArrayList list = new ArrayList(5);
                DatabaseSession session = DatabaseManager.openSession();
                // At most five events are read for the entity, narrowed to the wire names from
                // getEventTypes only when binding holds a type filter.
                QueryBuilder builder = DatabaseTables.EVENTS.forEntity(this.entity).query();
                if (this.binding != null) {
                    SqlFilter query = new SqlFilter("events", "type");
                    query.inArray(this.getEventTypes());
                    builder = builder.having(new SqlFilter[]{query});
                }

                Cursor cursor = builder.queryFirstN(5, session);
                while (cursor.moveToNext()) {
                    Event event = new Event();
                    event.loadFromCursor(cursor);
                    list.add(event);
                }
                cursor.close();
                // The cursor is closed and the session released before any view is touched; an
                // empty result hides the list and shows the title view instead.
                session.release(false);

                if (list.isEmpty()) {
                    ((RecordListBinding) this.target).recyclerView.setVisibility(8);
                    ((RecordListBinding) this.target).titleView.setVisibility(0);
                } else {
                    ((RecordListBinding) this.target).recyclerView.setAdapter(new SectionedAdapter(owner, list, 0));
                    ((RecordListBinding) this.target).recyclerView.setVisibility(0);
                    ((RecordListBinding) this.target).titleView.setVisibility(8);
                }

                return;
            }
            default: {
                Pig pig = (Pig) target;
                // This local shadows the field target; findFarrowingPig still reads the field,
                // which holds the Pig on a pig screen.
                Model target = null;

                if (pig != null) {
                    // A weaned pig gets no status card. With more than one pen in the table, the
                    // pig's penId is re-read and the card shows the sow in that pen; with one pen
                    // or none, the pig's mother is used directly.
                    if (!pig.isWeaned()) {
                        if (DatabaseTables.PENS.count(null) > 1) {
                            pig.refreshOrThrow("penId");
                            target = this.findFarrowingPig(pig.getPen());
                        } else {
                            target = pig.getMother();
                        }
                    }

                    if (target != null) {
                        // The title says the pig nurses on the sow when the found sow's id equals
                        // the pig's mother id, and says weaned by otherwise.
                        CharSequence text = owner.getText(target.getId().equals(pig.getMotherId()) ? R.string.pig_nursing_on_is : R.string.pig_weaned_by_is);
                        PigInfoCardBinding3 pigStatus = (PigInfoCardBinding3) binding;
                        pigStatus.setTitle(text);
                    }
                } else {
                    Pen pen = (Pen) this.entity;
                    if (pen != null) {
                        target = this.findFarrowingPig(pen);
                    }
                }

                if (target != null) {
                    PigStatusBinding pigStatusBinding = (PigStatusBinding) this.getViewModel(PigStatusBinding.class);
                    pigStatusBinding.setEntity(target);
                    ((PigInfoBinding2) this.binding).rootView.setVisibility(0);
                } else {
                    ((PigInfoBinding2) this.binding).rootView.setVisibility(8);
                }

                return;
            }
        }
    }

    /**
     * Opens the event list for a Pig, Pen or PigGroup record, passing its id under the matching
     * extra; any other record type returns without starting anything. The type filter is passed
     * only when binding holds one.
     */
    @Override
    public void onResult(Model record) {
        Context context = owner;
        Intent intent = new Intent(context, EventListActivity.class);
        if (record instanceof Pig) {
            intent.putExtra("nl.leeo.extra.PIG_ID", record.getId());
        } else if (record instanceof Pen) {
            intent.putExtra("nl.leeo.extra.PEN_ID", record.getId());
        } else if (record instanceof PigGroup == false) {
            return;
        } else {
            intent.putExtra("nl.leeo.extra.PIG_GROUP_ID", record.getId());
        }

        if (this.binding != null) {
            intent.putExtra("nl.leeo.extra.EVENT_TYPES", this.getEventTypes());
        }

        context.startActivity(intent);
    }

    /**
     * Returns the first sow in a pen whose type equals farrowing. On a pen screen the pen must
     * also have exactly one active pig; on a pig screen, where the field target holds the pig,
     * that check is skipped. A null pen or any other pen type gives null.
     */
    public Pig findFarrowingPig(Pen pen) {
        if (pen != null) {
            String s = pen.getType();

            if (!JsonHelpers.equalsNullSafe(s, "farrowing")) {
                return null;
            }

            if (((Pig) target != null || pen.getPigs().active().count(null) == 1) == false) {
                return null;
            }

            ModelFinder query = pen.getPigs().sows().toFinder();
            return (Pig) query.findFirst(query);
        } else {
            return null;
        }
    }

    /**
     * Maps the event types held in binding to their wire names in the same order; when
     * isEmptyArray reports the array empty, the result is null, which callers treat as no filter.
     */
    public String[] getEventTypes() {
        String[] eventTypes = null;

        if (!JsonHelpers.isEmptyArray((PigEventType[]) binding)) {
            eventTypes = new String[((PigEventType[]) this.binding).length];

            for (int i = 0; i < ((PigEventType[]) this.binding).length; ++i) {
                eventTypes[i] = ((PigEventType[]) binding)[i].wireName;
            }
        }

        return eventTypes;
    }
}
