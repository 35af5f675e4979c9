/*
 * Builds the main activities menu. It gives the section headers a shared typeface, puts a glyph
 * icon on each button and wires each button to start its own screen. The two transport buttons
 * then get a combined truck-and-arrow icon instead. The distribution button decides at click time
 * between the distribution list and creating a new distribution. Its visibility is recomputed on
 * every resume from the current pen count, so it follows data changed on other screens.
 */
package eu.renrinex.android;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import common.lib.android.core.db.Order;
import common.lib.android.core.db.Query;
import common.lib.android.core.font.Fonts;
import common.lib.android.core.font.IconFont;
import common.lib.android.core.graphics.drawable.GlyphDrawable;
import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.preference.PreferenceActivity;

public class ActivitiesActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeAsUp(true);
        setContentView(R.layout.activities_activity);
        TextView healthHeader = (TextView) findViewById(R.id.header_health);
        TextView manageHeader = (TextView) findViewById(R.id.header_manage);
        TextView miscHeader = (TextView) findViewById(R.id.header_misc);
        TextView preferencesHeader = (TextView) findViewById(R.id.header_preferences);
        TextView reproductionHeader = (TextView) findViewById(R.id.header_reproduction);
        TextView transportHeader = (TextView) findViewById(R.id.header_transport);
        final Button precautionaryTreatments = (Button) findViewById(R.id.precautionary_treatments);
        final Button reportDeath = (Button) findViewById(R.id.report_death);
        final Button replacetagOrCode = (Button) findViewById(R.id.replace_tag);
        final Button insemination = (Button) findViewById(R.id.insemination);
        final Button addWeights = (Button) findViewById(R.id.add_weights);
        final Button addFatThickness = (Button) findViewById(R.id.fat_thickness);
        final Button neuter = (Button) findViewById(R.id.neuter);
        final Button addPigs = (Button) findViewById(R.id.add_pigs);
        final Button pigGroups = (Button) findViewById(R.id.pig_groups);
        final Button distribute = (Button) findViewById(R.id.pig_distributions);
        final Button outgoingTransport = (Button) findViewById(R.id.outgoing_transport);
        final Button incomingTransport = (Button) findViewById(R.id.incoming_transport);
        final Button rfidReader = (Button) findViewById(R.id.rfid_reader);
        final Button scaleReader = (Button) findViewById(R.id.scale_reader);
        final Button settings = (Button) findViewById(R.id.settings);

        // All six section headers share the single typeface provided by Fonts.
        healthHeader.setTypeface(Fonts.getTypeface());
        manageHeader.setTypeface(Fonts.getTypeface());
        miscHeader.setTypeface(Fonts.getTypeface());
        preferencesHeader.setTypeface(Fonts.getTypeface());
        reproductionHeader.setTypeface(Fonts.getTypeface());
        transportHeader.setTypeface(Fonts.getTypeface());

        // Each button gets a medium-sized icon in the dark button-text colour on its left side;
        // the icons on the two transport buttons are replaced further down by createTransportIcon.
        setIconDrawable(R.id.precautionary_treatments, IconFont.Icon.medkit, R.color.button_text_dark);
        setIconDrawable(R.id.report_death, IconFont.Icon.frown_o, R.color.button_text_dark);
        setIconDrawable(R.id.replace_tag, IconFont.Icon.dot_circle_o, R.color.button_text_dark);
        setIconDrawable(R.id.insemination, IconFont.Icon.eye_dropper, R.color.button_text_dark);
        setIconDrawable(R.id.add_weights, IconFont.Icon.dashboard, R.color.button_text_dark);
        setIconDrawable(R.id.fat_thickness, IconFont.Icon.compress, R.color.button_text_dark);
        setIconDrawable(R.id.neuter, IconFont.Icon.neuter, R.color.button_text_dark);
        setIconDrawable(R.id.add_pigs, IconFont.Icon.plus_square, R.color.button_text_dark);
        setIconDrawable(R.id.pig_groups, IconFont.Icon.th_large, R.color.button_text_dark);
        setIconDrawable(R.id.pig_distributions, IconFont.Icon.exchange, R.color.button_text_dark);
        setIconDrawable(R.id.outgoing_transport, IconFont.Icon.truck, R.color.button_text_dark);
        setIconDrawable(R.id.incoming_transport, IconFont.Icon.truck, R.color.button_text_dark);
        setIconDrawable(R.id.rfid_reader, IconFont.Icon.wifi, R.color.button_text_dark);
        setIconDrawable(R.id.scale_reader, IconFont.Icon.tachometer, R.color.button_text_dark);
        setIconDrawable(R.id.settings, IconFont.Icon.cog, R.color.button_text_dark);

        // Without a pen or pig group the treatment list shows the farm's precautionary treatments.
        precautionaryTreatments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitiesActivity.this.getContext(), TreatmentListActivity.class));
            }
        });

        reportDeath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitiesActivity.this.getContext(), ReportDeathActivity.class));
            }
        });

        replacetagOrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitiesActivity.this.getContext(), ChangeTagOrCodeActivity.class));
            }
        });

        insemination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitiesActivity.this.getContext(), InseminationActivity.class));
            }
        });

        // setCompoundDrawables, unlike the intrinsic-bounds variant, uses the bounds already set
        // on the drawable, which createTransportIcon fills in; outgoing transport gets the
        // left-pointing arrow.
        outgoingTransport.setCompoundDrawables(createTransportIcon(false), null, null, null);
        outgoingTransport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitiesActivity.this.getContext(), TransportListActivity.class));
            }
        });

        // Incoming transport gets the right-pointing arrow in the same combined icon.
        incomingTransport.setCompoundDrawables(createTransportIcon(true), null, null, null);
        incomingTransport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitiesActivity.this.getContext(), ReceiveTransportActivity.class));
            }
        });

        pigGroups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitiesActivity.this.getContext(), PigGroupListActivity.class));
            }
        });

        addWeights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitiesActivity.this.getContext(), AddWeightsActivity.class));
            }
        });

        addFatThickness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitiesActivity.this.getContext(), FatThicknessActivity.class));
            }
        });

        neuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitiesActivity.this.getContext(), NeuterActivity.class));
            }
        });

        distribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Existing distributions open the list, otherwise a new one is created
                if (((Query) DataAccess.distributions).orderBy(new Order[]{new Order("movedAt").desc()}).exists()) {
                    startActivity(new Intent(ActivitiesActivity.this.getContext(), DistributionListActivity.class));
                } else {
                    startActivity(new Intent(ActivitiesActivity.this.getContext(), CreateDistributionActivity.class));
                }
            }
        });

        addPigs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitiesActivity.this.getContext(), AddPigsActivity.class));
            }
        });

        rfidReader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitiesActivity.this.getContext(), RFIDReaderActivity.class));
            }
        });

        scaleReader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitiesActivity.this.getContext(), ScaleReaderActivity.class));
            }
        });

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitiesActivity.this.getContext(), PreferenceActivity.class));
            }
        });

    }

    @Override
    protected boolean isMenuEnabled() {
        // Returns false so this screen reports that it has no menu.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The large icon size is applied again on every resume.
        MenuActivity.setIconSize(this, R.dimen.icon_size_lg);

        // Distributions are only offered when there are more than two pens
        View distribute = findViewById(R.id.pig_distributions);
        // Example: with two pens the button is removed from the layout with GONE, and with three
        // pens it is shown; the count is read again on each resume.
        distribute.setVisibility(DataAccess.pens.count() > 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a glyph from the icon font at the medium icon size in the given colour resource and
     * places it at the left of the view using its intrinsic bounds. The id must belong to a
     * TextView or a subclass such as Button.
     */
    private void setIconDrawable(int viewId, IconFont.Icon icon, int color) {
        TextView textView = (TextView) findViewById(viewId);
        GlyphDrawable.Builder iconBuilder = new GlyphDrawable.Builder(getContext(), icon);
        iconBuilder.colorRes(color);
        iconBuilder.sizeRes(R.dimen.icon_size_md);
        textView.setCompoundDrawablesWithIntrinsicBounds(iconBuilder.build(), null, null, null);
    }

    /**
     * Combines the truck glyph and a small arrow glyph in one LayerDrawable, with the truck
     * underneath. The incoming flag picks the right arrow, otherwise the left arrow. The truck's
     * intrinsic size becomes the box shared by the truck, the arrow and the layer.
     */
    private LayerDrawable createTransportIcon(boolean incoming) {
        GlyphDrawable truck = new GlyphDrawable.Builder(getContext(), IconFont.Icon.truck).colorRes(R.color.button_text_dark).sizeRes(R.dimen.icon_size_md).build();
        // The truck's bounds must be set first because they are copied to the arrow and to the
        // layer below; a drawable's bounds start out empty.
        truck.setBounds(0, 0, truck.getIntrinsicWidth(), truck.getIntrinsicHeight());
        GlyphDrawable.Builder arrowBuilder = new GlyphDrawable.Builder(getContext(), incoming ? IconFont.Icon.arrow_right : IconFont.Icon.arrow_left);
        arrowBuilder.colorRes(R.color.info);
        arrowBuilder.sizeRes(R.dimen.icon_size_sm);
        arrowBuilder.gravity(21);
        GlyphDrawable arrow = arrowBuilder.build();
        // Padding is applied only at the bottom, using the small icon padding dimension.
        arrow.setPadding(0, 0, 0, getResources().getDimension(R.dimen.icon_padding_sm));
        LayerDrawable drawable = new LayerDrawable(new Drawable[] { truck, arrow });
        // The arrow and the layer both take the truck's bounds, so the combined icon is the
        // truck's size when setCompoundDrawables uses these bounds.
        arrow.setBounds(truck.getBounds());
        drawable.setBounds(truck.getBounds());
        return drawable;
    }
}
