/*
 * Bundles unrelated behaviours into one class. Instances are told apart by the kind number and by
 * three untyped slots, primary, secondary and tertiary, whose meaning depends on the constructor
 * that filled them. The code stores and reads transport events in SQLite with chunked payloads,
 * and keeps sync-state bookkeeping in a shared preferences file. It also resolves themed
 * attributes from a TypedArray, corrects camera output sizes with a per-format cache, measures
 * constraint-layout children, sizes a floating action button, and records SQLite queries as
 * tracing spans. apply, get and runOnUi branch on kind; the other methods cast the slots and only
 * work on an instance built by the matching constructor. Instances also hand work to each other:
 * execute builds a kind 19 instance whose apply stores the event inside a transaction.
 */
package io.sentry;

import actions.DeferredAction;
import api.ApiRequest;
import appcontext.ContextHolder;
import back.BackCallbackApi33;
import back.BackCallbackApi34;
import back.BackCallbackWrapper;
import camera.ApiLevelSizeSource;
import camera.SizeSource;
import checks.NullChecks;
import codec.Encoding;
import codec.Transformer;
import androidx.core.content.ContextCompat;
import app.ui4.CustomerConfigCache;
import app.db.ColumnType;
import app.db.Model;
import devices.DeviceSet;
import app.api.Entry;
import entries.EntryCallback;
import app.auth.SupportMessage;
import fonts.FontLoader;
import formats.DateFormats;
import kotlin.jvm.functions.Function0;
import app.dispatch.MultiPurposeHelper;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.LoaderManagers;
import app.cache.holder.MultiTypeHolder;
import app.cache.holder.ViewModelFactoryProvider;
import layout.LayoutChild;
import layout.LayoutWidget;

import mapping.Mapper;
import measure.MeasureResult;
import measurer.Measurer;
import persistence.EventDatabase;
import persistence.Provider;

import persistence.StoreLimits;
import persistence.StoredEvent;
import priority.PriorityMapping;
import quirks.QuirkRegistry;
import app.databinding.text.DrawableLoader;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import runtime.Tracker;
import scheduling.EventScheduler;
import scheduling.Limiter;
import scheduling.ScheduleConfig;
import scheduling.Sink;
import sinks.LogSink;
import sizing.Sizable;
import sizing.ViewHolder;
import support2.SupportTicketFragment;
import app.supplier.Supplier;
import tasks.ExecutorHolder;
import app.core.SessionHolder;
import tasks.TimeoutTask;
import time.Moment;
import transport.DeliveryContext;
import transport.Encoder;
import transport.Engine;
import transport.Payload;
import transport.TransportEvent;
import ui.UiTask;
import androidx.core.content.res.ResourcesCompat;
import widget.ResourceCache;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.camera2.internal.compat.quirk.ExcludedSupportedSizesQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import io.sentry.protocol.SentryId;

/**
 * Implements several single-method interfaces at once. Which interface a caller goes through
 * decides which slots are read, so a wrong pairing of constructor and method ends in a
 * ClassCastException.
 */
public class Q2_2 implements Mapper, Sizable, Supplier, Provider {

    // Selects which of the combined behaviours an instance performs.
    public final int kind;

    /**
     * Holds, depending on the constructor, a sync completion Date, the event store, a camera size
     * source, a config key prefix, a Context, a work list or the tracing hub.
     */
    public Object primary;
    /**
     * Holds, depending on the constructor, an error set, a TypedArray, a MeasureResult scratch
     * object, a database name, a delivery context or a size corrector.
     */
    public Object secondary;
    /**
     * Holds, depending on the constructor, a cache, the widget being laid out, the button being
     * sized, a per-format size cache, an event or the last successful completion Date.
     */
    public Object tertiary;

    public Q2_2(int kind) {
        this.kind = kind;
    }

    /**
     * The key is "PageToken/" followed by the model's entity name. For example, an entity named
     * "Order" uses the key "PageToken/Order".
     */
    public static void removePageToken(Context context, Model model) {
        getSyncStatePrefs(context).edit().remove("PageToken/".concat(model.getEntityName())).apply();
    }

    /**
     * Clears every key in the sync preferences file, including page tokens, CompletedAt, Errors
     * and LastSuccessfulCompletionAt.
     */
    public static void clearSyncState(Context context) {
        getSyncStatePrefs(context).edit().clear().apply();
    }

    /**
     * All sync-state reads and writes in this class go through this one private preferences file,
     * so every method here sees the same values.
     */
    public static SharedPreferences getSyncStatePrefs(Context context) {
        return context.getSharedPreferences("eu.renrinex.sync_state", Context.MODE_PRIVATE);
    }

    /**
     * Wraps the styled attributes in a kind 11 instance. The TypedArray stays in secondary until
     * recycleAttributes is called.
     */
    public static Q2_2 obtainStyled(Context context, AttributeSet set, int[] attrs) {
        return new Q2_2(context, context.obtainStyledAttributes(set, attrs));
    }

