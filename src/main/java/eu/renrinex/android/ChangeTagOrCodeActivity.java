/*
 * Lets the user find a living pig by a typed or scanned tag or code, then hands that pig to a
 * replacement fragment that changes its tag. The shared state is pigId. Zero means no pig is
 * chosen: ScanTagFragment and the scan side bar are shown. A nonzero id means ReplaceTagFragment
 * is shown, with the pig's pen, age and sex. Typed input goes through submitTag into onTagScanned,
 * the same path a scan takes, and a lookup that needs a sync is handed to TagLookupTask. Back from
 * the replace step returns to scanning unless the pig came in the intent, and onTagUpdateDone ends
 * the activity with RESULT_OK.
 */
package eu.renrinex.android;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import common.android.toolkit.core.SimpleTextWatcher;
import common.android.toolkit.core.graphics.drawable.IconDrawable;
import common.android.toolkit.core.icons.IconSet;
import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.data.PigRepository;
import eu.renrinex.android.fragment.ReplaceTagFragment;
import eu.renrinex.android.fragment.ScanTagFragment;
import eu.renrinex.android.helper.PigInfoFormatter;
import eu.renrinex.android.model.Pen;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.task.TagLookupTask;

public class ChangeTagOrCodeActivity extends BaseActivity2 implements ScanTagFragment.ScanTagListener, ReplaceTagFragment.ReplaceTagListener
{

