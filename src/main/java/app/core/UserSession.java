/*
 * Keeps the logged-in session: current API token, user, location, session token and authorization
 * context. Each is cached in a field and mirrored in the private "eu.renrinex.session"
 * preferences. Getters load lazily from those preferences and the database tables on first use.
 * Setters update field and preferences together with apply(). setCurrentToken is the hub: it
 * derives the current user, the Sentry user and the authorization context from the token, and
 * clearSession goes through it.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.CustomerLocation;
import app.model.UserRecord;
import app.pig2.DatabaseTables;
import app.ui4.NotificationHelper;
import app.ui4.TextValue;

import eu.renrinex.android.LoginActivity;

import io.sentry.Sentry;
import io.sentry.protocol.User;

import java.util.Date;
import java.util.Objects;

/**
 * The logged-in session (PenReminderKind.session): the current user, API token and location, the
 * session token and the authorization context. Each is cached in memory and its id or value is
 * kept in the preferences file "eu.renrinex.session".
 */
public final class UserSession {
    /**
     * Derived from the token: set with it in setCurrentToken, or lazily from it in getCurrentUser.
     */
    public UserRecord currentUser;
    /**
     * Null means either not loaded yet or no token; getCurrentToken tells the two apart through
     * the preferences.
     */
    private ApiToken token;
    private CustomerLocation location;
    private String sessionToken;
    public TextValue authorizationContext;
    /** The company name of the login, read from and written to "CompanyName" by its callers. */
    public String companyName;

