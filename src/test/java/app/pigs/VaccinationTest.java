/*
 * Tests the vaccination view model that the vaccination screens share. A summary fragment held at
 * CREATED supplies the model, and startIdalSession gives it a saved drug and an applicator-type
 * session. pairedApplicator fakes a bonded Bluetooth applicator for ApplicatorRegistry to find.
 * Three tests call the model directly and check the queued API actions, either by uploading them
 * to the fake farm server with farm.upload or by reading them from the API_ACTIONS table. The
 * other two start VaccinationActivity and follow its navigation graph, idling the main looper
 * before they read the fragment on show.
 */
package app.pigs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import app.model.ApiAction;
import app.model.Drug;
import app.model.Pig;
import app.model.VaccinationSessionDeviceRecord;
import app.model.VaccinationSessionRecord;
import app.pig2.DatabaseTables;
import app.ui2.ActionClickListener;
import ble.drugapplicator.ApplicatorRegistry;
import ble.drugapplicator.DeviceInfo;
import ble.drugapplicator.IdalDevice;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.R;
import eu.renrinex.android.activity.VaccinationActivity;
import eu.renrinex.android.fragment.VaccinationSessionSummaryFragment;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;
import layouts.ThreeCardBinding;

/**
 * Job 24: a vaccination session with the IDAL applicator, held in the screens' shared view model, goes up as the
 * session, its applicator with the shots given, and the session's finish (the applicator link itself is
 * IdalApplicatorTest's).
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class VaccinationTest {
    /**
     * A fresh, unsynced fixture for each test; pigs come from farm.pig, and uploads go to the
     * fixture's fake server.
     */
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        // Runs after failed tests too, so each test starts with its own fixture.
        farm.stop();
    }

    @Test
    public void idalSessionUploadsSessionApplicatorShotsAndFinish() throws Exception {
        Pig pig = farm.pig("NL-2400", "female");
        VaccinationSessionSummaryFragment summary = summaryScreen();
        // The session is set up before the applicator is found, the reverse of the order in
        // drugsChosenAfterLinkingCarryTheApplicatorsDetails.
        VaccinationViewModel model = startIdalSession(summary);
        IdalDevice idal = pairedApplicator();
        // This device info supplies the serial A0042 that the uploaded device record must carry.
        idal.setDeviceInfo(new DeviceInfo("A0042", "IDAL 3G", "1.10.0"));
        // Reporting the applicator to the model registers it with the session; this queues the
        // createVaccinationSessionDevice action uploaded below.
        model.onApplicatorChanged(farm.context, idal);

        // the first shot vaccinates the scanned pig; the applicator's counters then report two shots (as the scan
        // screen's counter observer adds them to the device record)
        model.vaccinatePig(farm.context, pig);
        VaccinationSessionDeviceRecord device = model.device.getValue();
        // With the record at zero shots, 0 + 2 gives the 2 asserted in the PATCH body below;
        // reporting the same applicator again queues that record's update.
        device.setValue(device.getAdministeredShots() + 2, "administeredShots");
        model.onApplicatorChanged(farm.context, idal);

        // The session's create is uploaded first, so its server id exists before the shot and the
        // device record, both of which refer to it, go up.
        FarmServer.Request created = farm.upload(farm.action("leeo/v2/createVaccinationSession"));
        assertEquals("POST /api/v2/vaccination_sessions", created.method + " " + created.path);
        assertEquals("idal", new JSONObject(created.body).getJSONObject("vaccination_session").getString("entry_type"));
        VaccinationSessionRecord session = model.session.getValue();
        // Reloads the row so that getSyncId returns the id stored by the create's upload, which
        // the next asserts compare against.
        session.refreshOrThrow();
        // The shot must name both the pig's server id and the session's.
        JSONObject given = new JSONObject(farm.upload(farm.action("leeo/v2/createDrugAdministration")).body)
                .getJSONObject("drug_administration");
        assertEquals(pig.getSyncId(), given.getString("pig_id"));
        assertEquals(session.getSyncId(), given.getString("vaccination_session_id"));
        FarmServer.Request applicator = farm.upload(farm.action("leeo/v2/createVaccinationSessionDevice"));
        JSONObject sent = new JSONObject(applicator.body).getJSONObject("vaccination_session_device");
        assertEquals(session.getSyncId(), sent.getString("vaccination_session_id"));
        assertEquals("A0042", sent.getString("serial_number"));
        // The counter change goes up as a PATCH of the same device record, not as a second create.
        FarmServer.Request shots = farm.upload(farm.action("leeo/v2/updateVaccinationSessionDevice"));
        assertEquals("PATCH", shots.method);
        assertEquals(2, new JSONObject(shots.body).getJSONObject("vaccination_session_device").getInt("administered_shots"));

        // The listener built on the summary screen queues the session's finish, which posts to
        // that session's own finish path.
        new ActionClickListener(12, summary).onClick(null);
        FarmServer.Request finished = farm.upload(farm.action("leeo/v2/finishVaccinationSession"));
        assertEquals("POST /api/v2/vaccination_sessions/" + session.getSyncId() + "/finish", finished.method + " " + finished.path);
    }

    /** Another applicator picked up mid-session gets its own device record; the first one, back again, is found, not added. */
    @Test
    public void eachApplicatorOfASessionIsRegisteredOnce() throws Exception {
        Pig pig = farm.pig("NL-2401", "male");
        VaccinationViewModel model = startIdalSession(summaryScreen());
        IdalDevice idal = pairedApplicator();
        idal.setDeviceInfo(new DeviceInfo("A0042", "IDAL 3G", "1.10.0"));
        model.onApplicatorChanged(farm.context, idal);
        model.vaccinatePig(farm.context, pig);
        // The first applicator's record id, compared again after the switch back.
        Long first = model.device.getValue().getId();

        // A second serial gets a second device record; switching back to A0042 must find the first
        // record by its serial rather than queue a third create.
        idal.setDeviceInfo(new DeviceInfo("B0077", "IDAL 3G", "1.10.0"));
        model.onApplicatorChanged(farm.context, idal);
        idal.setDeviceInfo(new DeviceInfo("A0042", "IDAL 3G", "1.10.0"));
        model.onApplicatorChanged(farm.context, idal);

        assertEquals(first, model.device.getValue().getId());
        // Exactly two creates, one per serial in the order each was first seen, so the second one
        // is B0077.
        List<?> registered = DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/createVaccinationSessionDevice").toList();
        assertEquals(2, registered.size());
        assertEquals("B0077", ((ApiAction) registered.get(1)).getData()
                .getJSONObject("vaccination_session_device").getString("serial_number"));
    }

    /**
     * As the setup screens go (the applicator is linked before the drugs are chosen), the first pig's drugs still go up
     * with the linked applicator's details.
     */
    @Test
    public void drugsChosenAfterLinkingCarryTheApplicatorsDetails() throws Exception {
        Pig pig = farm.pig("NL-2402", "female");
        VaccinationSessionSummaryFragment summary = summaryScreen();
        // The applicator is bonded first, so acquireCurrent can return it from the registry, as
        // happens when it is linked before the drugs are chosen.
        pairedApplicator();
        IdalDevice idal = (IdalDevice) ApplicatorRegistry.acquireCurrent(farm.context);
        idal.setDeviceInfo(new DeviceInfo("A0042", "IDAL 3G", "1.10.0"));
        ((VaccinationViewModel) summary.sessionViewModel.getValue()).onApplicatorChanged(farm.context, idal);
        VaccinationViewModel model = startIdalSession(summary);

        model.vaccinatePig(farm.context, pig);

        // The queued action's data is read rather than uploaded; the applicator serial must sit in
        // the administration's metadata under ApplicatorSerial.
        JSONObject given = farm.action("leeo/v2/createDrugAdministration").getData().getJSONObject("drug_administration");
        assertEquals("A0042", given.getJSONObject("metadata").getString("ApplicatorSerial"));
    }

    /** A pig given its shot, handed to the scan screen again (its pig info's vaccinate), is shown as done: no second shot is recorded. */
    @Test
    public void aVaccinatedPigHandedToTheScanScreenGetsNoSecondShot() throws Exception {
        Pig pig = farm.pig("NL-2403", "female");
        VaccinationActivity activity = Robolectric.buildActivity(VaccinationActivity.class,
                new Intent(farm.context, VaccinationActivity.class)).setup().get();
        // Held at CREATED on the activity, so its view model exists to record the first shot
        // without the fragment being shown.
        VaccinationSessionSummaryFragment summary = new VaccinationSessionSummaryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(summary, "summary")
                .setMaxLifecycle(summary, Lifecycle.State.CREATED).commitNow();
        // The only shot given, queued before any navigation.
        startIdalSession(summary).vaccinatePig(farm.context, pig);
        // The scan overview gets the pig through this pigId argument.
        Bundle pigId = new Bundle();
        pigId.putLong("pigId", pig.getId());

        // Navigating straight to the scan overview with the pig mirrors its pig info's vaccinate
        // action.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.vaccination_scan_overview_fragment, pigId);
        // Idling lets the scan overview be created and handle the pig before the queue is counted.
        shown(activity);

        // Still one administration: the pig already vaccinated in this session is given no second
        // shot.
        assertEquals(1, DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/createDrugAdministration").toList().size());
    }

    /**
     * The action hub starts the activity with a bare intent: its graph shows the dashboard, whose applicator card leads
     * to the applicator's setup.
     */
    @Test
    public void theDashboardsApplicatorCardOpensTheApplicatorSetup() {
        // A bare intent with no extras, so the graph opens at its start destination.
        VaccinationActivity activity = Robolectric.buildActivity(VaccinationActivity.class,
                new Intent(farm.context, VaccinationActivity.class)).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.vaccinationDashboardFragment, nav.getCurrentDestination().getId());

        ((ThreeCardBinding) DataBindingUtil.findBinding(shown(activity).requireView())).secondCard.performClick();

        // Idles again so that the click's navigation has run before the destination is read.
        shown(activity);
        assertEquals(R.id.vaccination_configuration, nav.getCurrentDestination().getId());
    }

    /** The screen now shown in the activity's nav host. */
    private static Fragment shown(VaccinationActivity activity) {
        // Pending main-looper work, such as fragment transactions and navigation, runs before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The nav host's child fragment manager keeps the current destination's fragment as its
        // primary navigation fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment();
    }

    /** The session summary screen, whose view model (shared with the other vaccination screens) holds the session. */
    private VaccinationSessionSummaryFragment summaryScreen() {
        // A plain AppCompatActivity hosts the fragment, which stops at CREATED; that is enough for
        // its sessionViewModel to be read.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VaccinationSessionSummaryFragment summary = new VaccinationSessionSummaryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(summary, "summary")
                .setMaxLifecycle(summary, Lifecycle.State.CREATED).commitNow();
        return summary;
    }

    /** A drug set up and an IDAL session started, as the setup and dashboard screens do. */
    private VaccinationViewModel startIdalSession(VaccinationSessionSummaryFragment summary) {
        // The drug is saved because the usage entry refers to it by row id.
        Drug drug = new Drug();
        drug.setSyncId("drug-1");
        drug.setValue("Vaccine", "name");
        drug.saveOrThrow();
        VaccinationViewModel model = (VaccinationViewModel) summary.sessionViewModel.getValue();
        DrugUsageRecord drugs = new DrugUsageRecord();
        // The usage record's first entry gets the drug and a quantity of 2.
        DrugEntryForm entry = drugs.getEntry(0);
        entry.drugId.set(drug.getId());
        entry.quantity.set(2f);
        model.vaccinationData.setValue(drugs);
        // The new session carries only its entry type, which the create upload reports as
        // entry_type idal.
        VaccinationSessionRecord session = new VaccinationSessionRecord();
        session.setValue("idal", "entryType");
        model.setSession(session);
        return model;
    }

    /** The applicator as ApplicatorRegistry finds it among the paired devices. */
    private IdalDevice pairedApplicator() {
        // The connect permission is granted before the adapter's bonded devices are set and read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice bonded = adapter.getRemoteDevice("00:11:22:33:44:77");
        // The name and bond state make this fake device the only member of the adapter's bonded
        // set.
        shadowOf(bonded).setName("IDAL-0042");
        shadowOf(bonded).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Set.of(bonded));
        // The registry's device store is loaded once the bonded set is in place, and is then asked
        // for the bonded applicator.
        ApplicatorRegistry.deviceStore.load(farm.context);
        return ApplicatorRegistry.findBondedApplicator(farm.context);
    }
}
