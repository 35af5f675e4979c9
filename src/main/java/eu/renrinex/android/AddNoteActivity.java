/*
 * Lets the user write a note, optionally marked important, about the pig, pen or pig group named
 * by the starting intent. The OK button is enabled only while the text is not empty. It is
 * disabled during a save and enabled again only if saveNote reports failure. A successful save
 * validates the note, hands it to the sync manager, returns the note's id as the result and closes
 * the screen.
 */
package eu.renrinex.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import common.lib.android.core.TextWatcherAdapter;
import common.lib.android.core.db.ValidationErrors;
import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.model.Note;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.PigSummary;
import eu.renrinex.android.synchronization.SyncManager;

public class AddNoteActivity extends BaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.add_note_title);

        setContentView(R.layout.add_note_activity);

        setHomeAsUp(true);
        getWindow().setBackgroundDrawableResource(R.drawable.background_logo);
        final EditText text = (EditText) findViewById(android.R.id.edit);

        final Button okButton = (Button) findViewById(R.id.ok);
        text.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                okButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        // The text watcher only reacts to later edits, so the initial enabled state has to be set
        // here from whatever text the field already holds.
        okButton.setEnabled(text.length() > 0);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okButton.setEnabled(false);
                if (!saveNote()) {
                    okButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * Returns false and leaves the screen open when no notable is found or validation fails; on
     * success it syncs the note, sets the result and finishes, then returns true. If the intent
     * has none of the expected extras, findNotable throws instead of returning.
     */
    private boolean saveNote() {
        EditText text = (EditText) findViewById(android.R.id.edit);
        Switch important = (Switch) findViewById(R.id.important);

        PigSummary notable = findNotable();
        // A null notable ends the save without any message.
        if (notable == null) {
            return false;
        }

        Note note = new Note();
        note.setNotable(notable);
        note.setText(text.getText().toString());
        note.setImportant(important.isChecked());
        ValidationErrors error = note.validate();
        if (error != null) {
            // Only the first validation error is shown to the user.
            Toaster.show(this, error.first().getMessage(this),
                2000, null);
            return false;
        }
        // For a pig with a local id, its registerBirth sync is queued before the note itself is synced.
        if (notable instanceof Pig && notable.getId() != null) {
            DataAccess.syncQueue.add("leeo/v2/registerBirth", "Pig", new long[] {notable.getId().longValue()});
        }
        SyncManager.sync(this, note);

        hideKeyboard();

        // The note id is read after SyncManager.sync, so the caller receives whatever id the note
        // holds once sync returns.
        setResult(RESULT_OK, new Intent().putExtra("nl.leeo.extra.NOTE_ID", note.getId()));
        finish();

        return true;
    }

    /**
     * The extras are checked in a fixed order: pig id, pig sync id, pen id, pig group id; the
     * first one present wins. A sync id alone produces a new, unsaved Pig that carries only that
     * sync id. If none of the four extras is present, the method throws.
     */
    private PigSummary findNotable() {
        if (getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
            return (PigSummary) DataAccess.pigs.findById(getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0));
        } else if (getIntent().hasExtra("nl.leeo.extra.PIG_SYNC_ID")) {
            Pig pig = new Pig();
            pig.setSyncId(getIntent().getStringExtra("nl.leeo.extra.PIG_SYNC_ID"));
            return pig;
        } else if (getIntent().hasExtra("nl.leeo.extra.PEN_ID")) {
            return (PigSummary) DataAccess.pens.findById(getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0));
        } else if (getIntent().hasExtra("nl.leeo.extra.PIG_GROUP_ID")) {
            return (PigSummary) DataAccess.pigGroups.findById(getIntent().getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0));
        } else {
            throw  new IllegalStateException("Intent did not specify notable");
        }
    }
}
