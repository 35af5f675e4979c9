/*
 * Serves as one radio-group listener shared by several screens. The constructor's type picks which
 * branch of onCheckedChanged runs and what class the target is cast to. Each branch turns the
 * checked id into an action on its target: saving a pig's sex, rebinding a panel, enabling a
 * button, setting a breed id or naming mode, or swapping the displayed fragment. Any type other
 * than 0 to 7 treats the target as the piglet adoption activity. A mismatched type and target fail
 * with ClassCastException on the first check change.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Icons;
import app.model.Pig;
import eu.renrinex.android.BarnLayoutBarnNamingFragment;
import eu.renrinex.android.BarnLayoutRoomNamingFragment;
import eu.renrinex.android.ConnectScaleReaderActivity;
import eu.renrinex.android.ErrorCorrectionActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.activity.AdoptPigletActivity;
import eu.renrinex.android.dialog.EditBornPigletDialogFragment;
import eu.renrinex.android.fragment.PigColorGroupEditFragment;

public final
class CheckedChangeHandler2 implements RadioGroup.OnCheckedChangeListener
{
    /**
     * Fixed at construction; it must match the class of target or the cast in its branch fails.
     */
    public final int type;
    public final Object target;

    public
    CheckedChangeHandler2 ( int type, Object target )
    {
        this.type   = type;
        this.target = target;
    }

    @ Override
    public final
    void onCheckedChanged ( RadioGroup group, int checkedId )
    {
        switch ( type )
        {
            case 0:
                PigObservationsFragment fragment = ( PigObservationsFragment ) target;
                String                  gender;
                // The sex comes from whichever of the two buttons is checked; with neither checked
                // the pig is left untouched.
                if ( fragment.binding.femaleButton.isChecked ())
                {
                    gender = "female";
                }
                else
                if ( fragment.binding.maleButton.isChecked ())
                {
                    gender = "male";
                }
                else
                {
                    return;
                }

                Pig pig = fragment.getPig ();
                if ( pig != null )
                {
                    pig.setValue ( gender, "sex" );
                    // Only a value that actually changed is saved and marked on the label.
                    if ( pig.hasChanges ())
                    {
                        fragment.binding.setPig ( pig );
                        androidx.fragment.app.Fragment parentFragment = fragment.getParentFragment();
                        // The save goes to the parent dialog when the fragment sits in one,
                        // otherwise to the hosting activity.
                        if ( parentFragment instanceof EditBornPigletDialogFragment )
                        {
                            (( EditBornPigletDialogFragment ) parentFragment).saveBornPig ( pig );
                        }
                        else
                        {
                            (( EditBornPigletDialogFragment ) ( Object ) fragment.requireActivity())
                                .saveBornPig ( pig );
                        }

                        // Adds an end icon to the sex label after the save.
                        CompoundDrawableHelper.applyEndIcon (
                            fragment.binding.sexLabel, Icons.SEX_ICON,
                            fragment.getResources().getDimension(R.dimen.icon_size_default),
                            androidx.core.content.ContextCompat.getColorStateList(fragment.requireContext(), R.color.summary_panel_apply_icon_style));
                    }
                }
                break;

            case 1:
                View view = (( PigActionPanel ) target).host.getView();
                // Rebinding only happens while the panel's host fragment still has a view.
                if ( view != null )
                {
                    (( PigActionPanel ) target).bindView ( view );
                }
                break;
            case 2:
                androidx.fragment.app.Fragment fragment2 = ((PregnancyRecorder) target).fragment;
                View fragmentView = fragment2.getView();
                if (fragmentView != null)
                {
                    // The button is enabled for any checked option; -1 means the group was
                    // cleared.
                    ErrorCorrectionFragment.setButtonEnabled(fragmentView, checkedId != -1);
                }
                break;
            case 3:
                // The checked button's tag carries the breed id; a non-string or missing tag sets
                // null.
                View view2 = group.findViewById ( checkedId );
                Object tag = (( AppCompatRadioButton ) view2).getTag ();

                String breedId = tag instanceof String ? ( String ) tag : null;
                (( PigColorGroupEditFragment ) target).getViewModel ().breedSelection.setBreedId ( breedId );
                break;

            case 4:
                BarnLayoutBarnNamingFragment naming = ( BarnLayoutBarnNamingFragment ) target;
                // Three radio ids map to modes 0, 1 and 2; any other id leaves the mode as it was.
                if ( checkedId == 2131297710 )
                {
                    naming.getViewModel().namingMode.setMode ( 0 );
                }
                else
                if (checkedId == 2131296410)
                {
                    naming.getViewModel().namingMode.setMode ( 1 );
                }
                else
                if (checkedId == 2131296840)
                {
                    naming.getViewModel().namingMode.setMode ( 2 );
                }
                break;

            case 5:
                BarnLayoutRoomNamingFragment namingR = ( BarnLayoutRoomNamingFragment ) target;

                // Uses the same three ids and mode numbers as case 4, applied to room naming.
                if ( checkedId == 2131297710 )
                {
                    namingR.getViewModel().roomNamingMode.setMode ( 0 );
                }
                else
                if (checkedId == 2131296410)
                {
                    namingR.getViewModel().roomNamingMode.setMode ( 1 );
                }
                else
                if (checkedId == 2131296840) {
                    namingR.getViewModel().roomNamingMode.setMode ( 2 );
                }
                break;

            case 6:
                ConnectScaleReaderActivity activity = ( ConnectScaleReaderActivity ) target;
                // Each option sets the title and replaces the container with its device list,
                // using transition 4 or 5; other ids do nothing.
                if ( checkedId == 2131296525 )
                {
                    activity.setTitle ( 2131886540 );
                    activity.navigateToFragment ( 2131297188, new BluetoothDeviceListFragment2 (),null, 4);
                }
                else
                if ( checkedId == 2131299048 )
                {
                    activity.setTitle ( 2131888845 );
                    activity.navigateToFragment ( 2131297188, new WifiScaleListFragment(),null, 5);
                }
                break;

            case 7:
                ErrorCorrectionActivity items = ( ErrorCorrectionActivity ) target;
                Bundle                  bundle      = new Bundle ();
                // Both destinations receive the activity's pig id under this key in their
                // arguments.
                bundle.putLong ( "nl.leeo.extra.PIG_ID", items.pigId );
                SyncAwareFragment fragment7;
                int               transition  = 5;
                // One id opens pig detail with transition 4; every other checked id opens the
                // action list with transition 5.
                if ( checkedId == 2131297921 )
                {
                    fragment7  = new PigDetailFragment2 ();
                    transition = 4;
                }
                else
                {
                    // The pig id and pen id are set directly on the action list, each followed by
                    // an empty-text update and a loader restart. The empty text prefers the pig
                    // case, then the no-pen case, then the pen case.
                    ActionListFragment actions = new ActionListFragment();
                    fragment7 = actions;
                    actions.pigId = items.pigId;
                    View view7 = fragment7.getView();
                    if ( view7 != null )
                    {
                        TextView textView = (( TextView ) view7.findViewById ( 16908292 ));
                        if ( actions.pigId != null ) {
                            textView.setText(2131888035);
                        } else if (actions.penId == null) {
                            textView.setText(2131888033);
                        } else {
                            textView.setText(2131888034);
                        }
                    }

                    actions.restartLoader(true);
                    actions.penId = items.penId;
                    View view8 = fragment7.getView();
                    if ( view8 != null ) {
                        TextView textView2 = (( TextView ) view8.findViewById ( 16908292 ));
                        if ( actions.pigId != null ) {
                            textView2.setText(2131888035);
                        } else {
                            if ( actions.penId == null ) {
                                textView2.setText(2131888033);
                            } else {
                                textView2.setText ( 2131888034 );
                            }
                        }
                    }

                    actions.restartLoader(true);
                }

                // Arguments are attached before navigation so the destination can read them when
                // created.
                fragment7.setArguments ( bundle );
                items.navigateToFragment ( 2131297188, fragment7, null, transition );
                break;

            default:
                AdoptPigletActivity piglet = ( AdoptPigletActivity ) target;

                // Two ids pick the scan screen or the pig list; other ids are ignored.
                if ( checkedId == 2131298557 )
                {
                    piglet.showScanFragment ();
                }
                else
                if ( checkedId == 2131297798 )
                {
                    piglet.showPigListFragment ();
                }

        }
    }
}
