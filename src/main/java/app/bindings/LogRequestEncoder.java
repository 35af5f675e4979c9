/*
 * Turns a logging request into a byte payload and hands it to a transport. The constructor sets up
 * the transport runtime and keeps one encoder source. encode fills in the event from the request's
 * second item and attaches it to the envelope builder in the first. It then serializes the
 * envelope with EncodingConfig's encoders and sends the bytes at VERY_LOW priority.
 */
package app.bindings;

import app.cache.holder.LoaderManagers;
import app.databinding.text.LogEventBuilder;
import app.databinding.text.TransportProvider;
import app.logging.LogEnvelopeBuilder;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class LogRequestEncoder implements LogEncoder {
    public final EntryModel factory;
    public final L3.o_2 lazyEncoder;

    public LogRequestEncoder(Context context, EntryModel factory) {
        this.factory = factory;
        final i2.a_2 jsonTransformer = i2.a_2.e;

        // Keep b(context) ahead of a(), because the runtime is read only after the context has
        // been passed in.
        k2.g_2.b(context);
        final k2.g_2 transportRuntime = k2.g_2.a();
        final io.sentry.Q2_2 baseEncoder = transportRuntime.c(jsonTransformer);

        if (i2.a_2.d.contains(new h2.b_2("json")))
            new L3.o_2(new TransportProvider(2, baseEncoder));

        // The encoder source that encode reads on each call and casts to k2.f_2.
        lazyEncoder = new L3.o_2(new TransportProvider(3, baseEncoder));
    }

    @Override
    public final void encode(LoaderManagers logRequest) {
        final k2.f_2 encoder = (k2.f_2) lazyEncoder.get();

        LogEventBuilder logEvent = (LogEventBuilder) logRequest.second;
        // Overwrites both flags on the caller's builder, so this call changes the request object
        // itself.
        logEvent.requiredFlag = false;

        logEvent.optionalFlag = Boolean.FALSE;
        LogEvent eventInternal = new LogEvent(logEvent);
        final LogEnvelopeBuilder transportContext = (LogEnvelopeBuilder) logRequest.first;
        // Assigned before LogEnvelope is constructed from transportContext below.
        transportContext.event = eventInternal;

        byte[] payload;

        try {
            EncodingConfig.initInstance();
            EncodingConfig config = EncodingConfig.typeOne;
            LogEnvelope envelope = new LogEnvelope(transportContext);
            PayloadEncoder collected = new PayloadEncoder();
            config.registerAdapters(collected);
            // The maps that registerAdapters filled are copied into new HashMaps, and a fresh
            // PayloadEncoder does the encoding with them.
            payload = new PayloadEncoder(
                    new HashMap(collected.objectEncoders),
                    new HashMap(collected.valueEncoders),
                    collected.fallbackEncoder
            ).encode(envelope);
        } catch (UnsupportedEncodingException e) {
            // The checked encoding error surfaces as an unchecked UnsupportedOperationException,
            // and the cause is kept.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }

        encoder.a(
                new h2.a_2(
                        payload,
                        h2.c_2.VERY_LOW
                )
        );
    }

}
