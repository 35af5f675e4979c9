/*
 * Scan screen for neutering. A tag, either scanned or typed through the manual-entry button, is
 * resolved against all pigs, and a single match is passed to a TagInputHelper that drives the rest
 * of the screen. When several pigs match, scanning pauses behind a toast. When the tag cannot be
 * resolved, or resolves to no pig, a TagLookupTask opens with this fragment as its listener.
 */
package eu.renrinex.android.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import common.android.lib.core.ButtonLongClickListener;
import common.android.lib.core.icons.Icons;
import common.android.lib.core.widget.drawable.IconDrawable;

import eu.renrinex.android.R;
import eu.renrinex.android.ScanFeedback;
import eu.renrinex.android.Toaster;
import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.data.PigQuery;
import eu.renrinex.android.helper.TagInputHelper;
import eu.renrinex.android.hint.ScanHints;
import eu.renrinex.android.lookup.TagLookupTask;
import eu.renrinex.android.model.Pig;

public class NeuterFragment extends ScanTagFragment2 {
  /**
   * The helper is created with this fragment during field initialisation, before any view exists;
   * it only receives its view later in onViewCreated.
   */
  private TagInputHelper helper = createHelper();

  private TagInputHelper createHelper() {
    return new TagInputHelper(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_neuter, container, false);
    ImageButton manualInput = (ImageButton)view.findViewById(R.id.manual_tag_number);
    manualInput.setImageDrawable(new IconDrawable.Builder(getActivity(), Icons.FontAwesome.pencil_square_o).color(R.color.primary).build());
    manualInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showManualInput();
      }
    });
    manualInput.setOnLongClickListener(new ButtonLongClickListener());
    manualInput.setVisibility(View.VISIBLE);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The helper gets the same view and saved state as the base class, and only after the base
    // class has handled them.
    helper.onViewCreated(view, savedInstanceState);
  }

  @Override
  void handleTagInput(final String value, final boolean fromSearch) {
    PigQuery.QueryResult results;
    // fromSearch picks searchTagNumber for searched or typed input and findTagNumber for scans;
    // both give a QueryResult whose flags choose the branch below.
    if (fromSearch) {
      results = DataAccess.pigs.searchTagNumber(value);
    } else {
      results = DataAccess.pigs.findTagNumber(value);
    }
    if (results.requiresLookup()) {
      ScanFeedback.play(3);
      new TagLookupTask(getActivity(), value, fromSearch).setListener(this).setResult(results).show();
    } else if (results.count() > 1) {
      // Scanning stays paused from here until the toast's dismiss listener resumes it, 2000 ms
      // later or on an earlier dismiss.
      pauseScanning();
      ScanFeedback.play(0);
      Toaster.show(getActivity(),
                fromSearch ? R.string.search_tag_multiple_results : R.string.scan_tag_multiple_results,
                2000,
                new DialogInterface.OnDismissListener() {
                  @Override
                  public void onDismiss(DialogInterface dialog) {
                    resumeScanning();
                  }
                });
    } else {
      Pig pig = results.getPig();
      // Reaching this branch means count is at most one; a null pig is treated as an unknown tag,
      // and the lookup task gets an explicit null pig instead of the result.
      if (pig == null) {
        ScanFeedback.play(3);
        new TagLookupTask(getActivity(), value, fromSearch).setListener(this).setPig(null).show();
      } else {
        // The neutering hint is set before the pig goes to the helper.
        setInstruction(ScanHints.forNeutering(getActivity()));
        helper.setPig(pig);
      }
    }
  }

  @Override
  void handleTagInput(String data) {
    // Input with no source flag is handled as a search, so it takes the searchTagNumber path.
    handleTagInput(data, true);
  }
}
