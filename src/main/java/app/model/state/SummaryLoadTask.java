/*
 * Runs one of four background jobs chosen by kind, and target and extra are cast differently for
 * each job. Kind 0 fills a PigsSummaryVM with litter counts for an Insemination, kind 1 fills a
 * SampleViewModel with sampling counts for a PigSelection, kind 2 reacts to a ConnectionStatus for
 * ClientCallbacks, and any other kind finishes a SignInResult for a SignInHandler. The two
 * database jobs each build one aggregate query, read its first row through readSummary and release
 * the session in every outcome. The sign-in job stores the accessor and scopes that the connection
 * job later reads.
 */
package app.model.state;

import accounts.AccountAccessor;
import accounts.AccountAccessorProxy;
import accounts.AccountAccessorStub;
import accounts.Checks;
import accounts.ResolveAccountResult;

import apiclient.ApiConnection;
import apiclient.ApiKey;
import apiclient.ApiManager;
import apiclient.SignInHandler;

import app.api2.ApiClient;
import app.databinding.text.Closeables;
import app.databinding.text.MathUtils;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.Breed;
import app.model.Insemination;
import app.model.Pig;
import app.pig2.DatabaseTables;

import callbacks.ClientCallbacks;

import connection.ConnectionStatus;

import android.database.Cursor;
import android.os.IBinder;
import android.os.IInterface;

import eu.renrinex.android.PigSelection;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import signin.SignInResult;

public final class SummaryLoadTask implements Runnable {
    /**
     * Selects the job in run and the branch in readSummary; readSummary treats any value other
     * than 0 as the sampling case.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public SummaryLoadTask(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Adds six aggregates to the view model's sample query: all rows, distinct sampled pigs, and
     * one count per sample type. COUNT skips the NULL that each CASE yields for other types, so
     * rows typed blood, blood, hair give bloodCount 2 and hairCount 1.
     */
    public FieldRules buildSampleQuery(PigSelection selection) {
        return ((SampleViewModel) this.target).buildSampleQuery(((SampleViewModel) this.target).initialized, selection).addTableColumns(null, false, "COUNT(*) AS totalCount").addTableColumns(null, false, "COUNT(DISTINCT pigSamples.pigId) AS pigCount").addTableColumns(null, false, "COUNT(CASE WHEN pigSamples.type = 'tissue' then 1 else null end) AS tissueCount").addTableColumns(null, false, "COUNT(CASE WHEN pigSamples.type = 'blood' then 1 else null end) AS bloodCount").addTableColumns(null, false, "COUNT(CASE WHEN pigSamples.type = 'hair' then 1 else null end) AS hairCount").addTableColumns(null, false, "COUNT(CASE WHEN pigSamples.type = 'feces' then 1 else null end) AS fecesCount");
    }

