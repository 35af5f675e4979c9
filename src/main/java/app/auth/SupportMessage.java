/*
 * Holds one string value whose meaning depends on an integer kind set by the constructors: an
 * authorization value (Bearer or Basic), a built baggage header, an entity-type label, a query or
 * data string, a support API token, or a log prefix carrying the process UID and PID. Instance
 * methods use that value as a prefix for log lines, as the bearer token of a multipart
 * support-ticket upload, as the key of display-text resources, as a digit string with a check
 * digit, or as text to match. Static helpers build resource names, humanize strings and format log
 * messages. Only the constructors and toString read kind; every other method works on value
 * whatever the kind.
 */
package app.auth;

import app.contact.TicketContact;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.DigitUtils;
import app.databinding.text.NumberUtils;
import app.farm.util.FileUtils;
import app.farm.util.StringUtils;
import app.ui4.ApiClientHolder;
import app.ui4.SecretId;

import support.SupportBackup;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okio.ByteString;

import android.content.Context;
import android.content.res.Resources;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import eu.renrinex.android.App;
import eu.renrinex.android.Secrets;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.HttpUrl;
import io.sentry.Baggage;
import io.sentry.ISentryLifecycleToken;
import eu.renrinex.android.R;

public final class SupportMessage {
    /** Where support tickets are posted: the support host's ticket endpoint (set to another host for a test server). */
    public static HttpUrl supportTicketsUrl = HttpUrl.parse("https://support-midoffice.example/api/v1/support_tickets");

    /**
     * Kind 5 makes toString wrap value in angle brackets; no other method reads it.
     */
    public final int kind;
    /**
     * SupportMessage(int) leaves this null for every kind but 8.
     */
    public String value;
    /** The entity type of a kind 3 label (the same text as value). */
    public String name;

    /**
     * The flag is ignored and str is stored as is; createBaggageHeader uses this with kind 6 for a
     * finished header.
     */
    public SupportMessage(String str, int i, boolean z) {
        this.kind = i;
        this.value = str;
    }

    /**
     * Parses the incoming baggage headers and combines their third party values with the
     * baggage's own sentry values into a single header value.
     */
    public static SupportMessage createBaggageHeader(Baggage baggage, List sentryValues) {
        ILogger logger = io.sentry.Sentry.getCurrentScopes().getOptions().getLogger();
        // Several incoming header values are joined with commas, then parsed as one list of
        // members.
        String header = io.sentry.util.StringUtils.join(",", sentryValues);
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        ArrayList arrayList = new ArrayList();
        Double sampleRate = null;
        Double sampleRand = null;
        boolean hasSentryValues = false;
        if (header != null) {
            try {
                // A limit of -1 keeps trailing empty entries, and these end up as empty strings in
                // the third-party list.
                for (String str : header.split(",", -1)) {
                    String trim = str.trim();
                    // The prefix test uses the trimmed member, but key and value are cut from the
                    // untrimmed one, then trimmed and URL-decoded. For example, "
                    // sentry-trace_id=ab%2Fc" gives key sentry-trace_id and value ab/c.
                    if (trim.startsWith("sentry-")) {
                        try {
                            // A member with no '=' gets -1 here, so substring throws; the catch
                            // below logs the error and skips only that member.
                            int indexOf = str.indexOf("=");
                            String substring = str.substring(0, indexOf);
                            String rawKey = substring.trim();
                            String key = URLDecoder.decode(rawKey, "UTF-8");
                            String substring2 = str.substring(indexOf + 1);
                            String decodedValue = URLDecoder.decode(substring2.trim(), "UTF-8");
                            if ("sentry-sample_rate".equals(key)) {
                                if (decodedValue != null) {
                                    try {
                                        double parseDouble = Double.parseDouble(decodedValue);
                                        // Unparsable text, or a rate that SampleRateUtils rejects,
                                        // leaves the rate null instead of failing the header.
                                        sampleRate = io.sentry.util.SampleRateUtils.isValidTracesSampleRate(parseDouble, false) ? Double.valueOf(parseDouble) : null;
                                    } catch (NumberFormatException unused) {
                                        sampleRate = null;
                                    }
                                } else {
                                    sampleRate = null;
                                }
                            } else if ("sentry-sample_rand".equals(key)) {
                                if (decodedValue != null) {
                                    try {
                                        double parseDouble2 = Double.parseDouble(decodedValue);
                                        sampleRand = io.sentry.util.SampleRateUtils.isValidTracesSampleRate(parseDouble2, false) ? Double.valueOf(parseDouble2) : null;
                                    } catch (NumberFormatException unused2) {
                                        sampleRand = null;
                                    }
                                } else {
                                    sampleRand = null;
                                }
                            } else {
                                concurrentHashMap.put(key, decodedValue);
                            }
                            // Any sentry- member other than sample_rand marks the baggage as
                            // having sentry values, so a header holding only sample_rand does not.
                            if (!"sentry-sample_rand".equalsIgnoreCase(rawKey)) {
                                hasSentryValues = true;
                            }
                        } catch (Throwable th) {
                            logger.log(SentryLevel.ERROR, th, "Unable to decode baggage key value pair %s", str);
                        }
                    } else {
                        arrayList.add(str.trim());
                    }
                }
            } catch (Throwable th2) {
                logger.log(SentryLevel.ERROR, th2, "Unable to decode baggage header %s", header);
            }
        }
        // Third-party members are rejoined with commas, or passed as null when there are none.
        Baggage incoming = new Baggage(concurrentHashMap, sampleRate, sampleRand, arrayList.isEmpty() ? null : io.sentry.util.StringUtils.join(",", arrayList), true, hasSentryValues, logger);
        // Only the third-party part of the parsed baggage is used. The sentry members and rates of
        // the result come from the baggage argument, so the values parsed above do not reach the
        // returned header.
        String sb2 = baggage.toHeaderString(incoming.getThirdPartyHeader());
        // An empty result yields null instead of a message.
        if (sb2.isEmpty()) {
            return null;
        }
        return new SupportMessage(sb2, 6, false);
    }

