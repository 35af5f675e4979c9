/*
 * Holds six untyped slots whose meaning depends on the constructor used, so one class serves
 * several roles. These roles are a login session backed by shared preferences, a set registry
 * guarded by a lock object, a request builder with its own toString, an event builder, a camera
 * metering surface setup, and a factory whose get assembles a Client from six providers. Each
 * instance method casts the slots to the types its role expects, so calling it on a holder built
 * for another role can throw ClassCastException or NullPointerException. Session getters load
 * lazily from preferences and database tables, and session setters update both the slot and the
 * preferences.
 */
package app.core;

import common.BindingDefaults;
import common.IndexedCallback;
import common.SurfaceWrapper;
import app.databinding.adapters.ViewUtils;

import app.databinding.text.AbstractRequestBody;
import shared.Executors2;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.model.ApiToken;
import app.model.CustomerLocation;
import app.model.GovernmentCodePatternRecord;
import app.model.ProviderDispatcher;
import app.model.UserRecord;

import app.pig2.DatabaseTables;

import policy.Policy;

import app.ui4.NotificationHelper;
import app.ui4.TextValue;

import futures.FutureUtils;
import app.worker.TaskRunnable;

import dialog.Dialog;

import base.CaptureSurfaceConfig;
import base.CardInstructionBinding;
import base.Category;
import base.DeferredSurface;
import base.DeviceSet;
import base.RefParser;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import androidx.lifecycle.K_2;

import eu.renrinex.android.LoginActivity;

import io.sentry.Q2_2;
import io.sentry.Sentry;
import io.sentry.protocol.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import transport.Event;
import transport.Payload;

import concurrent.ResultFuture;

import executor.Callback;
import executor.MainExecutor;

import widget.ColorFilters;
import widget.PigStatus;
import widget.WeightBadge;

import observable.ObservableBoolean;

import log.Logger;

import http.HttpUrl;
import http.Response;

import tuples.HeaderEntry;

import collections.ListUtils2;

import intrinsics.Intrinsics;

import tasks.TaskRunner;

import stubs.Empty;

import defaults.Defaults;

import logging.LogSink;

import info.CameraInfo;

import vaccination.VaccinationStatus;

import holders.Holder;

import refs.ExecutorRef;

import kotlinx.internal.impl.ContextScope;

import graphics.ColorCompositor;

import quirks.SizeQuirks;

import content.ContextColors;

import config.Config;

import registry.Registry;

import client.Client;
import client.Store;

import inject.Factory;

import providers.ProviderRef;

import contexts.ContextProvider;

/* Multi-purpose holder: the meaning of the six slots depends on typeId. */
public final class SessionHolder implements Factory {
    /**
     * Only toString reads this, switching to the request format when it is 5.
     */
    public final int typeId;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;

    /**
     * Leaves all six slots null; the session getters treat a null slot as not yet loaded and fall
     * back to preferences.
     */
    public SessionHolder(int typeId, boolean flag) {
        this.typeId = typeId;
    }

    /**
     * For any id except 14, fills every slot with a fixed int array; getColorStateForId searches
     * second, fifth and sixth of these through containsInt. Id 14 instead gets a status value,
     * three K_2 objects and two observable booleans.
     */
    public SessionHolder(int classId) {
        this.typeId = classId;
        if (classId != 14) {
            this.first = new int[]{2131230849, 2131230847, 2131230773};
            this.second = new int[]{2131230797, 2131230832, 2131230804, 2131230799, 2131230800, 2131230803, 2131230802};
            this.third = new int[]{2131230846, 2131230848, 2131230790, 2131230842, 2131230843, 2131230844, 2131230845};
            this.fourth = new int[]{2131230822, 2131230788, 2131230821};
            this.fifth = new int[]{2131230840, 2131230850};
            this.sixth = new int[]{2131230776, 2131230782, 2131230777, 2131230783};
            return;
        }
        this.first = VaccinationStatus.Vaccinated;
        this.second = new K_2();
        this.third = new K_2();
        this.fourth = new K_2();
        this.fifth = new ObservableBoolean();
        this.sixth = new ObservableBoolean();
    }

