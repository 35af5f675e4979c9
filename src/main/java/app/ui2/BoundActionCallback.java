/*
 * Runs one of four callbacks on the argument passed to g, chosen by kind, with three untyped
 * fields holding the collaborators that each branch casts back to its own types. Kind 0 sets
 * listeners and enabled states on a remove and an add button from a weight reading. Kind 1 keeps a
 * mediator fed by the latest object from a mapping function. Kind 2 adds an observer to a
 * fragment's view lifecycle, and any other kind loads every row of a model's table and hands each
 * to an action.
 */
package app.ui2;

import android.database.Cursor;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.ui.FragmentCallback;
import app.ui.holder.ValueStatus;
import app.ui4.SwitchMapFunction;

import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseBucketFragment;

import java.util.ArrayList;

public final class BoundActionCallback implements R5.l_2 {
    /**
     * Picks the branch in g: 0, 1 and 2 have their own cases, and every other value, including the
     * 3 set by the first constructor, runs the table-reading default case.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds the table-reading callback: modelRef holds the model object that is refilled per row,
     * session runs the query and action receives each row.
     */
    public BoundActionCallback(S5.p_2 modelRef, DatabaseSession session, ModelFinder finder, R5.l_2 action) {
        this.kind = 3;
        this.first = modelRef;
        this.second = session;
        this.third = action;
    }

