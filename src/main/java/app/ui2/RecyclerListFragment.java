/*
 * Base fragment that hosts a RecyclerView and toggles between a progress container, the content
 * and an optional empty view. ensureList resolves these views from the root view when first
 * needed. It installs a LinearLayoutManager, restoring scroll state read in onCreate, and shows
 * progress or content depending on whether an adapter is already set. setAdapter may run before or
 * after the view exists, and it keeps adapterDataObserver registered on the current adapter only.
 * onDestroyView drops all view references, so the next view is resolved again.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.renrinex.android.R;
import observers.AdapterObserver;

public class RecyclerListFragment extends SyncAwareFragment {
    /**
     * The view hidden while progress shows and shown otherwise; it falls back to the RecyclerView
     * when the layout has no scroll container.
     */
    public View contentContainer;
    public RecyclerView recyclerView;
    /**
     * Kept across view destruction, so ensureList can attach it to each newly created
     * RecyclerView.
     */
    public RecyclerView.Adapter adapter = null;
    /**
     * Tracks whether progress or content is visible, so setProgressShownAnimated can skip calls
     * that would not change anything.
     */
    public boolean progressShown;
    /**
     * A single observer instance, moved from the old adapter to the new one in setAdapter.
     */
    public final AdapterObserver adapterDataObserver = new AdapterObserver(1, this);
    /**
     * Layout manager state read in onCreate, applied to the first layout manager ensureList builds
     * and then cleared.
     */
    public Parcelable savedLayoutState = null;
    /**
     * Null when the root view is itself the RecyclerView or the layout has neither empty id.
     */
    public View emptyView = null;
    public View progressContainer = null;

    /**
     * Does nothing once recyclerView is set, so callers may invoke it freely. Before onCreateView
     * has produced a view it throws IllegalStateException.
     */
    public final void ensureList() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            View contentView = this.getView();
            if (contentView == null) {
                throw new IllegalStateException("Content view not yet created");
            }
            // A bare RecyclerView root has no empty or progress views, so the list itself is the
            // content and progress is marked hidden.
            if (contentView instanceof RecyclerView) {
                this.recyclerView = (RecyclerView) contentView;
                this.contentContainer = this.recyclerView;
                this.emptyView = null;
                this.progressContainer = null;
                this.progressShown = false;
            } else {
                // Each lookup tries the app's own id first and then the platform id, so layouts
                // using either naming work.
                this.emptyView = contentView.findViewById(R.id.recycler_empty);
                if (this.emptyView == null) {
                    this.emptyView = contentView.findViewById(android.R.id.empty);
                }
                this.progressContainer = contentView.findViewById(R.id.recycler_progress_container);
                if (this.progressContainer == null) {
                    this.progressContainer = contentView.findViewById(android.R.id.progress);
                }
                this.contentContainer = contentView.findViewById(R.id.recycler_scroll_container);
                View viewFindViewById = contentView.findViewById(R.id.recycler);
                if (viewFindViewById == null) {
                    viewFindViewById = contentView.findViewById(android.R.id.list);
                }
                // A missing list and a list of the wrong type fail with different messages.
                if (!(viewFindViewById instanceof RecyclerView)) {
                    if (viewFindViewById == null) {
                        throw new RuntimeException("Your content must have a RecyclerView whose id attribute is '[android.]R.id.list'");
                    }
                    throw new RuntimeException("Content has view with id attribute '[android.]R.id.list' that is not a RecyclerView class");
                }
                this.recyclerView = (RecyclerView) viewFindViewById;
                // Without a scroll container, the visibility toggling acts directly on the
                // RecyclerView.
                if (this.contentContainer == null) {
                    this.contentContainer = this.recyclerView;
                }
            }
            RecyclerView recyclerView2 = this.recyclerView;
            recyclerView2.getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView2.getContext());
            // The restored state is applied before the manager is installed and then cleared, so
            // only the first view after onCreate restores scroll position.
            if (this.savedLayoutState != null) {
                layoutManager.onRestoreInstanceState(this.savedLayoutState);
                this.savedLayoutState = null;
            }
            recyclerView2.setLayoutManager(layoutManager);
            RecyclerView.Adapter adapter = this.adapter;
            // An adapter set before the view existed is attached now, and the content is shown in
            // place of progress.
            if (adapter != null) {
                this.recyclerView.setAdapter(adapter);
                this.progressShown = false;
                View view = this.progressContainer;
                if (view != null) {
                    view.setVisibility(8);
                }
                this.contentContainer.setVisibility(0);
                return;
            }
            // No adapter yet: progress is shown if the layout has a container. Without one,
            // visibility stays as inflated and progressShown is left unchanged.
            View view2 = this.progressContainer;
            if (view2 != null) {
                this.progressShown = true;
                view2.setVisibility(0);
                this.contentContainer.setVisibility(8);
            }
        }
    }

    public final boolean isViewAttached() {
        View view = this.getView();
        // The window token is non-null only while the view is attached to a window; callers use
        // this to animate only visible changes.
        return view != null && view.getWindowToken() != null;
    }

    public RecyclerView.Adapter getAdapter() {
        return this.adapter;
    }

    /**
     * The empty view may be the TextView itself or a container holding one under a fixed resource
     * id; anything else throws IllegalStateException.
     */
    public final void setEmptyText(CharSequence charSequence) {
        ensureList();
        View rootView = this.emptyView;
        if (rootView == null) {
            throw new IllegalStateException("Could not find empty view");
        }
        if (!(rootView instanceof TextView)) {
            rootView = rootView.findViewById(2131297032);
        }
        if (!(rootView instanceof TextView)) {
            throw new IllegalStateException("Empty view was not an instance of TextView");
        }
        ((TextView) rootView).setText(charSequence);
    }

    /** The empty text from a string resource. */
    public final void setEmptyText(int resId) {
        setEmptyTextResource(resId);
    }

    /** setEmptyText under the name the transport recipient list calls when its view is created. */
    public final void setTitle(int resId) {
        setEmptyTextResource(resId);
    }

    /**
     * getText keeps any styling in the string resource.
     */
    public final void setEmptyTextResource(int resId) {
        setEmptyText(getText(resId));
    }

    /**
     * Throws when the layout has no empty view. With animation, it fades in only if not already
     * shown and fades out only if currently shown. Without animation, any running animation is
     * cleared so it cannot finish after the change.
     */
    public final void setEmptyViewVisible(boolean visible, boolean animate) {
        ensureList();
        View view = this.emptyView;
        if (view == null) {
            throw new IllegalStateException("Could not find empty view");
        }
        if (visible) {
            if (animate) {
                if (!this.emptyView.isShown()) {
                    this.emptyView.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
                }
            } else {
                view.clearAnimation();
            }
            this.emptyView.setVisibility(0);
            return;
        }
        if (animate) {
            if (view.isShown()) {
                this.emptyView.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
            }
        } else {
            view.clearAnimation();
        }
        this.emptyView.setVisibility(8);
    }

    /** Shows the empty view when the adapter has no rows and hides it otherwise, as the adapter observer does. */
    public final void updateEmptyState() {
        // Unlike setEmptyViewVisible, this never throws: it waits until the view is resolved, the
        // layout has an empty view and an adapter is set.
        if (this.recyclerView != null && this.emptyView != null && this.adapter != null) {
            // Example: an adapter with 0 items shows the empty view, and one with 3 items hides
            // it. It fades only while the view is attached.
            setEmptyViewVisible(this.adapter.getItemCount() == 0, isViewAttached());
        }
    }

    public final void setProgressShown(boolean shown) {
        // Animates only when the view is attached to a window.
        setProgressShownAnimated(shown, isViewAttached());
    }

    /**
     * Throws IllegalStateException when the layout has no progress container. Progress and content
     * always cross-fade in opposite directions.
     */
    public final void setProgressShownAnimated(boolean shown, boolean animate) {
        ensureList();
        View view = this.progressContainer;
        if (view == null) {
            throw new IllegalStateException("Could not find progress container");
        }
        // Repeating the current state returns early, so animations are not restarted.
        if (this.progressShown == shown) {
            return;
        }
        this.progressShown = shown;
        if (!shown) {
            if (animate) {
                view.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
                this.contentContainer.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
            } else {
                view.clearAnimation();
                this.contentContainer.clearAnimation();
            }
            this.progressContainer.setVisibility(8);
            this.contentContainer.setVisibility(0);
            return;
        }
        if (animate) {
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
            this.contentContainer.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        } else {
            view.clearAnimation();
            this.contentContainer.clearAnimation();
        }
        this.progressContainer.setVisibility(0);
        this.contentContainer.setVisibility(8);
    }

    /**
     * The text is resolved before ensureList. The progress container may itself be a TextView or
     * hold one with id recycler_progress_text.
     */
    public final void setProgressText(int resId) {
        CharSequence text = getText(resId);
        ensureList();
        View viewFindViewById = this.progressContainer;
        if (viewFindViewById == null) {
            throw new IllegalStateException("Could not find progress container");
        }
        if (!(viewFindViewById instanceof TextView)) {
            viewFindViewById = viewFindViewById.findViewById(R.id.recycler_progress_text);
        }
        if (!(viewFindViewById instanceof TextView)) {
            throw new IllegalStateException("Progress text view was not an instance of TextView");
        }
        ((TextView) viewFindViewById).setText(text);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The key must match the one written in onSaveInstanceState; without it, no scroll state
        // is restored.
        if (bundle != null && bundle.containsKey("RecyclerListFragment/LayoutManagerState")) {
            this.savedLayoutState = bundle.getParcelable("RecyclerListFragment/LayoutManagerState");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Default layout; ensureList also accepts a subclass view that is a bare RecyclerView.
        return layoutInflater.inflate(R.layout.fragment_recycler, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // View references are cleared so ensureList resolves fresh ones for the next view; the
        // adapter and its observer registration are kept.
        this.recyclerView = null;
        this.contentContainer = null;
        this.progressContainer = null;
        this.emptyView = null;
        // progressShown stays true until ensureList recomputes it for the next view.
        this.progressShown = true;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saves scroll state only while a view exists; after onDestroyView nothing is written.
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                bundle.putParcelable("RecyclerListFragment/LayoutManagerState", layoutManager.onSaveInstanceState());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Resolving views here attaches any adapter that was set before the view was created.
        ensureList();
    }

    /**
     * Setting the same adapter again does nothing. Passing null detaches the old adapter and
     * leaves whatever is currently visible.
     */
    public void setAdapter(RecyclerView.Adapter newAdapter) {
        RecyclerView.Adapter oldAdapter = this.adapter;
        if (oldAdapter != newAdapter) {
            this.adapter = newAdapter;
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.setAdapter(newAdapter);
                // Only the first adapter, set while progress is showing, switches to content;
                // later swaps keep the current state.
                if (this.progressShown && oldAdapter == null) {
                    setProgressShownAnimated(false, isViewAttached());
                }
            }
            AdapterObserver observer = this.adapterDataObserver;
            // The observer is moved so that only the current adapter notifies this fragment.
            if (oldAdapter != null) {
                oldAdapter.unregisterAdapterDataObserver(observer);
            }
            if (newAdapter != null) {
                newAdapter.registerAdapterDataObserver(observer);
            }
        }
    }
}