    /**
     * Sets up the set registry. Second is a plain Object used only as the lock for the
     * LinkedHashSets in third, fourth and fifth, which keep insertion order and ignore duplicates.
     * Sixth is a SessionCallback bound to this holder.
     */
    public SessionHolder(Callback callback) {
        this.typeId = 12;
        this.second = new Object();
        this.third = new LinkedHashSet();
        this.fourth = new LinkedHashSet();
        this.fifth = new LinkedHashSet();
        this.sixth = new SessionCallback(this);
        this.first = callback;
    }

    /**
     * Stores the six values in order unchanged. This suits roles whose slots come from outside,
     * such as the providers get unwraps or the event fields build checks.
     */
    public SessionHolder(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.typeId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
    }

    /**
     * Only four slots are filled; fifth and sixth stay null.
     */
    public SessionHolder(Holder holder, ExecutorRef executorRef, ContextScope contextScope, ProviderDispatcher providerDispatcher) {
        this.typeId = 7;
        this.first = holder;
        this.second = executorRef;
        this.third = contextScope;
        this.fourth = providerDispatcher;
    }

    /**
     * First is a read-only view of the caller's set, or the shared empty set for null. Second is a
     * read-only copy taken through a new HashSet, so later changes to the caller's set show in
     * first but not in second.
     */
    public SessionHolder(Set set, String str, String str2) {
        this.typeId = 1;
        Defaults defaults = Defaults.DEFAULT;
        set = set == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(set);
        this.first = set;
        Map unmodifiableMap = Collections.EMPTY_MAP;
        this.third = str;
        this.fourth = str2;
        this.fifth = defaults;
        HashSet hashSet = new HashSet(set);
        Iterator it = unmodifiableMap.values().iterator();
        if (it.hasNext()) {
            throw ViewUtils.unexpectedElement(it);
        }
        this.second = Collections.unmodifiableSet(hashSet);
    }

    /**
     * Sixth starts as Empty.INSTANCE while second through fifth stay null.
     */
    public SessionHolder(TaskRunner taskRunner) {
        this.typeId = 6;
        Intrinsics.checkNotNullParameter(taskRunner, "taskRunner");
        this.first = taskRunner;
        this.sixth = Empty.INSTANCE;
    }

    /**
     * Url and method must be non-null. ToString (typeId 5) and buildRequestBody later read the
     * parts back from first through fifth.
     */
    public SessionHolder(HttpUrl url, String method, Response headers, AbstractRequestBody abstractRequestBody, Map tags) {
        this.typeId = 5;
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(method, "method");
        this.first = url;
        this.second = method;
        this.third = headers;
        this.fourth = abstractRequestBody;
        this.fifth = tags;
    }

