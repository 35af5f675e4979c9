/*
 * Click handler whose type, fixed at construction, selects what a button on PigDetailFragment
 * does. Depending on the type, it opens pig info, runs the fragment's primary or secondary action,
 * locates the pig by its tag, or starts the identifier change, death report or conflict screens
 * for a result. Any other type tells the host activity the detail is finished. Each screen
 * receives the fragment's required PIG_ID argument.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.cache.holder.DialogUtils;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.ui.LocatePigDialog;

import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.PigConflictActivity;
import eu.renrinex.android.activity.ChangePigIdentifierActivity;
import eu.renrinex.android.activity.PigInfoActivity;

/**
 * An onClickListener to handle clicks on the action buttons
 */
public final class PigActionClickListener  implements View.OnClickListener {
  public final int type;
  public final PigDetailFragment fragment;

  public PigActionClickListener(PigDetailFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    switch (type) {
      case 0: {
        Intent intent = new Intent(fragment.getContext(), PigInfoActivity.class);
        intent.putExtra("nl.leeo.extra.PIG_ID", fragment.requireLongArgument("nl.leeo.extra.PIG_ID"));
        fragment.startActivity(intent);
        break;
      }
      case 1:
        fragment.onPrimaryAction();
        break;
      case 2:
        fragment.onSecondaryAction();
        break;
      case 3: {
        // The pig is looked up again on each click; a missing pig, or one without a tag number,
        // shows a message instead of the locate dialog.
        Pig pig = (Pig) DatabaseTables.PIGS.findById(fragment.requireLongArgument("nl.leeo.extra.PIG_ID"));
        if (pig == null) {
          DialogUtils.showMessage(fragment.getActivity(), 2131887889);
        } else {
          String tagNumber = pig.getTagNumber();
          if (tagNumber == null) {
            DialogUtils.showMessage(fragment.getActivity(), 2131887805);
          } else {
            Bundle arguments = new Bundle();
            arguments.putString("nl.leeo.extra.TAG_NUMBER", tagNumber);
            LocatePigDialog dialog = new LocatePigDialog();
            dialog.setArguments(arguments);
            dialog.show(fragment.getChildFragmentManager(), "LocatePigDialog");
          }
        }
        break;
      }
      case 4:
        // Request codes 1002, 1001 and 1003 let the fragment tell these three results apart.
        fragment.startActivityForResult(new Intent(fragment.getContext(), ChangePigIdentifierActivity.class)
            .putExtra("nl.leeo.extra.PIG_ID", fragment.requireLongArgument("nl.leeo.extra.PIG_ID")), 1002);
        break;
      case 5:
        fragment.startActivityForResult(new Intent(fragment.getContext(), PerformActionActivity.class)
            .putExtra("nl.leeo.extra.ACTION", "reportDeath")
            .putExtra("nl.leeo.extra.PIG_ID", fragment.requireLongArgument("nl.leeo.extra.PIG_ID")), 1001);
        break;
      case 6:
        fragment.startActivityForResult(new Intent(fragment.getContext(), PigConflictActivity.class)
            .putExtra("nl.leeo.extra.PIG_ID", fragment.requireLongArgument("nl.leeo.extra.PIG_ID")), 1003);
        break;
      default:
        ((PigDetailListener) fragment.requireActivity()).onFinished();
        break;
    }
  }
}
