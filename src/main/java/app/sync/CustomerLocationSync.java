/*
 * Copies customer locations from the paged locations endpoint, whose items arrive under
 * customer_locations, into the local table. Two dependent sets are kept with each location: a
 * genetic breeding configuration and its breeding registration configurations. A new or changed
 * location is saved first, and only then are its dependents rebuilt. Breed ids for the
 * registration configurations are resolved through BreedSync.resolveBreedId, which may fetch a
 * breed from the server. The session's current location is reloaded when it appears in the
 * response, and cleared when it is archived or can no longer be found.
 */
package app.sync;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONException;

import app.api.Attribute;
import app.api.Batch;
import app.api.BaseApiRequest;
import app.api.PenSummary;
import app.api.action.SessionGuard;
import app.api.PagedResponse;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.EntityNotFoundException;
import app.db.Model;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.CustomerLocation;
import app.model.GeneticBreedingConfigurationRecord;
import app.model.SyncTable;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;
import app.ui4.PenReminderKind;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerLocationSync extends BaseSyncTask {
    /**
     * Passed to the M_2 constructor at the start of each sync.
     */
    public static final CustomerLocation customerLocationEntity = new CustomerLocation();

    @Override // app.bindings.BaseSyncTask
    public final void sync(ApiToken token, DatabaseSession session, SyncResultHolder holder, Context context) throws java.io.IOException, org.json.JSONException {
        String pageToken;
        Boolean activeOnly;
        M_2 progressReporter = new M_2(context, customerLocationEntity);
        // Read once before paging. Every later comparison uses this same object and its sync id.
        CustomerLocation currentLocation = PenReminderKind.session.getCurrentLocation(context);
        String syncToken = getSyncToken(context, "CustomerLocation");
        String requestPageToken = null;
        if (syncToken == null) {
            pageToken = null;
            activeOnly = Boolean.TRUE;
        } else {
            pageToken = syncToken;
            activeOnly = null;
        }
        while (true) {
            if (token.isExpired()) {
                SessionGuard.ensureValid(token);
            }
            if (pageToken != null) {
                requestPageToken = pageToken;
            }
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "locations");
            if (requestPageToken != null) {
                request.addQueryParameter("page_token", requestPageToken);
            }
            if (activeOnly != null) {
                request.addQueryParameter("active_only", activeOnly.toString());
            }
            PagedResponse response = PagedResponse.parse(ClientUtils.toJson(request, token.getToken()), "customer_locations", Batch.FACTORY);
            progressReporter.b(response);
            for (Batch customer : (ArrayList<Batch>) response.items) {
                // A null archived value marks an active location. Any other value deletes the
                // location by the sync id taken from code.
                if (customer.archived == null) {
                    CustomerLocation location = new CustomerLocation();
                    // The location's sync id comes from the code field of the response item.
                    applySyncId(location, customer.code, session);
                    saved:
                    {
                        // Only new locations, or those whose updatedAt differs, are rewritten and
                        // get their configurations rebuilt. An unchanged location keeps its
                        // dependents as stored.
                        if (!location.isPersisted() || !JsonHelpers.equalsNullSafe(location.getSyncVersion(), customer.updatedAt)) {
                            location.setValue(customer.name, "name");
                            location.setValue(customer.description, "governmentCode");
                            PenSummary penSummary = customer.status;
                            // Without a status, the two customer fields are not set, so a stored
                            // location keeps its previous values.
                            if (penSummary != null) {
                                location.setValue(penSummary.penName, "customerName");
                                location.setValue(customer.status.penType, "customerGovernmentCode");
                            }
                            location.setValue(customer.notes, "address");
                            location.setValue(customer.reference, "countryCode");
                            location.setValue(customer.organic, "organic");
                            location.setValue(customer.active, "layoutLocked");
                            location.setValue(customer.dueAt, "workingCycleStartOn");
                            location.setValue(customer.quantity, "workingCycleDuration");
                            location.setSyncVersion(customer.updatedAt);
                            location.updateCoordinates(customer.weight, customer.length);
                            try {
                                location.saveOrThrow();
                            } catch (Exception e) {
                                holder.addException(e);
                                break saved;
                            }
                            Model configuration = location.getGeneticBreedingConfiguration();
                            // A missing owner removes the configuration. Otherwise it is created
                            // if needed, and performFullTeatCount is true only when the response
                            // sends exactly true; null counts as false.
                            if (customer.owner == null) {
                                if (configuration != null) {
                                    configuration.delete();
                                }
                            } else {
                                if (configuration == null) {
                                    configuration = new GeneticBreedingConfigurationRecord();
                                    Long id = location.getId();
                                    Intrinsics.checkNotNull(id);
                                    configuration.setValue(id, "customerLocationId");
                                }
                                configuration.setValue(Boolean.valueOf(Boolean.TRUE.equals(customer.owner.performFullTeatCount)), "performFullTeatCount");
                                // This save is not caught here, so a failure propagates out of
                                // sync and ends the run.
                                configuration.saveOrThrow();
                            }
                            // An empty attribute list removes every breeding registration
                            // configuration of this location.
                            if (JsonHelpers.isEmptyArray(customer.attributes)) {
                                location.getBreedingRegistrationConfigurationsQuery().delete2();
                            } else {
                                ArrayList<Long> validIds = new ArrayList<>(customer.attributes.length);
                                for (Attribute attribute : customer.attributes) {
                                    // Only required attributes are collected. A configuration
                                    // matching a non-required attribute is not added to validIds,
                                    // so the delete below removes it.
                                    if (attribute.required) {
                                        String breedSyncId = attribute.description;
                                        Long breedId;
                                        if (breedSyncId != null) {
                                            breedId = null;
                                            try {
                                                // This call may fetch and save the breed from the
                                                // server. An IOException from it is not caught and
                                                // propagates out of sync.
                                                breedId = BreedSync.resolveBreedId(session, token, holder, breedSyncId);
                                            } catch (JSONException e) {
                                                holder.addException(e);
                                                // An unresolvable breed is skipped below
                                            }
                                            // Skipping also means any existing configuration for
                                            // this attribute is deleted below, because its id is
                                            // never collected.
                                            if (breedId == null) {
                                                continue;
                                            }
                                        } else {
                                            breedId = null;
                                        }
                                        SqlFilter typeFilter = new SqlFilter("type");
                                        typeFilter.equalToValue(attribute.name);
                                        SqlFilter breedFilter = new SqlFilter("breedId");
                                        breedFilter.equalToValue(breedId);
                                        SqlFilter sexFilter = new SqlFilter("sex");
                                        sexFilter.equalToValue(attribute.type);
                                        // An existing configuration matches on type, breed id and
                                        // sex, that is the attribute's name, its resolved breed
                                        // and its type.
                                        Long existingId = location.getBreedingRegistrationConfigurationsQuery().having(new SqlFilter[]{typeFilter, breedFilter, sexFilter}).scalarLongOf("breedingRegistrationConfigurations", "_id");
                                        if (existingId == null) {
                                            Model newConfiguration = new SyncTable(1);
                                            Long id = location.getId();
                                            Intrinsics.checkNotNull(id);
                                            newConfiguration.setValue(id, "customerLocationId");
                                            newConfiguration.setValue(attribute.name, "type");
                                            newConfiguration.setValue(attribute.type, "sex");
                                            newConfiguration.setValue(breedId, "breedId");
                                            newConfiguration.saveOrThrow();
                                            validIds.add(newConfiguration.getId());
                                        } else {
                                            validIds.add(existingId);
                                        }
                                    }
                                }
                                // Remove configurations that are no longer in the response
                                SqlFilter idFilter = new SqlFilter("breedingRegistrationConfigurations", "_id");
                                idFilter.negated = true;
                                idFilter.inValues(validIds);
                                location.getBreedingRegistrationConfigurationsQuery().having(new SqlFilter[]{idFilter}).delete2();
                            }
                        }
                    }
                    // This runs whether or not the location was rewritten, so the held current
                    // location is reloaded from its stored row. If that row no longer exists, the
                    // session's current location is cleared.
                    if (currentLocation != null && customer.code.equals(currentLocation.getSyncId())) {
                        try {
                            currentLocation.refreshOrThrow();
                        } catch (EntityNotFoundException e) {
                            PenReminderKind.session.setCurrentLocation(context, null);
                        }
                    }
                } else {
                    // Clearing the current location here keeps the session from pointing at the
                    // row just deleted.
                    DatabaseTables.CUSTOMER_LOCATIONS.deleteWhere("syncId=?", customer.code);
                    if (currentLocation != null && customer.code.equals(currentLocation.getSyncId())) {
                        PenReminderKind.session.setCurrentLocation(context, null);
                    }
                }
                progressReporter.d();
            }
            progressReporter.a(response);
            // Paging stops after the page flagged lastPage, and a nextPageToken on that page is
            // still saved for the next run.
            pageToken = response.lastPage ? null : (String) response.nextPageToken;
            String nextPageToken = (String) response.nextPageToken;
            if (nextPageToken != null) {
                saveSyncToken(context, "CustomerLocation", nextPageToken);
            }
            if (pageToken == null) {
                return;
            }
        }
    }
}