    /**
     * Chooses an output size, stores it in fourth, and builds the capture surface into second.
     * Third (the stage) and fourth must be set, and sixth cleared, before createCaptureSurface
     * runs, because that method reads all three.
     */
    public SessionHolder(CameraInfo cameraInfo, ParentageRecord parentageRecord, ServiceSetup serviceSetup) {
        this.typeId = 0;
        SizeQuirks sizeQuirks = new SizeQuirks();
        this.sixth = null;
        this.third = new CaptureStage();
        this.fifth = serviceSetup;
        // When this returns null, size stays 0x0 and only a warning is logged.
        Size[] outputSizes = cameraInfo.getCharacteristics().getOutputSizes(34);
        Size size = new Size(0, 0);
        if (outputSizes != null) {
            Size size2 = null;
            if (sizeQuirks.quirk != null) {
                // Applies only when the quirk is present on one specific brand and model: sizes
                // that SIZE_COMPARATOR ranks below MIN_SIZE are dropped before choosing.
                if ("Huawei".equalsIgnoreCase(Build.BRAND) && "mha-l29".equalsIgnoreCase(Build.MODEL)) {
                    ArrayList arrayList = new ArrayList();
                    for (Size size3 : outputSizes) {
                        if (SizeQuirks.SIZE_COMPARATOR.compare(size3, SizeQuirks.MIN_SIZE) >= 0) {
                            arrayList.add(size3);
                        }
                    }
                    outputSizes = (Size[]) arrayList.toArray(new Size[0]);
                }
            }
            // Arrays.asList is backed by outputSizes, so sorting it with RefParser(5) reorders the
            // array as well, and the loop below walks the sorted order.
            List asList = Arrays.asList(outputSizes);
            Collections.sort(asList, new RefParser(5));
            Size e = parentageRecord.getPreviewSize();
            // The target area is the preview area capped at 307200. A 1920x1080 preview (2073600)
            // gives 307200, while a 320x240 preview (76800) gives 76800.
            long min = Math.min((long) e.getWidth() * e.getHeight(), 307200L);
            int length = outputSizes.length;
            int i = 0;
            // Pick the size whose area equals the target, else the last smaller one seen before a larger one, else the first sorted size.
            while (true) {
                // Example with walk-order areas 76800 and 480000 and a target of 307200: 76800 is
                // smaller, so it is remembered; 480000 is larger, so the remembered size wins. If
                // every size is smaller than the target, the loop runs out and falls back to
                // asList.get(0).
                if (i < length) {
                    size = outputSizes[i];
                    long width = (long) size.getWidth() * size.getHeight();
                    if (width == min) {
                        break;
                    } else if (width > min) {
                        if (size2 != null) {
                            size = size2;
                            break;
                        }
                        size = (Size) asList.get(0);
                        break;
                    } else {
                        i++;
                        size2 = size;
                    }
                } else {
                    size = (Size) asList.get(0);
                    break;
                }
            }
        } else {
            Logger.warn("MeteringRepeating", "Can not get output size list.");
        }
        this.fourth = size;
        Logger.debug("MeteringRepeating", "MeteringSession SurfaceTexture size: " + size);
        this.second = createCaptureSurface();
    }

    /**
     * A null record clears the Sentry user. Otherwise R gets the sync id and S gets
     * "companyName/userName", so company "A" and user "b" give "A/b".
     */
    public static void setSentryUser(UserRecord userRecord) {
        if (userRecord != null) {
            User sentryUser = new User();
            sentryUser.R = userRecord.getSyncId();
            sentryUser.S = String.format("%1$s/%2$s", (String) userRecord.getValue("companyName"), (String) userRecord.getValue("userName"));
            Sentry.setUser(sentryUser);
            return;
        }
        Sentry.setUser(null);
    }

