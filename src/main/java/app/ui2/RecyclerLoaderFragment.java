package app.ui2;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.GestureDetector;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.Dispatcher;
import app.cache.holder.HandlerRegistry;
import app.cache.holder.LoaderManagers;
import app.callbacks.CallbackAction;
import app.collection.IntSparseArray;
import app.collection.SparseArrays;
import app.collection.search.ArraySearch;
import app.common.ViewAction;
import app.db.FieldRules;
import app.helpers.AppHelper;
import app.listeners.ActivationCallback;
import app.loader.ActivityCallbacks;
import app.loader.LoaderEntry;
import app.loader.LoaderState;
import app.loader.content.ContentLoader;
import app.logging.LogSink;
import app.recycler.RecyclerAdapter;
import app.selection.ActionQueue;
import app.selection.AdapterBridge;
import app.selection.AutoScroller;
import app.selection.BandHost;
import app.selection.BandSelector;
import app.selection.DragInterceptor;
import app.selection.EventRouter;
import app.selection.GestureRouter;
import app.selection.GestureSelector;
import app.selection.MouseHandler;
import app.selection.ObservableCollection;
import app.selection.RecyclerDelegate;
import app.selection.Resettable;
import app.selection.SelectionPolicy;
import app.selection.ToolKey;
import app.selection.TouchHandler;
import app.selection.TouchInterceptor;
import app.selection.TouchListener;
import app.selection.TrackerBuilder;
import app.ui4.QueryCursorLoader;
import app.util.SharedHelper;
import adapter.CursorIdLookup;
import adapter.CursorRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base fragment that feeds one cursor loader, always id 9999, into a CursorRecyclerAdapter.
 * Subclasses supply the query through createDataSource and may pass arguments through
 * getLoaderArguments.
 */
public abstract class RecyclerLoaderFragment extends KeyedHolder<Long> implements ActivityCallbacks {
    @Override
    public final void onLoaderReset(ContentLoader loader) {
    }

    @Override
    public void destroyLoader() {
        // The loader is only torn down from the main thread and never while a loader is being
        // created. Both cases throw IllegalStateException.
        LoaderState state = (LoaderState) LoaderManagers.forOwner(this).loaderState;
        if (state.creatingLoader) {
            throw new IllegalStateException("Called while creating a loader");
        } else if (Looper.getMainLooper() == Looper.myLooper()) {
            IntSparseArray loaders = state.loaders;
            // Only loader 9999 belongs to this fragment. Other entries in the same sparse array
            // are left untouched.
            LoaderEntry entry = (LoaderEntry) loaders.get(9999);
            if (entry != null) {
                entry.destroy(true);
                // Remove the entry by marking its slot as deleted
                int[] keys = loaders.keys;
                // The slot is marked DELETED and the garbage flag is set instead of shifting the
                // arrays, so compaction happens later. A slot that is already DELETED is left
                // alone.
                int index = ArraySearch.binarySearch(loaders.size, 9999, keys);
                if (index >= 0) {
                    Object[] values = loaders.values;
                    Object value = values[index];
                    Object deleted = SparseArrays.DELETED;
                    if (value != deleted) {
                        values[index] = deleted;
                        loaders.garbage = true;
                    }
                }
            }
            // The adapter drops its cursor so it stops reading the loader's data once the loader
            // is gone.
            if (getAdapter() instanceof CursorRecyclerAdapter) {
                ((CursorRecyclerAdapter) getAdapter()).changeCursor((Cursor) null);
            }
            this.destroyed = true;
        } else {
            throw new IllegalStateException("destroyLoader must be called on the main thread");
        }
    }

