package app.api;

import io.sentry.hints.i_2;

import java.util.Date;

public final class HealthEventResource extends BaseApiRequest {
    public static final i_2 DECODER = new i_2(19);

    public String description;
    public String severity;
    public Date occurredAt;
    public Date createdAt;
    public Date updatedAt;
    public String eventId;
    public String eventType;
}
