/*
 * Gathers many small, unrelated callback implementations in one class, and the kind field picks
 * the variant wherever behaviour differs. decode turns a JSON object into a NoteResource for kind
 * 19 and into a Memo for any other kind. getType, createRecord and createDefinition together
 * describe one action: kind 9 pairs "markAsBreedingPig" with a PenMoveRecord and PigActionType(6),
 * and any other kind pairs "reportDeath" with a DeathReport and PigActionType(12). The remaining
 * methods do not read kind. They pass straight through to a platform or library call, run a given
 * task on the calling thread, or do nothing.
 */
package app.bridge;

import core.ItemsWrapper;

import app.ui2.SelectionCallback;
import app.ui2.AnnouncementEvent;

import M2.p_2;
import M2.t_2;

import N0.A_2;
import N0.z_2;

import app.bindings.BaseActivity;

import android.content.Context;
import android.media.CamcorderProfile;

import io.sentry.android.core.K_2;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.NoteResource;
import app.api.TicketRecord;
import app.api.ActivityRecord;
import app.api.Memo;
import app.api.Animal;

import app.farm.JsonRecord;
import app.farm.PenMoveRecord;
import app.farm.DeathReport;

import app.farm.util.JsonHelpers;

import app.actions.ActionDefinition;
import app.actions.PigActionType;
import app.actions.ActionSpec;

import app.util.SharedHelper;

import decoding.JsonDecoder;
import events.ChangeListener;
import tasks.TaskRunner;
import views.ViewStateListener;
import visit.Visitable;
import visit.VisitResult;
import visit.Visitor;

public final class Dispatcher implements ViewStateListener, J2.d_2, N0.d_2, L3.d_2, ActionSpec, ChangeListener, com.google.android.material.datepicker.f_2, io.sentry.util.runtime.b_2, Visitor, JsonDecoder, t.e, u1.b_2, TaskRunner {
    public static Dispatcher shared;
    // Selects which of the merged behaviours this instance provides.
    public final int kind;

    /**
     * kind is fixed at construction. decode tests for 19 and the action methods test for 9, and
     * every other value takes each switch's default branch.
     */
    public Dispatcher(final int kind) {
        this.kind = kind;
    }

    /** Monotonic time in microseconds. */
    public static long nowMicros() {
        // Because this is based on System.nanoTime, only the difference between two readings means
        // anything. The conversion truncates, so 1,500,999 nanoseconds becomes 1,500 microseconds.
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    }

    @Override
    public final int a() {
        // Returns the constant 2 whatever the kind.
        return 2;
    }

    /**
     * Empty for every kind, so the notification is accepted and dropped.
     */
    @Override
    public final void onStateChanged(final int n, final int n2, final int n3, final boolean b) {
    }

    @Override
    public final Object decode(final JSONObject jsonObject) throws JSONException {
        // Any kind other than 19 falls to the default branch and decodes a Memo.
        switch (this.kind) {
            default: {
                final Memo memo = new Memo();
                memo.title = JsonHelpers.getString("id", jsonObject);
                memo.date = JsonHelpers.getDate("updated_at", jsonObject);
                // getBoolean throws JSONException when "archived" is missing or is not a boolean,
                // which aborts the whole decode.
                memo.pinned = jsonObject.getBoolean("archived");
                memo.id = JsonHelpers.getString("name", jsonObject);
                final org.json.JSONObject object = JsonHelpers.getJsonObject("slaughterhouse", jsonObject);
                // The nested "slaughterhouse" object is optional. When it is absent the memo's
                // author stays unset; otherwise its "locations" list is wrapped with
                // TicketRecord.FACTORY.
                if (object != null) {
                    final ActivityRecord author = new ActivityRecord();
                    author.id = JsonHelpers.getString("id", object);
                    author.updatedAt = JsonHelpers.getDate("updated_at", object);
                    author.archived = object.getBoolean("archived");
                    author.name = JsonHelpers.getString("name", object);
                    author.governmentCode = JsonHelpers.getString("government_code", object);
                    author.locations = new ItemsWrapper(object, "locations", TicketRecord.FACTORY);
                    memo.author = author;
                }
                // "fields" is read only when "archived" was false, so an archived record leaves
                // scope unset.
                if (memo.pinned ^ true) {
                    memo.scope = new ItemsWrapper(jsonObject, "fields", Animal.FACTORY);
                }
                return memo;
            }
            case 19: {
                final NoteResource noteResource = new NoteResource();
                noteResource.noteId = JsonHelpers.getString("id", jsonObject);
                final org.json.JSONObject object2 = JsonHelpers.getJsonObject("notable", jsonObject);
                // "notable" is optional, and its type and id are copied only when it exists.
                if (object2 != null) {
                    noteResource.noteBody = JsonHelpers.getString("type", object2);
                    noteResource.noteAuthor = JsonHelpers.getString("id", object2);
                }
                noteResource.noteSubject = JsonHelpers.getString("message", jsonObject);
                noteResource.isPinned = jsonObject.getBoolean("important");
                noteResource.noteCreatedAt = JsonHelpers.getDate("created_at", jsonObject);
                noteResource.noteDeletedAt = JsonHelpers.getDate("updated_at", jsonObject);
                // "deleted_at" is read only when the key exists, so a record without it leaves
                // that field unset. "important", by contrast, is required by getBoolean.
                if (jsonObject.has("deleted_at")) {
                    noteResource.noteUpdatedAt = JsonHelpers.getDate("deleted_at", jsonObject);
                }
                return noteResource;
            }
        }
    }

