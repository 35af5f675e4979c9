/*
 * Lets the user pick a feeder, record its empty weight, and then shows that feeder's details.
 * onCreate finds the feeder in this order: saved state, the FEEDER_ID intent extra, or a PEN_ID
 * extra whose pen has exactly one feeder. It then places a pen list, feeder list, empty-weight or
 * feeder-info fragment in the container. The selection callbacks set _feeder and push the next
 * fragment, and updateViews matches the header, instruction and buttons to whichever fragment is
 * current. onWeightConfirmed stores the weight as the empty weight, queues a sync action when the
 * feeder has a sync id, and moves on to the feeder info screen after a first weighing.
 */
package eu.renrinex.android;

import app.cache.holder.DialogUtils;

import app.cache.holder.AnalyticsLogger;

import app.api.action.ApiActions;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.FeederRecord;
import app.model.Pen;
import app.pig2.DatabaseTables;
import app.pig2.FeederQuery;
import app.sync.action.FeederUpdateAction;
import app.ui2.EmptyWeightFragment;
import app.ui2.FeederInfoFragment;
import app.ui2.FeederListFragment;
import app.ui2.PenListFragment;
import app.ui2.PigEventListener;
import app.ui2.ValueSelectionListener;
import app.ui4.BalanceFeederClickListener;
import app.ui4.BalanceFeederFragmentListener;
import app.ui4.BaseActivity;
import app.ui4.PenReminderKind;
import app.weighing.WeighingCallbacks;
import app.weighing.WeightListener;
import weighing.WeightSelection;
import app.weight.filter.RfidReaderController;


import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.HashMap;

import org.json.JSONObject;

@Deprecated
public class BalanceFeederActivity extends BaseActivity implements PigEventListener, ValueSelectionListener, WeightListener, WeighingCallbacks
{
  /**
   * Null until a feeder is found from saved state, intent extras or a list selection. updateViews
   * and onWeightConfirmed both read it, and onSaveInstanceState keeps only its id.
   */
  public FeederRecord _feeder = null;

  public final static int DEFAULT_FLAG = 0;

  public BalanceFeederActivity()
  {
    super();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    enableHomeButton();
    setTitle(R.string.title_activity_balance_feeder);
    setContentView(R.layout.activity_balance_feeder);

    // Both buttons use the same listener class, and its second argument is all that tells register
    // (0) apart from cancel (1).
    findViewById(R.id.button_register).setOnClickListener(new BalanceFeederClickListener(this, 0));
    findViewById(R.id.button_cancel).setOnClickListener(new BalanceFeederClickListener(this, 1));

    // Saved state is checked before intent extras, so a recreated activity keeps a feeder picked
    // later from a list rather than falling back to the launch extras.
    if (savedInstanceState != null && savedInstanceState.containsKey("nl.leeo.extra.FEEDER_ID"))
      _feeder = (FeederRecord)DatabaseTables.FEEDERS.findById(savedInstanceState.getLong("nl.leeo.extra.FEEDER_ID"));

    if (_feeder == null)
    {
      if (getLongIntentExtra("nl.leeo.extra.FEEDER_ID") != null)
      {
        _feeder = (FeederRecord)DatabaseTables.FEEDERS.findById(getLongIntentExtra("nl.leeo.extra.FEEDER_ID"));
      }
      else if (getLongIntentExtra("nl.leeo.extra.PEN_ID") != null)
      {
        Pen pen = (Pen)DatabaseTables.PENS.findById(getLongIntentExtra("nl.leeo.extra.PEN_ID"));

        // A pen resolves to a feeder only when it has exactly one. With two or more, _feeder stays
        // null and the feeder list for that pen is shown below.
        if (pen != null && pen.getFeeders().count(null) == 1)
        {
          ModelFinder feeders = pen.getFeeders();
          _feeder = (FeederRecord)feeders.findFirst(feeders);
        }
      }
    }

    FragmentManager fm = getSupportFragmentManager();
    Fragment currentFragment = fm.findFragmentById(R.id.fragment_container);

    // The first fragment is added only when the container is empty. After recreation the
    // FragmentManager restores its own fragment, and adding another would stack two.
    if (currentFragment == null)
    {
      // No feeder and no pen gives the pen list. A pen without a single feeder gives that pen's
      // feeder list. A feeder without an empty weight gives the weighing step, and any other
      // feeder gives its info screen.
      if (_feeder == null)
      {
        if (getLongIntentExtra("nl.leeo.extra.PEN_ID") == null)
        {
          currentFragment = new PenListFragment();
        }
        else
        {
          Long penId = getLongIntentExtra("nl.leeo.extra.PEN_ID");
          currentFragment = new FeederListFragment();

          if (penId != null)
          {
            Bundle args = new Bundle();
            args.putLong("nl.leeo.extra.PEN_ID", penId);
            currentFragment.setArguments(args);
          }
        }
      }
      else if (_feeder.getEmptyWeight() == null)
      {
        Bundle args = new Bundle();
        args.putInt("InstructionText", R.string.instruction_set_empty_weight_new);
        currentFragment = new EmptyWeightFragment();
        currentFragment.setArguments(args);
      }
      else
      {
        Bundle args = new Bundle();
        args.putLong("nl.leeo.extra.FEEDER_ID", _feeder.getId());
        currentFragment = new FeederInfoFragment();
        currentFragment.setArguments(args);
      }

      androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
      ft.add(R.id.fragment_container, currentFragment, null);
      ft.commit();
    }

    fm.addOnBackStackChangedListener(new BalanceFeederFragmentListener(this));
    // Sets the header and buttons straight away for the fragment that was chosen or restored,
    // before any back-stack change fires the listener.
    updateViews(currentFragment);
  }

