/*
 * Shows a dialog about one ear tag, built entirely from its fragment arguments. The tag number
 * heads the dialog, optional title and message lines follow, and argument flags configure up to
 * three buttons. onCreate and onCreateView both fetch the DeviceSyncViewModel under the key
 * "EarTagIssueDialog", so the controller set as host in onCreate belongs to the same instance the
 * layout binds to. onActivityResult reports a selected pig or a resolved issue to the target
 * fragment, falling back to the activity, and then dismisses. Cancelling the dialog notifies
 * DismissListener implementations instead.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import app.renvotro.ReaderRegistry;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pigs.DeviceSyncViewModel;

import app.ui.binding.ScanTagBarBinding;
import app.ui.binding.SummaryBinding4;
import app.ui4.ClientUtils;
import app.weight.filter.RfidReaderController;
import eu.renrinex.android.BR;
import eu.renrinex.android.R;
import app.widget.ScrollIndicator;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public class EarTagIssueDialog extends BaseDialogFragment {
    /**
     * Created once per dialog instance; onCreate registers it as the view model's host each time
     * the fragment is created.
     */
    public final RfidReaderController eventBinding = new RfidReaderController(this, new EarTagIssueReaderCallback(this));
    public ValueAnimator pulseAnimator;

    /**
     * Accepts either literal text or a string resource id stored under the key; an Integer calls
     * setText(int) and so must be a valid resource id. Any other type, or a missing key, leaves
     * the view's text unchanged.
     */
    public static void setTextFromBundle(TextView textView, Bundle bundle, String str) {
        Object value = bundle.get(str);
        if (value instanceof CharSequence) {
            textView.setText((CharSequence) value);
        } else if (value instanceof Integer) {
            textView.setText(((Integer) value).intValue());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.lifecycle.ViewModelProvider provider = createViewModelProvider();
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class);
        // This key must match the one used in onCreateView, so that both calls receive the same
        // view model instance from the provider.
        DeviceSyncViewModel deviceSyncViewModel = (DeviceSyncViewModel) provider.get("EarTagIssueDialog", viewModelClass);
        deviceSyncViewModel.setHost(this.eventBinding);
        // Resets the flag on every creation, including after the fragment is recreated.
        deviceSyncViewModel.setMessageShown(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Data binding inflation, with the view lifecycle owner set next, lets the layout observe
        // viewModel only while the view exists.
        SummaryBinding4 binding = (SummaryBinding4) DataBindingUtil.inflate(inflater, R.layout.dialog_matched_ear_tag, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        androidx.lifecycle.ViewModelProvider provider = createViewModelProvider();
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class);
        DeviceSyncViewModel viewModel = (DeviceSyncViewModel) provider.get("EarTagIssueDialog", viewModelClass);
        // The cast is needed to reach setViewModel; it throws unless the inflated binding is a
        // ScanTagBarBinding.
        ScanTagBarBinding bindingImpl = (ScanTagBarBinding) binding;
        bindingImpl.setViewModel(viewModel);
        Bundle bundle = getArguments();
        // Every branch below depends on arguments; when they are null, control reaches the
        // IllegalStateException at the end of the method.
        if (bundle != null) {
            // Manual entry shows the tag number as stored, with a manual-entry icon. Otherwise
            // ReaderRegistry parses the number and its display name is shown with an ear-tag icon.
            // Both paths throw through getTagNumber when the tag number key is absent.
            if (bundle.getBoolean("nl.leeo.extra.MANUAL_ENTRY")) {
                binding.titleView.setText(getTagNumber());
                TextView textView = binding.titleView;
                Context context = requireContext();
                FontAwesomeIcon fontAwesomeIcon = Icons.MANUAL_ENTRY;
                IconDrawable icon = androidx.lifecycle.e0_2.r(fontAwesomeIcon, "metadata", context, fontAwesomeIcon);
                Resources resources = context.getResources();
                icon.setSize(resources.getDimensionPixelSize(R.dimen.text_size_large));
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            } else {
                binding.titleView.setText(ReaderRegistry.createTagFromString(getTagNumber()).getDisplayName());
                TextView textView2 = binding.titleView;
                Context context = requireContext();
                FontAwesomeIcon fontAwesomeIcon2 = Icons.EAR_TAG;
                IconDrawable icon = androidx.lifecycle.e0_2.r(fontAwesomeIcon2, "metadata", context, fontAwesomeIcon2);
                Resources resources2 = context.getResources();
                icon.setSize(resources2.getDimensionPixelSize(R.dimen.text_size_large));
                textView2.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            setTextFromBundle(binding.valueView, bundle, "Title");
            // An empty or missing title hides the value view. The title icon is only considered
            // when there is text; it is placed at the line's end and tinted with the text's
            // colours.
            if (binding.valueView.length() == 0) {
                binding.valueView.setVisibility(8);
            } else if (bundle.containsKey("TitleIcon")) {
                FontAwesomeIcon fontAwesomeIcon3 = (FontAwesomeIcon) bundle.getParcelable("TitleIcon");
                if (fontAwesomeIcon3 != null) {
                    TextView textView3 = binding.valueView;
                    Context context = requireContext();
                    IconDrawable iconDrawable = new IconDrawable(context, fontAwesomeIcon3);
                    iconDrawable.applyTintList(binding.valueView.getTextColors());
                    Resources resources3 = context.getResources();
                    iconDrawable.setSize(resources3.getDimensionPixelSize(R.dimen.text_size_secondary));
                    textView3.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null);
                }
            }
            setTextFromBundle(binding.subtitleView, bundle, "Message");
            // The message line is hidden when the argument is absent or empty.
            if (binding.subtitleView.length() == 0) {
                binding.subtitleView.setVisibility(8);
            }
            Button button = (Button) binding.getRoot().findViewById(android.R.id.button1);
            // button1 becomes either delete or dismiss, passing kind 0 or 1 to
            // IssueActionClickListener so that one listener class serves both.
            if (bundle.getBoolean("ShowDeleteAction")) {
                button.setText(R.string.delete_pig);
                Context context = requireContext();
                FontAwesomeIcon fontAwesomeIcon4 = Icons.DELETE;
                IconDrawable icon = androidx.lifecycle.e0_2.r(fontAwesomeIcon4, "metadata", context, fontAwesomeIcon4);
                Resources resources4 = context.getResources();
                icon.setSize(resources4.getDimensionPixelSize(R.dimen.text_size_primary));
                icon.applyTintList(button.getTextColors());
                button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                button.setOnClickListener(new IssueActionClickListener(this, 0));
            } else {
                Context context = requireContext();
                FontAwesomeIcon fontAwesomeIcon5 = Icons.DISMISS;
                IconDrawable icon = androidx.lifecycle.e0_2.r(fontAwesomeIcon5, "metadata", context, fontAwesomeIcon5);
                Resources resources5 = context.getResources();
                icon.setSize(resources5.getDimensionPixelSize(R.dimen.text_size_primary));
                icon.applyTintList(button.getTextColors());
                button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                button.setOnClickListener(new IssueActionClickListener(this, 1));
            }
            Button button2 = (Button) binding.getRoot().findViewById(android.R.id.button2);
            // button2 appears only when ShowLocateAction is true, and uses listener kind 2.
            if (bundle.getBoolean("ShowLocateAction")) {
                button2.setText(R.string.locate_pig);
                Context context = requireContext();
                FontAwesomeIcon fontAwesomeIcon6 = Icons.LOCATE;
                IconDrawable icon = androidx.lifecycle.e0_2.r(fontAwesomeIcon6, "metadata", context, fontAwesomeIcon6);
                Resources resources6 = context.getResources();
                icon.setSize(resources6.getDimensionPixelSize(R.dimen.text_size_primary));
                icon.applyTintList(button2.getTextColors());
                button2.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                button2.setOnClickListener(new IssueActionClickListener(this, 2));
            } else {
                button2.setVisibility(8);
            }
            Button button3 = (Button) binding.getRoot().findViewById(android.R.id.button3);
            // button3 is shown only when PositiveAction is present. For "CreateNew" or
            // "ResolveConflicts" it gets text, an icon and an IntentClickListener of kind 0 or 1.
            // Any other value, or a null string, sets no listener at all.
            if (bundle.containsKey("PositiveAction")) {
                String string = bundle.getString("PositiveAction");
                if (string != null) {
                    if (string.equals("CreateNew")) {
                        button3.setText(R.string.create_pig);
                        Context context = requireContext();
                        FontAwesomeIcon fontAwesomeIcon7 = Icons.CREATE;
                        IconDrawable icon = androidx.lifecycle.e0_2.r(fontAwesomeIcon7, "metadata", context, fontAwesomeIcon7);
                        ClientUtils.applyStyle(context, R.dimen.text_size_primary, icon, context, R.color.black);
                        button3.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                        button3.setOnClickListener(new IntentClickListener(this, bundle, 0));
                    } else if (string.equals("ResolveConflicts")) {
                        // The pig id is checked here, so a missing id fails when the view is
                        // created rather than when the button is clicked.
                        if (!bundle.containsKey("nl.leeo.extra.PIG_ID")) {
                            throw new IllegalStateException("Pig id must be configured in arguments to resolve conflicts");
                        }
                        button3.setText(R.string.resolve_conflict);
                        Context context = requireContext();
                        FontAwesomeIcon fontAwesomeIcon8 = Icons.RESOLVE;
                        IconDrawable icon = androidx.lifecycle.e0_2.r(fontAwesomeIcon8, "metadata", context, fontAwesomeIcon8);
                        ClientUtils.applyStyle(context, R.dimen.text_size_primary, icon, context, R.color.black);
                        button3.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                        button3.setOnClickListener(new IntentClickListener(this, bundle, 1));
                    }
                }
                // PositiveActionText overrides the text set above, and a non-null
                // PositiveActionIcon replaces the icon; the click listener chosen above is kept.
                if (bundle.containsKey("PositiveActionText")) {
                    setTextFromBundle(button3, bundle, "PositiveActionText");
                    if (bundle.containsKey("PositiveActionIcon")) {
                        FontAwesomeIcon fontAwesomeIcon9 = (FontAwesomeIcon) bundle.getParcelable("PositiveActionIcon");
                        if (fontAwesomeIcon9 != null) {
                            Context context = button3.getContext();
                            IconDrawable iconDrawable2 = new IconDrawable(context, fontAwesomeIcon9);
                            ClientUtils.applyStyle(context, R.dimen.text_size_primary, iconDrawable2, context, R.color.black);
                            button3.setCompoundDrawablesWithIntrinsicBounds(iconDrawable2, null, null, null);
                        }
                    }
                }
            } else {
                button3.setVisibility(8);
            }
            // rootLayout starts hidden (8 is View.GONE).
            binding.rootLayout.setVisibility(8);
            return binding.getRoot();
        }
        throw new IllegalStateException("Arguments must be configured for this fragment");
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        new ScrollIndicator((ScrollView) view.findViewById(R.id.scroll_view), view.findViewById(R.id.fade)).attach();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE. requestFeature must run before content is added,
        // so it is called right after the dialog is created.
        dialog.getWindow().requestFeature(1);
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Only a cancel, such as back or a touch outside, notifies listeners here; the dismiss()
        // calls in onActivityResult do not go through onCancel.
        notifyListenerDismissed();
    }

    public final String getTagNumber() {
        Bundle bundle = getArguments();
        // A key that is present with a null value returns null rather than throwing.
        if (bundle != null && bundle.containsKey("nl.leeo.extra.TAG_NUMBER")) {
            return bundle.getString("nl.leeo.extra.TAG_NUMBER");
        }
        throw new IllegalStateException("Tag number is not configured in arguments (Extras.TAG_NUMBER)");
    }

    public final void notifyListenerDismissed() {
        // Checks o0(true) and getActivity() independently, so both are told when both implement
        // DismissListener. z0 tells only the first match.
        if (getTargetFragment() instanceof DismissListener) {
            ((DismissListener) getTargetFragment()).onDismissed();
        }
        if (getActivity() instanceof DismissListener) {
            ((DismissListener) getActivity()).onDismissed();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Request code 1003 reports a selected pig and 1004 reports a resolved issue; any other
        // code goes to the superclass, and the dialog stays open.
        if (i != 1003) {
            if (i != 1004) {
                super.onActivityResult(i, i2, intent);
                return;
            }
            // -1 is Activity.RESULT_OK; on any other result the dialog still dismisses but
            // notifies no one.
            if (i2 == -1) {
                intent.getLongExtra("nl.leeo.extra.PIG_ID", 0L);
                // Unlike notifyListenerDismissed, this notifies only one listener, and the target
                // fragment takes precedence over the activity.
                if (getTargetFragment() instanceof PigSelectionListener) {
                    ((PigSelectionListener) getTargetFragment()).onIssueResolved(this);
                } else if (getActivity() instanceof PigSelectionListener) {
                    ((PigSelectionListener) getActivity()).onIssueResolved(this);
                }
            }
            dismiss();
            return;
        }
        if (i2 == -1) {
            // The id defaults to 0 when the extra is absent. If the lookup returns null,
            // notification is skipped and the dialog still dismisses.
            long pigId = intent.getLongExtra("nl.leeo.extra.PIG_ID", 0L);
            Pig pig = (Pig) DatabaseTables.PIGS.findById(pigId);
            if (pig != null) {
                if (getTargetFragment() instanceof PigSelectionListener) {
                    ((PigSelectionListener) getTargetFragment()).onPigSelected(this, pig);
                } else if (getActivity() instanceof PigSelectionListener) {
                    ((PigSelectionListener) getActivity()).onPigSelected(this, pig);
                }
            }
        }
        dismiss();
    }
}