    /**
     * Linear scan; an empty array returns false.
     */
    public static boolean containsInt(int[] iArr, int i) {
        for (int i2 : iArr) {
            if (i2 == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * ColorStateList uses the first state spec that matches, so disabled takes priority over
     * pressed and focused. Pressed and focused both get i composited with the color resolved from
     * the attribute, and the default state gets i unchanged.
     */
    public static ColorStateList createColorStateList(Context context, int i) {
        int[] iArr = new int[4];
        int resolveColor = PigStatus.resolveColor(context, 2130968849);
        iArr[0] = PigStatus.resolveAttrColor(context, 2130968844);
        iArr[1] = ColorCompositor.compositeColors(resolveColor, i);
        iArr[2] = ColorCompositor.compositeColors(resolveColor, i);
        iArr[3] = i;
        return new ColorStateList(new int[][]{PigStatus.STATE_DISABLED, PigStatus.STATE_PRESSED, PigStatus.STATE_FOCUSED, PigStatus.STATE_DEFAULT}, iArr);
    }

    /**
     * Builds a three-layer drawable whose square side comes from dimension resource i. Background
     * and progress come from the first drawable, and secondary progress comes from the second. A
     * bitmap drawable already at exactly that size is reused; any other drawable is rasterized
     * into a new ARGB_8888 bitmap.
     */
    public static LayerDrawable createLayerDrawable(WeightBadge weightBadge, Context context, int i) {
        BitmapDrawable bitmapDrawable;
        BitmapDrawable bitmapDrawable2;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        Drawable drawable = weightBadge.getDrawable(context, 2131230836);
        Drawable drawable2 = weightBadge.getDrawable(context, 2131230837);
        if ((drawable instanceof BitmapDrawable) && drawable.getIntrinsicWidth() == dimensionPixelSize && drawable.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable = (BitmapDrawable) drawable;
            // Progress gets its own BitmapDrawable over the same bitmap, so the repeat tile mode
            // set below does not affect the background layer.
            bitmapDrawable2 = new BitmapDrawable(bitmapDrawable.getBitmap());
        } else {
            Bitmap createBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawable.draw(canvas);
            bitmapDrawable = new BitmapDrawable(createBitmap);
            bitmapDrawable2 = new BitmapDrawable(createBitmap);
        }
        // Only the progress layer repeats horizontally.
        bitmapDrawable2.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable bitmapDrawable3 = drawable2 instanceof BitmapDrawable ? (BitmapDrawable) drawable2 : null;
        if (bitmapDrawable3 == null || drawable2.getIntrinsicWidth() != dimensionPixelSize || drawable2.getIntrinsicHeight() != dimensionPixelSize) {
            Bitmap createBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap2);
            drawable2.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawable2.draw(canvas2);
            bitmapDrawable3 = new BitmapDrawable(createBitmap2);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable, bitmapDrawable3, bitmapDrawable2});
        // These ids let a progress widget find each layer by role rather than by index.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * Mode 0 is private mode. Every session key lives in this one file; checkTokenExpiry also
     * opens it by name directly.
     */
    public static SharedPreferences getSessionPreferences(Context context) {
        return context.getSharedPreferences("eu.renrinex.session", 0);
    }

    public static void applyTint(Drawable drawable, int i, PorterDuff.Mode mode) {
        // Mutate keeps the filter from reaching other drawables that share the same constant
        // state. A null mode falls back to DEFAULT_MODE.
        drawable.mutate().setColorFilter(ColorFilters.obtainFilter(i, mode == null ? ColorFilters.DEFAULT_MODE : mode));
    }

    /**
     * Creates a SurfaceTexture with texture name 0, sized from fourth, and wraps it in a Surface.
     * The deferred surface is stored in first before binding, because bindSurface reads it back
     * from that slot. Once the surface future completes, a TaskRunnable over the surface and
     * texture runs on the main executor.
     */
    public CaptureSurfaceConfig createCaptureSurface() {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        Size size = (Size) this.fourth;
        surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        Surface surface = new Surface(surfaceTexture);
        CardInstructionBinding create = CardInstructionBinding.create((CaptureStage) this.third, size);
        create.config.kind = 1;
        DeferredSurface deferredSurface = new SurfaceWrapper(surface);
        this.first = deferredSurface;
        ResultFuture wrap = FutureUtils.wrap(deferredSurface.surfaceFuture);
        Dialog dialog = new Dialog(surface, surfaceTexture);
        MainExecutor mainExecutor = Executors2.mainExecutor();
        wrap.addListener(new TaskRunnable(wrap, 0, dialog), mainExecutor);
        create.bindSurface((SurfaceWrapper) this.first, BindingDefaults.DEFAULT, -1);
        // Any previous Category is released before being replaced, and the new one calls back into
        // this holder through IndexedCallback(5, this).
        Category category = (Category) this.sixth;
        if (category != null) {
            category.release();
        }
        Category category2 = new Category(new IndexedCallback(5, this));
        this.sixth = category2;
        create.listener = category2;
        return create.build();
    }

    @Override
    public Object get() {
        // Unwraps the providers in fixed slot order and builds a new Client with a fresh
        // LogSink(20) on each call; nothing is cached.
        Context context = (Context) ((ContextProvider) this.first).context;
        Config config = (Config) ((ProviderRef) this.second).get();
        Registry registry = (Registry) ((ProviderRef) this.third).get();
        Store store = (Store) ((Q2_2) this.fourth).get();
        Executor executor = (Executor) ((ProviderRef) this.fifth).get();
        Policy policy = (Policy) ((ProviderRef) this.sixth).get();
        LogSink logSink = new LogSink(20);
        return new Client(context, config, registry, store, executor, policy, logSink);
    }

    /**
     * Returns the location cached in third. When third is null and an id is stored, loads the
     * location by id. If that row is missing, setCurrentLocation clears the stored id (and fires
     * the work notification), and null is returned. With no stored id, returns null without
     * writing anything.
     */
    public CustomerLocation getCurrentLocation(Context context) {
        if (((CustomerLocation) this.third) == null) {
            SharedPreferences sessionPreferences = getSessionPreferences(context);
            if (sessionPreferences.contains("CurrentLocationId")) {
                this.third = (CustomerLocation) DatabaseTables.CUSTOMER_LOCATIONS.findById(sessionPreferences.getLong("CurrentLocationId", 0L));
                if (((CustomerLocation) this.third) == null) {
                    JsonHelpers.log("Session", 6, "Could find current location");
                    setCurrentLocation(context, null);
                    return null;
                }
            }
        }
        return (CustomerLocation) this.third;
    }

    /**
     * A cached token in second wins. Otherwise the stored id is looked up. If the row is missing,
     * setCurrentToken(null) clears the token, user, stored id and Sentry user before null is
     * returned.
     */
    public ApiToken getCurrentToken(Context context) {
        ApiToken apiToken = (ApiToken) this.second;
        if (apiToken != null) {
            return apiToken;
        }
        SharedPreferences sessionPreferences = getSessionPreferences(context);
        if (sessionPreferences.contains("CurrentTokenId")) {
            ApiToken apiToken2 = (ApiToken) DatabaseTables.API_TOKENS.findById(sessionPreferences.getLong("CurrentTokenId", 0L));
            this.second = apiToken2;
            if (apiToken2 == null) {
                JsonHelpers.log("Session", 6, "Could find current token");
                setCurrentToken(context, null, false);
                return null;
            }
            return apiToken2;
        }
        return null;
    }

    /**
     * The user comes from the current token. If there is no token, or getUser returns null, first
     * stays null and the lookup is retried on the next call.
     */
    public UserRecord getCurrentUser(Context context) {
        if (((UserRecord) this.first) == null) {
            ApiToken currentToken = getCurrentToken(context);
            if (currentToken != null) {
                this.first = currentToken.getUser();
            }
        }
        return (UserRecord) this.first;
    }

    /**
     * Copies the set under the lock in second, so callers can iterate the result while other
     * threads add. This method reads third; copySecondSet reads fifth; fourth is read by neither.
     */
    public ArrayList copyFirstSet() {
        ArrayList arrayList;
        synchronized (this.second) {
            arrayList = new ArrayList((LinkedHashSet) this.third);
        }
        return arrayList;
    }

    public ArrayList copySecondSet() {
        ArrayList arrayList;
        synchronized (this.second) {
            arrayList = new ArrayList((LinkedHashSet) this.fifth);
        }
        return arrayList;
    }

    /**
     * Takes the lock and then calls two methods that take it again. Java monitors are reentrant,
     * so this cannot deadlock, and holding the lock across both calls makes the combined list one
     * snapshot. Entries of third come first, and an item present in both sets appears twice.
     */
    public ArrayList copyAllSets() {
        ArrayList arrayList;
        synchronized (this.second) {
            arrayList = new ArrayList();
            arrayList.addAll(copyFirstSet());
            arrayList.addAll(copySecondSet());
        }
        return arrayList;
    }

    /**
     * Checks individual ids first, then the arrays in second, fifth and sixth, and returns null
     * for an unknown id. The holder must come from the int constructor with an id other than 14,
     * because second, fifth and sixth are cast to int[].
     */
    public ColorStateList getColorStateForId(Context context, int i) {
        if (i == 2131230793) {
            return ContextColors.getColorStateList(context, 2131099669);
        }
        if (i == 2131230839) {
            return ContextColors.getColorStateList(context, 2131099672);
        }
        if (i == 2131230838) {
            int[][] iArr = {PigStatus.STATE_DISABLED, PigStatus.STATE_CHECKED, PigStatus.STATE_DEFAULT};
            int[] iArr2 = new int[3];
            ColorStateList resolveColorStateList = PigStatus.resolveColorStateList(context, 2130968901);
            // If the attribute gives no list, or a list that is not stateful, all three colors are
            // resolved from attributes. Otherwise the disabled and default colors come from that
            // list. Either way, the checked color comes from its own attribute.
            if (resolveColorStateList == null || !resolveColorStateList.isStateful()) {
                iArr[0] = PigStatus.STATE_DISABLED;
                iArr2[0] = PigStatus.resolveAttrColor(context, 2130968901);
                iArr[1] = PigStatus.STATE_CHECKED;
                iArr2[1] = PigStatus.resolveColor(context, 2130968848);
                iArr[2] = PigStatus.STATE_DEFAULT;
                iArr2[2] = PigStatus.resolveColor(context, 2130968901);
            } else {
                iArr2[0] = resolveColorStateList.getColorForState(iArr[0], 0);
                iArr[1] = PigStatus.STATE_CHECKED;
                iArr2[1] = PigStatus.resolveColor(context, 2130968848);
                iArr[2] = PigStatus.STATE_DEFAULT;
                iArr2[2] = resolveColorStateList.getDefaultColor();
            }
            return new ColorStateList(iArr, iArr2);
        } else if (i == 2131230781) {
            return createColorStateList(context, PigStatus.resolveColor(context, 2130968844));
        } else {
            if (i == 2131230775) {
                return createColorStateList(context, 0);
            }
            if (i == 2131230780) {
                return createColorStateList(context, PigStatus.resolveColor(context, 2130968842));
            }
            // Both of these ids share one color list, returned at the end of this branch.
            if (i != 2131230834 && i != 2131230835) {
                if (containsInt((int[]) this.second, i)) {
                    return PigStatus.resolveColorStateList(context, 2130968850);
                }
                if (containsInt((int[]) this.fifth, i)) {
                    return ContextColors.getColorStateList(context, 2131099668);
                }
                if (containsInt((int[]) this.sixth, i)) {
                    return ContextColors.getColorStateList(context, 2131099667);
                }
                if (i == 2131230831) {
                    return ContextColors.getColorStateList(context, 2131099670);
                }
                return null;
            }
            return ContextColors.getColorStateList(context, 2131099671);
        }
    }

    public boolean isLoggedIn(Context context) {
        // With a loaded token, the user counts as logged in only when the token has a user id.
        // Without one, it counts when a user is cached or a token id is stored; this path does not
        // load the token from the table.
        ApiToken apiToken = (ApiToken) this.second;
        return apiToken != null ? apiToken.getUserId() != null : ((UserRecord) this.first) != null || getSessionPreferences(context).contains("CurrentTokenId");
    }

    public boolean isCurrentUserFlagged(Context context) {
        UserRecord currentUser = getCurrentUser(context);
        return currentUser != null && currentUser.isFlagged();
    }

    public boolean matchesPattern(String str) {
        Pattern pattern;
        // The pattern is compiled once and cached in fifth. The key in second selects the regex
        // text from the record in sixth. An empty value or a syntax error leaves no pattern, which
        // makes every input match; in that case fifth stays null, so the lookup repeats on the
        // next call.
        if (((Pattern) this.fifth) == null) {
            String str2 = (String) this.second;
            String str3 = (String) ((GovernmentCodePatternRecord) this.sixth).getValue(str2);
            if (!StringUtils.isNullOrEmpty(str3)) {
                try {
                    pattern = Pattern.compile(str3);
                } catch (PatternSyntaxException e) {
                    JsonHelpers.reportException(e, true);
                    pattern = null;
                }
            } else {
                pattern = null;
            }
            this.fifth = pattern;
        }
        Pattern pattern2 = (Pattern) this.fifth;
        if (pattern2 != null) {
            // Matches() requires the whole string to match, so "[0-9]{3}" accepts "123" but
            // rejects "1234".
            return pattern2.matcher(str).matches();
        }
        return true;
    }

    public TextValue login(LoginActivity loginActivity, ApiToken apiToken, boolean z) {
        // Both checks run before any state changes, so a rejected token leaves the session as it
        // was.
        if (apiToken.getId() == null) {
            throw new IllegalArgumentException("Token must be saved first");
        }
        if (apiToken.getUserId() == null) {
            throw new IllegalArgumentException("Token user must be present");
        }
        TextValue currentToken = setCurrentToken(loginActivity, apiToken, z);
        NotificationHelper.showWorkNotification(loginActivity);
        return currentToken;
    }

    public void addItem(Subscriber subscriber) {
        // Adds to fifth under the same lock the copy methods use; adding a duplicate has no
        // effect.
        synchronized (this.second) {
            ((LinkedHashSet) this.fifth).add(subscriber);
        }
    }

    public void checkTokenExpiry(Context context, int i) {
        // Runs only when a token id is stored and remember-me is off. A missing flag reads as
        // true, so that session never expires here.
        if (getSessionPreferences(context).contains("CurrentTokenId") && !context.getSharedPreferences("eu.renrinex.session", 0).getBoolean("RememberMeChecked", true)) {
            ApiToken currentToken = getCurrentToken(context);
            if (currentToken == null || ((Date) currentToken.getValue("createdAt")) == null) {
                clearSession(context);
                return;
            }
            // Int i is widened to long before multiplying, so large hour counts do not overflow.
            // With i = 8 the limit is 28800000 ms, so a token created nine hours ago is cleared.
            if (JsonHelpers.clock.now() - ((Date) currentToken.getValue("createdAt")).getTime() > i * 3600000L) {
                clearSession(context);
            }
        }
    }

    public void clearSession(Context context) {
        // With a null token no user is set, so setCurrentToken leaves the authorization context
        // alone. It is therefore removed explicitly below.
        setCurrentToken(context, null, false);
        NotificationHelper.showWorkNotification(context);
        setAuthorizationContext(context, null);
        setSessionToken(context, null);
    }

    public Event build() {
        // Collects the name of each missing required field; second may be null. With only first
        // and third missing, the result is "Missing required properties: transportName
        // encodedPayload".
        String str = ((String) this.first) == null ? " transportName" : "";
        if (((Payload) this.third) == null) {
            str = str.concat(" encodedPayload");
        }
        if (((Long) this.fourth) == null) {
            str = ViewUtils.appendMissing(str, " eventMillis");
        }
        if (((Long) this.fifth) == null) {
            str = ViewUtils.appendMissing(str, " uptimeMillis");
        }
        if (((HashMap) this.sixth) == null) {
            str = ViewUtils.appendMissing(str, " autoMetadata");
        }
        if (str.isEmpty()) {
            return new Event((String) this.first, (Integer) this.second, (Payload) this.third, (Long) this.fourth, (Long) this.fifth, (HashMap) this.sixth);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public void putAutoMetadata(String str, String str2) {
        HashMap hashMap = (HashMap) this.sixth;
        // Sixth must already hold a map; this method never creates one.
        if (hashMap != null) {
            hashMap.put(str, str2);
            return;
        }
        throw new IllegalStateException("Property \"autoMetadata\" has not been set");
    }

    public DeviceSet buildRequestBody() {
        DeviceSet deviceSet = new DeviceSet(false);
        deviceSet.tags = new LinkedHashMap();
        deviceSet.url = (HttpUrl) this.first;
        deviceSet.method = (String) this.second;
        deviceSet.body = (AbstractRequestBody) this.fourth;
        // Fifth must be a non-null map. The tags are copied into a new LinkedHashMap, so later
        // changes to this holder's map do not reach the built request.
        Map map = (Map) this.fifth;
        deviceSet.tags = map.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(map);
        deviceSet.headers = ((Response) this.third).build();
        return deviceSet;
    }

    public String getSessionToken(Context context) {
        // If preferences hold no token, fifth stays null, and preferences are read again on every
        // call.
        if (((String) this.fifth) == null) {
            this.fifth = getSessionPreferences(context).getString("SessionToken", null);
        }
        return (String) this.fifth;
    }

    public TextValue setAuthorizationContext(Context context, String str) {
        // A non-null value updates the slot and persists it. A null value clears the slot and
        // removes the key. The return value is the new slot value.
        if (str != null) {
            this.sixth = new TextValue(str);
            getSessionPreferences(context).edit().putString("AuthorizationContext", str).apply();
        } else {
            this.sixth = null;
            getSessionPreferences(context).edit().remove("AuthorizationContext").apply();
        }
        return (TextValue) this.sixth;
    }

    public void setCurrentLocation(Context context, CustomerLocation customerLocation) {
        this.third = customerLocation;
        // Apply writes asynchronously, and the work notification fires after the edit is queued.
        SharedPreferences.Editor edit = getSessionPreferences(context).edit();
        if (customerLocation != null) {
            edit.putLong("CurrentLocationId", customerLocation.getId());
        } else {
            edit.remove("CurrentLocationId");
        }
        edit.apply();
        NotificationHelper.showWorkNotification(context);
    }

    public void setSessionToken(Context context, String str) {
        // Skips the write when the value equals the one cached in fifth, so repeating the same
        // token does no disk work.
        if (!Objects.equals((String) this.fifth, str)) {
            this.fifth = str;
            getSessionPreferences(context).edit().putString("SessionToken", str).apply();
        }
    }

    public TextValue setCurrentToken(Context context, ApiToken apiToken, boolean z) {
        // Token and user are always set together. The id and remember-me flag are stored only for
        // a non-null token; clearing removes the id but leaves the flag.
        this.second = apiToken;
        this.first = apiToken == null ? null : apiToken.getUser();
        SharedPreferences.Editor edit = getSessionPreferences(context).edit();
        if (apiToken != null) {
            edit.putLong("CurrentTokenId", apiToken.getId());
            edit.putBoolean("RememberMeChecked", z);
        } else {
            edit.remove("CurrentTokenId");
        }
        edit.apply();
        setSentryUser((UserRecord) this.first);
        UserRecord userRecord = (UserRecord) this.first;
        // When a user is present, its authorizationContext value replaces sixth and the stored
        // copy, and that is returned. Otherwise null is returned and the context is not changed.
        if (userRecord != null) {
            return setAuthorizationContext(context, (String) userRecord.getValue("authorizationContext"));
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

    @Override
    public final String toString() {
        // Only typeId 5 gets a custom format, for example "Request{method=GET, url=...,
        // headers=[A:1, B:2], tags={...}}". The headers and tags parts are left out when empty.
        switch (this.typeId) {
            case 5:
                StringBuilder sb = new StringBuilder("Request{method=");
                sb.append((String) this.second);
                sb.append(", url=");
                sb.append((HttpUrl) this.first);
                Response response = (Response) this.third;
                if (response.size() != 0) {
                    sb.append(", headers=[");
                    Iterator it = response.iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int i2 = i + 1;
                        if (i < 0) {
                            ListUtils2.throwCountOverflow();
                            throw null;
                        }
                        HeaderEntry headerEntry = (HeaderEntry) next;
                        String str = (String) headerEntry.name;
                        String str2 = (String) headerEntry.value;
                        if (i > 0) {
                            sb.append(", ");
                        }
                        sb.append(str);
                        sb.append(':');
                        sb.append(str2);
                        i = i2;
                    }
                    sb.append(']');
                }
                Map map = (Map) this.fifth;
                if (!map.isEmpty()) {
                    sb.append(", tags=");
                    sb.append(map);
                }
                sb.append('}');
                String sb2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder().apply(builderAction).toString()");
                return sb2;
            default:
                return super.toString();
        }
    }
}
