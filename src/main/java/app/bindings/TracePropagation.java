package app.bindings;

import app.auth.SupportMessage;
import app.databinding.adapters.IncludedLayouts;
import java.util.List;
import io.sentry.ISpan;
import io.sentry.protocol.SentryId;
import io.sentry.SentryOptions;
import io.sentry.Baggage;
import io.sentry.SentryTraceHeader;
import io.sentry.SpanId;
import io.sentry.IScopes;
import io.sentry.SpanContext;

public abstract class TracePropagation {
    /**
     * Fills in a missing d on the baggage, creating baggage when none is given, and returns that
     * same object.
     */
    public static final Baggage applySampling(Baggage baggage, Boolean sampled, Double fallbackRate, Double fallbackRand) {
        if (baggage == null) {
            baggage = new Baggage(io.sentry.L0_2.Q);
        }
        // An existing d is never overwritten; the rate passed on falls back to fallbackRate only
        // when c is null.
        if (baggage.d == null) {
            Double sampleRand = Device.resolveSampleRand(sampled, fallbackRand, baggage.c != null ? baggage.c : fallbackRate);
            // The resolved value is stored only while f is set.
            if (baggage.f) {
                baggage.d = sampleRand;
            }
        }
        // f is cleared whenever g is also set, after d has been handled.
        if (baggage.f && baggage.g) {
            baggage.f = false;
        }
        return baggage;
    }

    /**
     * Returns null when trace sampling is off or the URL matches no propagation target.
     */
    public static final io.sentry.Q2_2 propagateTrace(IScopes scopes, String url, List thirdPartyKeys, ISpan span) {
        SentryOptions options = scopes.getOptions();
        io.sentry.Q2_2 traceparent = null;
        if (!options.isTraceSampling() || !TracePropagationMatcher.matches(url, options.getTracePropagationTargets())) {
            return null;
        }
        SentryOptions currentOptions = scopes.getOptions();
        // A span that is present and not k() wins; otherwise the trace ids come from the scope.
        if (span != null && !span.isNoOp()) {
            SpanContext spanContext = span.getSpanContext();
            SupportMessage supportMessage = span.toBaggageHeader(thirdPartyKeys);
            if (currentOptions.isPropagateTraceparent()) {
                SentryTraceHeader traceHeader = span.toSentryTrace();
                traceparent = new io.sentry.Q2_2(traceHeader.getTraceId(), traceHeader.getSpanId(), spanContext.getSampled(), 0);
            }
            return new io.sentry.Q2_2(spanContext, supportMessage, traceparent, 2);
        }
        io.sentry.util.l_2 holder = new io.sentry.util.l_2(0, false);
        holder.R = null;
        // The callback fills holder.R; a null result means there is nothing to propagate.
        scopes.s(new io.sentry.instrumentation.file.f_2(holder, 2, currentOptions));
        IncludedLayouts includedLayouts = (IncludedLayouts) holder.R;
        if (includedLayouts == null) {
            return null;
        }
        SupportMessage supportMessageFromBaggage = SupportMessage.fromBaggage((Baggage) includedLayouts.third, thirdPartyKeys);
        SentryId traceId = (SentryId) includedLayouts.first;
        SpanId spanId = (SpanId) includedLayouts.second;
        SpanContext spanContext = new SpanContext(traceId, spanId, null);
        // traceparent is still null here, so none is sent when traceparent propagation is off.
        io.sentry.Q2_2 propagated = currentOptions.isPropagateTraceparent() ? new io.sentry.Q2_2(traceId, spanId, null, 0) : traceparent;
        return new io.sentry.Q2_2(spanContext, supportMessageFromBaggage, propagated, 2);
    }
}