  /**
   * Updates the visibility of views based on the currently visible Fragment.
   */
  public final void updateViews(Fragment currentFragment)
  {
    // Without the status view the method does nothing, and every lookup below assumes that view's
    // siblings exist.
    if (findViewById(R.id.fragment_status) == null)
      return;

    TextView labelField = (TextView)findViewById(R.id.text_code_label);
    TextView valueField = (TextView)findViewById(R.id.text_feeder_code);

    if (_feeder != null)
    {
      // The tag holds the id of the feeder last shown, so the text is rebuilt only when the feeder
      // changes. An untagged view always triggers the first fill.
      if (!JsonHelpers.equalsNullSafe(valueField.getTag(), _feeder.getId()))
      {
        // A feeder with a blank code is shown by its pens' names, for example pens "A" and "B"
        // give "A, B".
        if (StringUtils.isBlank(_feeder.getCode()))
          valueField.setText(TextUtils.join(", ", _feeder.getPens().pluckStrings("name")));
        else
          valueField.setText(_feeder.getCode());

        valueField.setTag(_feeder.getId());
      }

      labelField.setVisibility(View.VISIBLE);
      valueField.setVisibility(View.VISIBLE);
    }
    else
    {
      labelField.setVisibility(View.GONE);
      valueField.setVisibility(View.GONE);
    }

    Button cancelButton = (Button)findViewById(R.id.button_cancel);

    // Cancel appears only once the feeder has an empty weight, and it stays disabled while the
    // weighing fragment is on screen.
    if (_feeder != null && _feeder.getEmptyWeight() != null)
    {
      cancelButton.setEnabled(!(currentFragment instanceof EmptyWeightFragment));
      cancelButton.setVisibility(View.VISIBLE);
    }
    else
    {
      cancelButton.setVisibility(View.GONE);
    }

    TextView instructionText = (TextView)findViewById(R.id.text_instruction_text);

    if (currentFragment instanceof FeederListFragment || currentFragment instanceof PenListFragment)
    {
      instructionText.setText(R.string.instruction_select_feeder_or_pen);
    }
    else if (currentFragment instanceof EmptyWeightFragment)
    {
      // The first weighing of a feeder gets a bold title line above the usual instruction. A
      // re-weighing shows the instruction alone.
      if (_feeder != null && _feeder.getEmptyWeight() == null)
      {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(getText(R.string.instruction_set_empty_weight_new_title));
        sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length(), 0);
        sb.append('\n').append(getText(R.string.instruction_set_empty_weight));
        instructionText.setText(sb);
      }
      else
      {
        instructionText.setText(R.string.instruction_set_empty_weight);
      }
    }
    else if (currentFragment instanceof FeederInfoFragment)
    {
      instructionText.setText(R.string.instruction_feeder_found);
    }
    else
    {
      instructionText.setText(null);
    }

    View submitButton = findViewById(R.id.button_register);

    // The register button exists only on the info screen. Its initial enabled state comes from the
    // fragment's weight selection, and onWeightChanged updates it after that.
    if (currentFragment instanceof FeederInfoFragment)
    {
      FeederInfoFragment fragment = (FeederInfoFragment)currentFragment;
      submitButton.setEnabled(fragment.weightSelection.isSelectionValid());
      submitButton.setVisibility(View.VISIBLE);
    }
    else
    {
      submitButton.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onFragmentChanged(Fragment fragment)
  {
    if (fragment instanceof PenListFragment)
    {
      PenListFragment penListFragment = (PenListFragment)fragment;
      QueryBuilder pens = DatabaseTables.PENS.select(false);
      QueryBuilder feedersPens = new QueryBuilder("feedersPens", false, new String[]{"penId"});
      // Distinct pen ids keep a pen with several feeders from appearing more than once after the
      // join.
      feedersPens.distinct = true;
      // Only list pens that have a feeder
      penListFragment.setQuery(pens.innerJoin(feedersPens, "feedersPens", "penId", "pens", "_id"));
    }

    // Only the fragment in the main container drives the header and buttons. Any other fragment
    // just gets its query set above.
    if (fragment.getId() == R.id.fragment_container)
      updateViews(fragment);
  }

  @Override
  public final void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);