    @Override
    public final int similarityPercent(final String s, final String s2) {
        // Multiplies the similarity by 100 and rounds half up: 0.875 gives 87.5 and then 88.
        return (int)Math.round(BaseActivity.similarity(s, s2) * 100.0);
    }

    @Override
    public final u1.c_2 e(final q6.h config) {
        return io.sentry.android.sqlite.f_2.f(new v1.h((Context)config.e, config.b, (AnnouncementEvent)config.f, config.c, config.d));
    }

    @Override
    public final Object f(final io.sentry.util.runtime.a_2 task) {
        // Runs the task synchronously on the calling thread and returns its result; nothing is
        // queued.
        return task.run();
    }

    @Override
    public final void runTask(final K_2 task) {
        // Runs the task immediately on the caller's thread, and any exception propagates to the
        // caller.
        task.run();
    }

    @Override
    public final String getType() {
        switch (this.kind) {
            default: {
                return "reportDeath";
            }
            case 9: {
                return "markAsBreedingPig";
            }
        }
    }

    @Override
    public final CamcorderProfile h(final int n, final int n2) {
        // Passes the camera id and quality straight to CamcorderProfile.get. m checks the same
        // pair with hasProfile.
        return CamcorderProfile.get(n, n2);
    }

    @Override
    public final JsonRecord createRecord() {
        switch (this.kind) {
            default: {
                return new DeathReport();
            }
            case 9: {
                return new PenMoveRecord();
            }
        }
    }

    @Override
    public final A_2 j(final z_2 binding, final int i, final ReferenceQueue referenceQueue) {
        // Builds a SelectionCallback and returns only its listener field, cast to A_2.
        return (A_2) new SelectionCallback(binding, i, referenceQueue).listener;
    }

    @Override
    public final J2.c_2 k(final Context value, final String s, final J2.b_2 versions) {
        final J2.c_2 result = new J2.c_2();
        // versions.s is queried first. A non-zero c sets d to 1 and skips the second query.
        result.c = versions.s(value, s, true);
        if (result.c != 0) {
            result.d = 1;
            return result;
        }
        // versions.b is asked only when c is 0, and a non-zero b sets d to -1. With c = 0 and b =
        // 3 the result is d = -1; with c = 0 and b = 0, d is left as constructed.
        result.b = versions.b(value, s);
        if (result.b != 0) {
            result.d = -1;
        }
        return result;
    }

    @Override
    public final Object visit(final Visitable node) {
        // Double dispatch: the node calls back into this visitor. A result that is not a
        // VisitResult fails the cast with ClassCastException.
        return (VisitResult)node.accept(this);
    }

    @Override
    public final boolean m(final int n, final int n2) {
        return CamcorderProfile.hasProfile(n, n2);
    }

    @Override
    public final void onScrollChanged(final int n, final int n2, final int n3, final int n4) {
    }

    @Override
    public final ActionDefinition createDefinition() {
        switch (this.kind) {
            default: {
                return new PigActionType(12);
            }
            case 9: {
                return new PigActionType(6);
            }
        }
    }

    @Override
    public final boolean r(final List list, final long n) {
        // Every non-null validator must accept n, and null entries are skipped. The first
        // rejection returns false at once, and an empty list returns true.
        for (final com.google.android.material.datepicker.b_2 validator : (List<com.google.android.material.datepicker.b_2>) list) {
            if (validator != null) {
                if (!validator.h(n)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final Object v(final L3.t_2 container) {
        final W3.f_2 component = (W3.f_2)container.a(W3.f_2.class);
        // Holding the lock on t_2.class makes the check and the registration one step for any
        // other code that locks the same class.
        synchronized (t_2.class) {
            // Both required properties are set, so the builder check always passes.
            byte b = (byte) ((byte) 1 | 2);
            // Each bit of b stands for one required property, so 3 means both are present. Each
            // clear bit would add that property's name to the exception message.
            if (b != 3) {
                StringBuilder builder = new StringBuilder();
                if ((b & 1) == 0) {
                    builder.append(" enableFirelog");
                }
                if ((b & 2) == 0) {
                    builder.append(" firelogEventType");
                }
                String s = "Missing required properties:".concat(builder.toString());
                throw new IllegalStateException(s);
            }
            // Each call to v registers a fresh p_2 with t_2.b again and returns a new
            // SharedHelper(0).
            t_2.b(new p_2());
        }
        return new SharedHelper(0);
    }
}
