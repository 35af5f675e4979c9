package app.parsers;

import app.connection.ConnectionFactory;

import devices.scale.ScaleDevice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a scale that older versions stored as JSON text (prefs nl.leeo.prefs_scale). The factories
 * are the scale store's (ScaleManager): a Bluetooth scale first, then a network scale.
 */
public final class ScaleParser {

    private ScaleParser() {
    }

    /** Returns null for text that is no readable scale. */
    public static ScaleDevice parse(String text) {
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
        ConnectionFactory[] factories = {new ConnectionFactory(3), new ConnectionFactory(4)};
        for (ConnectionFactory factory : factories) {
            try {
                Object device = factory.create(json);
                if (device instanceof ScaleDevice) {
                    return (ScaleDevice) device;
                }
            } catch (JSONException | RuntimeException e) {
                // Not this kind of scale: try the next factory.
            }
        }
        return null;
    }
}
