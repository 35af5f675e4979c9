/*
 * A collapsible search field. Collapsed, only the search button shows; expanded, the query field
 * and clear button show. The search button, an action-view expansion, setQuery or
 * setCollapsedByDefault(false) open it. Collapse, an editor action on an empty field, or the clear
 * button on an empty field close it when mCollapsedByDefault is set. Each edit goes to the query
 * listener and refreshes the clear button. Focus is held back by making the field unfocusable,
 * then re-enabled by a runnable posted 1 ms later. SearchViewState carries the query and flag
 * across saves.
 */
package eu.renrinex.android.widget;

import android.content.Context;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.CollapsibleActionView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ui4.ClientUtils;

import app.widget.OnTextChangedListener;
import app.widget.SearchViewState;

import app.icons2.IconDrawable;
import app.icons2.Icons;

import eu.renrinex.android.R;

public class SearchActionView extends FrameLayout implements CollapsibleActionView, TextWatcher
{
    /**
     * True while only the search button shows; open clears it, collapse and restore set it.
     */
    private boolean mCollapsed = true;
    /**
     * Whether an empty field returns to the collapsed state; it also keeps the clear button
     * enabled on an empty field.
     */
    private boolean mCollapsedByDefault = true;
    /**
     * Gets the whole text after every edit, including setText from clear, setQuery and restore;
     * null means nobody is told.
     */
    private OnTextChangedListener mOnQueryChangedListener;

    public SearchActionView(Context context)
    {
        super(context);
        init(context);
    }

    public SearchActionView(Context context, AttributeSet attrs)
    {
        // The two-argument constructor uses searchActionViewStyle as its default style attribute;
        // the one-argument one uses none.
        super(context, attrs, R.attr.searchActionViewStyle);
        init(context);
    }

    public SearchActionView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private EditText getQueryView()
    {
        return (EditText) findViewById(android.R.id.edit);
    }

    private ImageButton getSearchButton()
    {
        return (ImageButton) findViewById(R.id.search);
    }

    private ImageButton getClearButton()
    {
        return (ImageButton) findViewById(R.id.clear);
    }

    private void init(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The three finders above look up their ids in this inflated layout on every call, so
        // search_view must contain them.
        inflater.inflate(R.layout.search_view, this, true);

        EditText queryView = getQueryView();
        ImageButton searchButton = getSearchButton();
        ImageButton clearButton = getClearButton();

        IconDrawable queryIcon = new IconDrawable(context, Icons.search);
        ClientUtils.styleIcon(context, R.dimen.action_icon_size, queryIcon, context, R.color.action_icon_color);
        queryView.setCompoundDrawables(queryIcon, null, null, null);
        queryView.addTextChangedListener(this);
        queryView.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // Kept unfocusable during setup; onAttachedToWindow posts the runnable that makes it
        // focusable in touch mode again.
        queryView.setFocusable(false);

        IconDrawable searchIcon = new IconDrawable(context, Icons.search);
        ClientUtils.styleIcon(context, R.dimen.action_button_icon_size, searchIcon, context, R.color.action_icon_color);
        searchButton.setImageDrawable(searchIcon);
        IconDrawable clearIcon = new IconDrawable(context, Icons.clear);
        ClientUtils.styleIcon(context, R.dimen.action_icon_size, clearIcon, context, R.color.action_icon_color);
        clearButton.setImageDrawable(clearIcon);

        searchButton.setOnClickListener((v) ->
        {
            onSearchClicked();
        });
        clearButton.setOnClickListener((v) ->
        {
            onClearClicked();
        });

        // Same rule as afterTextChanged: under collapse-by-default the button stays enabled on an
        // empty field, because clicking it then collapses the view.
        clearButton.setEnabled(mCollapsedByDefault || queryView.length() > 0);

        mCollapsed = mCollapsedByDefault;
        updateViewsVisibility(mCollapsed);
    }

    /** The query field's editor action, for the shared editor action listener. */
    public static boolean handleEditorAction(SearchActionView view, TextView v, int actionId, KeyEvent event)
    {
        return view.onEditorAction(v, actionId, event);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Always consumes the action. With text, only the keyboard hides; with none, it collapses
        // only under mCollapsedByDefault.
        if (hasQuery())
        {
            setImeVisibile(false);
        }
        else if (mCollapsedByDefault)
        {
            collapse();
        }
        return true;
    }

    private void onClearClicked()
    {
        EditText queryView = getQueryView();
        if (queryView.length() == 0)
        {
            if (mCollapsedByDefault)
            {
                collapse();
            }
            else
            {
                // Making the field unfocusable drops its focus without collapsing; the posted
                // runnable lets a tap focus it again.
                queryView.setFocusable(false);
                setImeVisibile(false);
                postDelayed(mSetFocusableRunnable, 1);
            }
        }
        else
        {
            // setText fires afterTextChanged, so the listener sees the empty query and the button
            // rule is applied again.
            queryView.setText("");
            queryView.requestFocus();
            setImeVisibile(true);
        }
    }

