/*
 * Shows a dialog listing boar ejaculates from the local database for the code passed in the
 * fragment arguments; tapping a row goes to EjaculatePickListener. The adapter is created once in
 * onCreate, attached in onCreateView, and given a new cursor on every onResume from a freshly
 * opened database session. onPause releases that session and onDestroy drops the cursor. Rows are
 * ordered first by whether expiresOn is after today's start as UTC midnight in milliseconds, then
 * by collectedOn, then by the first non-null of the boar's name, registry code and code.
 */
package app.ui2;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ValueListener;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.pig2.BoarEjaculateQuery;
import app.pig2.DatabaseTables;
import app.pigs.ResultViewModel;
import app.ui.BaseDialogFragment;
import app.ui.binding.SingleViewBinding;
import adapter.CursorItemAdapter;
import adapter.CursorRecyclerAdapter;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AiBoarEjaculateListFragment extends BaseDialogFragment {
    /**
     * Opened in every onResume and released in onPause. It is null until the first resume, which
     * is why onPause checks it.
     */
    public DatabaseSession disposable;
    /**
     * Set in onCreate. onCreateView and onResume throw UninitializedPropertyAccessException if it
     * is still null, while onDestroy simply skips it.
     */
    public CursorItemAdapter adapter;

    /**
     * Built on first access from the three ActivityViewModelLambda providers, indexes 0 to 2.
     */
    public final Lazy viewModel =
            FragmentViewModelLazyKt.createViewModelLazy(
                    AiBoarEjaculateListFragment.this,
                    Reflection.getOrCreateKotlinClass(ResultViewModel.class),
                    new ActivityViewModelLambda(AiBoarEjaculateListFragment.this, 0),
                    new ActivityViewModelLambda(AiBoarEjaculateListFragment.this, 1),
                    new ActivityViewModelLambda(AiBoarEjaculateListFragment.this, 2));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter starts with no cursor. The listener is assigned only when it differs from
        // the current one.
        CursorItemAdapter cursorRecyclerAdapter = new CursorItemAdapter(requireContext(), null, 2);
        ValueListener clickListener = new EjaculatePickListener(this);
        if (cursorRecyclerAdapter.clickListener != clickListener) {
            cursorRecyclerAdapter.clickListener = clickListener;
        }
        this.adapter = cursorRecyclerAdapter;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root itself.
        SingleViewBinding binding = (SingleViewBinding) DataBindingUtil.inflate(inflater, 2131493185, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        RecyclerView recyclerView = binding.content.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        CursorRecyclerAdapter adapter = this.adapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            View root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        } else {
            // The helper always throws, so the following line is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        // Release the adapter's cursor
        CursorRecyclerAdapter adapter = this.adapter;
        if (adapter != null) {
            if (adapter != null) {
                adapter.changeCursor(null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        DatabaseSession databaseSession = this.disposable;
        if (databaseSession != null) {
            // Releases the session opened by the matching onResume; the next resume opens a new
            // one.
            databaseSession.release(false);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        DatabaseSession session = DatabaseManager.openSession();
        this.disposable = session;
        // When the new session is already closed, no query runs and the adapter keeps whatever
        // cursor it had.
        if (session.closed) {
            return;
        }
        CursorRecyclerAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        BoarEjaculateQuery boarEjaculateQuery = DatabaseTables.BOAR_EJACULATES;
        BaseBundle arguments = getArguments();
        // The code is read only when the key exists. A missing, null or blank code throws
        // IllegalStateException before any query is built.
        String code = (arguments == null || !arguments.containsKey("code")) ? null : arguments.getString("code");
        if (StringUtils.isBlank(code)) {
            throw new IllegalStateException("code is not configured in arguments");
        } else {
            Intrinsics.checkNotNullExpressionValue(code, "requireStringArgument(...)");
            BoarEjaculateQuery codeQuery = boarEjaculateQuery.whereCode(code);
            // "*" selects every boarEjaculates column.
            String[] uuidStrings = {"*"};
            // Left joins link aiBoars through boarEjaculates.aiBoarId and breeds through
            // aiBoars.breedId, so ejaculates with no matching boar or breed are still listed.
            QueryBuilder query = (QueryBuilder) ((QueryBuilder) codeQuery.addLeftJoinEq("aiBoars", "_id", "boarEjaculates", "aiBoarId")).addLeftJoinEq("breeds", "_id", "aiBoars", "breedId");
            query.appendTableColumns("boarEjaculates", false, uuidStrings);
            query.appendTableColumns("aiBoars", true, "name", "code", "breedRegistryCode");
            query.appendTableColumns("breeds", true, "name", "lineCode");
            // Only ejaculates that have not yet expired
            adapter.changeCursor(query.orderBy(null, "(boarEjaculates.expiresOn>" + JsonHelpers.toUtcMidnight(JsonHelpers.startOfToday()).getTime() + ")", 2, false).orderBy(null, "collectedOn", 2, false).orderBy(null, "COALESCE(aiBoars.name,aiBoars.breedRegistryCode,aiBoars.code)", 1, false).queryAll(session));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before content is set,
            // which is why it is done here as the dialog is created.
            window.requestFeature(1);
        }
        // Touches outside the dialog do not dismiss it; only the dialog's own controls can close
        // it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