    /**
     * The Sentry username is "company/user", e.g. companyName "farm1" and userName "user1" give
     * "farm1/user1"; a null record clears the Sentry user.
     */
    public static void setSentryUser(UserRecord userRecord) {
        if (userRecord != null) {
            User sentryUser = new User();
            sentryUser.setId(userRecord.getSyncId());
            sentryUser.setUsername(String.format("%1$s/%2$s", (String) userRecord.getValue("companyName"), (String) userRecord.getValue("userName")));
            Sentry.setUser(sentryUser);
            return;
        }
        Sentry.setUser(null);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    public static SharedPreferences getSessionPreferences(Context context) {
        return context.getSharedPreferences("eu.renrinex.session", 0);
    }

    /**
     * Loads the location once from the stored id. If that id no longer finds a row, the stored id
     * is removed through setCurrentLocation and null returned. Without a stored id the result is
     * null.
     */
    public CustomerLocation getCurrentLocation(Context context) {
        if (location == null) {
            SharedPreferences sessionPreferences = getSessionPreferences(context);
            if (sessionPreferences.contains("CurrentLocationId")) {
                location = (CustomerLocation) DatabaseTables.CUSTOMER_LOCATIONS.findById(sessionPreferences.getLong("CurrentLocationId", 0L));
                if (location == null) {
                    JsonHelpers.log("Session", 6, "Could find current location");
                    setCurrentLocation(context, null);
                    return null;
                }
            }
        }
        return location;
    }

    /**
     * Same lazy pattern as the location. A stale stored id goes through setCurrentToken(null),
     * which also clears the user and the Sentry user.
     */
    public ApiToken getCurrentToken(Context context) {
        if (token != null) {
            return token;
        }
        SharedPreferences sessionPreferences = getSessionPreferences(context);
        if (sessionPreferences.contains("CurrentTokenId")) {
            token = (ApiToken) DatabaseTables.API_TOKENS.findById(sessionPreferences.getLong("CurrentTokenId", 0L));
            if (token == null) {
                JsonHelpers.log("Session", 6, "Could find current token");
                setCurrentToken(context, null, false);
                return null;
            }
            return token;
        }
        return null;
    }

    /**
     * Cached once found; with no token it stays null and is retried on the next call.
     */
    public UserRecord getCurrentUser(Context context) {
        if (currentUser == null) {
            ApiToken currentToken = getCurrentToken(context);
            if (currentToken != null) {
                currentUser = currentToken.getUser();
            }
        }
        return currentUser;
    }

    /**
     * Does no database lookup. A loaded token decides by its user id; otherwise a cached user or a
     * stored token id counts as logged in.
     */
    public boolean isLoggedIn(Context context) {
        return token != null ? token.getUserId() != null : currentUser != null || getSessionPreferences(context).contains("CurrentTokenId");
    }

    public boolean isCurrentUserFlagged(Context context) {
        UserRecord currentUser = getCurrentUser(context);
        return currentUser != null && currentUser.isTransporter();
    }

    /** Whether the current user is a transporter (see isCurrentUserFlagged). */
    public boolean hasActiveUser(Context context) {
        return isCurrentUserFlagged(context);
    }

    /**
     * The token must already be saved (has an id) and carry a user; otherwise
     * IllegalArgumentException. Returns the authorization context that setCurrentToken derives.
     */
    public TextValue login(LoginActivity loginActivity, ApiToken apiToken, boolean rememberMe) {
        if (apiToken.getId() == null) {
            throw new IllegalArgumentException("Token must be saved first");
        }
        if (apiToken.getUserId() == null) {
            throw new IllegalArgumentException("Token user must be present");
        }
        TextValue currentToken = setCurrentToken(loginActivity, apiToken, rememberMe);
        NotificationHelper.showWorkNotification(loginActivity);
        return currentToken;
    }

    public void checkTokenExpiry(Context context, int hours) {
        // Applies only to stored tokens whose login did not tick remember me; a missing flag reads
        // as true, so such tokens never expire here.
        if (getSessionPreferences(context).contains("CurrentTokenId") && !getSessionPreferences(context).getBoolean("RememberMeChecked", true)) {
            ApiToken currentToken = getCurrentToken(context);
            if (currentToken == null || ((Date) currentToken.getValue("createdAt")) == null) {
                clearSession(context);
                return;
            }
            // hours is multiplied in long. For example, 24 allows 86,400,000 ms since createdAt.
            if (JsonHelpers.clock.millis() - ((Date) currentToken.getValue("createdAt")).getTime() > hours * 3600000L) {
                clearSession(context);
            }
        }
    }

    /**
     * Clearing the token also clears the cached user and Sentry user. The current location is
     * kept.
     */
    public void clearSession(Context context) {
        setCurrentToken(context, null, false);
        NotificationHelper.showWorkNotification(context);
        setAuthorizationContext(context, null);
        setSessionToken(context, null);
    }

    /**
     * A missing preference leaves the field null, so it is read again on each call until set.
     */
    public String getSessionToken(Context context) {
        if (sessionToken == null) {
            sessionToken = getSessionPreferences(context).getString("SessionToken", null);
        }
        return sessionToken;
    }

    /**
     * A null value both clears the field and removes the stored key.
     */
    public TextValue setAuthorizationContext(Context context, String value) {
        if (value != null) {
            authorizationContext = new TextValue(value);
            getSessionPreferences(context).edit().putString("AuthorizationContext", value).apply();
        } else {
            authorizationContext = null;
            getSessionPreferences(context).edit().remove("AuthorizationContext").apply();
        }
        return authorizationContext;
    }

    public void setCurrentLocation(Context context, CustomerLocation customerLocation) {
        location = customerLocation;
        SharedPreferences.Editor edit = getSessionPreferences(context).edit();
        if (customerLocation != null) {
            edit.putLong("CurrentLocationId", customerLocation.getId());
        } else {
            edit.remove("CurrentLocationId");
        }
        edit.apply();
        NotificationHelper.showWorkNotification(context);
    }

    /**
     * Writes only on change; per the SharedPreferences contract, putString with null removes the
     * key.
     */
    public void setSessionToken(Context context, String value) {
        if (!Objects.equals(sessionToken, value)) {
            sessionToken = value;
            getSessionPreferences(context).edit().putString("SessionToken", value).apply();
        }
    }

    /**
     * RememberMeChecked is written only with a token; clearing keeps the old flag. Without a user,
     * the authorization context is left as it was and null is returned.
     */
    public TextValue setCurrentToken(Context context, ApiToken apiToken, boolean rememberMe) {
        token = apiToken;
        currentUser = apiToken == null ? null : apiToken.getUser();
        SharedPreferences.Editor edit = getSessionPreferences(context).edit();
        if (apiToken != null) {
            edit.putLong("CurrentTokenId", apiToken.getId());
            edit.putBoolean("RememberMeChecked", rememberMe);
        } else {
            edit.remove("CurrentTokenId");
        }
        edit.apply();
        setSentryUser(currentUser);
        if (currentUser != null) {
            return setAuthorizationContext(context, (String) currentUser.getValue("authorizationContext"));
        }
        return null;
    }

    public String getUnitOfMeasurement(Context context) {
        UserRecord currentUser = getCurrentUser(context);
        if (currentUser != null) {
            return (String) currentUser.getValue("unitOfMeasurement");
        }
        return null;
    }

    /** Same as getCurrentToken; the name most callers use. */
    public ApiToken currentToken(Context context) {
        return getCurrentToken(context);
    }

    /** Same as getCurrentToken. */
    public ApiToken getApiToken(Context context) {
        return getCurrentToken(context);
    }

    /** The id of the current location, or null without one. */
    public Long getCustomerLocationId(Context context) {
        CustomerLocation currentLocation = getCurrentLocation(context);
        return currentLocation != null ? currentLocation.getId() : null;
    }

    /** Same as getUnitOfMeasurement (callers compare it with "imperial"). */
    public String getUnitSystem(Context context) {
        return getUnitOfMeasurement(context);
    }

    /**
     * This install's serial, kept in the session preferences under "Serial". The first call makes
     * a random one and stores it, so later calls return the same value.
     */
    public String getSerial(Context context) {
        // Created at most once per preferences file. A cleared preferences file yields a new
        // serial.
        SharedPreferences sessionPreferences = getSessionPreferences(context);
        String serial = sessionPreferences.getString("Serial", null);
        if (serial == null) {
            serial = java.util.UUID.randomUUID().toString();
            sessionPreferences.edit().putString("Serial", serial).apply();
        }
        return serial;
    }

    /**
     * The pen the screen was started for: the pen id its starting intent carries under
     * "nl.leeo.extra.PEN_ID", as the pen screens pass it. Null when there is none.
     */
    public app.db.Model getCurrentPen(Context context) {
        // Only an Activity has a starting intent; any other Context gives null.
        if (context instanceof android.app.Activity) {
            android.content.Intent intent = ((android.app.Activity) context).getIntent();
            if (intent != null && intent.hasExtra("nl.leeo.extra.PEN_ID")) {
                return DatabaseTables.PENS.findById(intent.getLongExtra("nl.leeo.extra.PEN_ID", 0L));
            }
        }
        return null;
    }

    /**
     * The session details a support ticket carries: company and user name of the current user,
     * the current location's name and this install's serial. Absent values are left out.
     */
    public java.util.HashMap getSessionInfo(Context context) {
        java.util.HashMap info = new java.util.HashMap();
        UserRecord user = getCurrentUser(context);
        if (user != null) {
            info.put("companyName", user.getValue("companyName"));
            info.put("userName", user.getValue("userName"));
        }
        CustomerLocation location = getCurrentLocation(context);
        if (location != null) {
            info.put("locationName", location.getName());
        }
        info.put("serial", getSerial(context));
        // Removing through the values view deletes those entries from the map, e.g. a user without
        // a companyName leaves that key out.
        info.values().removeIf(Objects::isNull);
        return info;
    }
}
