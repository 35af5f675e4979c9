/*
 * Declares the contract for a client of a remote service: connection state (connect, disconnect,
 * connected, connecting, ready), account and scope queries, feature flags, result and listener
 * hooks, and permission requests.
 */
package app.api2;

import playservices2.FeatureFlag;

import client.ClientListener;

import remote.AccessRequest;
import remote.ResultCallback;

import java.util.Set;

public interface ApiClient {
    int getVersion();

    void checkAvailability();

    void connect(String str);

    void disconnect();

    String getAccountName();

    FeatureFlag[] getFeatures();

    Set getScopes();

    boolean isConnected();

    boolean isConnecting();

    boolean isReady();

    void onResultReceived(ResultCallback callback);

    void registerListener(ClientListener listener);

    void requestPermissions(AccessRequest request, Set set);
}
