package app.ui2;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.RecyclerView;

import app.db.FieldRules;
import app.helpers.AppHelper;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import app.ui4.QueryCursorLoader;
import adapter.CursorIdLookup;
import adapter.CursorRecyclerAdapter;


/**
 * Base fragment that feeds one cursor loader, always id 9999, into a CursorRecyclerAdapter.
 * Subclasses supply the query through createDataSource and may pass arguments through
 * getLoaderArguments.
 */
public abstract class RecyclerLoaderFragment extends KeyedHolder<Long> implements LoaderManager.LoaderCallbacks<Cursor> {
    @Override
    public final void onLoaderReset(Loader loader) {
        if (loader.getId() == 9999 && getAdapter() instanceof CursorRecyclerAdapter) {
            ((CursorRecyclerAdapter) getAdapter()).changeCursor((Cursor) null);
        }
    }

    @Override
    public void onDestroy() {
        // Only loader 9999 belongs to this fragment. Other loaders of the same manager are left
        // untouched.
        LoaderManager.getInstance(this).destroyLoader(9999);
        // The adapter drops its cursor so it stops reading the loader's data once the loader
        // is gone.
        if (getAdapter() instanceof CursorRecyclerAdapter) {
            ((CursorRecyclerAdapter) getAdapter()).changeCursor((Cursor) null);
        }
        super.onDestroy();
    }

    /**
     * Builds a selection tracker wired into the recycler view's touch handling. z true lets any
     * number of items be selected, otherwise a single item. An adapter must already be set, because
     * the lookup comes from cursorAdapter.
     */
    public final SelectionTracker<Long> createTracker(boolean z) {
        String selectionId = getClass().getSimpleName() + "/SimpleTracker";
        ensureList();
        RecyclerView view = this.recyclerView;
        RecyclerView.Adapter cursorRecyclerAdapter = this.observer;
        if (cursorRecyclerAdapter == null) {
            cursorRecyclerAdapter = null;
        }
        // Keys come from the cursor adapter, so selection follows row ids rather than positions.
        CursorIdLookup createIdLookup = ((CursorRecyclerAdapter) cursorRecyclerAdapter).createIdLookup();
        return new SelectionTracker.Builder<>(selectionId, view, createIdLookup, new ActivityHost(1, this), StorageStrategy.createLongStorage()).withSelectionPredicate(z ? SelectionPredicates.<Long>createSelectAnything() : SelectionPredicates.<Long>createSelectSingleAnything()).build();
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
    public void onLoadFinished(Loader loader, Cursor cursor) {
        // Results from other loader ids, and null or closed cursors, are ignored. In those cases
        // the progress indicator stays as it was.
        if (loader.getId() == 9999 && cursor != null && !cursor.isClosed()) {
            RecyclerView.Adapter adapter = getAdapter();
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
        if (getContext() != null && getAdapter() != null && getView() != null) {
            if (z) {
                setProgressShown(true);
            }
            LoaderManager.getInstance(this).restartLoader(9999, getLoaderArguments(), this);
        }
    }

    /**
     * A loader list's adapter is always set through setAdapter2, which keeps it as the cursor adapter (observer) that
     * binds the loaded cursors and the selection; setAdapter2 then lands here again with the adapter already kept.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter newAdapter) {
        if (newAdapter != this.observer) {
            setAdapter2(newAdapter);
        } else {
            super.setAdapter(newAdapter);
        }
    }

    /**
     * Moves the click listener and the selection from the old adapter to the new one, then hands
     * over the old cursor.
     */
    public void setAdapter2(RecyclerView.Adapter newAdapter) {
        // Captured before setAdapter replaces it, so its cursor can still be handed over below.
        RecyclerView.Adapter adapter = getAdapter();
        CursorRecyclerAdapter cursorRecyclerAdapter = this.observer;
        if (cursorRecyclerAdapter != newAdapter) {
            if (newAdapter != null) {
                CursorRecyclerAdapter cursorRecyclerAdapter2 = (CursorRecyclerAdapter) newAdapter;
                if (cursorRecyclerAdapter2.clickListener != this.listener) {
                    cursorRecyclerAdapter2.clickListener = this.listener;
                }
                SelectionTracker actionQueue = this.selectionTracker;
                cursorRecyclerAdapter2.selection = actionQueue == null ? null : actionQueue.getSelection();
            }
            this.observer = (CursorRecyclerAdapter) newAdapter;
            setAdapter(newAdapter);
            // The outgoing adapter loses its listener and selection, so it no longer reacts to
            // the fragment.
            if (cursorRecyclerAdapter != null) {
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
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            restartLoader(adapter.getItemCount() == 0);
        }
    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        // Only id 9999 is known. Any other id throws IllegalArgumentException.
        if (i == 9999) {
            return new QueryCursorLoader(getContext(), createDataSource(bundle));
        }
        throw new IllegalArgumentException("Unknown loader id");
    }

    public abstract FieldRules createDataSource(Bundle bundle);

    /** The list screens' names for restartLoader: reload the rows, with the progress shown when z. */
    public final void refreshList(boolean z) {
        restartLoader(z);
    }

    public final void reload(boolean z) {
        restartLoader(z);
    }

    public final void refresh(boolean z) {
        restartLoader(z);
    }

    /** The search screens' name: a new search text reloads the rows. */
    public final void setSearchActive(boolean z) {
        restartLoader(z);
    }
}