    @Override
    public final Object g(Object obj) {
        boolean enableRemove;
        boolean enableRemoveDefault;
        switch (this.kind) {
            case 0: {
                NullableIdState weightInfo = (NullableIdState) obj;
                S5.i_2.f(weightInfo, "weightInfo");
                FeedRegistrationFeedReleaseBucketFragment fragment = (FeedRegistrationFeedReleaseBucketFragment) this.first;
                View removeButton = (AppCompatImageButton) this.second;
                View addButton = (AppCompatImageButton) this.third;
                // A default reading wires listeners 0 and 1 and is checked only against the
                // fragment's weight status; any other reading also consults the target weight.
                boolean isDefault = weightInfo.isDefault;
                Integer weight = weightInfo.value;
                if (isDefault) {
                    if (weight != null) {
                        ValueStatus status = fragment.getWeightStatus(weight);
                        removeButton.setOnClickListener(new ScanOwner(fragment, weightInfo, 0));
                        addButton.setOnClickListener(new ScanOwner(fragment, weightInfo, 1));
                        if (status.isAcceptable()) {
                            Integer count = (Integer) fragment.getFeedViewModel().getBucketState().count.d();
                            // Remove needs an acceptable weight and a bucket count above 0; a
                            // missing count counts as 0, so remove stays disabled until a count
                            // exists.
                            enableRemoveDefault = (count != null ? count.intValue() : 0) > 0;
                        } else {
                            enableRemoveDefault = false;
                        }
                        removeButton.setEnabled(enableRemoveDefault);
                        addButton.setEnabled(status.isAcceptable());
                    }
                } else {
                    Integer target = (Integer) fragment.getFeedViewModel().targetWeight.d();
                    int targetWeight = target != null ? target.intValue() : 0;
                    // Clears a target the weight has fallen well below: a target of 500, or -500
                    // since the absolute value is used, gives a limit of 400, so 390 clears it and
                    // 400 does not. The local targetWeight keeps the old value for the checks
                    // below.
                    if (targetWeight != 0 && weight != null && weight.intValue() < Math.abs(targetWeight) * 0.8d) {
                        fragment.getFeedViewModel().targetWeight.k(null);
                    }
                    // Readings of 100 or less disable both buttons and set no new listeners.
                    if (weight != null && weight.intValue() > 100) {
                        removeButton.setOnClickListener(new ScanOwner(fragment, weightInfo, 2));
                        addButton.setOnClickListener(new ScanOwner(fragment, weightInfo, 3));
                        if (weightInfo.isLocked) {
                            Integer count = (Integer) fragment.getFeedViewModel().getBucketState().count.d();
                            // The target's sign gates the buttons: a positive target allows only
                            // remove, a negative one only add, and 0 allows both, still subject to
                            // the count.
                            removeButton.setEnabled((count != null ? count.intValue() : 0) > 0 && targetWeight >= 0);
                            addButton.setEnabled(targetWeight <= 0);
                        } else if (!weightInfo.hasValue) {
                            removeButton.setEnabled(false);
                            addButton.setEnabled(false);
                        } else {
                            ValueStatus status = fragment.getWeightStatus(weight);
                            if (status.isAcceptable()) {
                                Integer count = (Integer) fragment.getFeedViewModel().getBucketState().count.d();
                                enableRemove = (count != null ? count.intValue() : 0) > 0 && targetWeight >= 0;
                            } else {
                                enableRemove = false;
                            }
                            removeButton.setEnabled(enableRemove);
                            addButton.setEnabled(status.isAcceptable() && targetWeight <= 0);
                        }
                    } else {
                        removeButton.setEnabled(false);
                        addButton.setEnabled(false);
                    }
                }
                return D5.w_2.a;
            }
            case 1: {
                // The mapping function turns the incoming value into the source to follow;
                // sourceRef.Q remembers the one last attached, so a result identical by reference
                // changes nothing.
                androidx.lifecycle.F_2 source = (androidx.lifecycle.F_2) ((SwitchMapFunction) this.first).g(obj);
                S5.p_2 sourceRef = (S5.p_2) this.second;
                Object currentSource = sourceRef.Q;
                if (currentSource != source) {
                    androidx.lifecycle.J_2 mediator = (androidx.lifecycle.J_2) this.third;
                    // The old source, if any, goes to mediator.m before the new one is stored and
                    // passed to mediator.l, so sourceRef always names the latest source.
                    if (currentSource != null) {
                        mediator.m((androidx.lifecycle.F_2) currentSource);
                    }
                    sourceRef.Q = source;
                    FragmentCallback fragmentCallback = new FragmentCallback(25, mediator);
                    mediator.l(source, new androidx.lifecycle.b0_2(fragmentCallback));
                }
                return D5.w_2.a;
            }
            case 2: {
                androidx.lifecycle.w_2 owner = (androidx.lifecycle.w_2) obj;
                h1.g_2 navigator = (h1.g_2) this.first;
                ArrayList pendingOps = navigator.g;
                boolean pending = false;
                V0.v_2 fragment = (V0.v_2) this.second;
                // A matching entry in navigator.g for this fragment stops the observer from being
                // added.
                if (pendingOps == null || !pendingOps.isEmpty()) {
                    for (Object op : pendingOps) {
                        if (S5.i_2.a(((D5.g_2) op).Q, fragment.o0)) {
                            pending = true;
                            break;
                        }
                    }
                }
                if (owner != null && !pending) {
                    V0.b0_2 viewLifecycleOwner = fragment.q0();
                    viewLifecycleOwner.b();
                    androidx.lifecycle.y lifecycle = viewLifecycleOwner.U;
                    // The observer obtained for entry is added only with an owner, nothing
                    // pending, and a view lifecycle at least CREATED.
                    if (lifecycle.c.compareTo(androidx.lifecycle.r_2.CREATED) >= 0) {
                        f1.l_2 entry = (f1.l_2) this.third;
                        lifecycle.a((androidx.lifecycle.v_2) navigator.i.g(entry));
                    }
                }
                return D5.w_2.a;
            }
            default: {
                R5.l_2 action = (R5.l_2) this.third;
                FieldRules query = (FieldRules) obj;
                S5.i_2.f(query, "it");
                S5.p_2 modelRef = (S5.p_2) this.first;
                Cursor cursor = query.addTableColumns(((Model) modelRef.Q).getTableName(), false, "*").queryAll((DatabaseSession) this.second);
                try {
                    // Each row is loaded into the same model object held by modelRef, so action
                    // receives one reused instance per call and must copy any values it keeps.
                    while (cursor.moveToNext()) {
                        ((Model) modelRef.Q).loadFromCursor(cursor);
                        action.g(modelRef.Q);
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        N2.C5.a(cursor, th);
                    }
                }
                cursor.close();
                return D5.w_2.a;
            }
        }
    }

    /**
     * General constructor: kind 0 expects the fragment and the remove and add buttons, kind 1 the
     * mapping function, source holder and mediator, kind 2 the navigator, fragment and entry.
     */
    public BoundActionCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
