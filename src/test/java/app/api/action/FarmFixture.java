package app.api.action;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import app.api.BaseApiRequest;
import app.api.Session;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Barn;
import app.model.Breed;
import app.model.CustomerLocation;
import app.model.Pen;
import app.model.Room;
import app.model.Pig;
import app.model.UserRecord;
import app.pig2.DatabaseTables;
import app.ui4.PenReminderKind;
import host.farm.FarmServer;
import okhttp3.HttpUrl;

/**
 * A logged-in app for the farm-work tests: the farm-server stand-in with one user, the app pointed at
 * it, and the token of a real login stored and made current the way LoginActivity.completeLogin does.
 */
public final class FarmFixture {
    public final FarmServer server;
    public final Context context = RuntimeEnvironment.getApplication();
    public final ApiToken token;
    public final CustomerLocation location;
    private int ids;

    public FarmFixture() throws Exception {
        server = FarmServer.start();
        server.seedUser("demo-farm", "farmer", "farmer-password");
        BaseApiRequest.baseUrl = HttpUrl.parse(server.url());
        Session session = Session.createSession(context, "demo-farm", "farmer", "farmer-password");
        UserRecord user = new UserRecord();
        user.setSyncId(session.user.id);
        user.setValue("farmer", "userName");
        user.setValue("demo-farm", "companyName");
        user.setValue(session.user.authorizationContext, "authorizationContext");
        user.saveOrThrow();
        token = new ApiToken();
        token.setValue(session.token, "token");
        token.setValue(session.refreshToken, "refreshToken");
        token.setValue(session.expiresAt, "expiresAt");
        token.setValue(user.getId(), "userId");
        token.setValue(session.id, "syncId");
        token.saveOrThrow();
        token.refreshOrThrow();
        PenReminderKind.session.setCurrentToken(context, token, true);
        location = new CustomerLocation();
        location.setSyncId(shortId());
        location.put("Home farm", "name");
        location.saveOrThrow();
        location.refreshOrThrow();
        PenReminderKind.session.setCurrentLocation(context, location);
    }

    /** A pig known to the server, stored locally with the server's id and read back as the screens read it. */
    public Pig pig(String earTag, String sex) throws Exception {
        JSONObject record = new JSONObject().put("id", shortId()).put("ear_tag", earTag).put("sex", sex).put("breeding_pig", false);
        server.seed("pigs", record);
        Pig pig = new Pig();
        pig.setSyncId(record.getString("id"));
        pig.put(earTag, "earTag");
        pig.put(sex, "sex");
        pig.put(null, "deathType");
        pig.put(Boolean.FALSE, "breedingPig");
        pig.put(Boolean.TRUE, "isWeaned");
        pig.saveOrThrow();
        return (Pig) DatabaseTables.PIGS.findById(pig.getId());
    }

    /** A breed known to the server, stored locally with the server's id; answers its local id. */
    public Long breed(String name) throws Exception {
        JSONObject record = new JSONObject().put("id", shortId()).put("name", name);
        server.seed("breeds", record);
        Breed breed = new Breed();
        breed.setSyncId(record.getString("id"));
        breed.put(name, "name");
        breed.saveOrThrow();
        return breed.getId();
    }

    /** A pen known to the server ("finisher", "farrowing" ...) in a barn and room of its own, stored locally. */
    public Pen pen(String name, String type) throws Exception {
        Barn barn = new Barn();
        barn.setSyncId(shortId());
        barn.put("Barn " + name, "name");
        barn.put(location.getId(), "customer_location_id");
        barn.saveOrThrow();
        Room room = new Room();
        room.setSyncId(shortId());
        room.put(barn.getId(), "barnId");
        room.put("Room " + name, "name");
        room.saveOrThrow();
        JSONObject record = new JSONObject().put("id", shortId()).put("name", name).put("type", type);
        server.seed("pens", record);
        Pen pen = new Pen();
        pen.setSyncId(record.getString("id"));
        pen.put(room.getId(), "roomId");
        pen.put(name, "name");
        pen.put(type, "type");
        pen.put(null, "rfidTag");
        pen.saveOrThrow();
        return (Pen) DatabaseTables.PENS.findById(pen.getId());
    }

    /**
     * A record id as short as the app stores in its sync-id references (30 characters: SowCardCycle,
     * Pig.motherSyncId ...); the server's own new ids are longer UUIDs.
     */
    private String shortId() {
        return "r" + (++ids);
    }

    /** The queued actions, oldest first. */
    @SuppressWarnings("unchecked")
    public List<ApiAction> actions() {
        return DatabaseTables.API_ACTIONS.all().toList();
    }

    /** The one queued action of the type ("leeo/v2/..."). */
    public ApiAction action(String type) {
        List<?> list = DatabaseTables.API_ACTIONS.apiActionsOfType(type).toList();
        if (list.size() != 1) {
            throw new AssertionError(list.size() + " actions of type " + type + " in " + actions());
        }
        return (ApiAction) list.get(0);
    }

    /** Uploads the action as the sync does and answers the request the server received for it. */
    public FarmServer.Request upload(ApiAction action) throws Exception {
        if (action.isUnconfirmed()) {
            action.setStatus("pending");
            action.saveOrThrow();
        }
        int before = server.requests().size();
        ApiActions.executeAction(context, action);
        List<FarmServer.Request> requests = server.requests();
        // a screen's loader may fetch in the background meanwhile: the action's request is the last one that writes
        for (int i = requests.size() - 1; i >= before; i--) {
            if (!"GET".equals(requests.get(i).method)) {
                return requests.get(i);
            }
        }
        return requests.get(requests.size() - 1);
    }

    public void stop() {
        server.stop();
    }
}
