package app.ui;

/**
 * A dialog that closes itself once its result has been consumed (FragmentCallback kind 1, like
 * MainNavFragment with kind 0).
 */
public class ResultDialogFragment extends BaseDialogFragment {
}