    // Only the id is stored, and onCreate reloads the record from the feeders table.
    if (_feeder != null)
      outState.putLong("nl.leeo.extra.FEEDER_ID", _feeder.getId());
  }

  @Override
  public final void onItemChanged(PenListFragment listFragment, RfidReaderController readerController, long id)
  {
    AnalyticsLogger.play(1);
    // Hands the same pen id to onItemRemoved, so both callbacks end in the same feeder lookup.
    onItemRemoved(listFragment, id);
  }

  @Override
  public final void onItemRemoved(PenListFragment listFragment, long id)
  {
    FeederQuery fq = DatabaseTables.FEEDERS.wherePen(id);
    int count = fq.count(null);

    // The pen's feeder count decides the next step. With more than one, that pen's feeder list is
    // pushed as "SelectFeeder". With exactly one, it is selected directly. With zero, nothing
    // happens.
    if (count > 1)
    {
      Fragment fragment = new FeederListFragment();
      Bundle args = new Bundle();
      args.putLong("nl.leeo.extra.PEN_ID", id);
      fragment.setArguments(args);

      navigateToFragment(R.id.fragment_container, fragment, "SelectFeeder", 6);
      return;
    }

    if (count == 1)
    {
      onValueSelected((FeederRecord)fq.findFirst(fq), id);
    }
  }

  @Override
  public final void onValueSelected(FeederRecord feeder, Long id)
  {
    // Set before navigating, so later view updates and the weight confirmation act on this feeder.
    this._feeder = feeder;

    // A feeder without an empty weight goes through weighing first, and onWeightConfirmed then
    // continues to the info screen.
    if (feeder.getEmptyWeight() == null)
    {
      Bundle args = new Bundle();
      args.putInt("InstructionText", R.string.instruction_set_empty_weight_new);
      Fragment fragment = new EmptyWeightFragment();
      fragment.setArguments(args);
      navigateToFragment(R.id.fragment_container, fragment, "EmptyWeight", 6);
      return;
    }

    Bundle args = new Bundle();
    args.putLong("nl.leeo.extra.FEEDER_ID", _feeder.getId());
    Fragment fragment = new FeederInfoFragment();
    fragment.setArguments(args);
    navigateToFragment(R.id.fragment_container, fragment, "Balance", 6);
  }

  @Override
  public final void onWeightChanged(WeightSelection weightSelection, int weight, boolean stableMeasurement)
  {
    if (weightSelection.getFragment() instanceof FeederInfoFragment)
    {
      // Register is enabled only for a stable reading above -50. A stable -60 keeps it off, a
      // stable 0 turns it on, and any unstable reading turns it off.
      findViewById(R.id.button_register).setEnabled(stableMeasurement && weight > -50);
    }
  }

  @Override
  public final void onWeightConfirmed(WeightSelection weightSelection, int selectedWeight, Bundle returnArguments)
  {
    FeederRecord feeder = _feeder;
    // Without a feeder the weight cannot be stored, so the error is logged, the user is told, and
    // nothing changes.
    if (feeder == null)
    {
      SentryLogcatAdapter.e("BalanceFeeder", "Feeder was null in onWeightConfirmed");
      DialogUtils.showMessage(this, R.string.error_something_went_wrong);
      return;
    }

    // This must be read before the weight is overwritten, because it decides at the end whether to
    // move on to the info screen.
    boolean hadNoEmptyWeight = feeder.getEmptyWeight() == null;

    feeder.setValue(selectedWeight, "emptyWeight");
    feeder.saveOrThrow();
    // The refresh makes the getEmptyWeight call below send the value as it was stored.
    feeder.refreshOrThrow();

    // Only feeders with a sync id get a queued update, built as data
    // {"feeder":{"empty_weight":...}}. Others keep the local save and report an exception instead.
    if (feeder.getSyncId() != null)
    {
      HashMap handlers = ApiActions.actionHandlers;
      AppHelper.scheduleSyncNotification(this);
      ApiToken apiToken = PenReminderKind.session.getApiToken(this);
      int actionId = FeederUpdateAction.ID;

      JSONObject feederJson = new JSONObject();
      JsonHelpers.putSafe(feederJson, "empty_weight", feeder.getEmptyWeight());
      JSONObject data = new JSONObject();
      JsonHelpers.putSafe(data, "feeder", feederJson);

      ApiAction action = e0_2.f("type", "leeo/v2/updateFeeder", apiToken);
      action.setValue(data.toString(), "data");
      action.saveOrThrow();
      action.enqueue(feeder, null);
    }
    else
    {
      JsonHelpers.reportException(new IllegalStateException("Feeder has no sync id").fillInStackTrace(), true);
    }

    // The weighing screen leaves the back stack before the info screen may be pushed, so Back does
    // not return to weighing.
    getSupportFragmentManager().popBackStackImmediate("EmptyWeight", 1);

    _feeder = feeder;

    // After a re-weighing, popping the weighing screen alone returns the user to the previous
    // screen.
    if (hadNoEmptyWeight)
    {
      Bundle args = new Bundle();
      args.putLong("nl.leeo.extra.FEEDER_ID", feeder.getId());
      Fragment fragment = new FeederInfoFragment();
      fragment.setArguments(args);
      navigateToFragment(R.id.fragment_container, fragment, "Balance", 6);
    }
  }

  @Override
  public final void onWeightStatus(int status)
  {
  }
}