    /**
     * Builds a resource key: dbEntity followed by each part after an underscore. For example,
     * ("user", "title") gives dbEntity_user_title, and no parts give plain dbEntity.
     */
    public static String resourceName(String... strArr) {
        StringBuilder sb = new StringBuilder(255);
        sb.append("dbEntity");
        for (String str : strArr) {
            sb.append("_");
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * Returns null for a null context, or when no string resource has that name, since
     * getIdentifier reports a missing resource as 0.
     */
    public static CharSequence getResourceText(Context context, String... strArr) {
        if (context != null) {
            String name = resourceName(strArr);
            Resources resources = context.getResources();
            int identifier = resources.getIdentifier(name, "string", context.getPackageName());
            if (identifier != 0) {
                return context.getText(identifier);
            }
        }
        return null;
    }

    /** The names the error texts use for getResourceText and humanize. */
    public static CharSequence findStringResource(Context context, String... strArr) {
        return getResourceText(context, strArr);
    }

    public static String escapeString(String str, boolean z) {
        return humanize(str, z);
    }

    /**
     * The conversion itself, and the meaning of the flag, lie in StringUtils.appendHumanized; a
     * null str throws on length() first.
     */
    public static String humanize(String str, boolean z) {
        StringBuilder sb = new StringBuilder(str.length() * 2);
        StringUtils.appendHumanized(str, sb, z);
        return sb.toString();
    }

    /**
     * Arguments are formatted with Locale.US, so the output does not follow the device locale.
     * With no arguments the message is used verbatim and '%' is not interpreted. A format that
     * does not fit its arguments falls back to the raw text with the arguments listed after it;
     * for example, "%d items" with "a" becomes "%d items [a]". The prefix, " : " and the message
     * then go to ViewUtils.concat.
     */
    public static String formatMessage(String str, String str2, Object... objArr) {
        if (objArr.length > 0) {
            try {
                str2 = String.format(Locale.US, str2, objArr);
            } catch (IllegalFormatException e) {
                SentryLogcatAdapter.e("PlayCore", "Unable to format " + str2, e);
                str2 = str2 + " [" + TextUtils.join(", ", objArr) + "]";
            }
        }
        return ViewUtils.concat(str, " : ", str2);
    }

    /** Looks up a plurals resource first, then a string resource, else humanizes the value. */
    public final CharSequence getDisplayText(Context context, int i) {
        String[] strArr = new String[1];
        // The value is the only name part, so the resource key is dbEntity_ followed by the value.
        String str = strArr[0] = this.value;
        CharSequence text = null;
        if (context != null) {
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            String name = resourceName(strArr);
            int identifier = resources.getIdentifier(name, "plurals", packageName);
            if (identifier != 0) {
                // getQuantityText picks the plural form for i under the current locale's rules,
                // for example one for 1 and other for 2 in English.
                text = context.getResources().getQuantityText(identifier, i);
            } else {
                int identifier2 = resources.getIdentifier(name, "string", packageName);
                if (identifier2 != 0) {
                    text = context.getResources().getText(identifier2);
                }
            }
        }
        // With no context, or no matching plurals or string resource, the value is humanized with
        // the flag set.
        return text == null ? humanize(str, true) : text;
    }

    /** The counted name for count items (getDisplayText). */
    public final CharSequence format(Context context, int count) {
        return getDisplayText(context, count);
    }

    public final CharSequence getPluralText(Context context, int count) {
        return getDisplayText(context, count);
    }

    /** Checks the length, that the value is numeric and its weighted check digit. */
    public final boolean isValid() {
        String str = this.value;
        int length = str.length();
        Integer error;
        // Lengths of 8 to 18 characters are accepted; anything else fails at once.
        if (8 <= length && length < 19) {
            // Non-numeric text fails before the checksum is computed.
            if (NumberUtils.toNumberOrNull(str) == null) {
                error = 2131887481;
            } else {
                // Every character but the last forms the payload; the last one is the check digit.
                kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(0, str.length() - 2);
                Intrinsics.checkNotNullParameter(range, "range");
                String digits = str.substring(range.getFirst(), range.getLast() + 1);
                Intrinsics.checkNotNullExpressionValue(digits, "substring(...)");
                int digitCount = digits.length();
                int sum = 0;
                for (int index = 0; index < digits.length(); index++) {
                    char charAt = digits.charAt(index);
                    // Weights alternate from the right end of the payload: the digit next to the
                    // check digit gets 3, the one before it 1, and so on. For payload 1234567 the
                    // sum is 1*3+2+3*3+4+5*3+6+7*3 = 60, with digitOf giving each character's
                    // value.
                    sum += (digitCount - index) % 2 == 0 ? DigitUtils.digitOf(charAt) : DigitUtils.digitOf(charAt) * 3;
                }
                // (1000 - sum) % 10 is the step up to the next multiple of 10. Sum 60 needs check
                // digit 0, so 12345670 passes and 12345671 fails. At most 17 payload digits keep
                // the sum well below 1000.
                error = (1000 - sum) % 10 != DigitUtils.digitOf(StringsKt.last(str)) ? Integer.valueOf(R.string.support_message_is_valid) : null;
            }
        } else {
            error = 2131887183;
        }
        // Only pass or fail is returned; the error that applied is discarded.
        return error == null;
    }

    public final String f() {
        return this.value;
    }

    public final Object g() {
        return this;
    }

    public final void j(androidx.sqlite.db.SupportSQLiteProgram statement) {
    }

    /**
     * Returns true when the span from i to i2 differs from value. On an exact match it marks the
     * metadata as excluded and returns false.
     */
    public final boolean k(CharSequence charSequence, int i, int i2, androidx.emoji2.text.TypefaceEmojiRasterizer metadata) {
        if (!TextUtils.equals(charSequence.subSequence(i, i2), this.value)) {
            return true;
        }
        metadata.setExclusion(true);
        return false;
    }

    /** sendSupportTicket under the name the support ticket request sync uses. */
    public final void submitSupportTicket(SupportBackup supportBackup, SupportTicketListener listener) {
        sendSupportTicket(supportBackup, listener);
    }

    /**
     * Builds a multipart POST to supportTicketsUrl from the backup and enqueues it on the shared
     * client. The method returns at once, and OkHttp later reports the response or the failure to
     * SupportTicketUpload together with the backup and listener.
     */
    public final void sendSupportTicket(SupportBackup supportBackup, SupportTicketListener listener) {
        // The value is used here as a bare token. Kind 1 messages already start with "Bearer ", so
        // they would carry the scheme twice.
        String str = "Bearer " + this.value;
        Request.Builder deviceSet = new Request.Builder();
        deviceSet.url(supportTicketsUrl);
        String str2 = App.USER_AGENT;
        Intrinsics.checkNotNullExpressionValue(str2, "HTTP_USER_AGENT");
        deviceSet.addHeader("User-Agent", str2);
        deviceSet.addHeader("Accept", "application/json");
        Intrinsics.checkNotNullExpressionValue(str, "getValue(...)");
        deviceSet.addHeader("Authorization", str);
        MultipartBody.Builder includedLayouts = new MultipartBody.Builder();
        MediaType formType = MultipartBody.FORM;
        Intrinsics.checkNotNullParameter(formType, "type");
        if (!formType.type().equals("multipart")) {
            throw new IllegalArgumentException("multipart != " + formType);
        }
        includedLayouts.setType(formType);
        TicketContact generalTicketContactModel = supportBackup.contact;
        // A null contact name is sent as an empty field; the backup's subject fills the
        // app_version field.
        includedLayouts.addFormDataPart("support_ticket[name]", generalTicketContactModel.name == null ? "" : generalTicketContactModel.name);
        includedLayouts.addFormDataPart("support_ticket[email]", generalTicketContactModel.email);
        includedLayouts.addFormDataPart("support_ticket[app_name]", "ExampleApp");
        includedLayouts.addFormDataPart("support_ticket[app_version]", supportBackup.subject);
        includedLayouts.addFormDataPart("support_ticket[app_build_type]", "release");
        includedLayouts.addFormDataPart("support_ticket[device]", supportBackup.deviceName);
        includedLayouts.addFormDataPart("support_ticket[os]", supportBackup.osVersion);
        String str3 = supportBackup.message;
        // The description part is left out entirely when there is no message.
        if (str3 != null) {
            includedLayouts.addFormDataPart("support_ticket[description]", str3);
        }
        ArrayList arrayList = supportBackup.attachments;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                Intrinsics.checkNotNullParameter(next, "it");
                // Each attachment must be a File. Its name becomes the part's filename, FileUtils
                // supplies its content type, and every file goes under the same repeated field
                // support_ticket[attachments][].
                File file = (File) next;
                String name = file.getName();
                String mimeType = FileUtils.getMimeType(file);
                Intrinsics.checkNotNullExpressionValue(mimeType, "getMimeType(...)");
                MediaType mediaType = MediaType.get(mimeType);
                includedLayouts.addPart(MultipartBody.Part.createFormData("support_ticket[attachments][]", name, RequestBody.create(file, mediaType)));
            }
        }
        HashMap hashMap = supportBackup.attributes;
        if (!hashMap.isEmpty()) {
            // Each attribute becomes its own field, with its value turned into text by toString.
            // For example, key plan with value 3 is sent as support_ticket[custom_fields][plan] =
            // "3".
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                String str4 = (String) entry.getKey();
                Object entryValue = entry.getValue();
                includedLayouts.addFormDataPart("support_ticket[custom_fields][" + str4 + "]", entryValue.toString());
            }
        }
        deviceSet.method("POST", includedLayouts.build());
        // The shared client must already be set; checkNotNull throws when it is null.
        OkHttpClient httpClient = ApiClientHolder.INSTANCE.client;
        Intrinsics.checkNotNull(httpClient);
        Request request = deviceSet.build();
        SupportTicketUpload callback = new SupportTicketUpload(supportBackup, listener);
        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * Each log method first checks isLoggable for its level (3 debug, 6 error, 4 info), so a
     * disabled level skips formatting; value becomes the prefix of the line.
     */
    public final void logDebug(String str, Object... objArr) {
        if (Log.isLoggable("PlayCore", 3)) {
            Log.d("PlayCore", formatMessage(this.value, str, objArr));
        }
    }

