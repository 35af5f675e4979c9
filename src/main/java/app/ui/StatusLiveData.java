/*
 * MediatorLiveData subtype into which the weight-field observers and callbacks post state objects.
 */
package app.ui;

public final class StatusLiveData extends androidx.lifecycle.MediatorLiveData {}