    /**
     * Expects the cursor to be already positioned on a row that holds the aliases set by the
     * matching query in run or buildSampleQuery.
     */
    public void readSummary(Cursor cursor) {
        switch (this.kind) {
            case 0:
                PigsSummaryVM pigsSummaryVM = (PigsSummaryVM) this.target;
                pigsSummaryVM.totalCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_totalCount")));
                pigsSummaryVM.maleCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_maleCount")));
                pigsSummaryVM.femaleCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_femaleCount")));
                pigsSummaryVM.deadCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("deadCount")));
                pigsSummaryVM.mummifiedCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("mummifiedCount")));
                pigsSummaryVM.stillbornCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("stillbornCount")));
                pigsSummaryVM.incomingAdoptions.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("incomingAdoptions")));
                pigsSummaryVM.outgoingAdoptions.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("outgoingAdoptions")));
                return;
            default:
                ArrayList arrayList = new ArrayList();
                SampleViewModel sampleViewModel = (SampleViewModel) this.target;
                sampleViewModel.sickCount.postValue(cursor.getInt(cursor.getColumnIndexOrThrow("totalCount")));
                // Each sample type with a non-zero count is recorded, so the flag at the end can
                // tell whether more than one type is present.
                int bloodCount = cursor.getInt(cursor.getColumnIndexOrThrow("bloodCount"));
                sampleViewModel.maleCount.postValue(Integer.valueOf(bloodCount));
                if (bloodCount > 0) {
                    arrayList.add("blood");
                }
                int fecesCount = cursor.getInt(cursor.getColumnIndexOrThrow("fecesCount"));
                sampleViewModel.sowCount.postValue(Integer.valueOf(fecesCount));
                if (fecesCount > 0) {
                    arrayList.add("feces");
                }
                int hairCount = cursor.getInt(cursor.getColumnIndexOrThrow("hairCount"));
                sampleViewModel.femaleCount.postValue(Integer.valueOf(hairCount));
                if (hairCount > 0) {
                    arrayList.add("hair");
                }
                int tissueCount = cursor.getInt(cursor.getColumnIndexOrThrow("tissueCount"));
                sampleViewModel.pigCount.postValue(Integer.valueOf(tissueCount));
                if (tissueCount > 0) {
                    arrayList.add("tissue");
                }
                sampleViewModel.sampleCount.postValue(Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("pigCount"))));
                // Example: blood 2, feces 0, hair 0 and tissue 1 collect two types and post true;
                // a single type posts false.
                sampleViewModel.loading.postValue(Boolean.valueOf(arrayList.size() > 1));
                return;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The session is opened before anything else and released in the finally below,
                // even when extra is null.
                DatabaseSession openSession = DatabaseManager.openSession();
                Insemination insemination = (Insemination) this.extra;
                // A null insemination posts null for pig, pen, parity and breed, and both count
                // queries are set to match nothing.
                Pig pig = insemination == null ? null : insemination.getSow();
                Model pen = pig == null ? null : pig.getPen();
                PigsSummaryVM pigsSummaryVM = (PigsSummaryVM) this.target;
                pigsSummaryVM.pigGroup.postValue(pig);
                pigsSummaryVM.pigGroupKey.postValue(pen);
                pigsSummaryVM.groupId.postValue(insemination == null ? null : Integer.valueOf(insemination.getNextParity()));
                // The breed is looked up only when the insemination has an offspringBreedId.
                pigsSummaryVM.offspringBreed.postValue((insemination == null || ((Long) insemination.getValue("offspringBreedId")) == null) ? null : (Breed) DatabaseTables.BREEDS.findById(((Long) insemination.getValue("offspringBreedId")).longValue()));
                Long id = pen == null ? null : pen.getId();
                QueryBuilder incomingQuery;
                if (insemination == null) {
                    incomingQuery = new QueryBuilder("pigs", false, new String[0]);
                    incomingQuery.matchNone();
                } else {
                    // Incoming pigs are unweaned pigs in the sow's pen whose inseminationId is not
                    // this insemination. The query becomes a COUNT(*) subquery for
                    // incomingAdoptions.
                    QueryBuilder pigs = DatabaseTables.PIGS;
                    SqlFilter penFilter = new SqlFilter("penId");
                    penFilter.equalToValue(id);
                    SqlFilter weanedFilter = new SqlFilter("isWeaned");
                    weanedFilter.equalToValue(Boolean.FALSE);
                    SqlFilter inseminationFilter = new SqlFilter("inseminationId");
                    inseminationFilter.negated = true;
                    inseminationFilter.equalToValue(insemination.getId());
                    incomingQuery = pigs.having(new SqlFilter[]{penFilter, weanedFilter, inseminationFilter});
                }
                QueryBuilder offspringQuery;
                if (insemination == null) {
                    offspringQuery = new QueryBuilder("pigs", false, new String[0]);
                    offspringQuery.matchNone();
                } else {
                    offspringQuery = insemination.getOffspring().whereNotRemoved();
                }
                // Each SUM adds up a boolean expression, which counts the rows where it holds.
                // totalCount and the sex counts leave out mummified and stillborn pigs. deadCount
                // counts the remaining pigs that have a deathType, and outgoingAdoptions counts
                // pigs with no deathType that are outside the sow's pen.
                QueryBuilder summaryQuery = offspringQuery.addTableColumns(null, false, "SUM((pigs.deathType IS NULL OR pigs.deathType NOT IN ('mummified','stillborn'))) AS pigGroupInfo_totalCount").addTableColumns(null, false, "SUM(((pigs.deathType IS NULL OR pigs.deathType NOT IN ('mummified','stillborn'))) AND pigs.sex='male') AS pigGroupInfo_maleCount").addTableColumns(null, false, "SUM(((pigs.deathType IS NULL OR pigs.deathType NOT IN ('mummified','stillborn'))) AND pigs.sex='female') AS pigGroupInfo_femaleCount").addTableColumns(null, false, "SUM(((pigs.deathType IS NULL OR pigs.deathType NOT IN ('mummified','stillborn'))) AND deathType IS NOT NULL) AS deadCount").addTableColumns(null, false, "SUM(pigs.deathType='stillborn') AS stillbornCount").addTableColumns(null, false, "SUM(pigs.deathType='mummified') AS mummifiedCount").addTableColumns(null, false, "SUM(deathType IS NULL AND penId<>" + id + ") AS outgoingAdoptions").addTableColumns(null, false, "(" + incomingQuery.addTableColumns(null, false, "COUNT(*)").toSql(true) + ") AS incomingAdoptions");
                try {
                    Cursor queryAll = summaryQuery.queryAll(openSession);
                    try {
                        if (queryAll.moveToFirst()) {
                            readSummary(queryAll);
                        } else {
                            SentryLogcatAdapter.c("PigsSummaryModel", "Cursor did not contain any rows!");
                        }
                    } catch (Throwable error) {
                        if (queryAll != null) {
                            try {
                                queryAll.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                    queryAll.close();
                } catch (RuntimeException e) {
                    SentryLogcatAdapter.d("PigsSummaryModel", "Could not load pig group info", e);
                } finally {
                    openSession.release(false);
                }
                return;
            }
            case 1: {
                PigSelection pigSelection = (PigSelection) this.extra;
                DatabaseSession openSession2 = DatabaseManager.openSession();
                try {
                    Cursor queryAll2 = ((QueryBuilder) buildSampleQuery(pigSelection)).queryAll(openSession2);
                    SampleViewModel sampleViewModel = (SampleViewModel) this.target;
                    try {
                        if (queryAll2.moveToFirst()) {
                            // With a selection, the progress value pairs the selection's pig count
                            // with the number of distinct pigs sampled. Without one, an existing
                            // value is cleared, and no post is made when it is already null.
                            if (pigSelection != null) {
                                int pigCount = queryAll2.getInt(queryAll2.getColumnIndexOrThrow("pigCount"));
                                int count = pigSelection.getModel().count(null);
                                sampleViewModel.lowestWeight.postValue(new SamplingProgress(count, pigCount));
                            } else if (sampleViewModel.lowestWeight.getValue() != null) {
                                sampleViewModel.lowestWeight.postValue(null);
                            }
                            if (sampleViewModel.initialized) {
                                int totalCount = queryAll2.getInt(queryAll2.getColumnIndexOrThrow("totalCount"));
                                Date date = (Date) sampleViewModel.lastSyncDate.getValue();
                                Long elapsedSeconds;
                                if (date == null) {
                                    elapsedSeconds = null;
                                } else {
                                    // Whole seconds since lastSyncDate, measured with the shared
                                    // clock.
                                    elapsedSeconds = Long.valueOf((JsonHelpers.clock.now().getTime() - date.getTime()) / 1000L);
                                }
                                // Samples per hour since the last sync, rounded: 30 samples over
                                // 1800 seconds give 30 * 3600 / 1800 = 60. A missing date or a
                                // non-positive interval posts null instead, which avoids dividing
                                // by zero or producing a negative rate.
                                sampleViewModel.earliestBornOn.postValue((elapsedSeconds == null || elapsedSeconds.longValue() <= 0) ? null : Integer.valueOf(MathUtils.roundToInt(totalCount * 3600.0f / ((float) elapsedSeconds.longValue()))));
                                // True when the counted samples are fewer than the rows of the
                                // same query built with initialized false, for example 4 against
                                // 10.
                                sampleViewModel.latestBornOn.postValue(Boolean.valueOf(totalCount < sampleViewModel.buildSampleQuery(false, pigSelection).count(null)));
                            }
                            readSummary(queryAll2);
                        } else {
                            SentryLogcatAdapter.c("PigSampleSummaryVM", "Cursor did not contain any rows!");
                        }
                    } catch (Throwable error) {
                        Closeables.closeFinally(queryAll2, error);
                        throw error;
                    }
                    queryAll2.close();
                } catch (RuntimeException e) {
                    SentryLogcatAdapter.d("PigSampleSummaryVM", "Could not load sampling summary info", e);
                } finally {
                    openSession2.release(false);
                }
                return;
            }
            case 2: {
                ClientCallbacks callbacks = (ClientCallbacks) this.target;
                // Does nothing when the manager holds no connection for this key.
                ApiConnection connection = (ApiConnection) ((ApiManager) callbacks.manager).clients.get((ApiKey) callbacks.apiKey);
                if (connection != null) {
                    ConnectionStatus status = (ConnectionStatus) this.extra;
                    // Code 0 is handled as success; any other status is passed to the connection
                    // as a failure.
                    if (status.code == 0) {
                        callbacks.accountReady = true;
                        ApiClient apiClient = (ApiClient) callbacks.client;
                        // A ready client requests permissions only after the sign-in job has
                        // stored an accessor, and it uses the scopes saved along with it.
                        if (apiClient.isReady()) {
                            if (callbacks.accountReady) {
                                AccountAccessor accessor = (AccountAccessor) callbacks.accountAccessor;
                                if (accessor != null) {
                                    apiClient.requestPermissions(accessor, (Set) callbacks.scopes);
                                }
                            }
                        } else {
                            // A client that is not ready asks with no accessor and its own scopes.
                            // A SecurityException here is logged, connect is called with the
                            // message, and the connection receives a failure status.
                            try {
                                apiClient.requestPermissions(null, apiClient.getScopes());
                            } catch (SecurityException e) {
                                SentryLogcatAdapter.d("GoogleApiManager", "Failed to get service from broker. ", e);
                                apiClient.connect("Failed to get service from broker.");
                                connection.onConnectionFailed(new ConnectionStatus(10), null);
                            }
                        }
                    } else {
                        connection.onConnectionFailed(status, null);
                    }
                }
                return;
            }
            default: {
                SignInResult signInResult = (SignInResult) this.extra;
                ConnectionStatus status = signInResult.status;
                SignInHandler signInHandler = (SignInHandler) this.target;
                // Sign-in succeeded, but the resolve result must still exist and its own status
                // must be 0 before any accessor is used.
                if (status.code == 0) {
                    ResolveAccountResult resolveResult = signInResult.resolveResult;
                    Checks.checkNotNull(resolveResult);
                    ConnectionStatus resolveStatus = resolveResult.status;
                    if (resolveStatus.code != 0) {
                        SentryLogcatAdapter.s("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(String.valueOf(resolveStatus)), new Exception());
                        signInHandler.callbacks.onSignInFailed(resolveStatus);
                        signInHandler.signInClient.disconnect();
                        // Returns early after disconnecting, so the disconnect at the end of the
                        // method does not run a second time on this path.
                        return;
                    }
                    ClientCallbacks callbacks = signInHandler.callbacks;
                    IBinder iBinder = resolveResult.accessorBinder;
                    AccountAccessor accessor = null;
                    // Standard Binder lookup: an object in the same process that implements the
                    // interface is used directly; otherwise the binder is wrapped in
                    // AccountAccessorProxy.
                    if (iBinder != null) {
                        int stubCode = AccountAccessorStub.stubCode;
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof AccountAccessor) {
                            accessor = (AccountAccessor) queryLocalInterface;
                        } else {
                            accessor = new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                        }
                    }
                    Set scopes;
                    // Both the accessor and the scopes are needed. They are stored on the
                    // callbacks so the connection job can use them later, and permissions are
                    // requested now only if the connection has already reported success.
                    if (accessor != null && (scopes = signInHandler.scopes) != null) {
                        callbacks.accountAccessor = accessor;
                        callbacks.scopes = scopes;
                        if (callbacks.accountReady) {
                            ((ApiClient) callbacks.client).requestPermissions(accessor, scopes);
                        }
                    } else {
                        // A missing accessor or scope set is reported as a sign-in failure.
                        SentryLogcatAdapter.s("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callbacks.onSignInFailed(new ConnectionStatus(4));
                    }
                } else {
                    signInHandler.callbacks.onSignInFailed(status);
                }
                // Reached on every path except the early resolve failure, which disconnects on its
                // own.
                signInHandler.signInClient.disconnect();
                return;
            }
        }
    }
}
