/*
 * Reacts to edits of one text field in one of two modes fixed by the constructor. In mode 0 it
 * turns the typed code into either a boar ejaculate or an AI boar and writes the chosen id into
 * the fragment's form data. It remembers the last match in first or second, so a later code that
 * matches nothing can clear only the form value this watcher set itself. In mode 1 it keeps a
 * button enabled only while both text views hold text.
 */
package app.ui2;

import android.text.Editable;
import android.widget.Button;
import android.widget.TextView;

import eu.renrinex.android.fragment.ArtificialInseminationFragment;

import java.util.Objects;

import app.db.Model;
import app.farm.util.StringUtils;
import app.model.BoarEjaculate;
import app.pig2.BoarEjaculateQuery;
import app.pig2.DatabaseTables;
import app.cache.holder.AnalyticsLogger;
import app.text.TextWatcherBase;

/**
 * Mode 0 matches the typed code against boar ejaculates and AI boars of an
 * {@link ArtificialInseminationFragment}; mode 1 enables a button once two text views are filled in.
 */
public final class ArtificialInseminationWatcher extends TextWatcherBase {
    /**
     * Set to 0 by the fragment constructor and to 1 by the button constructor; any value other
     * than 0 takes the default branch.
     */
    public final int mode;
    // Mode 0: id of the last matched ejaculate; mode 1: the button to enable.
    public Object first;
    // Mode 0: id of the last matched AI boar; mode 1: the first text view.
    public Object second;
    // Mode 0: the fragment; mode 1: the second text view.
    public final Object third;

    public ArtificialInseminationWatcher(Button button, TextView view, TextView otherView) {
        super();
        this.mode = 1;
        this.first = button;
        this.second = view;
        this.third = otherView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0: {
                String code = editable.toString();
                // An empty code changes neither the form data nor the remembered ids.
                if (!StringUtils.isEmpty(code)) {
                    BoarEjaculateQuery query = DatabaseTables.BOAR_EJACULATES.whereCode(code);
                    int count = query.count(null);
                    // Several ejaculates with the same code are narrowed to those expiring soon.
                    // For example, 3 matches narrowed to 1 selects that one, while 2 left over
                    // fall through to the AI boar lookup.
                    if (count > 1) {
                        query = query.whereExpiringSoon();
                        count = query.count(null);
                    }
                    ArtificialInseminationFragment fragment = (ArtificialInseminationFragment) third;
                    if (count == 1) {
                        BoarEjaculate ejaculate = (BoarEjaculate) query.findFirst(query);
                        // An expired single match changes nothing, and the boar lookup is not
                        // tried either.
                        if (!ejaculate.isExpired()) {
                            first = ejaculate.getId();
                            // At most one of first and second holds an id, which tells the
                            // no-match branch which form field it may clear.
                            second = null;
                            AnalyticsLogger.play(6);
                            fragment.getFormData().setEjaculateId(ejaculate.getId());
                        }
                    } else {
                        Model boar = DatabaseTables.AI_BOARS.aiBoarMatching(code);
                        if (boar != null) {
                            second = boar.getId();
                            first = null;
                            AnalyticsLogger.play(6);
                            // Choosing a boar clears the ejaculate id, so the form holds one
                            // source at a time.
                            fragment.getFormData().setEjaculateId(null);
                            fragment.getFormData().setBoarId(boar.getId());
                        } else {
                            // A field is cleared only if it still holds the id this watcher put
                            // there, so values chosen another way survive. The ejaculate is
                            // checked first, so at most one field is cleared.
                            if ((Long) first != null && Objects.equals(fragment.getFormData().boarEjaculateId.get(), (Long) first)) {
                                fragment.getFormData().setEjaculateId(null);
                            } else if ((Long) second != null && Objects.equals(fragment.getFormData().aiBoarId.get(), (Long) second)) {
                                fragment.getFormData().setBoarId(null);
                            }
                            first = null;
                            second = null;
                        }
                    }
                }
                return;
            }
            default: {
                // length() counts every character, so a view holding only spaces still counts as
                // filled in.
                boolean filledIn = ((TextView) second).length() > 0 && ((TextView) third).length() > 0;
                ((Button) first).setEnabled(filledIn);
                return;
            }
        }
    }

    public ArtificialInseminationWatcher(ArtificialInseminationFragment artificialInseminationFragment) {
        super();
        this.mode = 0;
        this.third = artificialInseminationFragment;
    }
}
