/*
 * Handles clicks in a PigSampleDetailFragment, and the constructor's kind picks the action. Kind 0
 * opens PigInfoActivity for the sample's pig. Kind 1 shows the sample's formatted ear tag with a
 * locate button. Kind 2 opens TagNumberDialog for the stored pig's ear tag. Any other kind
 * dismisses the fragment.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.cache.holder.DialogUtils;
import app.icons2.Icons;
import app.pig2.DatabaseTables;

import com.google.android.material.datepicker.d_2;

import eu.renrinex.android.R;
import eu.renrinex.android.activity.PigInfoActivity;

public final class PigInfoClickListener implements View.OnClickListener {
    public final int kind;
    public final PigSampleDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        PigSampleDetailFragment fragment = this.fragment;
        switch (this.kind) {
            // Although default is written first, it runs only for kinds that match none of the
            // cases below.
            default: {
                fragment.dismiss();
                return;
            }
            case 2: {
                app.model.PigSample pig = fragment.pigSample;

                // The lookup result is cast and used directly, so the sample's pig id must resolve
                // to a stored Pig.
                app.db.Model pigModel = DatabaseTables.PIGS.find(pig.getPigId());

                app.model.Pig pig2 = (app.model.Pig)pigModel;
                // Without a parsed ear tag, the user sees a message and no dialog opens; otherwise
                // the raw ear tag string is passed on.
                if (pig2.getParsedEarTag() == null) {
                    DialogUtils.showMessage(fragment.getActivity(), R.string.message_no_pig_selected_no_tag);
                    return;
                }

                Bundle bundle = new Bundle();
                String earTag = pig2.getEarTag();
                bundle.putString("nl.leeo.extra.TAG_NUMBER", earTag);
                TagNumberDialog tagNumberDialog = new TagNumberDialog();
                tagNumberDialog.setArguments(bundle);
                tagNumberDialog.show(fragment.requireActivity().getSupportFragmentManager(), "LocatePigDialog");
                return;
            }
            case 1: {
                d_2 builder = new d_2(fragment.requireContext(), R.color.primary_dark_red);

                app.model.PigSample sample = fragment.pigSample;

                Context context = fragment.requireContext();
                CharSequence earTag = sample.cache.format(context, 1);
                String msg = fragment.getString(R.string.message_rfid, earTag);
                builder.E(msg);
                builder.v(R.string.dialog_title_ulntag);

                builder.y(R.string.button_close, null, null);
                // The positive button is labelled locate and hands the click to DialogClickHandler
                // with kind 0 and this fragment.
                builder.s(DialogInterface.BUTTON_POSITIVE, R.string.button_locate, 0, Icons.BARCODE, new DialogClickHandler(0, fragment));
                builder.G();
                return;
            }
            case 0: {
                Context context = fragment.requireContext();

                Intent intent = new Intent(context, PigInfoActivity.class);
                app.model.PigSample sample = fragment.pigSample;
                intent.putExtra("nl.leeo.extra.PIG_ID", sample.getPigId());

                // This is the last case, so control leaves the switch after the activity starts
                // and needs no return.
                fragment.startActivity(intent);
            }
        }
    }

    public PigInfoClickListener(PigSampleDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
