/*
 * Base for tablet activities that show a list of cards inside the submit bar layout. onCreate
 * creates the binding and hands its title and frame views to bindCardViews. onPostCreate inflates
 * each registered card once into the flex layout, binds it and drops the progress bar. After a
 * pause and resume, and after every sync result, the title is updated and every card is refreshed.
 * The binding, cardsInflated and paused fields gate these steps, and cards must be added with
 * addCard before onPostCreate, which reports an error and stops when the list is empty.
 */
package app.screen;

import app.db.EntityNotFoundException;
import app.farm.util.JsonHelpers;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.item.BindingHolder;
import app.ui.binding.SubmitBarBinding;
import app.ui4.ActivityClickHandler;
import app.ui4.BaseActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import app.sync.SyncResult;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseCardActivity extends BaseActivity {
    public SubmitBarBinding binding;
    /**
     * Set once the card views exist; it prevents a second inflation and keeps refreshes from
     * running before the views are there.
     */
    public boolean cardsInflated;
    /**
     * Set on the first onPause and never cleared, so the first onResume after creation does not
     * refresh, while every later one does.
     */
    public boolean paused;
    /**
     * Insertion order is both the order cards appear in the flex layout and the order they are
     * refreshed.
     */
    public final ArrayList<BindingHolder> cards = new ArrayList<>();

    public abstract void bindCardViews(TextView textView, FrameLayout frameLayout);

    public abstract PigSelection getPigSelection();

    public abstract void updateTitle(TextView textView);

    @Override
    public final boolean isTablet() {
        return true;
    }

    public final void addCard(final BindingHolder bindingHolder) {
        this.cards.add(bindingHolder);
    }

    /**
     * Colours the title with colour resource i, puts a tinted icon at its start sized to the small
     * text dimension, and sets hint resource i2, where 0 clears the hint. Before onCreate has set
     * the binding it only reports an error.
     */
    public final void setMetadata(final FontAwesomeIcon fontAwesomeIcon, final int i, final int i2) {
        if (this.binding != null) {
            final int color = getResources().getColor(i);
            this.binding.textView.setTextColor(color);
            TextView view = this.binding.textView;
            final IconDrawable icon = new IconDrawable(this, fontAwesomeIcon);
            icon.setSize(getResources().getDimensionPixelSize(R.dimen.text_size_small));
            icon.setTintColor(color);
            view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            if (i2 != 0) {
                this.binding.textView.setHint(i2);
            }
            else {
                this.binding.textView.setHint((CharSequence)null);
            }
        }
        else {
            JsonHelpers.reportException(new IllegalStateException("Binding not available yet").fillInStackTrace(), true);
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        // Transition and window-feature requests come before super.onCreate because window
        // features must be requested before any content is set.
        postponeEnterTransition();
        requestWindowFeature(12);
        requestWindowFeature(13);
        enableHomeButton();
        setWindowBackground();
        super.onCreate(bundle);
        // From here on the binding is non-null, which setMetadata and onPostCreate depend on.
        this.binding = (SubmitBarBinding)obtainWithRetry(R.layout.submit_bar);
        this.binding.actionButton.setOnClickListener((View.OnClickListener)new ActivityClickHandler(8, this));
        this.binding.setLifecycleOwner(this);
        // bindCardViews runs last, after the click handler and lifecycle owner are attached.
        this.bindCardViews(this.binding.textView, this.binding.frameLayout);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public final void onPostCreate(final Bundle bundle) {
        super.onPostCreate(bundle);
        // Nothing is inflated when the activity is finishing, when the binding is missing or when
        // no cards were added; the last two cases are reported, not thrown, and leave
        // cardsInflated false.
        if (isFinishing()) {
            return;
        }
        if (this.binding == null) {
            JsonHelpers.reportException(new IllegalStateException("Binding not available yet").fillInStackTrace(), true);
            return;
        }
        if (this.cards.isEmpty()) {
            JsonHelpers.reportException(new IllegalStateException("Cards not configured").fillInStackTrace(), true);
            return;
        }
        if (!this.cardsInflated) {
            this.cardsInflated = true;
            final LayoutInflater layoutInflater = getLayoutInflater();
            final Iterator<BindingHolder> iterator = this.cards.iterator();
            while (iterator.hasNext()) {
                final BindingHolder bh = iterator.next();
                // Passing the parent with attachToRoot false gives the view the flex layout's
                // layout params, while adding it stays explicit and happens after bind.
                final View view = layoutInflater.inflate(bh.getLayoutId(), this.binding.flexLayout, false);
                bh.bind(view);
                this.binding.flexLayout.addView(view);
            }
            // The progress bar is removed only after every card has been added.
            this.binding.flexLayout.removeView(this.binding.progressBar);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both flags are needed: paused skips the first resume, and cardsInflated skips refreshing
        // when onPostCreate bailed out.
        if (this.cardsInflated && this.paused) {
            this.updateTitle((TextView)this.binding.textView);
            this.dispatchCardsShown();
        }
    }

    /**
     * Refreshes cards in list order. A RuntimeException from one card is reported, except
     * EntityNotFoundException, which is ignored, and the loop moves on to the next card.
     */
    public final void dispatchCardsShown() {
        if (this.cardsInflated) {
            for (final BindingHolder bh : this.cards) {
                try {
                    bh.refresh();
                }
                catch (RuntimeException ex) {
                    if (!(ex instanceof EntityNotFoundException)) {
                        JsonHelpers.reportException((Throwable)ex, true);
                    }
                }
            }
        }
    }

    @Override
    public final void handleSyncResult(final SyncResult syncResult) {
        // The title is updated whenever the binding exists, but cards are refreshed only after
        // inflation.
        super.handleSyncResult(syncResult);
        if (this.binding != null) {
            this.updateTitle((TextView)this.binding.textView);
        }
        if (this.cardsInflated) {
            this.dispatchCardsShown();
        }
    }
}