    /**
     * Id of the chosen pig, where 0 means none has been chosen yet. It is saved under "PigId" so
     * that a pig found by scanning survives recreation; on first creation it comes from the intent
     * extra.
     */
    private long pigId;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        setHomeButtonEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_tag_or_code_activity);
        setTitle(R.string.replace_tag_title);

        // Saved state takes precedence over the intent, because the intent never carries a pig
        // that was picked by scanning.
        if (savedInstanceState != null)
        {
            this.pigId = savedInstanceState.getLong("PigId");
        }
        else
        {
            this.pigId = getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L);
        }

        final EditText tagOrCode = (EditText)findViewById(R.id.ear_tag_or_code);
        tagOrCode.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {

            @Override
            public boolean onEditorAction(final TextView v, int i, KeyEvent keyEvent)
            {
                // Blank input is ignored. Returning false leaves the editor action unconsumed, so
                // the system's default handling still runs.
                if (!TextUtils.isEmpty(v.getText()))
                    submitTag(v.getText().toString());
                return false;
            }

        });

        tagOrCode.addTextChangedListener(new SimpleTextWatcher()
        {

            @Override
            public void afterTextChanged(Editable editable)
            {
                // The OK button is enabled only while the field holds text, which matches the
                // emptiness check in its click handler.
                findViewById(R.id.tag_number_ok).setEnabled(!TextUtils.isEmpty(editable));
            }

        });

        findViewById(R.id.tag_number_ok).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                if (!TextUtils.isEmpty(tagOrCode.getText()))
                    submitTag(tagOrCode.getText().toString());
            }

        });

        final TextView penName = (TextView)findViewById(R.id.pen_name);
        final TextView pigAge = (TextView)findViewById(R.id.pig_age);
        final TextView instruction = (TextView)findViewById(R.id.instruction);
        final Button confirmButton = (Button)findViewById(R.id.confirm_button);

        pigAge.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(this, IconSet.Icon.calendar), null, null, null);
        penName.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(this, IconSet.Icon.inbox), null, null, null);
        instruction.setMovementMethod(new ScrollingMovementMethod());

        confirmButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                final Fragment frag = getFragmentManager().findFragmentById(R.id.fragment_container);
                // Confirm acts only once a pig is chosen and the replace fragment is current; in
                // every other case the tap does nothing.
                if (pigId != 0 && (frag instanceof ReplaceTagFragment))
                    ((ReplaceTagFragment)frag).submit();
            }

        });

        final Fragment frag = getFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment manager restores the container on recreation, so a fragment is added only
        // when there is none. It is also replaced when no pig is chosen but a non-scan fragment is
        // showing. For example, with pigId 0 and a restored ReplaceTagFragment, a ScanTagFragment
        // takes its place; with a nonzero pigId, any existing fragment is kept.
        if (frag == null || (pigId == 0 && !(frag instanceof ScanTagFragment)))
        {
            if (pigId == 0)
                showFragment(new ScanTagFragment());
            else
            {
                final Bundle bundle = new Bundle();
                bundle.putLong("nl.leeo.extra.PIG_ID", pigId);

                final Fragment scanFrag = new ReplaceTagFragment();
                scanFrag.setArguments(bundle);
                showFragment(scanFrag);
            }
            
        }

        // A null pig, either because no id was given or because the repository returned nothing,
        // shows the scan side bar instead of the pig details.
        final Pig pig = (pigId != 0L) ? DataAccess.pigs.get(pigId) : null;
        updatePigInfo(pig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putLong("PigId", pigId);
    }

    @Override
    public void onAttachFragment(Fragment fragment)
    {
        super.onAttachFragment(fragment);

        // Each time a ScanTagFragment attaches while no pig is chosen, its message is cleared.
        if (fragment instanceof ScanTagFragment && pigId == 0)
            ((ScanTagFragment)fragment).setMessage((CharSequence)null);
    }

    /**
     * Swaps whatever the container holds for the given fragment; a null argument is ignored.
     */
    private void showFragment(final Fragment fragment)
    {
        if (fragment != null)
            getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void onBackPressed()
    {
        // When the pig was found by scanning (the intent has no pig extra), back from the replace
        // step resets to scanning instead of leaving. When the pig came from the intent, or no pig
        // is chosen, the default back behaviour applies.
        if (pigId != 0 && !getIntent().hasExtra("nl.leeo.extra.PIG_ID"))
        {
            final Fragment frag = getFragmentManager().findFragmentById(R.id.fragment_container);
            if (frag instanceof ReplaceTagFragment)
            {
                pigId = 0L;
                updatePigInfo(null);
                showFragment(new ScanTagFragment());
            }
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Typed input is always looked up as a tag (isTag true). It is acted on only while the scan
     * fragment is current, and scanning is paused before the lookup runs.
     */
    private void submitTag(final String input)
    {
        final Fragment frag = getFragmentManager().findFragmentById(R.id.fragment_container);
        if (frag instanceof ScanTagFragment)
        {
            final ScanTagFragment scanFragment = (ScanTagFragment) frag;
            scanFragment.pause();
            onTagScanned(scanFragment, input, true);
        }
    }

    @Override
    public void onTagScanned(final ScanTagFragment fragment, final String tagOrCode, final boolean isTag)
    {
        // Cancel if pig is already set
        if (pigId != 0)
            return;

        // isTag selects between the tag lookup and the code lookup.
        final PigRepository.QueryResult pigs = isTag ? DataAccess.pigs.findByTag(tagOrCode) : DataAccess.pigs.findByCode(tagOrCode);
        // When the local result needs a sync, the tag, the kind of lookup and the partial result
        // go to TagLookupTask, with this activity registered as its listener.
        if (pigs.needsSync())
        {
            ScanFeedback.setState(3);
            new TagLookupTask(getDatabase(), tagOrCode, isTag)
                .setListener(this)
                .setQueryResult(pigs)
                .execute();
        }
        else if (pigs.size() > 1)
        {
            // With several matches scanning stays paused and a message is shown; scanning resumes
            // only when that message is dismissed.
            fragment.pause();
            ScanFeedback.setState(0);
            Toaster.show(this, isTag ? R.string.search_tag_multiple_results : R.string.scan_tag_multiple_results, 2000, new DialogInterface.OnDismissListener()
            {

                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    fragment.resume();
                }

            });
        }
        else
        {
            final Pig pig = pigs.first();
            // The result holds zero or one pig here. Both a missing pig and a dead pig are
            // rejected, and scanning resumes when the message is dismissed.
            if (pig == null)
            {
                ScanFeedback.setState(0);
                Toaster.show(this, R.string.pig_not_found, 3500, new DialogInterface.OnDismissListener()
                {

                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                        fragment.resume();
                    }

                });
            }
            else if (!pig.isAlive())
            {
                ScanFeedback.setState(0);
                Toaster.show(this, R.string.pig_already_deceased, 3500, new DialogInterface.OnDismissListener()
                {

                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                        fragment.resume();
                    }

                });
            }
            else
            {
                // A live match stores its id, so later scans return early, and the
                // ReplaceTagFragment is opened with that id in its arguments.
                setPig(pig);
                updatePigInfo(pig);
                ScanFeedback.setState(1);

                final Fragment replaceTagFragment = new ReplaceTagFragment();
                final Bundle bundle = new Bundle();
                bundle.putLong("nl.leeo.extra.PIG_ID", pigId);
                replaceTagFragment.setArguments(bundle);
                showFragment(replaceTagFragment);
            }
        }
    }

    private void setPig(final Pig pig)
    {
        pigId = pig.getId();
        updatePigInfo(pig);
    }

    private void updatePigInfo(final Pig pig)
    {
        // Null shows the scan side bar and hides the update side bar; a pig fills in the details
        // and reverses the two.
        if (pig == null)
        {
            findViewById(R.id.side_bar_scan_tag).setVisibility(View.VISIBLE);
            findViewById(R.id.side_bar_update_tag).setVisibility(View.GONE);
        }
        else
        {

            final TextView pigName = (TextView)findViewById(R.id.pen_name);
            final TextView sex = (TextView)findViewById(R.id.pig_sex);
            final TextView age = (TextView)findViewById(R.id.pig_age);

            final Pen pen = pig.getPen();
            // A pig without a pen clears the text instead of showing a stale name.
            pigName.setText((pen != null) ? pen.getName() : null);
            PigInfoFormatter.setAge(this, pig, age);
            PigInfoFormatter.setSex(this, pig, sex);

            findViewById(R.id.side_bar_update_tag).setVisibility(View.VISIBLE);
            findViewById(R.id.side_bar_scan_tag).setVisibility(View.GONE);
        }
    }

    @Override
    public void onTagUpdateDone(ReplaceTagFragment fragment)
    {
        // finishEdit runs before the result is set and the activity finishes.
        finishEdit();
        setResult(RESULT_OK);
        finish();
    }
    
}
