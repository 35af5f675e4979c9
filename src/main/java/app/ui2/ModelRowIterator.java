package app.ui2;

import android.database.Cursor;

import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Hands each row of one batch query to action (the batch step of ObservationTypeDialogHelper.withTransaction; the
 * app's role of the merged BoundActionCallback, kind 3). Every row is loaded into the same model instance held in
 * modelRef, so action gets one object whose fields are overwritten per row and must copy anything it keeps. finder
 * is not kept.
 */
public final class ModelRowIterator implements Function1 {
    public final Ref.ObjectRef modelRef;
    public final DatabaseSession session;
    public final Function1 action;

    public ModelRowIterator(Ref.ObjectRef modelRef, DatabaseSession session, ModelFinder finder, Function1 action) {
        this.modelRef = modelRef;
        this.session = session;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        FieldRules query = (FieldRules) obj;
        Intrinsics.checkNotNullParameter(query, "it");
        Cursor cursor = query.addTableColumns(((Model) modelRef.element).getTableName(), false, "*").queryAll(session);
        try {
            while (cursor.moveToNext()) {
                ((Model) modelRef.element).loadFromCursor(cursor);
                action.invoke(modelRef.element);
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(cursor, th);
            }
        }
        cursor.close();
        return Unit.INSTANCE;
    }
}
