/*
 * Prepares trace data for outgoing requests. applySampling fills in a sample rand on a baggage
 * object, creating one when none is given. propagateTrace returns null unless trace sampling is on
 * and the URL matches a propagation target. It then builds a Q2_2 from the active span when one is
 * usable; otherwise it reads ids and baggage that a callback run through scopes.s leaves in a
 * holder.
 */
package app.bindings;

import app.auth.SupportMessage;
import app.databinding.adapters.IncludedLayouts;
import java.util.List;

public abstract class TracePropagation {
    public static final io.sentry.c_2 applySampling(io.sentry.c_2 baggage, Boolean sampled, Double fallbackRate, Double fallbackRand) {
        // A null baggage is replaced by a new c_2 from L0_2.Q, so this method never returns null.
        if (baggage == null) {
            baggage = new io.sentry.c_2(io.sentry.L0_2.Q);
        }
        // The rand is resolved from sampled, fallbackRand and c, or fallbackRate when c is null,
        // but it is stored in d only while f is true.
        if (baggage.d == null) {
            Double sampleRand = Device.resolveSampleRand(sampled, fallbackRand, baggage.c != null ? baggage.c : fallbackRate);
            if (baggage.f) {
                baggage.d = sampleRand;
            }
        }
        // Once f and g are both true, f is cleared, so a later call that still finds d null will
        // not store a value.
        if (baggage.f && baggage.g) {
            baggage.f = false;
        }
        return baggage;
    }

    public static final io.sentry.Q2_2 propagateTrace(io.sentry.Z_2 scopes, String url, List thirdPartyKeys, io.sentry.g0_2 span) {
        io.sentry.s2_2 options = scopes.q();
        io.sentry.Q2_2 traceparent = null;
        // Either gate failing ends the method with null before any span or scope data is read.
        if (!options.isTraceSampling() || !TracePropagationMatcher.matches(url, options.getTracePropagationTargets())) {
            return null;
        }
        io.sentry.s2_2 currentOptions = scopes.q();
        // The span is used only when present and k() is false; otherwise control falls to the
        // holder path below.
        if (span != null && !span.k()) {
            io.sentry.x2_2 spanContext = span.e();
            SupportMessage supportMessage = span.u(thirdPartyKeys);
            if (currentOptions.isPropagateTraceparent()) {
                io.sentry.E2_2 traceHeader = span.p();
                // The traceparent takes Q and R from p() plus the span context's c; the outer
                // result has last argument 2, this one 0.
                traceparent = new io.sentry.Q2_2(traceHeader.Q, traceHeader.R, spanContext.c, 0);
            }
            return new io.sentry.Q2_2(spanContext, supportMessage, traceparent, 2);
        }
        // holder.R is cleared first so that, if the callback given to s leaves it unset, the null
        // check below returns null.
        io.sentry.util.l_2 holder = new io.sentry.util.l_2(0, false);
        holder.R = null;
        scopes.s(new io.sentry.instrumentation.file.f_2(holder, 2, currentOptions));
        IncludedLayouts includedLayouts = (IncludedLayouts) holder.R;
        if (includedLayouts == null) {
            return null;
        }
        // The triple's third part feeds SupportMessage.fromBaggage, while first and second become
        // the ids of a new x2_2 with a null third argument.
        SupportMessage supportMessageFromBaggage = SupportMessage.fromBaggage((io.sentry.c_2) includedLayouts.third, thirdPartyKeys);
        io.sentry.protocol.t_2 traceId = (io.sentry.protocol.t_2) includedLayouts.first;
        io.sentry.H2_2 spanId = (io.sentry.H2_2) includedLayouts.second;
        io.sentry.x2_2 spanContext = new io.sentry.x2_2(traceId, spanId, null);
        // Without isPropagateTraceparent, traceparent is still null here, so the result carries
        // none.
        io.sentry.Q2_2 propagated = currentOptions.isPropagateTraceparent() ? new io.sentry.Q2_2(traceId, spanId, null, 0) : traceparent;
        return new io.sentry.Q2_2(spanContext, supportMessageFromBaggage, propagated, 2);
    }
}