    public final void logError(RemoteException remoteException, String str, Object... objArr) {
        if (Log.isLoggable("PlayCore", 6)) {
            // Errors go through Sentry's logcat adapter rather than Log.e, together with the
            // exception.
            SentryLogcatAdapter.e("PlayCore", formatMessage(this.value, str, objArr), remoteException);
        }
    }

    public final void logInfo(String str, Object... objArr) {
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatMessage(this.value, str, objArr));
        }
    }

    @Override
    public final String toString() {
        // Kind 5 renders as the value in angle brackets, for example <abc>; other kinds use
        // Object's class-and-hash text.
        switch (this.kind) {
            case 5:
                return "<" + this.value + ">";
            default:
                return super.toString();
        }
    }

    /**
     * Only kind 8 sets value, from the Secrets lookup for the support API token; every other kind
     * leaves it null.
     */
    public SupportMessage(int i) {
        this.kind = i;
        switch (i) {
            case 8:
                String supportApiKey = new Secrets().getSecretFor(SecretId.SUPPORT_API_TOKEN);
                this.value = supportApiKey == null ? "unsecure-development-token" : supportApiKey;
                return;
            default:
                return;
        }
    }

    /**
     * Kind 1 stores a ready Bearer authorization value, kind 3 an entity type that must not be
     * null, and kinds 9 and 10 a non-null query or data string. Any other kind prefixes the
     * process UID and PID, for example "UID: [10123]  PID: [4567] " before str, with two spaces
     * between the parts.
     */
    public SupportMessage(String str, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.value = "Bearer " + str;
                return;
            case 3:
                if (str == null) {
                    throw new IllegalArgumentException("EntityType must be present");
                }
                this.value = str;
                this.name = str;
                return;
            case 9:
                Intrinsics.checkNotNullParameter(str, "query");
                this.value = str;
                return;
            case 10:
                Intrinsics.checkNotNullParameter(str, "data");
                this.value = str;
                return;
            default:
                this.value = ("UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ").concat(str);
                return;
        }
    }

    /**
     * Builds an HTTP Basic credential. User and password are joined with ':' by ViewUtils.concat,
     * then Base64-encoded with flag 2 (NO_WRAP), so no line break ends the header value; for
     * example, "a:b" gives "Basic YTpi".
     */
    public SupportMessage(String str, String str2) {
        this.kind = 2;
        this.value = "Basic " + Base64.encodeToString(ViewUtils.concat(str, ":", str2).getBytes(), 2);
    }
}