    /**
     * Builds a selection tracker wired into the recycler view's touch handling. z true selects
     * SelectionPolicy(0), otherwise SelectionPolicy(1). An adapter must already be set, because
     * the lookup comes from cursorAdapter.
     */
    public final ObservableCollection createTracker(boolean z) {
        String selectionId = getClass().getSimpleName() + "/SimpleTracker";
        ensureList();
        RecyclerView view = this.recyclerView;
        RecyclerAdapter cursorRecyclerAdapter = this.cursorAdapter;
        if (cursorRecyclerAdapter == null) {
            cursorRecyclerAdapter = null;
        }
        // Keys come from the cursor adapter, so selection follows row ids rather than positions.
        CursorIdLookup createIdLookup = ((CursorRecyclerAdapter) cursorRecyclerAdapter).createIdLookup();
        TrackerBuilder builder = new TrackerBuilder(selectionId, view, createIdLookup, new ActivityHost(1, this), new SharedHelper(18));
        builder.selectionPolicy = z ? new SelectionPolicy(0) : new SelectionPolicy(1);
        CursorIdLookup keyProvider = builder.keyProvider;
        ObservableCollection observableCollection = new ObservableCollection(builder.selectionId, keyProvider, builder.selectionPolicy, builder.storage);
        RecyclerView listView = builder.recyclerView;
        ViewAction postAction = new ViewAction(6, listView);
        RecyclerAdapter adapter = builder.adapter;
        new AdapterBridge(observableCollection, keyProvider, adapter, postAction);
        // The collection observes adapter changes so the selection can react when rows change.
        adapter.registerObserver(observableCollection.dataObserver);
        RecyclerDelegate scrollHost = new RecyclerDelegate(listView, false);
        AutoScroller autoScroller = new AutoScroller(scrollHost);
        GestureRouter gestureRouter = new GestureRouter();
        GestureDetector gestureDetector = new GestureDetector(builder.context, gestureRouter);
        GestureSelector gestureSelector = new GestureSelector(observableCollection, builder.selectionPolicy, new RecyclerDelegate(listView), autoScroller, builder.monitor);
        EventRouter eventRouter = new EventRouter();
        EventRouter gestureHandler = new EventRouter(2, gestureDetector);
        EventRouter interceptRouter = new EventRouter();
        TouchInterceptor interceptor = new TouchInterceptor();
        EventRouter interceptHandler = new EventRouter(0, interceptor);
        interceptRouter.set(new ToolKey(0), interceptHandler);
        // The three routers are appended in this order. The recycler view's listener list receives
        // them in the same order.
        ArrayList arrayList = listView.j0;
        arrayList.add(eventRouter);
        arrayList.add(gestureHandler);
        arrayList.add(interceptRouter);
        io.sentry.Q2_2 resetManager = new io.sentry.Q2_2();
        observableCollection.addObserver((PigSelectionCallback) resetManager.T);
        eventRouter.set(new ToolKey(0), (TouchListener) resetManager.S);
        resetManager.d(observableCollection);
        resetManager.d((Resettable) builder.monitor.resetter);
        resetManager.d(gestureSelector);
        resetManager.d(gestureHandler);
        resetManager.d(eventRouter);
        resetManager.d(interceptRouter);
        resetManager.d(interceptor);
        resetManager.d(interceptHandler);
        // The builder's listeners may be left null. Defaults are filled in here so the handlers
        // below never receive null for these three.
        if (builder.mouseDragListener == null) {
            builder.mouseDragListener = new LogSink(17);
        }
        if (builder.itemActivatedListener == null) {
            builder.itemActivatedListener = new ActivationCallback(17);
        }
        if (builder.touchDragListener == null) {
            builder.touchDragListener = new Dispatcher(18);
        }
        SelectionPolicy selectionPolicy = builder.selectionPolicy;
        MouseHandler mouseHandler = new MouseHandler(observableCollection, builder.keyProvider, builder.detailsLookup, selectionPolicy, new io.sentry.android.core.o_2(19, gestureSelector), builder.mouseDragListener, builder.itemActivatedListener, builder.focusDelegate, new CallbackAction(4, builder), new io.sentry.android.core.o_2(20, interceptor));
        HandlerRegistry handlers = gestureRouter.handlers;
        // Each pointer tool type sends gestures to mouseHandler and raw events to gestureSelector.
        for (int toolType : builder.pointerToolTypes) {
            ToolKey toolKey = new ToolKey(toolType);
            ((HashMap) handlers.map).put(toolKey, mouseHandler);
            eventRouter.set(toolKey, gestureSelector);
        }
        TouchHandler touchHandler = new TouchHandler(observableCollection, builder.keyProvider, builder.detailsLookup, builder.touchDragListener, builder.itemActivatedListener, builder.focusDelegate);
        for (int toolType : builder.touchToolTypes) {
            ((HashMap) handlers.map).put(new ToolKey(toolType), touchHandler);
        }
        // This key is routed to touchHandler here, and to dragInterceptor further down.
        ToolKey fingerMouseKey = new ToolKey(1, 8194);
        ((HashMap) handlers.map).put(fingerMouseKey, touchHandler);
        BandSelector bandSelector = null;
        // Band selection is built only when the policy allows multiple items. Otherwise
        // DragInterceptor receives a null band selector.
        if (builder.selectionPolicy.allowsMultiple()) {
            BandHost bandHost = new BandHost(listView, builder.bandOverlay, builder.keyProvider, builder.selectionPolicy);
            bandSelector = new BandSelector(bandHost, autoScroller, builder.keyProvider, observableCollection, builder.bandPredicate, builder.focusDelegate, builder.monitor);
            resetManager.d(bandSelector);
        }
        DragInterceptor dragInterceptor = new DragInterceptor(builder.detailsLookup, builder.mouseDragListener, bandSelector);
        eventRouter.set(new ToolKey(3), dragInterceptor);
        eventRouter.set(fingerMouseKey, dragInterceptor);
        return observableCollection;
    }