    private void onSearchClicked()
    {
        open(true);
    }

    private void setImeVisibile(boolean visible)
    {
        if (visible)
        {
            // Deferred 1 ms through a posted runnable, after the requestFocus that callers make
            // just before.
            postDelayed(mShowImeRunnable, 1);
        }
        else
        {
            // A pending show is cancelled first so it cannot reopen the keyboard after this hide.
            removeCallbacks(mShowImeRunnable);
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
            {
                imm.hideSoftInputFromWindow(getQueryView().getWindowToken(), 0);
            }
        }
    }

    private void updateViewsVisibility(boolean collapsed)
    {
        getSearchButton().setVisibility(collapsed ? VISIBLE : GONE);
        getQueryView().setVisibility(collapsed ? GONE : VISIBLE);
        getClearButton().setVisibility(collapsed ? GONE : VISIBLE);
    }

    private final Runnable mShowImeRunnable = () ->
    {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            imm.showSoftInput(getQueryView(), 0);
        }
    };

    private final Runnable mSetFocusableRunnable = () -> getQueryView().setFocusableInTouchMode(true);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        if (mOnQueryChangedListener != null)
        {
            mOnQueryChangedListener.onTextChanged(s.toString());
        }
        getClearButton().setEnabled(mCollapsedByDefault || !TextUtils.isEmpty(s));
    }

    public void setOnQueryChangedListener(OnTextChangedListener onQueryChangedListener)
    {
        mOnQueryChangedListener = onQueryChangedListener;
    }

    public void collapse()
    {
        // The text is kept, so a later open shows the old query.
        clearFocus();
        setImeVisibile(false);
        mCollapsed = true;
        updateViewsVisibility(true);
    }

    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container)
    {
        // Restores only this view's own state, not its children's; the field's text comes back
        // through SearchViewState instead.
        dispatchThawSelfOnly(container);
    }

    public String getQuery()
    {
        return getQueryView().getText().toString();
    }

    public boolean hasQuery()
    {
        return getQueryView().length() > 0;
    }

    @Override
    public void onActionViewCollapsed()
    {
        collapse();
    }

    @Override
    public void onActionViewExpanded()
    {
        // Opens, with focus and keyboard, only from the collapsed state.
        if (mCollapsed)
        {
            open(true);
        }
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Pairs with the setFocusable(false) in init and on detach.
        postDelayed(mSetFocusableRunnable, 1);
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        getQueryView().setFocusable(false);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        if (state instanceof SearchViewState)
        {
            SearchViewState ss = (SearchViewState)state;
            // The saved expanded field holds mCollapsedByDefault. The view comes back collapsed
            // only if that flag is set and the query is empty. For example, expanded true with
            // query "abc" gives mCollapsed false, so the field shows.
            mCollapsedByDefault = ss.expanded;
            mCollapsed = mCollapsedByDefault && ss.query.length() == 0;
            updateViewsVisibility(mCollapsed);
            EditText queryView = getQueryView();
            // Unfocusable while the text is put back, so restoring does not focus the field.
            queryView.setFocusable(false);
            queryView.setText(ss.query);
            postDelayed(mSetFocusableRunnable, 1);
            state = ss.getSuperState();
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState()
    {
        // Wraps the superclass state so restore can unwrap it with getSuperState.
        SearchViewState ss = new SearchViewState(super.onSaveInstanceState());
        ss.expanded = mCollapsedByDefault;
        ss.query = getQuery();
        return ss;
    }

    public void open(boolean animate)
    {
        mCollapsed = false;
        updateViewsVisibility(mCollapsed);
        EditText queryView = getQueryView();
        // True adds focus and keyboard; false only swaps visibility, as setCollapsedByDefault and
        // setQuery use.
        if (animate)
        {
            queryView.requestFocus();
            setImeVisibile(true);
        }
    }

    public void setCollapsedByDefault(boolean collapsed)
    {
        mCollapsedByDefault = collapsed;
        // Turning the flag off opens a collapsed view without the keyboard. Turning it on does not
        // collapse an open view, and the clear button keeps its enabled state until the next edit.
        if (!collapsed && mCollapsed)
        {
            open(false);
        }
    }

    public void setQuery(String query)
    {
        // Opened first so the text lands in a visible field; setText then notifies the listener.
        if (mCollapsed)
        {
            open(false);
        }
        getQueryView().setText(query);
    }
}
