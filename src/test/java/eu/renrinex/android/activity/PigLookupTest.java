package eu.renrinex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.model.EntityKind;
import app.model.Pig;
import app.ui.binding.HeatCardBinding;
import app.ui.binding.PigCardBinding6;
import app.ui.binding.PigInfoCardBinding3;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.R;
import eu.renrinex.android.ScanTagActivity;
import eu.renrinex.android.fragment.ScanTagFragment;
import host.secrets.ShadowSecrets;

/** Job 43: a pig's ear tag read on the scan screen opens that pig's info screen. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class PigLookupTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    @Test
    public void scannedEarTagOpensThePigsInfo() throws Exception {
        farm.pig("NL-4300", "female");
        Pig pig = farm.pig("NL-4301", "male");
        ScanTagActivity screen = Robolectric.buildActivity(ScanTagActivity.class).setup().get();
        ScanTagFragment scanner = (ScanTagFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment);

        scanner.readTag(1, "NL-4301");

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PigInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(pig.getId().longValue(), opened.getLongExtra("nl.leeo.extra.PIG_ID", 0));
        Robolectric.buildActivity(PigInfoActivity.class, opened).setup();
    }

    /** A sow of parity 0 in heat shows her heat and cycle cards; an unweaned piglet shows the sow it nurses on. */
    @Test
    public void sowAndUnweanedPigletShowTheirCards() throws Exception {
        Pig sow = farm.pig("NL-4310", "female");
        sow.put(0, "sowParity");
        sow.saveOrThrow();
        EntityKind heat = new EntityKind(3);
        heat.setValue(sow.getId(), "pigId");
        heat.setValue(Boolean.TRUE, "inHeat");
        heat.saveOrThrow();
        Pig piglet = farm.pig("NL-4311", "male");
        piglet.put(Boolean.FALSE, "isWeaned");
        piglet.put(sow.getId(), "motherId");
        piglet.saveOrThrow();

        PigInfoActivity sowInfo = open(sow);
        assertEquals(View.VISIBLE, card(sowInfo, HeatCardBinding.class).cardView.getVisibility());
        assertNotNull(card(sowInfo, PigCardBinding6.class));
        PigInfoCardBinding3 nursing = card(open(piglet), PigInfoCardBinding3.class);
        assertEquals(View.VISIBLE, nursing.getRoot().getVisibility());
        assertEquals("NL-4310", nursing.mBoundView1.getText().toString());
    }

    private PigInfoActivity open(Pig pig) {
        Intent intent = new Intent(farm.context, PigInfoActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId().longValue());
        return Robolectric.buildActivity(PigInfoActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T card(PigInfoActivity screen, Class<T> type) {
        ViewGroup cards = screen.binding.flexLayout;
        for (int i = 0; i < cards.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(cards.getChildAt(i));
            if (type.isInstance(binding)) {
                return (T) binding;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " card");
    }
}