    /**
     * Defaults to null. Override this to pass arguments on to createDataSource.
     */
    public Bundle getLoaderArguments() {
        return null;
    }

    /**
     * Hook that runs before the adapter swaps in the new cursor. Does nothing by default.
     */
    public void bindCursor(Cursor cursor) {
    }

    @Override
    public void onLoadFinished(ContentLoader loader, Cursor cursor) {
        // Results from other loader ids, and null or closed cursors, are ignored. In those cases
        // the progress indicator stays as it was.
        if (loader.id == 9999 && cursor != null && !cursor.isClosed()) {
            RecyclerAdapter adapter = getAdapter();
            bindCursor(cursor);
            if (adapter instanceof CursorRecyclerAdapter) {
                ((CursorRecyclerAdapter) adapter).changeCursor(cursor);
            }
            setProgressShown(false);
        }
    }

    /**
     * Does nothing until context, adapter and root view all exist. When z is true, the progress
     * indicator is shown before the restart.
     */
    public final void restartLoader(boolean z) {
        if (getContext() != null && getAdapter() != null && this.rootView != null) {
            if (z) {
                setProgressShown(true);
            }
            LoaderManagers.forOwner(this).restartLoader(9999, getLoaderArguments(), this);
        }
    }

    /**
     * Moves the click listener and the selection from the old adapter to the new one, then hands
     * over the old cursor.
     */
    public void setAdapter2(RecyclerAdapter newAdapter) {
        // Captured before setAdapter replaces it, so its cursor can still be handed over below.
        RecyclerAdapter adapter = getAdapter();
        CursorRecyclerAdapter cursorRecyclerAdapter = this.cursorAdapter;
        if (cursorRecyclerAdapter != newAdapter) {
            if (newAdapter != null) {
                CursorRecyclerAdapter cursorRecyclerAdapter2 = (CursorRecyclerAdapter) newAdapter;
                if (cursorRecyclerAdapter2.clickListener != this.valueListener) {
                    cursorRecyclerAdapter2.clickListener = this.valueListener;
                }
                ActionQueue actionQueue = this.actionQueue;
                cursorRecyclerAdapter2.selection = actionQueue == null ? null : ((ObservableCollection) actionQueue).selection;
            }
            this.cursorAdapter = (CursorRecyclerAdapter) newAdapter;
            setAdapter(newAdapter);
            // The outgoing adapter is detached from the tracker and loses its listener and
            // selection, so it no longer reacts to the fragment.
            if (cursorRecyclerAdapter != null) {
                ActionQueue actionQueue = this.actionQueue;
                if (actionQueue != null) {
                    AppHelper.fixSelectionTracker(actionQueue, (RecyclerAdapter) cursorRecyclerAdapter);
                }
                if (cursorRecyclerAdapter.clickListener != null) {
                    cursorRecyclerAdapter.clickListener = null;
                }
                cursorRecyclerAdapter.selection = null;
            }
        }
        // If both adapters hold cursors, the data moves across without a reload. Otherwise the old
        // adapter lets go of its cursor.
        if (adapter instanceof CursorRecyclerAdapter) {
            if (newAdapter instanceof CursorRecyclerAdapter) {
                ((CursorRecyclerAdapter) newAdapter).changeCursor(((CursorRecyclerAdapter) adapter).cursor);
            } else {
                ((CursorRecyclerAdapter) adapter).changeCursor((Cursor) null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress indicator is shown only when the list is empty, so rows that are already
        // visible refresh quietly.
        RecyclerAdapter adapter = getAdapter();
        if (adapter != null) {
            restartLoader(adapter.getItemCount() == 0);
        }
    }

    @Override
    public ContentLoader onCreateLoader(int i, Bundle bundle) {
        // Only id 9999 is known. Any other id throws IllegalArgumentException.
        if (i == 9999) {
            return new QueryCursorLoader(getContext(), createDataSource(bundle));
        }
        throw new IllegalArgumentException("Unknown loader id");
    }

    public abstract FieldRules createDataSource(Bundle bundle);
}
