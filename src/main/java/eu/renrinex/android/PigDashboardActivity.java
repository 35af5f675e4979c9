/*
 * Shows a dashboard for one pig, named by the PIG_ID intent extra, with buttons that lead to
 * insemination, birth, weaning, moving or adoption, health, surveys and conflict resolution.
 * onCreate sets icons and the fixed click listeners once. onResume reloads the pig from DataAccess
 * each time the screen returns, and refreshButtons recomputes which buttons are visible and
 * enabled, so changes made in child screens appear here. Birth registration first opens an
 * insemination picker with request code 1001. onActivityResult turns the picked insemination into
 * a BirthActivity launch. The options menu offers pig info and pen info.
 */
package eu.renrinex.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import lib.android.common.core.font.IconFont.IconType;
import lib.android.common.core.font.Typefaces;
import lib.android.common.core.graphics.drawable.IconDrawable;
import lib.android.common.core.util.ObjectUtils;
import lib.android.common.core.util.StringUtils;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.logic.InseminationHelper;
import eu.renrinex.android.model.Pen;
import eu.renrinex.android.model.Pig;

public class PigDashboardActivity extends BaseActivity2 {

    /**
     * Reads the extra on every call instead of caching it, and returns 0 when the extra is absent;
     * every listener below passes this id on to the next screen.
     */
    private long getPigId() {
        long pigId = getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L);
        return pigId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setDisplayHomeAsUpEnabled(true);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.pig_dashboard_activity);

        // The info bar is only set up here; refreshButtons binds the current pig to it on each
        // resume.
        PigInfoBar.initialize(this, findViewById(R.id.pig_info_bar));

        setTextTypeface(R.id.header_entity);
        setTextTypeface(R.id.header_reproduction);
        setCompoundIcon(R.id.insemination, IconType.eye_dropper, R.color.button_text_dark);
        setCompoundIcon(R.id.birth, IconType.angle_right, R.color.button_text_dark);
        setCompoundIcon(R.id.wean_sow, IconType.angle_right, R.color.button_text_dark);
        setCompoundIcon(R.id.move, IconType.arrow_circle_o_up, R.color.button_text_dark);
        setCompoundIcon(R.id.health, IconType.medkit, R.color.button_text_dark);
        setCompoundIcon(R.id.survey, IconType.file_text, R.color.button_text_dark);

        findViewById(R.id.insemination).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), InseminationActivity.class)
                        .putExtra("nl.leeo.extra.PIG_ID", getPigId());
                startActivity(intent);
            }
        });
        // Birth does not open BirthActivity directly: the user first picks an insemination, and
        // the result comes back through onActivityResult.
        findViewById(R.id.birth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInseminationPicker();
            }
        });
        // Both weaning buttons share this listener and open the weaning dashboard for the pig's
        // current pen, not for the pig. A pig with no pen makes the click do nothing.
        View.OnClickListener weanClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pig pig = DataAccess.pigs.findById(getPigId());
                if (pig.getPenId() == null) {
                    return;
                }

                Intent intent = new Intent(getContext(), WeaningDashboardActivity.class);
                intent.putExtra("nl.leeo.extra.PEN_ID", pig.getPenId());
                startActivity(intent);
            }
        };
        findViewById(R.id.wean_sow).setOnClickListener(weanClickListener);
        findViewById(R.id.wean_pig).setOnClickListener(weanClickListener);
        findViewById(R.id.health).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HealthActivity.class)
                        .putExtra("nl.leeo.extra.PIG_ID", getPigId());
                startActivity(intent);
            }
        });
        findViewById(R.id.survey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SurveyListActivity.class)
                        .putExtra("nl.leeo.extra.PIG_ID", getPigId());
                startActivity(intent);
            }
        });
        findViewById(R.id.resolve_conflicts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PigConflictActivity.class)
                        .putExtra("nl.leeo.extra.PIG_ID", getPigId());
                startActivity(intent);
            }
        });
    }

    /**
     * With a pig code of "A12" the title becomes the dashboard string, a space, then "A12". An
     * empty code leaves only the dashboard string.
     */
    private void setPigTitle(Pig pig) {
        SpannableStringBuilder title = new SpannableStringBuilder(getText(R.string.pig_dashboard_title));
        if (!StringUtils.isEmpty(pig.getCode())) {
            title.append(' ').append(pig.getCode());
        }

        setTitle(title);
    }

    private void showInseminationPicker() {
        Pig pig = DataAccess.pigs.findById(getPigId());
        // Request code 1001 must match the case in onActivityResult, which forwards the chosen
        // insemination to BirthActivity.
        InseminationHelper.pickInsemination(this, pig, pig.getInseminations(), 1001);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The pig is looked up again on every resume. If it no longer exists, a toast is shown and
        // the screen closes instead of showing stale data.
        Pig pig = DataAccess.pigs.findById(getPigId());
        if (pig != null) {
            refreshButtons(pig);
        } else {
            Toaster.show(this, R.string.pig_not_found);
            finish();
        }
    }

    /**
     * Recomputes the whole button state from the freshly loaded pig. The reproduction header,
     * insemination and birth are shown only for a weaned female. Those two buttons are also
     * disabled when the pig has no pen or InseminationHelper rejects the action.
     */
    private void refreshButtons(Pig pig) {
        setPigTitle(pig);
        PigInfoBar.bind(this, findViewById(R.id.pig_info_bar), pig);

        Pen pen = pig.getPen();
        int numberOfFarms = DataAccess.farms.count();
        boolean showReproductionButton = pig.isFemale() && pig.isWeaned();

        findViewById(R.id.header_reproduction).setVisibility(showReproductionButton ? View.VISIBLE : View.GONE);
        findViewById(R.id.insemination).setVisibility(showReproductionButton ? View.VISIBLE : View.GONE);
        findViewById(R.id.birth).setVisibility(showReproductionButton ? View.VISIBLE : View.GONE);

        if (showReproductionButton) {
            findViewById(R.id.insemination).setEnabled(pen != null && InseminationHelper.canInseminate(pig));
            findViewById(R.id.birth).setEnabled(pen != null && InseminationHelper.canRegisterBirth(pig));
        }

        // Weaning buttons appear only when more than one farm is stored. With a single farm, both
        // are hidden whatever the pig's state.
        if (numberOfFarms > 1) {
            View weanSow = findViewById(R.id.wean_sow);
            View weanPig = findViewById(R.id.wean_pig);
            weanSow.setVisibility(showReproductionButton ? View.VISIBLE : View.GONE);
            // Enabled only for a living sow in a "farrowing" pen that still holds at least one pig
            // with isWeaned false.
            weanSow.setEnabled(pig.isAlive() && pen != null && pig.isSow() && pen.getType().equals("farrowing") && pen.getPigs().where("isWeaned=?", new Object[]{false}).exists());
            // The pig-level weaning button is shown for an unweaned pig in a farrowing pen, and
            // enabled whenever the pig is alive and has a pen.
            weanPig.setVisibility(!pig.isWeaned() && pen != null && pen.getType().equals("farrowing") ? View.VISIBLE : View.GONE);
            weanPig.setEnabled(pig.isAlive() && pen != null);
        } else {
            findViewById(R.id.wean_sow).setVisibility(View.GONE);
            findViewById(R.id.wean_pig).setVisibility(View.GONE);
        }

        findViewById(R.id.health).setEnabled(pig.isAlive());

        Button moveView = ((Button)findViewById(R.id.move));
        moveView.setEnabled(pig.isAlive());
        // A weaned pig gets a Move button, shown only with more than one farm and routed through
        // startMove's farrowing check. An unweaned pig gets the same button relabelled for
        // adoption; that branch does not change its visibility.
        if (pig.isWeaned()) {
            moveView.setText(R.string.move_title);
            moveView.setVisibility(numberOfFarms > 1 ? View.VISIBLE : View.GONE);
            // The listener is replaced on every resume, so the button always acts on the pig's
            // current weaned state.
            moveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startMove();
                }
            });
        } else {
            moveView.setText(R.string.adoption_title);
            moveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), AdoptionActivity.class);
                    intent.putExtra("nl.leeo.extra.PIG_ID", getPigId());
                    startActivity(intent);
                }
            });
        }

        // Surveys are offered only when DataAccess.SurveyQuery finds any. The conflicts container,
        // whose button opens PigConflictActivity, appears only while the pig has conflicts.
        findViewById(R.id.survey).setVisibility(DataAccess.SurveyQuery.exists() ? View.VISIBLE : View.GONE);
        findViewById(R.id.pig_has_conflicts_container).setVisibility(pig.hasConflicts() ? View.VISIBLE : View.GONE);
    }

    private void setTextTypeface(int viewId) {
        ((TextView)findViewById(viewId)).setTypeface(Typefaces.getDefault());
    }

    private void setCompoundIcon(int viewId, IconType icon, int colorResId) {
        ((TextView)findViewById(viewId)).setCompoundDrawablesWithIntrinsicBounds(new IconDrawable.Builder(getContext(), icon).colorRes(colorResId).sizeRes(R.dimen.icon_size_md).build(), null, null, null);
    }
    
    public void startMove() {
        Pig pig = DataAccess.pigs.findById(getPigId());
        Pen pen = pig.getPen();
        // A sow cannot leave the farrowing pen while other piglets there are not weaned
        if (pen != null && ObjectUtils.areEqual(pen.getType(), "farrowing") && pig.isSow()) {
            // The query excludes this pig by id and looks for any other unweaned pig in the pen.
            // Example: a sow whose two piglets include one that is not weaned gets the toast for
            // 3500 ms, and no move screen opens.
            if (pen.getPigs().where("_id<>?", new Object[]{getPigId()}).where("isWeaned=0", new Object[0]).exists()){
                Toaster.show(this, R.string.sow_still_has_unweaned_piglets, 3500, null);
                return;
            }
        }

        // Any pig not caught by the check above, including any pig without a pen or outside a
        // farrowing pen, goes straight to the move screen.
        Intent intent = new Intent(getContext(), MovePigActivity.class);
        intent.putExtra("nl.leeo.extra.PIG_ID", getPigId());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1001: {
                // A cancelled picker leaves the dashboard as it is.
                if (resultCode != RESULT_OK) {
                    return;
                }

                // Passes on the chosen insemination id, which falls back to 0 when the picker
                // returned none.
                startActivity(new Intent(getContext(), BirthActivity.class).putExtra("nl.leeo.extra.INSEMINATION_ID", data.getLongExtra("nl.leeo.extra.INSEMINATION_ID", 0L)));
                return;
            }
        }
        // Only request codes other than 1001 reach the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.pig_dashboard, menu);
        menu.findItem(R.id.menu_pig_info).setIcon(new IconDrawable.Builder(this, IconType.info_circle).colorRes(R.color.action_bar_icon).sizeRes(R.dimen.icon_size_action_bar).build());
        menu.findItem(R.id.menu_pen_info).setIcon(new IconDrawable.Builder(this, IconType.inbox).colorRes(R.color.action_bar_icon).sizeRes(R.dimen.icon_size_action_bar).build());
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        Pig pig = DataAccess.pigs.findById(getPigId());
        // Runs each time the menu is prepared, so it re-reads the pig. Pen info is hidden unless
        // the pig exists, has a pen and more than one farm is stored.
        menu.findItem(R.id.menu_pen_info).setVisible(pig != null && pig.getPenId() != null && DataAccess.farms.count() > 1);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_pig_info: {
                Intent intent = new Intent(this, PigActivity.class)
                        .putExtra("nl.leeo.extra.PIG_ID", getPigId());
                startActivity(intent);
                return true;
            }

            case R.id.menu_pen_info: {
                Pig pig = DataAccess.pigs.findById(getPigId());
                Intent intent = new Intent(this, PenActivity.class).putExtra("nl.leeo.extra.PEN_ID", pig.getPenId());
                // With CLEAR_TOP, an existing PenActivity in the back stack is brought forward and
                // the activities above it are closed, instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            }

            default: return super.onOptionsItemSelected(item);
        }
    }
}
