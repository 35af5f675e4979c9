/*
 * Packs several unrelated interface implementations into one class whose int variant picks the
 * behaviour wherever a method switches on it: variant 19 decodes a pig batch from JSON and other
 * variants decode an Animal, variant 14 resolves a zone from the primary key only, and variant 7
 * builds a MultiPurposeHelper binding. Methods without a switch, such as the neuter action spec,
 * the resource check and the card padding update, behave the same for every variant. Static
 * helpers build a ViewModelProvider, test the VM name and encode protocol name lists.
 */
package app.util;

import app.actions.ActionDefinition;
import app.actions.ActionSpec;
import app.actions.PigActionType;

import app.binding.FeedItemRecord;
import app.binding.FeedingRecord;
import app.binding.ResourceChecker;

import app.camera.Driver;

import app.capture.BaseWeightFragment;
import app.capture.CaptureDriver;

import app.cache.holder.LoaderManagers;

import app.cardview.CardBackground;
import app.cardview.CardDimensions;

import app.click.ItemClickListener;

import app.common.ItemsWrapper;

import app.core.AppComponent;

import app.data.ModelBindingWrapper;

import app.dispatch.MultiPurposeHelper;

import app.farm.JsonRecord;
import app.farm.NeuterRecord;

import app.farm.util.JsonHelpers;

import app.feature.ModelSource;

import app.http.HttpProtocol;

import app.inject.Injector;
import app.inject.ModelProvider;

import app.io.ByteStore;

import app.remote.FeederRef;
import app.json.JsonDecoder;

import app.logging.LogSink;

import app.modules.ParentContext;
import app.modules.ResourceLookup;
import app.modules.ResourceStatus;

import app.provider.ModelBinding;

import app.api.Animal;
import app.api.PigBatchResource;
import app.api.Ticket;

import app.tasks.TaskDispatcher;

import app.time.Device;
import app.time.ServiceKeys;
import app.time.ServiceSetup;

import app.zone.FallbackZones;
import org.threeten.bp.ZoneId;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.io.EOFException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.databinding.ViewDataBinding;

