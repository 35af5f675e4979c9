package app.api.action;

import static org.junit.Assert.assertEquals;
import static host.device.DeviceTestKit.await;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.helpers.AppHelper;
import app.model.EntityKind;
import app.model.Pig;
import app.model.Transport;
import app.model.state.TransportPigViewModel;
import app.pig2.DatabaseTables;
import host.farm.FarmServer;
import eu.renrinex.android.AppTestRunner;
import host.secrets.ShadowSecrets;

/** Job 35: an outgoing transport loaded with a scanned pig is created on the server and sent. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class TransportTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** Sending a new transport queues its create (with the pig) and its send; both reach the server in order. */
    @Test
    public void sendTransportCreatesThenSends() throws Exception {
        Pig pig = farm.pig("NL-0600", "male");
        Transport transport = new Transport();
        transport.put("send", "type");
        transport.put("Truck 1", "name");
        transport.put(farm.location.getId(), "customerLocationId");
        transport.put("NL-1234567", "toGovernmentCode");
        AppHelper.updateTransportPig(transport, pig);
        transport = (Transport) DatabaseTables.TRANSPORTS.findById(transport.getId());

        ApiActions.sendTransport(farm.context, transport);

        FarmServer.Request create = farm.upload(farm.action("leeo/v2/createTransport"));
        assertEquals("POST /api/v2/transports", create.method + " " + create.path);
        JSONObject created = new JSONObject(create.body).getJSONObject("transport");
        assertEquals("NL-1234567", created.getString("to_government_code"));
        assertEquals(1, created.getJSONArray("pigs").length());
        transport.refresh();
        FarmServer.Request send = farm.upload(farm.action("leeo/v2/sendTransport"));
        assertEquals("POST /api/v2/transports/" + transport.getSyncId() + "/send", send.method + " " + send.path);
    }

    /** An unsent transport's card counts its pigs plus its loose tags: two pigs and three tags make five, not six. */
    @Test
    public void unsentTransportCountsPigsPlusTags() throws Exception {
        Transport transport = new Transport();
        transport.put("send", "type");
        AppHelper.updateTransportPig(transport, farm.pig("NL-0601", "male"));
        AppHelper.updateTransportPig(transport, farm.pig("NL-0602", "female"));
        for (String tagNumber : new String[] {"NL-0901", "NL-0902", "NL-0903"}) {
            EntityKind tag = new EntityKind(4);   // as the scan screen stores a tag without a pig
            tag.setValue(tagNumber, "tagNumber");
            tag.setValue(transport.getId(), "transportId");
            tag.setValue(true, "onTailboard");
            tag.saveOrThrow();
        }
        TransportPigViewModel card = new TransportPigViewModel();
        card.loadTransportPigs((Transport) DatabaseTables.TRANSPORTS.findById(transport.getId()));
        await(() -> card.totalCount.getValue() != null);
        assertEquals(Integer.valueOf(5), card.totalCount.getValue());
    }
}
