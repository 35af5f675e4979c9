package app.actions;

import app.bridge.Dispatcher;

import app.dispatch.MultiPurposeHelper;

import app.feature.FeatureHelper;

import playservices2.AppHelper;

import app.logging.LogSink;

import app.util.SharedHelper;

import io.sentry.hints.i_2;

public abstract class ActionRegistry {

    /**
     * Fixed table of shared spec instances. SharedHelper(9) contributes type "neuter" with
     * NeuterRecord entities.
     */
    public static final ActionSpec[] ACTIONS = new ActionSpec[]{
            new FeatureHelper(8),
            new MultiPurposeHelper(8),
            new i_2(8),
            new AppHelper(8),
            new Dispatcher(9),
            new SharedHelper(9),
            new FeatureHelper(9),
            new MultiPurposeHelper(9),
            new AppHelper(9),
            new i_2(9),
            new LogSink(8),
            new LogSink(9),
            new Dispatcher(10)};
}
