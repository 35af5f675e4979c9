/*
 * Shows treatments for one pig disease, a pen or a pig group, chosen by intent extras, and opens
 * an editor for the treatment the user picks. A pig disease id gets the pig info bar and gives the
 * fragment its pig and disease arguments. A pen or group id gets the group info bar, filled by
 * loader 1001, and a TreatmentListFragment that receives a pig query in onAttachFragment. Without
 * a pen or group id the precautionary treatments fragment is used. onResume finishes the activity
 * when the referenced pig, pen or group is not found, and an editor result of RESULT_OK finishes
 * it as well.
 */
package eu.renrinex.android;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ViewStub;
import android.widget.TextView;

import shared.android.lib.core.db.Condition;
import shared.android.lib.core.db.Query;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.data.PigQuery;
import eu.renrinex.android.editor.EditorLauncher;
import eu.renrinex.android.fragment.PrecautionaryTreatmentsFragment;
import eu.renrinex.android.fragment.TreatmentListFragment;
import eu.renrinex.android.model.Pen;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.PigDisease;
import eu.renrinex.android.model.PigGroup;
import eu.renrinex.android.model.PigTreatment;
import eu.renrinex.android.model.Treatment;

public class TreatmentListActivity extends BaseActivity2
                                   implements LoaderManager.LoaderCallbacks, PrecautionaryTreatmentsFragment.OnTreatmentSelectedListener {
  /**
   * The extras are read again on every call, and callers treat null as meaning the extra is
   * absent.
   */
  private Long getPigDiseaseId() {
    return getLongExtra("nl.leeo.extra.PIG_DISEASE_ID");
  }

  private Long getPigGroupId() {
    return getLongExtra("nl.leeo.extra.PIG_GROUP_ID");
  }

  private Long getPenId() {
    return getLongExtra("nl.leeo.extra.PEN_ID");
  }

  /**
   * Returns the PigDisease itself, not a Pig, or null when no pig disease id was passed.
   */
  private PigDisease getPig() {
    Long pigDiseaseId = getPigDiseaseId();
    return pigDiseaseId == null ? null : (PigDisease)DataAccess.pigDiseases.findById(pigDiseaseId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    enableHomeAsUp(true);
    super.onCreate(savedInstanceState);
    setTitle(R.string.treatments_title);
    setContentView(R.layout.fragment_activity_with_info_bar_stub);

    PigDisease pigDisease = getPig();
    // A pig disease takes precedence over pen and group for the info bar; the group loader starts
    // only when there is no pig disease.
    if (pigDisease != null) {
      ViewStub infoBarStub = (ViewStub)findViewById(R.id.info_bar_stub);
      infoBarStub.setLayoutResource(R.layout.pig_info_bar);
      PigInfoBar.setUp(this, infoBarStub.inflate());
    } else {
      if (getPenId() != null || getPigGroupId() != null) {
        ViewStub infoBarStub = (ViewStub)findViewById(R.id.info_bar_stub);
        infoBarStub.setLayoutResource(R.layout.pig_group_info_bar);
        InfoBarHelper.setUp(this, infoBarStub.inflate());
        getLoaderManager().initLoader(1001, null, this);
      }
    }

    // The fragment is added only when the container is empty, so a fragment restored after
    // recreation is reused instead of duplicated.
    if (getFragmentManager().findFragmentById(R.id.fragment_container) == null) {
      Fragment treatmentsFragment;
      // The fragment type depends only on the pen and group extras, while a pig disease only adds
      // arguments. So a pig disease together with a pen id still gets TreatmentListFragment.
      if (getPenId() != null || getPigGroupId() != null) {
        treatmentsFragment = new TreatmentListFragment();
      } else {
        treatmentsFragment = new PrecautionaryTreatmentsFragment();
      }
      if (pigDisease != null) {
        Bundle bundle = new Bundle();
        bundle.putLong("nl.leeo.extra.PIG_ID", pigDisease.getPigId());
        bundle.putLong("nl.leeo.extra.DISEASE_ID", pigDisease.getDiseaseId());
        treatmentsFragment.setArguments(bundle);
      }
      getFragmentManager().beginTransaction().add(R.id.fragment_container,
          treatmentsFragment
      ).commit();
    }
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof TreatmentListFragment) {
      PigQuery query;
      // The pen id wins over the group id. A bare model object with just its id set is enough to
      // build the pigs query. This also runs for restored fragments, so the query is set again
      // after recreation.
      if (getPenId() != null) {
        Pen pen = new Pen();
        pen.setId(getPenId());
        query = pen.pigs();
      } else if (getPigGroupId() != null) {
        PigGroup pigGroup = new PigGroup();
        pigGroup.setId(getPigGroupId());
        query = pigGroup.pigs();
      } else {
        return;
      }
      ((TreatmentListFragment)fragment).setQuery(query);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    PigDisease pigDisease = getPig();
    if (pigDisease != null) {
      Pig pig = pigDisease.getPig();
      // A missing or dead pig ends the screen with a toast before the info bar is bound.
      if (pig == null) {
        Toaster.show(this, R.string.pig_not_found);
        finish();
        return;
      } else if (pig.isDead()) {
        Toaster.show(this, R.string.pig_is_dead);
        finish();
        return;
      }
      PigInfoBar.bind(this, findViewById(R.id.pig_info_bar), pig);
    }
    if (pigDisease == null && getPenId() != null) {
      Pen pen = (Pen) DataAccess.pens.findById(getPenId());
      if (pen != null) {
        final TextView pigGroupName = (TextView) findViewById(R.id.pig_group_name);
        pigGroupName.setText(pen.getDisplayName(this));
      } else {
        Toaster.show(this, R.string.pen_not_found);
        finish();
      }
    } else if (pigDisease == null && getPigGroupId() != null) {
      PigGroup pigGroup = (PigGroup)DataAccess.pigGroups.findById(getPigGroupId());
      if (pigGroup != null) {
        final TextView pigGroupName = (TextView) findViewById(R.id.pig_group_name);
        pigGroupName.setText(pigGroup.getName());
      } else {
        Toaster.show(this, R.string.pen_not_found);
        finish();
      }
    }
  }

  @Override
  public void onTreatmentSelected(PrecautionaryTreatmentsFragment fragment, Treatment treatment) {
    final PigDisease pigDisease = getPig();
    if (pigDisease != null) {
      PigTreatment pigTreatment;
      // An existing treatment record for this disease and treatment is reused, so picking the same
      // treatment again edits it rather than creating a duplicate.
      pigTreatment = (PigTreatment)DataAccess.pigTreatments.findFirst(
          ((Query) pigDisease.getPigTreatments().query()).where(
              new Condition[]{new Condition("treatmentId").equalTo(treatment.getId())})
      );
      if (pigTreatment == null) {
        pigTreatment = new PigTreatment();
        pigTreatment.setPigId(pigDisease.getPigId());
        pigTreatment.setPigDiseaseId(pigDisease.getId());
        pigTreatment.setTreatmentId(treatment.getId());
      }
      EditorLauncher.editPigTreatment(this, pigTreatment, 1001);
    } else if (getPenId() != null || getPigGroupId() != null) {
      Bundle data = new Bundle();
      // For groups and pens only one id is passed, and the pen id wins when both are present.
      if (getPenId() != null) {
        data.putLong("nl.leeo.extra.PEN_ID", getPenId());
      } else {
        data.putLong("nl.leeo.extra.PIG_GROUP_ID", getPigGroupId());
      }
      EditorLauncher.editTreatment(this, treatment, data, 1001);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 1001:
        // A successful edit closes this list; a cancelled one leaves it open.
        if (resultCode == RESULT_OK) {
          finish();
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    switch (id) {
      case 1001:
        PigQuery query;
        if (getPenId() != null) {
          Pen pen = new Pen();
          pen.setId(getPenId());
          query = pen.pigs();
        } else if (getPigGroupId() != null) {
          PigGroup pigGroup1 = new PigGroup();
          pigGroup1.setId(getPigGroupId());
          query = pigGroup1.pigs();
        } else {
          return null;
        }
        // The pen or group query is copied into a new PigQuery before InfoBarHelper builds the
        // info bar query from it.
        return new QueryCursorLoader(this, InfoBarHelper.createQuery(
            new PigQuery(query)
        ));
      default:
        // Any loader id other than 1001 is rejected.
        throw new IllegalStateException("Loader id not implemented");
    }
  }

  public void updateInfoBar(Loader<Cursor> loader, Cursor data) {
    switch (loader.getId()) {
      case 1001:
        // A cursor that is already closed is not bound.
        if (!data.isClosed()) {
          InfoBarHelper.bind(this, findViewById(R.id.pig_group_info_bar), data);
        }
    }
  }

  @Override
  public void onLoadFinished(Loader loader, Object data) {
    // The raw LoaderCallbacks interface hands data over as Object, so it is cast to Cursor here.
    updateInfoBar(loader, (Cursor)data);
  }

  @Override
  public void onLoaderReset(Loader loader) {

  }
}