public class SharedHelper
        implements ParentContext,
                   ResourceChecker,
                   ModelProvider,
                   ActionSpec,
                   Device,
                   JsonDecoder {

    /**
     * Set once by each constructor; the View constructor fixes it at 3 and the camera constructor
     * at 21.
     */
    public final int variant;

    public SharedHelper(int variant) {
        this.variant = variant;
    }

    /**
     * Creates a provider for the owner's store, taking the owner's default creation extras when
     * it offers them and empty extras otherwise.
     */
    public static ViewModelProvider createViewModelProvider(
            ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        CreationExtras extras;
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Owners with default extras pass them on to the factory; any other owner gets the empty
        // extras.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            extras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        } else {
            extras = CreationExtras.Empty.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(factory, "factory");
        Intrinsics.checkNotNullParameter(extras, "extras");
        // The store comes from the owner, so the provider hands out view models scoped to that
        // owner.
        return new ViewModelProvider(owner.getViewModelStore(), factory, extras);
    }

    /** Determines whether the current VM reports itself as Dalvik. */
    public static boolean isDalvikVm() {
        // The property may be null, which equals() on the literal handles by returning false.
        String vmName = System.getProperty("java.vm.name");
        return "Dalvik".equals(vmName);
    }

    /** Names of the given protocols, leaving out HTTP/1.0. */
    public static ArrayList protocolNames(List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        ArrayList filtered = new ArrayList<>();
        Iterator iterator = protocols.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Only HTTP_1_0 is removed; the cast throws for any element that is not an
            // HttpProtocol.
            if ((HttpProtocol) element != HttpProtocol.HTTP_1_0) {
                filtered.add(element);
            }
        }
        // The name list is presized to the filtered count.
        ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        for (HttpProtocol protocol : (ArrayList<HttpProtocol>) filtered) {
            names.add(protocol.protocolName);
        }
        return names;
    }

    /** Encodes the protocol names, each prefixed with its length byte. */
    public static byte[] encodeProtocols(List protocols) throws EOFException {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        ByteStore buffer = new ByteStore();
        for (String name : (ArrayList<String>) protocolNames(protocols)) {
            // Each name is written as one length byte followed by its UTF-8 bytes; for ASCII names
            // of 2 and 8 characters the array holds 1 + 2 + 1 + 8 = 12 bytes.
            buffer.writeByte(name.length());
            buffer.writeUtf8(name);
        }
        // Reading size bytes takes everything written, returning the whole encoded list.
        return buffer.readByteArray(buffer.size);
    }

    @Override
    public Object parseFromJson(JSONObject json) throws JSONException {
        switch (this.variant) {

            // Variant 19 maps the batch resource; keys guarded by has() keep their defaults when
            // absent, while the rest go straight to JsonHelpers.
            case 19: {
                PigBatchResource e = new PigBatchResource();
                e.syncId = JsonHelpers.getString("id", json);
                e.name = JsonHelpers.getString("name", json);
                e.groupSize = JsonHelpers.getInteger("group_size", json);
                e.testGroupCount = JsonHelpers.getInteger("test_group_count", json);
                e.minWeight = JsonHelpers.getInteger("min_weight", json);
                e.maxWeightVariance = JsonHelpers.getInteger("max_weight_variance", json);
                e.customerLocation = FeederRef.fromJson("customer_location", json);
                if (json.has("performing_allotment")) {
                    e.performingAllotment = json.getBoolean("performing_allotment");
                }
                e.createdAt = JsonHelpers.getDate("created_at", json);
                e.syncVersion = JsonHelpers.getDate("updated_at", json);
                e.archivedAt = JsonHelpers.getDate("archived_at", json);
                if (json.has("source_pens")) {
                    // Each array element becomes a FeederRef built from its JSONObject; an element
                    // that is not an object makes getJSONObject throw.
                    JSONArray array = JsonHelpers.getJsonArray("source_pens", json);
                    int size = array.length();
                    e.sourcePens = new FeederRef[size];
                    for (int index = 0; index < size; index++) {
                        e.sourcePens[index] = new FeederRef(array.getJSONObject(index));
                    }
                }
                if (json.has("excluded_observations")) {
                    JSONArray array = JsonHelpers.getJsonArray("excluded_observations", json);
                    int size = array.length();
                    e.excludedObservations = new FeederRef[size];
                    for (int index = 0; index < size; index++) {
                        e.excludedObservations[index] = new FeederRef(array.getJSONObject(index));
                    }
                }
                return e;
            }

            default: {
                // Every other variant decodes into Animal; id, archived and required use org.json
                // getters that throw JSONException when the key is missing, and the remaining keys
                // are read only when present.
                Animal e = new Animal();
                e.title = json.getString("id");
                e.date = JsonHelpers.getDate("updated_at", json);
                e.alive = json.getBoolean("archived");
                e.id = JsonHelpers.getString("name", json);
                e.valueType = JsonHelpers.getString("value_type", json);
                e.number = JsonHelpers.getInteger("position", json);
                e.male = json.getBoolean("required");
                if (json.has("textual_input_type")) {
                    e.breed = JsonHelpers.getString("textual_input_type", json);
                }
                if (json.has("textual_pattern")) {
                    e.color = JsonHelpers.getString("textual_pattern", json);
                }
                if (json.has("textual_min_length")) {
                    e.age = JsonHelpers.getInteger("textual_min_length", json);
                }
                if (json.has("textual_max_length")) {
                    e.parity = JsonHelpers.getInteger("textual_max_length", json);
                }
                if (json.has("numeric_unit")) {
                    e.status = JsonHelpers.getString("numeric_unit", json);
                }
                if (json.has("numeric_min_value")) {
                    e.weight = JsonHelpers.getFloat("numeric_min_value", json);
                }
                if (json.has("numeric_max_value")) {
                    e.height = JsonHelpers.getFloat("numeric_max_value", json);
                }
                if (json.has("choices")) {
                    // The choices are wrapped with Ticket.FACTORY, handing the JSON and key to
                    // ItemsWrapper rather than decoding them here.
                    e.group = new ItemsWrapper(json, "choices", Ticket.FACTORY);
                }
                if (json.has("multiple_choice")) {
                    e.castrated = json.getBoolean("multiple_choice");
                }
                return e;
            }
        }
    }

    /** Updates the card background and the card's padding for the given value. */
    public void updateCardPadding(LoaderManagers holder, float radius) {
        // The holder's drawable must be a CardBackground and its cardView a CardView, or the casts
        // throw.
        Drawable refBackground = (Drawable) holder.drawable;
        CardView cardView = (CardView) holder.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The background is changed and redrawn only when the radius or either CardView flag
        // differs from what it holds, so repeated calls with the same values skip updateShadow and
        // invalidateSelf.
        if ((radius != ((CardBackground) refBackground).radius)
                || (((CardBackground) refBackground).compatPadding != useCompatPadding)
                || (((CardBackground) refBackground).preventCornerOverlap
                        != preventCornerOverlap)) {
            ((CardBackground) refBackground).radius = radius;
            ((CardBackground) refBackground).compatPadding = useCompatPadding;
            ((CardBackground) refBackground).preventCornerOverlap = preventCornerOverlap;
            ((CardBackground) refBackground).updateShadow(null);
            ((CardBackground) refBackground).invalidateSelf();
        }
        // Without compat padding the card's padding is cleared, whatever radius was passed.
        if (!cardView.getUseCompatPadding()) {
            holder.setPadding(0, 0, 0, 0);
            return;
        }
        float axRadius = ((CardBackground) refBackground).radius;
        float elevation = ((CardBackground) refBackground).shadowSize;
        // Insets are rounded up, so a computed horizontal inset of 3.2 becomes 4 pixels, and each
        // value is used on both opposite sides.
        int hInsets =
                (int)
                        Math.ceil(
                                (double)
                                        CardDimensions.horizontalInset(
                                                axRadius,
                                                elevation,
                                                cardView.getPreventCornerOverlap()));
        int vInsets =
                (int)
                        Math.ceil(
                                (double)
                                        CardDimensions.verticalInset(
                                                axRadius,
                                                elevation,
                                                cardView.getPreventCornerOverlap()));
        holder.setPadding(hInsets, vInsets, hInsets, vInsets);
    }

    @Override
    public String getType() {
        // As an ActionSpec this class always describes the neuter action, for every variant.
        return "neuter";
    }

    @Override
    public JsonRecord createEntity() {
        return new NeuterRecord();
    }

    @Override
    public FeedItemRecord createReference(ViewDataBinding binding, int localFieldId, ReferenceQueue queue) {
        // Builds a FeedingRecord for the binding and returns only its reference field.
        return (FeedItemRecord) new FeedingRecord(binding, localFieldId, queue).reference;
    }

    @Override
    public ResourceStatus checkResource(Context context, String name, ResourceLookup lookup) {
        // The local lookup wins: a nonzero local result sets status -1 and the remote lookup is
        // never made.
        ResourceStatus result = new ResourceStatus();
        result.local = lookup.findLocal(context, name);
        if (result.local != 0) {
            result.status = -1;
            return result;
        }
        // This is reached only when local is 0; a nonzero remote sets status 1, and if both are 0
        // the status is left as constructed.
        result.remote = lookup.findRemote(context, name, true);
        if (result.remote != 0) {
            result.status = 1;
        }
        return result;
    }

    @Override
    public Object getFirstIdentity(ServiceSetup composition) {
        switch (this.variant) {
            // Variant 14 uses only the primary key and treats a FallbackZones result as absent,
            // returning null. A non-ZoneId result throws ClassCastException.
            case 14: {
                Object candidate = composition.resolve(ServiceKeys.PRIMARY);
                ZoneId firstSync = (ZoneId) candidate;
                if (firstSync != null) {
                    if (firstSync instanceof FallbackZones) {
                        firstSync = (ZoneId) null;
                    }
                    return firstSync;
                }
                return null;
            }
            // Primary comes first, then fallback: a non-null primary is returned even if it is a
            // FallbackZones, the fallback is resolved only when primary gives null, and either
            // cast throws for a non-ZoneId value.
            default: {
                Object obj = composition.resolve(ServiceKeys.PRIMARY);
                if (obj != null) {
                    ZoneId zones = (ZoneId) obj;
                    return zones;
                }
                obj = composition.resolve(ServiceKeys.FALLBACK);
                return (ZoneId) obj;
            }
        }
    }

    @Override
    public ActionDefinition createDefinition() {
        // The definition always comes from PigActionType(7), for every variant.
        return new PigActionType(7);
    }

    @Override
    public Object createModelBinding(Injector injector) {
        switch (this.variant) {
            case 7: {
                // both lookups are made although their results are not used
                Object executors = MultiPurposeHelper.DEFAULT;
                ModelSource modelSource = (ModelSource) injector.get(ModelSource.class);
                return new MultiPurposeHelper(0);
            }
            default: {
                // Every other variant asks the injector for a new SharedHelper and wraps it, cast
                // to ModelBinding.
                return new ModelBindingWrapper((ModelBinding) injector.create(SharedHelper.class));
            }
        }
    }

    public SharedHelper(View view) {
        // The view is not used; only the variant is set.
        this(3);
    }

    public SharedHelper(
            AppComponent context,
            Driver cameraDevice,
            ItemsWrapper remoteMediaSender,
            CaptureDriver networkAddress,
            BaseWeightFragment config) {
        this(21);
        // The supported hardware level is read from the camera characteristics, and a missing
        // value passes the null check without effect.
        Integer hwLevel =
                (Integer)
                        cameraDevice.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (hwLevel != null) {
            hwLevel.intValue();
        }
        // A log sink is created over remoteMediaSender, and an ItemClickListener built from 24 and
        // the camera device is posted to TaskDispatcher, both after the variant is set.
        new LogSink(remoteMediaSender);
        TaskDispatcher.post(new ItemClickListener(24, cameraDevice));
    }
}