    /**
     * Same as obtainStyled, but defaults are also resolved through defStyleAttr, with 0 as the
     * default style resource.
     */
    public static Q2_2 obtainStyledWithDefStyle(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new Q2_2(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    private final void doNothing() {
    }

    public void applyWidgetSize(LayoutWidget widget, int desired, int widthPx, int heightPx) {
        widget.getClass();
        LayoutWidget container = (LayoutWidget) this.tertiary;
        // Saved minimums are cleared while the new size is applied and restored afterwards, with
        // negative values restored as 0. For example, a saved minimum width of -1 comes back as 0,
        // while 40 comes back as 40.
        int curMinWidth = widget.savedMinWidth;
        int curMinHeight = widget.savedMinHeight;
        widget.savedMinWidth = 0;
        widget.savedMinHeight = 0;
        widget.setWidth(widthPx);
        widget.setHeight(heightPx);
        if (curMinWidth < 0) {
            widget.savedMinWidth = 0;
        } else {
            widget.savedMinWidth = curMinWidth;
        }

        if (curMinHeight < 0) {
            widget.savedMinHeight = 0;
        } else {
            widget.savedMinHeight = curMinHeight;
        }

        // The desired dimension type goes to the container held in tertiary, not to the widget
        // argument, and the container is laid out again.
        container.dimensionType = desired;
        container.relayout();
    }

    public void collectMatchConstraintChildren(LayoutWidget widget) {
        // The list in primary is reused and emptied on every call, so results from an earlier call
        // are lost.
        List matchConstraintChildren = (List) this.primary;
        matchConstraintChildren.clear();
        int count = widget.children.size();

        for (int i = 0; i < count; ++i) {
            LayoutChild child = (LayoutChild) widget.children.get(i);
            int[] constraintTypes = child.dimensionTypes;
            // A child qualifies when its horizontal or its vertical dimension type equals 3.
            if (constraintTypes[0] == 3 || constraintTypes[1] == 3) {
                matchConstraintChildren.add(child);
            }
        }

        // The layout state is marked changed even when no child was collected.
        widget.layoutState.changed = true;
    }

    public void setPigAfter(Integer value) {
        // The key is the instance's prefix followed by "add_pig_after", stored as an Integer
        // column. clearPigAfter passes null through this same path.
        String key = ((String) this.primary).concat("add_pig_after");
        ColumnType type = ColumnType.Integer;
        CustomerConfigCache.setConfigValue((CustomerConfigCache) this.tertiary, key, type, value);
    }

    @Override
    public Object apply(Object obj) {
        // Kind 18 reads event rows into a list, and every other kind writes one event. The caller
        // must pass a Cursor for the first and a SQLiteDatabase for the second.
        switch (this.kind) {
            case 18: {
                // Columns: 0 row id, 1 transport name, 2 and 3 the two longs, 4 encoding name, 5
                // inline bytes, 6 an optional int and 7 the inline flag.
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventDatabase.DEFAULT_ENCODING;

                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    // Any nonzero value in column 7 means the bytes are in column 5. Zero means
                    // they are split across event_payloads rows.
                    boolean inline = cursor.getInt(7) != 0;
                    SessionHolder eventInternalBuilder = new SessionHolder(8, false);
                    eventInternalBuilder.sixth = new HashMap<>();
                    String transportName = cursor.getString(1);
                    // A row without a transport name stops the whole read. Events already appended
                    // to the list stay there.
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    eventInternalBuilder.first = transportName;
                    eventInternalBuilder.fourth = cursor.getLong(2);
                    eventInternalBuilder.fifth = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding name falls back to the store's default encoding.
                        Encoding payloadEncoding = encodingName == null ? EventDatabase.DEFAULT_ENCODING : new Encoding(encodingName);
                        byte[] bytes = cursor.getBlob(5);
                        Payload payload = new Payload(payloadEncoding, bytes);
                        eventInternalBuilder.third = payload;
                    } else {
                        String encodingName = cursor.getString(4);
                        Encoding payloadEncoding = encodingName == null ? EventDatabase.DEFAULT_ENCODING : new Encoding(encodingName);
                        // Chunks are keyed by the event's row id. Ordering by sequence_num puts
                        // them back in the order the writer numbered them.
                        Cursor payloads = ((EventDatabase) this.primary).getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, (String) null, (String) null, "sequence_num");

                        byte[] payloadBytes;
                        try {
                            Encoding defaultEncoding = EventDatabase.DEFAULT_ENCODING;
                            ArrayList chunks = new ArrayList();
                            int totalLength = 0;

                            // The first pass sums the chunk lengths to size the buffer, and the
                            // second copies each chunk at a running offset. For example, chunks of
                            // 1000, 1000 and 500 bytes fill a 2500-byte array at offsets 0, 1000
                            // and 2000.
                            while (payloads.moveToNext()) {
                                byte[] chunk = payloads.getBlob(0);
                                chunks.add(chunk);
                                totalLength += chunk.length;
                            }

                            payloadBytes = new byte[totalLength];
                            int offset = 0;

                            for (int i = 0; i < chunks.size(); ++i) {
                                byte[] chunk = (byte[]) chunks.get(i);
                                System.arraycopy(chunk, 0, payloadBytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // The chunk cursor is closed even when reading or copying throws.
                            payloads.close();
                        }

                        Payload payload = new Payload(payloadEncoding, payloadBytes);
                        eventInternalBuilder.third = payload;
                    }

                    // Column 6 is optional; when it is NULL the builder's second value is left
                    // unset.
                    if (!cursor.isNull(6)) {
                        eventInternalBuilder.second = cursor.getInt(6);
                    }

                    // Each row becomes a StoredEvent tagged with its row id and the delivery
                    // context from tertiary, and is appended to the list in secondary. This branch
                    // itself returns null.
                    TransportEvent event = eventInternalBuilder.build();
                    DeliveryContext transportContext = (DeliveryContext) this.tertiary;
                    StoredEvent storedEvent = new StoredEvent(id, transportContext, event);
                    ((ArrayList) this.secondary).add(storedEvent);
                }

                return null;
            }
            default: {
                // Stores the event; returns -1 when the database has reached its size limit.
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Encoding defaultEncoding = EventDatabase.DEFAULT_ENCODING;
                EventDatabase store = (EventDatabase) this.primary;
                // The database size is page_count times page_size. For example, 250 pages of 4096
                // bytes give 1,024,000 bytes; once that reaches maxDbSize, nothing at all is
                // written.
                long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long pageSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                long databaseSize = pageCount * pageSize;
                StoreLimits limits = store.limits;
                Long value = -1L;
                if (databaseSize >= limits.maxDbSize) {
                    return value;
                } else {
                    DeliveryContext transportContext = (DeliveryContext) this.secondary;
                    // An existing context row is reused when one matches. Otherwise a new row is
                    // inserted with next_request_ms 0 and the mapped priority value.
                    Long contextId = EventDatabase.findContextId(database, transportContext);
                    long transportContextId;
                    if (contextId != null) {
                        transportContextId = contextId;
                    } else {
                        ContentValues contextValues = new ContentValues();
                        contextValues.put("backend_name", transportContext.backendName);
                        contextValues.put("priority", PriorityMapping.toValue(transportContext.priority));
                        contextValues.put("next_request_ms", 0);
                        byte[] extras = transportContext.extras;
                        if (extras != null) {
                            // Extras are stored as Base64 text with default flags, and the column
                            // is left out entirely when extras is null.
                            String encodedExtras = Base64.encodeToString(extras, 0);
                            contextValues.put("extras", encodedExtras);
                        }

                        // The new row id becomes the context_id of the event inserted below.
                        Long result = database.insert("transport_contexts", null, contextValues);
                        transportContextId = result.longValue();
                    }
                    TransportEvent event = (TransportEvent) this.tertiary;
                    Payload payload = event.payload;
                    byte[] payloadBytes = payload.bytes;
                    // A payload exactly maxBlobSize long is still stored inline; only longer
                    // payloads are chunked.
                    boolean inline = payloadBytes.length <= limits.maxBlobSize;
                    ContentValues values = new ContentValues();
                    values.put("context_id", Long.valueOf(transportContextId));
                    values.put("transport_name", event.transportName);
                    values.put("timestamp_ms", Long.valueOf(event.timestampMs));
                    values.put("uptime_ms", Long.valueOf(event.uptimeMs));
                    values.put("payload_encoding", payload.encoding.name);
                    values.put("code", event.code);
                    values.put("num_attempts", 0);
                    values.put("inline", Boolean.valueOf(inline));
                    // Chunked events keep an empty payload column. Their real bytes go to
                    // event_payloads, where the kind 18 branch reassembles them.
                    values.put("payload", inline ? payloadBytes : new byte[0]);
                    long eventId = database.insert("events", null, values);
                    // Payloads larger than the blob limit are stored in numbered chunks.
                    if (!inline) {
                        // For example, 2500 bytes with a 1000-byte limit give ceil(2.5) = 3 parts.
                        // These are slices [0,1000), [1000,2000) and [2000,2500), stored with
                        // sequence numbers 1, 2 and 3.
                        int parts = (int) Math.ceil((double) payloadBytes.length / (double) limits.maxBlobSize);

                        for (int k = 1; k <= parts; ++k) {
                            int start = (k - 1) * limits.maxBlobSize;
                            int end = Math.min(k * limits.maxBlobSize, payloadBytes.length);
                            byte[] slice = Arrays.copyOfRange(payloadBytes, start, end);
                            ContentValues payloadValues = new ContentValues();
                            payloadValues.put("event_id", Long.valueOf(eventId));
                            payloadValues.put("sequence_num", k);
                            payloadValues.put("bytes", slice);
                            database.insert("event_payloads", null, payloadValues);
                        }
                    }

                    // Writes one event_metadata row per metadata entry, linked by the event's row
                    // id.
                    Iterator iterator = Collections.unmodifiableMap(event.metadata).entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(eventId));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }

                    // Returns the events row id on success. The earlier -1 return means the size
                    // limit was reached.
                    return eventId;
                }
            }
        }
    }

    @Override
    public int getHeight() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.tertiary;
        // A preference of -1 defers to the loader in primary. A value of 0 or -2 uses the held
        // view's measured height. Any other value is returned as the height itself, so 120 returns
        // 120.
        int preference = button.Q0;
        if (preference == -1) {
            return ((LoaderManagers) this.primary).getHeight();
        } else {
            return preference != 0 && preference != -2 ? preference : ((ViewHolder) this.secondary).view.getMeasuredHeight();
        }
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.tertiary;
        // Same rule as getHeight, applied to the width preference and the view width.
        int preference = button.P0;
        if (preference == -1) {
            return ((LoaderManagers) this.primary).getWidth();
        } else {
            return preference != 0 && preference != -2 ? preference : ((ViewHolder) this.secondary).getViewWidth();
        }
    }

    /**
     * Appends to the work list created by the no-argument constructor.
     */
    public void addItem(Entry item) {
        ((ArrayList) this.primary).add(item);
    }

    /**
     * Each of the three filters is sent only when it is non-null, so a fresh query carries no
     * parameters.
     */
    public void addQueryParams(ApiRequest params) {
        String pageToken = (String) this.primary;
        if (pageToken != null) {
            params.put("page_token", pageToken);
        }

        Date updatedSince = (Date) this.secondary;
        if (updatedSince != null) {
            // updatedSince is converted through its millisecond time and sent as ISO-formatted
            // text.
            params.put("updated_since", DateFormats.iso.format(Moment.fromMillis(updatedSince.getTime())));
        }

        Boolean activeOnly = (Boolean) this.tertiary;
        if (activeOnly != null) {
            // Sent as the text "true" or "false".
            params.put("active_only", activeOnly.toString());
        }
    }

    public void clearPigAfter() {
        this.setPigAfter(null);
    }

    @Override
    public Object get() {
        // Kind 6 builds an Engine from the three suppliers held in the slots; each supplier's get
        // is called once per call here. Every other kind builds an EventScheduler from the held
        // context, scheduler provider and config supplier.
        switch (this.kind) {
            case 6:
                return new Engine(new LogSink(20), new io.sentry.hints.i_2(20), (CallbackToFutureAdapter.Resolver) ((DeviceSet) this.primary).get(), (Sink) ((SessionHolder) this.secondary).get(), (Limiter) ((ViewModelFactoryProvider) this.tertiary).get());
            default:
                Context context = (Context) ((ContextHolder) this.primary).context;
                return new EventScheduler(context, (androidx.work.impl.Scheduler) ((lazy.Provider) this.secondary).get(), (ScheduleConfig) ((MultiPurposeHelper) this.tertiary).get());
        }
    }

    @Override
    public int getPaddingEnd() {
        // Reads the button's stored value directly, with no fallback.
        return ((ExtendedFloatingActionButton) this.tertiary).J0;
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.tertiary).I0;
    }

    public ColorStateList getColorStateListCompat(int index) {
        TypedArray arr = (TypedArray) this.secondary;
        // The context-resolved list is used when the attribute holds a nonzero resource id and
        // resolution succeeds. A missing attribute, an id of 0 or a null result falls back to the
        // TypedArray's own value.
        if (arr.hasValue(index)) {
            int resourceId = arr.getResourceId(index, 0);
            if (resourceId != 0) {
                Context context = (Context) this.primary;
                ColorStateList resolved = ContextCompat.getColorStateList(context, resourceId);
                if (resolved != null) {
                    return resolved;
                }
            }
        }
        return arr.getColorStateList(index);
    }

    public Drawable getDrawableCompat(int index) {
        TypedArray arr = (TypedArray) this.secondary;
        // A nonzero resource id always goes through the loader. Only a missing attribute or an id
        // of 0 falls back to the TypedArray.
        if (arr.hasValue(index)) {
            int resourceId = arr.getResourceId(index, 0);
            if (resourceId != 0) {
                Context context = (Context) this.primary;
                return DrawableLoader.getDrawable(context, resourceId);
            }
        }
        return arr.getDrawable(index);
    }

    @Override
    public Object execute() {
        Tracker tracker = (Tracker) this.primary;
        // The tracker's store must be an EventDatabase, because the kind 19 action below writes
        // through it.
        EventDatabase store = (EventDatabase) tracker.store;
        store.getClass();
        DeliveryContext transportContext = (DeliveryContext) this.secondary;
        TransportEvent rawEvent = (TransportEvent) this.tertiary;
        String TAG = "TransportRuntime." + "SQLiteEventStore";
        Log.d(TAG, "Storing event with priority=" + transportContext.priority + ", name=" + rawEvent.transportName + " for destination " + transportContext.backendName);
        // Kind 19 reaches the default branch of apply. That branch writes the event, its chunks
        // and its metadata, and returns the row id or -1.
        Q2_2 action = new Q2_2(store, transportContext, rawEvent, 19);
        ((Long) store.runInTransaction(action)).getClass();
        // Dispatch follows the write even when the store returned -1 because it was full.
        tracker.dispatcher.dispatch(transportContext, 1, false);
        return null;
    }

    public Drawable getCachedDrawable(int index) {
        // Unlike getDrawableCompat, there is no TypedArray fallback here: a missing attribute or
        // an id of 0 returns null.
        if (((TypedArray) this.secondary).hasValue(index)) {
            int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
            if (resourceId != 0) {
                ResourceCache cache = ResourceCache.get();
                Context context = (Context) this.primary;
                Drawable drawable;
                // The lookup is serialised on the shared cache instance, so concurrent callers do
                // not enter the manager together.
                synchronized (cache) {
                    drawable = cache.manager.getDrawable(resourceId, context, true);
                }
                return drawable;
            }
        }
        return null;
    }

    public Typeface getFont(int index, int style, ResourcesCompat.FontCallback fontCallback) {
        // An attribute without a resource id yields null at once, before any TypedValue is made.
        int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        } else {
            // The TypedValue is created lazily once and kept in tertiary, so later calls on this
            // instance reuse it.
            if ((TypedValue) this.tertiary == null) {
                tertiary = new TypedValue();
            }
            TypedValue value = (TypedValue) this.tertiary;
            ThreadLocal typedValueCache = FontLoader.typedValues;
            Context context = (Context) this.primary;
            // A restricted context yields null instead of loading the font.
            if (!context.isRestricted()) {
                return FontLoader.loadFont(context, resourceId, value, style, fontCallback, true, false);
            }
            return null;
        }
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.tertiary;
        int width = button.P0;
        // A stored 0 becomes -2, which ViewGroup.LayoutParams treats as WRAP_CONTENT. Other
        // values, including -1, pass through unchanged.
        width = width == 0 ? -2 : width;
        int height = button.Q0;
        height = height == 0 ? -2 : height;
        return new ViewGroup.LayoutParams(width, height);
    }

    public Size[] getOutputSizes(int format) {
        HashMap cachedOutputSizes = (HashMap) this.tertiary;
        // Cached arrays are returned as clones, so callers cannot change the cached copy. Only
        // non-empty source results are ever cached.
        if (cachedOutputSizes.containsKey(format)) {
            return cachedOutputSizes.get(format) == null ? null : ((Size[]) cachedOutputSizes.get(format)).clone();
        } else {
            // On a cache miss the size source chosen at construction is asked, and its answer is
            // corrected before caching.
            Size[] outputSizes = ((SizeSource) this.primary).getOutputSizes(format);
            if (outputSizes != null && outputSizes.length != 0) {
                AnalyticsLogger outputSizesCorrector = (AnalyticsLogger) this.secondary;
                outputSizesCorrector.getClass();
                List outputSizesList = new ArrayList(Arrays.asList(outputSizes));
                // Extra sizes are added only when the extra-size quirk is present, and then only
                // for format 34 on one specific device model.
                if ((ExtraSupportedOutputSizeQuirk) outputSizesCorrector.outputQuirk != null) {
                    Size[] extraSizes;
                    if (format == 34 && "motorola".equalsIgnoreCase(Build.BRAND) && "moto e5 play".equalsIgnoreCase(Build.MODEL)) {
                        extraSizes = new Size[]{new Size(1440, 1080), new Size(960, 720)};
                    } else {
                        extraSizes = new Size[0];
                    }

                    if (extraSizes.length > 0) {
                        outputSizesList.addAll(Arrays.asList(extraSizes));
                    }
                }

                SupportMessage excludedSizesProvider = (SupportMessage) outputSizesCorrector.extra;
                excludedSizesProvider.getClass();
                // With no exclusion quirk registered, nothing is removed.
                ExcludedSupportedSizesQuirk quirk = (ExcludedSupportedSizesQuirk) QuirkRegistry.instance.get(ExcludedSupportedSizesQuirk.class);

                List sizesToExclude;
                String cameraId;
                String brand;
                if (quirk == null) {
                    sizesToExclude = (List) (new ArrayList());
                } else {
                    // What to exclude depends on the device identity, the camera id and the
                    // format. A matching device with another camera id or format gets an empty
                    // list.
                    cameraId = excludedSizesProvider.cameraId;
                    brand = Build.BRAND;
                    boolean isOnePlus6 = "OnePlus".equalsIgnoreCase(brand) && "OnePlus6".equalsIgnoreCase(Build.DEVICE);
                    if (isOnePlus6) {
                        sizesToExclude = (List) (new ArrayList());
                        if (cameraId.equals("0") && format == 256) {
                            sizesToExclude.add(new Size(4160, 3120));
                            sizesToExclude.add(new Size(4000, 3000));
                        }
                    } else {
                        boolean isOnePlus6T = "OnePlus".equalsIgnoreCase(brand) && "OnePlus6T".equalsIgnoreCase(Build.DEVICE);
                        if (isOnePlus6T) {
                            sizesToExclude = (List) (new ArrayList());
                            if (cameraId.equals("0") && format == 256) {
                                sizesToExclude.add(new Size(4160, 3120));
                                sizesToExclude.add(new Size(4000, 3000));
                            }
                        } else {
                            boolean isHuaweiAne = "HUAWEI".equalsIgnoreCase(brand) && "HWANE".equalsIgnoreCase(Build.DEVICE);
                            if (isHuaweiAne) {
                                sizesToExclude = (List) (new ArrayList());
                                if (cameraId.equals("0") && (format == 34 || format == 35)) {
                                    sizesToExclude.add(new Size(720, 720));
                                    sizesToExclude.add(new Size(400, 400));
                                }
                            } else if (ExcludedSupportedSizesQuirk.e()) {
                                sizesToExclude = (List) (new ArrayList());
                                if (cameraId.equals("0")) {
                                    if (format == 34) {
                                        sizesToExclude.add(new Size(4128, 3096));
                                        sizesToExclude.add(new Size(4128, 2322));
                                        sizesToExclude.add(new Size(3088, 3088));
                                        sizesToExclude.add(new Size(3264, 2448));
                                        sizesToExclude.add(new Size(3264, 1836));
                                        sizesToExclude.add(new Size(2048, 1536));
                                        sizesToExclude.add(new Size(2048, 1152));
                                        sizesToExclude.add(new Size(1920, 1080));
                                    } else if (format == 35) {
                                        sizesToExclude.add(new Size(4128, 2322));
                                        sizesToExclude.add(new Size(3088, 3088));
                                        sizesToExclude.add(new Size(3264, 2448));
                                        sizesToExclude.add(new Size(3264, 1836));
                                        sizesToExclude.add(new Size(2048, 1536));
                                        sizesToExclude.add(new Size(2048, 1152));
                                        sizesToExclude.add(new Size(1920, 1080));
                                    }
                                } else if (cameraId.equals("1") && (format == 34 || format == 35)) {
                                    sizesToExclude.add(new Size(3264, 2448));
                                    sizesToExclude.add(new Size(3264, 1836));
                                    sizesToExclude.add(new Size(2448, 2448));
                                    sizesToExclude.add(new Size(1920, 1920));
                                    sizesToExclude.add(new Size(2048, 1536));
                                    sizesToExclude.add(new Size(2048, 1152));
                                    sizesToExclude.add(new Size(1920, 1080));
                                }
                            } else if (ExcludedSupportedSizesQuirk.d()) {
                                sizesToExclude = (List) (new ArrayList());
                                if (cameraId.equals("0")) {
                                    if (format == 34) {
                                        sizesToExclude.add(new Size(4128, 3096));
                                        sizesToExclude.add(new Size(4128, 2322));
                                        sizesToExclude.add(new Size(3088, 3088));
                                        sizesToExclude.add(new Size(3264, 2448));
                                        sizesToExclude.add(new Size(3264, 1836));
                                        sizesToExclude.add(new Size(2048, 1536));
                                        sizesToExclude.add(new Size(2048, 1152));
                                        sizesToExclude.add(new Size(1920, 1080));
                                    } else if (format == 35) {
                                        sizesToExclude.add(new Size(2048, 1536));
                                        sizesToExclude.add(new Size(2048, 1152));
                                        sizesToExclude.add(new Size(1920, 1080));
                                    }
                                } else if (cameraId.equals("1") && (format == 34 || format == 35)) {
                                    sizesToExclude.add(new Size(2576, 1932));
                                    sizesToExclude.add(new Size(2560, 1440));
                                    sizesToExclude.add(new Size(1920, 1920));
                                    sizesToExclude.add(new Size(2048, 1536));
                                    sizesToExclude.add(new Size(2048, 1152));
                                    sizesToExclude.add(new Size(1920, 1080));
                                }
                            } else if ("REDMI".equalsIgnoreCase(brand) && "joyeuse".equalsIgnoreCase(Build.DEVICE)) {
                                sizesToExclude = (List) (new ArrayList());
                                if (cameraId.equals("0") && format == 256) {
                                    sizesToExclude.add(new Size(9280, 6944));
                                }
                            } else {
                                // Devices the quirk does not recognise are logged and get an
                                // immutable empty list. That list is never modified, because
                                // removeAll is skipped for empty lists.
                                androidx.camera.core.Logger.i("ExcludedSupportedSizesQuirk", "Cannot retrieve list of supported sizes to exclude on this device.");
                                sizesToExclude = (List) Collections.EMPTY_LIST;
                            }
                        }
                    }
                }

                if (!sizesToExclude.isEmpty()) {
                    // Removes every entry equal to an excluded size. Size equality compares width
                    // and height.
                    outputSizesList.removeAll(sizesToExclude);
                }

                // A list emptied by exclusion is still cached and returned, as a zero-length
                // array.
                if (outputSizesList.isEmpty()) {
                    androidx.camera.core.Logger.i("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.");
                }

                outputSizes = (Size[]) outputSizesList.toArray(new Size[0]);
                cachedOutputSizes.put(format, outputSizes);
                return (Size[]) outputSizes.clone();
            } else {
                // A null or empty source result is returned as is and not cached, so the source is
                // asked again on the next call.
                androidx.camera.core.Logger.i("StreamConfigurationMapCompat", "Retrieved output sizes array is null or empty for format " + format);
                return outputSizes;
            }
        }
    }

    public Encoder createPayload(Encoding encoding, Transformer transformer) {
        Set supportedEncodings = (Set) this.primary;
        // The encoding must be in the supported set held in primary, or the call throws
        // IllegalArgumentException.
        if (!supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, supportedEncodings));
        } else {
            return new Encoder((DeliveryContext) this.secondary, encoding, transformer, (Engine) this.tertiary);
        }
    }

    public String toTraceparent() {
        Boolean flag = (Boolean) this.tertiary;
        // The flag is "01" only when tertiary is Boolean.TRUE; null or false both give "00".
        String sampled = flag != null && flag.booleanValue() ? "01" : "00";
        // Produces "00-", then primary's text, a dash, secondary's text, a dash and the flag. For
        // example, with tertiary TRUE the string ends in "-01".
        return "00-" + (SentryId) this.primary + "-" + (H2_2) this.secondary + "-" + sampled;
    }

    public boolean hasPigAfter() {
        // Presence alone counts: any stored Integer, including 0, makes this true.
        String key = ((String) this.primary).concat("add_pig_after");
        ColumnType type = ColumnType.Integer;
        Integer value = (Integer) CustomerConfigCache.getConfigValue((CustomerConfigCache) this.tertiary, key, type);
        return value != null;
    }

    /**
     * A work list is off while no "add pig after" value is stored for it; clearPigAfter turns it off.
     */
    public boolean isDisabled() {
        return !hasPigAfter();
    }

    public boolean measureChild(int mode, LayoutChild child, Measurer measurer) {
        // The MeasureResult in secondary is shared scratch, so each call overwrites what the
        // previous call left in it.
        int[] constraintTypes = child.dimensionTypes;
        MeasureResult result = (MeasureResult) this.secondary;
        result.horizontalType = constraintTypes[0];
        result.verticalType = constraintTypes[1];
        result.width = child.getWidth();
        result.height = child.getHeight();
        result.needsRemeasure = false;
        result.passId = mode;
        boolean horizontalWrapContent = result.horizontalType == 3;
        boolean verticalWrapContent = result.verticalType == 3;
        // A dimension of type 3 with a positive weight, whose constraint type on that axis is 4,
        // is measured as type 1 instead. For example, horizontal type 3, weight 0.5 and constraint
        // type 4 is measured with horizontal type 1.
        boolean horizontalMatchConstraints = horizontalWrapContent && child.weight > 0.0F;
        boolean verticalMatchConstraints = verticalWrapContent && child.weight > 0.0F;
        int[] constraintTypes2 = child.constraintTypes;
        if (horizontalMatchConstraints && constraintTypes2[0] == 4) {
            result.horizontalType = 1;
        }

        if (verticalMatchConstraints && constraintTypes2[1] == 4) {
            result.verticalType = 1;
        }

        // The measurer fills the measured size and baseline into the result, and these are copied
        // back onto the child.
        measurer.measure(child, result);
        child.setWidth(result.measuredWidth);
        child.setHeight(result.measuredHeight);
        child.baseline = result.baselineValue;
        child.setBaselineDistance(result.baselineDistance);
        // passId is reset after measuring. The return value tells the caller whether the measurer
        // asked for another pass.
        result.passId = 0;
        return result.needsRemeasure;
    }

    public void runOnUi() {
        // Only kind 9 does anything. It posts a UiTask for the fragment when the fragment still
        // has a host activity, and otherwise returns quietly.
        switch (this.kind) {
            case 9:
                SupportTicketFragment fragment = (SupportTicketFragment) this.primary;
                Activity activity = fragment.getHostActivity();
                if (activity != null) {
                    activity.runOnUiThread(new UiTask(7, fragment));
                    return;
                } else {
                    return;
                }
            default:
        }
    }

    // Runs the query and records it as a child span of the current span.
    public Object traceQuery(String sql, Function0 callback) {
        // tertiary, secondary and primary come from the database-name constructor, so this method
        // needs an instance built that way.
        D0_2 stackTraceFactory = (D0_2) this.tertiary;
        String databaseName = (String) this.secondary;
        NullChecks.checkParameter(sql, "sql");
        Z_2 hub = (Z_2) this.primary;
        // The start time is taken before the callback runs, so a span created afterwards still
        // covers the query's duration.
        H1_2 start = hub.q().getDateProvider().a();
        g0_2 span = null;

        try {
            Object result = callback.invoke();
            // A cross-process cursor is returned wrapped together with this instance and the SQL.
            // No span is made here on that path, so the finally block records nothing for it.
            if (result instanceof CrossProcessCursor) {
                CrossProcessCursor crossProcessCursor = (CrossProcessCursor) result;
                return new io.sentry.android.sqlite.c_2(crossProcessCursor, this, sql);
            }
            g0_2 parentSpan = hub.j();
            // When hub.j() returns null, span stays null and nothing is recorded for the query.
            if (parentSpan != null) {
                span = parentSpan.w("db.sql.query", sql, start, n0_2.SENTRY);
            } else {
                span = null;
            }

            E2_2 spanContext;
            if (span != null) {
                spanContext = span.p();
            } else {
                spanContext = null;
            }

            if (spanContext != null) {
                spanContext.Y = "auto.db.sqlite";
            }

            if (span != null) {
                span.a(I2_2.OK);
            }

            return result;
        } catch (Throwable throwable) {
            g0_2 parentSpan = hub.j();
            if (parentSpan != null) {
                span = parentSpan.w("db.sql.query", sql, start, n0_2.SENTRY);
            } else {
                span = null;
            }

            E2_2 spanContext;
            if (span != null) {
                spanContext = span.p();
            } else {
                spanContext = null;
            }

            if (spanContext != null) {
                spanContext.Y = "auto.db.sqlite";
            }

            if (span != null) {
                span.a(I2_2.INTERNAL_ERROR);
            }

            if (span != null) {
                span.o(throwable);
            }

            throw throwable;
        } finally {
            if (span != null) {
                // The main-thread flag is always recorded; the call stack is attached only when
                // the query ran on the main thread.
                boolean isMainThread = hub.q().getThreadChecker().c();
                span.y(isMainThread, "blocked_main_thread");
                if (isMainThread) {
                    span.y(stackTraceFactory.a(), "call_stack");
                }

                // A named database is tagged "sqlite" with its name. Without a name the system is
                // tagged "in-memory" and no name is set.
                if (databaseName != null) {
                    span.y("sqlite", "db.system");
                    span.y(databaseName, "db.name");
                } else {
                    span.y("in-memory", "db.system");
                }

                span.x();
            }
        }
    }

    public void saveCompletion(Context context) {
        // Writes the outcome built by either sync constructor into the shared preferences file.
        SharedPreferences.Editor editor = getSyncStatePrefs(context).edit();
        Date completedAt = (Date) this.primary;
        // Errors are written only alongside CompletedAt. A null completion date leaves both keys
        // untouched.
        if (completedAt != null) {
            editor.putLong("CompletedAt", completedAt.getTime());
            Set errors = (Set) this.secondary;
            // An empty set removes the Errors key; any other value is passed to putStringSet as
            // is.
            if (errors != null && errors.isEmpty()) {
                editor.remove("Errors");
            } else {
                editor.putStringSet("Errors", errors);
            }
        }

        // LastSuccessfulCompletionAt is written independently of CompletedAt, whenever it is
        // non-null.
        Date lastSuccessfulCompletionAt = (Date) this.tertiary;
        if (lastSuccessfulCompletionAt != null) {
            editor.putLong("LastSuccessfulCompletionAt", lastSuccessfulCompletionAt.getTime());
        }

        // The edits are committed with apply, which writes to disk asynchronously.
        editor.apply();
    }

    public void recycleAttributes() {
        TypedArray arr = (TypedArray) this.secondary;
        // After this call the attribute methods on this instance must not be used, because they
        // read the recycled TypedArray.
        arr.recycle();
    }

    /**
     * Keeps the callback in tertiary, where the button sizing methods cast it to
     * ExtendedFloatingActionButton.
     */
    public Q2_2(KeyEvent.Callback callback, Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.tertiary = callback;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * General form that fills all three slots in order. It is used, for example, by execute to
     * build its kind 19 store action.
     */
    public Q2_2(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Kind 1 instance for traceQuery. primary holds the hub, secondary the database name, which
     * may be null, and tertiary the helper built from the hub.
     */
    public Q2_2(String databaseName) {
        this.kind = 1;
        v1_2 hub = v1_2.a;
        this.primary = hub;
        this.secondary = databaseName;
        this.tertiary = new D0_2(hub.q());
        U1_2.d().a("SQLite");
    }

    /**
     * With overwriteErrorsWhenRunning and no errors, the start time becomes the last successful
     * completion. Otherwise the stored value is read, with 0 meaning none. For example, errors
     * {"timeout"} keep the previously stored success time.
     */
    public Q2_2(Context context, Date startedAt, HashSet<String> errors, boolean overwriteErrorsWhenRunning) {
        this(10);
        primary = startedAt;
        // An empty error set is stored as null, so saveCompletion later writes null rather than an
        // empty set.
        secondary = errors.isEmpty() ? null : errors;
        if (overwriteErrorsWhenRunning && ((Set) secondary == null)) {
            tertiary = startedAt;
        } else {
            long lastSuccessfulCompletionAt = getSyncStatePrefs(context).getLong("LastSuccessfulCompletionAt", 0L);
            tertiary = lastSuccessfulCompletionAt == 0L ? null : new Date(lastSuccessfulCompletionAt);
        }

    }

    /**
     * Kind 13 work list. The list starts empty, and both helpers receive this instance.
     */
    public Q2_2() {
        this.kind = 13;
        this.primary = new ArrayList<>();
        this.secondary = new EntryCallback(this);
        this.tertiary = new DeferredAction(10, this);
    }

    public Q2_2(Intent intent) {
        this(10);

        // COMPLETED_AT is required; a missing extra reads as 0 and throws.
        long completedAt = intent.getLongExtra("nl.leeo.extra.COMPLETED_AT", 0L);
        if (completedAt == 0L) {
            throw new IllegalArgumentException("Intent did not contain nl.leeo.extra.COMPLETED_AT");
        } else {
            primary = new Date(completedAt);
            long lastSuccessfulCompletionAt = intent.getLongExtra("nl.leeo.extra.LAST_SUCCESSFUL_COMPLETION_AT", 0L);
            // A missing or 0 last-success extra becomes null, and a missing or empty errors array
            // also becomes null.
            tertiary = lastSuccessfulCompletionAt == 0L ? null : new Date(lastSuccessfulCompletionAt);
            String[] errors = intent.getStringArrayExtra("nl.leeo.extra.ERRORS");
            if (errors != null && errors.length != 0) {
                HashSet errorsSet = new HashSet();
                secondary = errorsSet;
                Collections.addAll(errorsSet, errors);
            } else {
                secondary = null;
            }
        }
    }

    /**
     * Kind 23 camera size lookup with an empty per-format cache in tertiary.
     */
    public Q2_2(StreamConfigurationMap streamConfigurationMap, AnalyticsLogger outputSizesCorrector) {
        this(23);

        this.tertiary = new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        // Devices on SDK 23 or higher use the API-level size source; older ones use the base
        // source.
        if (Build.VERSION.SDK_INT >= 23) {
            this.primary = new ApiLevelSizeSource(streamConfigurationMap);
        } else {
            this.primary = new SizeSource(streamConfigurationMap);
        }

        this.secondary = outputSizesCorrector;
    }

    public Q2_2(BackCallbackWrapper backCompatCallbackWrapper, View rootView) {
        this(17);
        int sdk = Build.VERSION.SDK_INT;
        // SDK 34 or higher gets the API 34 callback and SDK 33 the API 33 one. Below 33, primary
        // is null.
        this.primary = sdk >= 34 ? new BackCallbackApi34() : (sdk >= 33 ? new BackCallbackApi33() : null);
        this.secondary = backCompatCallbackWrapper;
        this.tertiary = rootView;
    }

    public Q2_2(Context context, TypedArray typedArray) {
        // Kind 11 attribute reader. The caller owns recycling the TypedArray through
        // recycleAttributes.
        this(11);
        primary = context;
        secondary = typedArray;
    }

    public Q2_2(LayoutWidget widget) {
        // Kind 12 layout helper. Its list and MeasureResult are reused across calls, and the
        // widget is the container relaid by applyWidgetSize.
        this(12);
        this.primary = new ArrayList();
        this.secondary = new MeasureResult();
        this.tertiary = widget;
    }

    public Q2_2(CustomerConfigCache cache, String keyPrefix) {
        // Kind 8 config accessor. The prefix starts every key, and the holder in secondary is
        // built from the same cache and prefix.
        this(8);
        tertiary = cache;
        primary = keyPrefix;
        secondary = new MultiTypeHolder(cache, keyPrefix);
    }

    public Q2_2(AnalyticsLogger logger) {
        this(22);
        this.tertiary = logger;
        this.secondary = new AtomicBoolean(false);
        // Schedules a TimeoutTask for this instance 2000 ms later. The scheduled future is kept in
        // primary, and the flag in secondary starts false.
        this.primary = ((ExecutorHolder) logger.extra).executor.schedule(new TimeoutTask(this, 0), 2000L, TimeUnit.MILLISECONDS);
    }
}
