/*
 * Decides which warning, if any, to show when pigs move into a pen, and collects static helpers
 * used across the app: database clean-up passes, the choice of start screen, pen type names,
 * binders for pig and group rows, and background task submission. Move checks go from
 * resolvePenStage or stageForPigs into createStage, which returns a PenReminderKind for one of its
 * fixed warnings or another DialogPrompt, while stageForFarrowing supplies kind 0 for breeding
 * sows. runCleanup runs its deletions in a fixed order so that later steps find rows that earlier
 * steps left without references. The shared companion session supplies the current user, token,
 * location and unit of measurement to these helpers.
 */
package app.ui4

import androidx.fragment.app.FragmentActivity
import app.cache.holder.DialogUtils
import app.core.UserSession
import app.databinding.text.DateFormatter
import app.db.DatabaseManager
import app.db.Model
import app.db.ModelFinder
import app.db.QueryBuilder
import app.db.SchemaMigration
import app.db.SqlFilter
import app.farm.util.JsonHelpers
import app.farm.util.PerformanceTimer
import app.farm.util.StringUtils
import app.helpers.AppHelper
import app.icons2.IconDrawable
import app.icons2.FontAwesomeIcon
import app.icons2.Icons
import app.icons2.RegularIcons
import app.model.ApiToken
import app.model.CustomerLocation
import app.model.NamedModel
import app.model.Pen
import app.model.Pig
import app.model.PigGroup
import app.model.PigRecord
import app.model.WeightRecord
import app.pig2.DatabaseTables
import app.pig2.EntityQuery
import app.pig2.PigQuery
import app.pig2.PigQuery2
import app.pigs.PigStatusBinding
import androidx.preference.PreferenceManager
import androidx.core.content.ContextCompat
import app.sync.PigGroupSync
import app.ui.PigSampleObserver
import app.ui2.DialogCloseListener
import app.widget.ViewListeners
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import eu.renrinex.android.InitialSyncActivity
import eu.renrinex.android.LoginActivity
import eu.renrinex.android.MainActivity
import eu.renrinex.android.R
import eu.renrinex.android.SelectCustomerLocationActivity
import eu.renrinex.android.activity.EulaActivity
import io.sentry.android.core.SentryLogcatAdapter
import java.text.Format
import java.text.NumberFormat
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * Holds one of four fixed move warnings, chosen by kind: createStage builds kinds 1, 2 and 3,
 * stageForFarrowing builds kind 0, and getMessage turns the kind into the text shown. Any kind
 * outside 0 to 2, including 3, gets the same fallback text.
 */
class PenReminderKind(@JvmField val kind: Int) : DialogPrompt {
    /** The skin colour step of the birth registration, asked for while its setting is on. */
    object swipe {
        @JvmStatic
        fun isEnabled(context: android.content.Context): Boolean = app.databinding.text.AppSettings.isSkinColorEnabled(context)
    }

    companion object {
        @JvmField var cachedGroupSet: PigGroupSet? = null

        /**
         * Lists each migration instance exactly once: EarlyDatabaseUpgrade, LaterDatabaseUpgrade
         * and SchemaMigrationPrimary for every argument from 0 to 29, and SchemaMigrationSecondary
         * for 0 to 6, 97 entries in all. The first nine entries are pulled ahead of the rest, so
         * the array order does not follow the numeric order of the arguments.
         */
        @JvmField val migrations: Array<SchemaMigration> = arrayOf(
            EarlyDatabaseUpgrade(10), EarlyDatabaseUpgrade(21), LaterDatabaseUpgrade(2),
            LaterDatabaseUpgrade(13), LaterDatabaseUpgrade(24), SchemaMigrationPrimary(5),
            SchemaMigrationPrimary(16), SchemaMigrationPrimary(27), SchemaMigrationSecondary(6),
            EarlyDatabaseUpgrade(0), EarlyDatabaseUpgrade(1), EarlyDatabaseUpgrade(2), EarlyDatabaseUpgrade(3),
            EarlyDatabaseUpgrade(4), EarlyDatabaseUpgrade(5), EarlyDatabaseUpgrade(6), EarlyDatabaseUpgrade(7),
            EarlyDatabaseUpgrade(8), EarlyDatabaseUpgrade(9), EarlyDatabaseUpgrade(11), EarlyDatabaseUpgrade(12),
            EarlyDatabaseUpgrade(13), EarlyDatabaseUpgrade(14), EarlyDatabaseUpgrade(15), EarlyDatabaseUpgrade(16),
            EarlyDatabaseUpgrade(17), EarlyDatabaseUpgrade(18), EarlyDatabaseUpgrade(19), EarlyDatabaseUpgrade(20),
            EarlyDatabaseUpgrade(22), EarlyDatabaseUpgrade(23), EarlyDatabaseUpgrade(24), EarlyDatabaseUpgrade(25),
            EarlyDatabaseUpgrade(26), EarlyDatabaseUpgrade(27), EarlyDatabaseUpgrade(28), EarlyDatabaseUpgrade(29),
            LaterDatabaseUpgrade(0), LaterDatabaseUpgrade(1), LaterDatabaseUpgrade(3), LaterDatabaseUpgrade(4),
            LaterDatabaseUpgrade(5), LaterDatabaseUpgrade(6), LaterDatabaseUpgrade(7), LaterDatabaseUpgrade(8),
            LaterDatabaseUpgrade(9), LaterDatabaseUpgrade(10), LaterDatabaseUpgrade(11), LaterDatabaseUpgrade(12),
            LaterDatabaseUpgrade(14), LaterDatabaseUpgrade(15), LaterDatabaseUpgrade(16), LaterDatabaseUpgrade(17),
            LaterDatabaseUpgrade(18), LaterDatabaseUpgrade(19), LaterDatabaseUpgrade(20), LaterDatabaseUpgrade(21),
            LaterDatabaseUpgrade(22), LaterDatabaseUpgrade(23), LaterDatabaseUpgrade(25), LaterDatabaseUpgrade(26),
            LaterDatabaseUpgrade(27), LaterDatabaseUpgrade(28), LaterDatabaseUpgrade(29),
            SchemaMigrationPrimary(0), SchemaMigrationPrimary(1), SchemaMigrationPrimary(2),
            SchemaMigrationPrimary(3), SchemaMigrationPrimary(4), SchemaMigrationPrimary(6),
            SchemaMigrationPrimary(7), SchemaMigrationPrimary(8), SchemaMigrationPrimary(9),
            SchemaMigrationPrimary(10), SchemaMigrationPrimary(11), SchemaMigrationPrimary(12),
            SchemaMigrationPrimary(13), SchemaMigrationPrimary(14), SchemaMigrationPrimary(15),
            SchemaMigrationPrimary(17), SchemaMigrationPrimary(18), SchemaMigrationPrimary(19),
            SchemaMigrationPrimary(20), SchemaMigrationPrimary(21), SchemaMigrationPrimary(22),
            SchemaMigrationPrimary(23), SchemaMigrationPrimary(24), SchemaMigrationPrimary(25),
            SchemaMigrationPrimary(26), SchemaMigrationPrimary(28), SchemaMigrationPrimary(29),
            SchemaMigrationSecondary(0), SchemaMigrationSecondary(1), SchemaMigrationSecondary(2),
            SchemaMigrationSecondary(3), SchemaMigrationSecondary(4), SchemaMigrationSecondary(5)
        )

        /**
         * The five pen type spellings that createStage compares Pen.type against and that
         * getPenTypeName and getPluralName accept; any other spelling is reported by those two and
         * yields null.
         */
        @JvmField val penTypeNames: Array<String> = arrayOf("breeding", "gestation", "farrowing", "nursery", "finisher")
        /**
         * Subsets of penTypeNames: breeding alone, and breeding together with gestation.
         */
        @JvmField val breedingOnly: Array<String> = arrayOf("breeding")
        @JvmField val breedingTypes: Array<String> = arrayOf("breeding", "gestation")
        /**
         * One UserSession shared by the static helpers here; the home screen choice, both clean-up
         * passes and the weight binders read the current user, token, location or unit of
         * measurement through it.
         */
        @JvmField val session = UserSession()

        @JvmStatic
        fun submitCallable(task: Callable<*>) {
            BackgroundExecutors.INSTANCE.executor.submit(task)
        }

        @JvmStatic
        fun resolvePenStage(pen: Pen?, pig: Pig): DialogPrompt {
            val ptr = pen!!
            // weaned and unweaned come from the same flag, so exactly one holds here; stageForPigs
            // passes two independent checks instead, and both can be true for a mixed selection.
            val weaned = pig.isWeaned
            val unweaned = !weaned
            val isMale = pig.isMale
            val capacity = ptr.capacity
            // The pen counts as full when a capacity is set and the pigs already inside reach it:
            // capacity 10 with 10 pigs present is full, since the moved pig would make 11, while 9
            // present is not.
            val atFull = capacity != null && capacity <= ptr.pigs.count(null)
            val result = createStage(weaned, unweaned, isMale, ptr, atFull)
            // A result whose isCancelable is false, which every PenReminderKind is, goes back
            // unchanged, and so does any result for a pig that is not a breeding sow. Only a
            // breeding sow with a result reporting isCancelable true gets stageForFarrowing's
            // answer instead, which looks at the pen the sow is in now rather than the target pen.
            if (!result.isCancelable() || !pig.isBreedingSow) {
                return result
            }
            return stageForFarrowing(pig)
        }

        @JvmStatic
        fun createStage(weaned: Boolean, unweaned: Boolean, isMale: Boolean, pen: Pen?, atCapacity: Boolean): DialogPrompt {
            val ptr = pen!!
            // The lactating sow query is last in the && chain, so it runs only when the pen is a
            // farrowing pen and weaned pigs are moving.
            if (JsonHelpers.equalsNullSafe(ptr.type, "farrowing") && weaned && ptr.pigs.sows().lactating().exists()) {
                return PenReminderKind(1)
            }
            // Every pen whose type is not farrowing takes this branch for unweaned pigs, so a
            // gestation pen receiving unweaned males gets kind 2, not kind 3.
            if (!JsonHelpers.equalsNullSafe(ptr.type, "farrowing") && unweaned) {
                return PenReminderKind(2)
            }
            if (JsonHelpers.equalsNullSafe(ptr.type, "gestation") && isMale) {
                return PenReminderKind(3)
            }
            if (atCapacity) {
                return TitledItem()
            }
            return ObservationTypeDialogHelper()
        }

        @JvmStatic
        fun stageForPigs(pigIds: LongArray, pen: Pen?): DialogPrompt {
            val ptr = pen!!
            val pigsTable = DatabaseTables.PIGS
            val baseQuery = pigsTable.having(*arrayOf(androidx.lifecycle.e0_2.k("pigs", "_id", pigIds)))
            val boolFilter = SqlFilter("isWeaned")
            boolFilter.equalToValue(java.lang.Boolean.TRUE)
            // appendFilters edits the query's whereClause and whereArgs in place, which is why
            // both are cast to their mutable types. exists() then runs with the added condition.
            QueryBuilder.appendFilters(
                baseQuery.whereClause as StringBuilder, baseQuery.whereArgs as ArrayList<Any?>, arrayOf(boolFilter), true
            )
            val weanedPigs = baseQuery.exists()
            val unweanedPigs = hasUnweanedPigs(pigIds)
            // Only weaned males count here, while resolvePenStage passes pig.isMale for any pig,
            // so an unweaned male in a selection does not trigger the gestation warning through
            // this path.
            val weanedMales = hasWeanedMales(pigIds)
            val penCount = ptr.pigs.count(null)
            val movingQuery = pigsTable.having(*arrayOf(androidx.lifecycle.e0_2.k("pigs", "_id", pigIds)))
            val penFilter = androidx.lifecycle.e0_2.z("pigs", "penId")
            // otherPenFilter matches a penId different from this pen's id and is ORed onto the
            // filter from androidx.lifecycle.e0_2.z, so a selected pig already in this pen, which
            // penCount includes, is not counted a second time.
            val otherPenFilter = SqlFilter("pigs", "penId")
            otherPenFilter.negated = true
            otherPenFilter.equalToValue(ptr.id)
            penFilter.or(otherPenFilter)
            QueryBuilder.appendFilters(
                movingQuery.whereClause as StringBuilder, movingQuery.whereArgs as ArrayList<Any?>, arrayOf(penFilter), true
            )
            // pigs coming from elsewhere plus the pigs already in the pen
            val existingCount = movingQuery.count(null) + penCount
            val capacity = ptr.capacity
            // Strictly greater than: capacity 10 with 8 pigs inside and 2 arriving gives 10 and
            // passes, while 3 arriving gives 11 and flags the pen. This matches resolvePenStage,
            // which compares with <= before its single pig is added.
            val capacityExceeded = capacity != null && capacity < existingCount
            return createStage(weanedPigs, unweanedPigs, weanedMales, ptr, capacityExceeded)
        }

        @JvmStatic
        fun stageForFarrowing(pig: Pig): DialogPrompt {
            val currentPen: Pen? = if (pig.data.containsKey("penId")) pig.pen else null
            if (currentPen != null && JsonHelpers.equalsNullSafe(currentPen.type, "farrowing")) {
                val siblingPigs = currentPen.pigs
                val idFilter = SqlFilter("pigs", "_id")
                // Excludes the sow herself, so only other pigs in the pen decide the result.
                idFilter.negated = true
                idFilter.equalToValue(pig.id)
                val unweanedFilter = SqlFilter("pigs", "isWeaned")
                unweanedFilter.equalToValue(java.lang.Boolean.FALSE)
                if (siblingPigs.having(*arrayOf(idFilter, unweanedFilter)).exists()) {
                    return PenReminderKind(0)
                }
            }
            return ObservationTypeDialogHelper()
        }

        @JvmStatic
        fun runCleanup(context: Context) {
            val transaction = DatabaseManager.openSession()
            try {
                Log.i("Cleanup", "Cleaning Api Actions…")
                var timer: PerformanceTimer = PerformanceTimer.start()
                val apiActionsQuery = DatabaseTables.API_ACTIONS
                // An action is deleted when it was sent and its statusAt is before one cutoff, or
                // was canceled and its statusAt is before a second cutoff; the two
                // JsonHelpers.pastDate calls take different arguments, so the limits differ.
                val apiActionFilter = SqlFilter("status")
                apiActionFilter.equalToValue("sent")
                val sentBefore = SqlFilter("statusAt")
                sentBefore.lessThanTimestamp(JsonHelpers.pastDate(4, 3))
                apiActionFilter.and(sentBefore)
                val canceledFilter = SqlFilter("status")
                canceledFilter.equalToValue("canceled")
                val canceledBefore = SqlFilter("statusAt")
                canceledBefore.lessThanTimestamp(JsonHelpers.pastDate(1, 1))
                canceledFilter.and(canceledBefore)
                val deletedApiActions = apiActionsQuery.whereOr(arrayOf(apiActionFilter, canceledFilter)).delete2()
                timer.stop()
                Log.i("Cleanup", " -> " + deletedApiActions + " deleted; duration: " + timer.format())
                Log.i("Cleanup", "Cleaning Api Tokens…")
                timer = PerformanceTimer.start()
                val tokensQuery = DatabaseTables.API_TOKENS
                val orphanJoin = SqlFilter("apiActions", "apiTokenId")
                orphanJoin.equalToColumn("apiTokens", "_id")
                // Tokens that no api action refers to: the NOT EXISTS subquery matches
                // apiActions.apiTokenId against the outer apiTokens._id row by row.
                val detachedTokens = tokensQuery.having(
                    *arrayOf(SqlFilter.notExists(apiActionsQuery.having(*arrayOf(orphanJoin))))
                )
                // without a session token the newest valid token is kept
                var currentToken: Model? = session.getCurrentToken(context)
                if (currentToken == null) {
                    currentToken = tokensQuery.findFirst(
                        tokensQuery.validTokens().orderBy(null, "createdAt", 2, false)
                    ) as ApiToken?
                }
                // A found token is excluded by id, so the token in use, or else the newest valid
                // one, survives even when no action refers to it; with no token at all, every
                // detached token is deleted.
                if (currentToken != null) {
                    val currentTokenExclusion = SqlFilter("_id")
                    currentTokenExclusion.negate()
                    currentTokenExclusion.equalToValue(currentToken.id)
                    detachedTokens.having(*arrayOf(currentTokenExclusion))
                }
                val deletedTokens = detachedTokens.delete2()
                timer.stop()
                Log.i("Cleanup", " -> " + deletedTokens + " deleted; duration: " + timer.format())
                Log.i("Cleanup", "Cleaning Users…")
                timer = PerformanceTimer.start()
                // Users that no remaining api token points to through userId, via
                // buildNotExistsClause; because this runs after the token step, users whose last
                // tokens were just deleted go as well.
                val deletedUsers = DatabaseTables.USERS
                    .where(buildNotExistsClause("apiTokens", "userId", "users"), *arrayOf<Any>())
                    .delete2()
                timer.stop()
                Log.i("Cleanup", " -> " + deletedUsers + " deleted; duration: " + timer.format())
                Log.i("Cleanup", "Cleaning Events…")
                timer = PerformanceTimer.start()
                // The cutoff comes from JsonHelpers.now() with addToDate and a negative amount, so
                // it lies in the past, and only events created before it are deleted.
                val eventCutoff = JsonHelpers.addToDate(JsonHelpers.now(), 2, -3)
                val deletedEvents = DatabaseTables.EVENTS
                    .where("createdAt<?", *arrayOf<Any>(eventCutoff))
                    .delete2()
                timer.stop()
                Log.i("Cleanup", " -> " + deletedEvents + " deleted; duration: " + timer.format())
                Log.i("Cleanup", "Cleaning Notes…")
                timer = PerformanceTimer.start()
                val notesQuery = DatabaseTables.NOTES
                // Deletes notes that point to neither an existing pen nor an existing pig and were
                // last updated before the start of the previous month. Both left joins also test
                // notableType, so a note of any other type gets null on both sides and is judged
                // by age alone; a Pen note whose pen row is gone matches both null checks in the
                // same way.
                val leftNotes = notesQuery.addLeftJoin(
                    "pens", "notes.notableType='Pen' AND notes.notableId=pens._id", *arrayOf<Any>()
                )
                leftNotes.addLeftJoin("pigs", "notes.notableType='Pig' AND notes.notableId=pigs._id", *arrayOf<Any>())
                val penMissing = SqlFilter("pens", "_id")
                penMissing.whereNull()
                val pigMissing = SqlFilter("pigs", "_id")
                pigMissing.whereNull()
                val staleNotes = SqlFilter("updatedAt")
                staleNotes.lessThanTimestamp(JsonHelpers.startOfPreviousMonth())
                leftNotes.having(*arrayOf(penMissing, pigMissing, staleNotes))
                val deletedNotes = leftNotes.delete2()
                timer.stop()
                Log.i("Cleanup", " -> " + deletedNotes + " deleted; duration: " + timer.format())
                Log.i("Cleanup", "Cleaning Transports…")
                timer = PerformanceTimer.start()
                val transportsQuery = DatabaseTables.TRANSPORTS
                // Sent transports go when sent before a cutoff and their api action is absent or
                // in a status other than unconfirmed and pending, so a transport whose upload is
                // still queued is kept.
                val sentTransports = EntityQuery.filterByAssociation(transportsQuery.filterSentTransports()) as QueryBuilder
                val sentBeforeCutoff = SqlFilter("transports", "sentAt")
                sentBeforeCutoff.lessThanTimestamp(JsonHelpers.pastDate(24, 11))
                sentTransports.having(*arrayOf(sentBeforeCutoff))
                val missingApiAction = SqlFilter("apiActions", "_id")
                missingApiAction.isNull()
                val settledApiAction = SqlFilter("apiActions", "status")
                settledApiAction.negate()
                settledApiAction.inArray(arrayOf("unconfirmed", "pending"))
                sentTransports.whereOr(arrayOf(missingApiAction, settledApiAction))
                val deletedSentTransports = sentTransports.delete2()
                val receivedTransports = EntityQuery.filterByAssociation(transportsQuery.filterReceivedTransports())
                // Counts, per transport, the linked pigs whose penId is null, and joins that count
                // to transports as unmovedPigs. A received transport whose three pigs all have
                // pens has no row in this subquery, so its pigCount reads null and it qualifies;
                // one linked pig without a pen gives pigCount 1 and keeps the transport.
                val assignedPigCountsQuery = QueryBuilder(arrayOf("transportId", "COUNT(*) pigCount"))
                assignedPigCountsQuery.setTable("transportPigs")
                val pigCountsJoin = assignedPigCountsQuery.innerJoinEq("pigs", "_id", "transportPigs", "pigId") as QueryBuilder
                val stillAssignedToPen = SqlFilter("pigs", "penId")
                stillAssignedToPen.isNull()
                pigCountsJoin.having(*arrayOf(stillAssignedToPen))
                pigCountsJoin.groupByTransportId()
                val unassignedPigCounts = pigCountsJoin
                val receivedTransportCandidates = (receivedTransports as QueryBuilder)
                    .addLeftJoinSubqueryEq(unassignedPigCounts, "unmovedPigs", "transportId", "transports", "_id") as QueryBuilder
                // Received transports also need receivedAt set and, as with sent ones, no api
                // action still unconfirmed or pending.
                val receivedFilter = SqlFilter("transports", "receivedAt")
                receivedFilter.negate()
                receivedFilter.whereNull()
                receivedTransportCandidates.having(*arrayOf(receivedFilter))
                val zeroAssignedPigs = SqlFilter("unmovedPigs", "pigCount")
                zeroAssignedPigs.equalToValue(0)
                val missingAssignedPigCount = SqlFilter("unmovedPigs", "pigCount")
                missingAssignedPigCount.isNull()
                receivedTransportCandidates.whereOr(arrayOf(zeroAssignedPigs, missingAssignedPigCount))
                val missingReceivedApiAction = SqlFilter("apiActions", "_id")
                missingReceivedApiAction.isNull()
                val settledReceivedApiAction = SqlFilter("apiActions", "status")
                settledReceivedApiAction.negate()
                settledReceivedApiAction.inArray(arrayOf("unconfirmed", "pending"))
                receivedTransportCandidates.whereOr(arrayOf(missingReceivedApiAction, settledReceivedApiAction))
                // The log reports the sent and received deletions added together.
                val totalDeletedTransports = deletedSentTransports + receivedTransportCandidates.delete2()
                timer.stop()
                Log.i("Cleanup", " -> " + totalDeletedTransports + " deleted; duration: " + timer.format())
                Log.i("Cleanup", "Cleaning Pigs…")
                timer = PerformanceTimer.start()
                var totalDeletedPigs = 0
                var deletedPigBatch: Int
                // repeated until a pass deletes nothing
                do {
                    // Each pass rebuilds the query, so it sees the table as the previous delete
                    // left it. A pig is deleted when it has no queued api action and any one of
                    // three holds: it is dead with no death report and a sync version that is
                    // missing or older than a cutoff; its death was reported before a cutoff; or
                    // it was removed before a cutoff.
                    val pigsQuery = EntityQuery.filterByAssociation(DatabaseTables.PIGS) as QueryBuilder
                    val noPendingPigAction = SqlFilter("apiActions", "_id")
                    noPendingPigAction.isNull()
                    val settledPigAction = SqlFilter("apiActions", "status")
                    settledPigAction.negate()
                    settledPigAction.inArray(arrayOf("unconfirmed", "pending"))
                    noPendingPigAction.or(settledPigAction)
                    pigsQuery.having(*arrayOf(noPendingPigAction))
                    val deadPig = SqlFilter("pigs", "deathType")
                    deadPig.negate()
                    deadPig.isNull()
                    val deathNotReported = SqlFilter("pigs", "deathReportedAt")
                    deathNotReported.isNull()
                    val syncMissing = SqlFilter("pigs", "syncVersion")
                    syncMissing.isNull()
                    val syncStale = SqlFilter("pigs", "syncVersion")
                    syncStale.lessThanTimestamp(JsonHelpers.pastDate(1, 3))
                    // Filters are composed innermost first: syncMissing takes its OR before it is
                    // ANDed into deathNotReported, which is then ANDed into deadPig.
                    syncMissing.or(syncStale)
                    deathNotReported.and(syncMissing)
                    deadPig.and(deathNotReported)
                    val deathNoticeTooOld = SqlFilter("pigs", "deathReportedAt")
                    deathNoticeTooOld.lessThanTimestamp(JsonHelpers.pastDate(4, 3))
                    val removedTooLongAgo = SqlFilter("pigs", "removedAt")
                    removedTooLongAgo.lessThanTimestamp(JsonHelpers.pastDate(1, 6))
                    pigsQuery.whereOr(arrayOf(deadPig, deathNoticeTooOld, removedTooLongAgo))
                    deletedPigBatch = pigsQuery.delete2()
                    totalDeletedPigs += deletedPigBatch
                } while (deletedPigBatch > 0)
                timer.stop()
                Log.i("Cleanup", " -> " + totalDeletedPigs + " deleted; duration: " + timer.format())
                Log.i("Cleanup", "Cleaning Breeds…")
                timer = PerformanceTimer.start()
                // Archived breeds that no pig, no insemination as semen breed and no AI boar
                // refers to; the three NOT EXISTS clauses are added one by one, and since this
                // runs after the pig passes, breeds used only by just-deleted pigs qualify.
                val breedsQuery = DatabaseTables.BREEDS.where("archived=?", *arrayOf<Any>(java.lang.Boolean.TRUE))
                breedsQuery.where(buildNotExistsClause("pigs", "breedId", "breeds"), *arrayOf<Any>())
                breedsQuery.where(buildNotExistsClause("inseminations", "semenBreedId", "breeds"), *arrayOf<Any>())
                breedsQuery.where(buildNotExistsClause("aiBoars", "breedId", "breeds"), *arrayOf<Any>())
                val deletedBreeds = breedsQuery.delete2()
                // Parent breed rows are deleted when breedId, motherBreedId and fatherBreedId all
                // read null after applyBreedParentJoins; the log adds this count to the breed
                // count.
                val parentBreedsQuery = DatabaseTables.PARENT_BREEDS
                parentBreedsQuery.applyBreedParentJoins()
                val missingBreed = SqlFilter("parentBreeds", "breedId")
                missingBreed.isNull()
                val missingMotherBreed = SqlFilter("parentBreeds", "motherBreedId")
                missingMotherBreed.isNull()
                val missingFatherBreed = SqlFilter("parentBreeds", "fatherBreedId")
                missingFatherBreed.isNull()
                val deletedParentBreeds = parentBreedsQuery
                    .having(*arrayOf(missingBreed, missingMotherBreed, missingFatherBreed))
                    .delete2()
                val totalDeletedBreeds = deletedBreeds + deletedParentBreeds
                timer.stop()
                Log.i("Cleanup", " -> " + totalDeletedBreeds + " deleted; duration: " + timer.format())
                Log.i("Cleanup", "Cleaning Observations…")
                timer = PerformanceTimer.start()
                // Archived observations, those with archivedAt set, that no pig observation, pig
                // culling reason or pig death observation refers to. Each left join leaves its _id
                // null when nothing matches, and all three must be null: an archived observation
                // used once as a culling reason has a pigCullings match and stays.
                val archivedFilter = SqlFilter("observations", "archivedAt")
                archivedFilter.negate()
                archivedFilter.isNull()
                val withPigObservations = DatabaseTables.OBSERVATIONS_TREATMENTS
                    .having(*arrayOf(archivedFilter))
                    .addLeftJoinEq("pigObservations", "observationId", "observations", "_id") as QueryBuilder
                val withCullings = withPigObservations
                    .addLeftJoinEq("pigCullings", "reasonId", "observations", "_id") as QueryBuilder
                val observationsQuery = withCullings
                    .addLeftJoinEq("pigs", "deathObservationId", "observations", "_id") as QueryBuilder
                val pigObservationFilter = SqlFilter("pigObservations", "_id")
                pigObservationFilter.whereNull()
                val pigCullingFilter = SqlFilter("pigCullings", "_id")
                pigCullingFilter.whereNull()
                val deadPigFilter = SqlFilter("pigs", "_id")
                deadPigFilter.whereNull()
                observationsQuery.having(*arrayOf(pigObservationFilter, pigCullingFilter, deadPigFilter))
                val deletedObservations = observationsQuery.delete2()
                timer.stop()
                Log.i("Cleanup", " -> " + deletedObservations + " deleted; duration: " + timer.format())
                Log.i("Cleanup", "Cleaning WorklistPostponements")
                timer = PerformanceTimer.start()
                val worklistPostponements = DatabaseTables.WORK_LIST_POSTPONEMENTS
                // Postponements whose delayUntil is before a cutoff.
                val expiredPostponements = SqlFilter("delayUntil")
                expiredPostponements.lessThanTimestamp(JsonHelpers.pastDate(5, 3))
                Log.i(
                    "Cleanup",
                    " -> " + worklistPostponements.having(*arrayOf(expiredPostponements)).delete2() +
                        " deleted; duration: " + timer.format()
                )
                Log.i("Cleanup", "Cleaning PigCulling...")
                timer = PerformanceTimer.start()
                val pigCullings = DatabaseTables.PIG_CULLINGS
                // Cullings need both a null pigId and a syncVersion before a cutoff; a culling
                // without a pig but with a recent sync version stays.
                val missingCullingPig = SqlFilter("pigCullings", "pigId")
                missingCullingPig.isNull()
                val staleCullingSync = SqlFilter("pigCullings", "syncVersion")
                staleCullingSync.lessThanTimestamp(JsonHelpers.pastDate(28, 6))
                missingCullingPig.and(staleCullingSync)
                Log.i(
                    "Cleanup",
                    " -> " + pigCullings.having(*arrayOf(missingCullingPig)).delete2() +
                        " deleted; duration: " + timer.format()
                )
                Log.i("Cleanup", "Cleaning SlaughterTransports...")
                timer = PerformanceTimer.start()
                val slaughterTransports = DatabaseTables.SLAUGHTER_TRANSPORTS
                val oldSlaughterTransports = SqlFilter("slaughterTransports", "createdAt")
                oldSlaughterTransports.lessThanTimestamp(JsonHelpers.pastDate(1, 2))
                Log.i(
                    "Cleanup",
                    " -> " + slaughterTransports.having(*arrayOf(oldSlaughterTransports)).delete2() +
                        " deleted; duration: " + timer.format()
                )
                Log.i("Cleanup", "Cleaning BoarEjaculates")
                timer = PerformanceTimer.start()
                val boarEjaculates = DatabaseTables.BOAR_EJACULATES
                // An ejaculate goes when either expiresOn or collectedOn is before the cutoff;
                // both filters use the same JsonHelpers.pastDate arguments and compare as dates
                // rather than timestamps.
                val expiredAiDoses = SqlFilter("expiresOn")
                expiredAiDoses.lessThanDate(JsonHelpers.pastDate(6, 2))
                val staleAiDoses = SqlFilter("collectedOn")
                staleAiDoses.lessThanDate(JsonHelpers.pastDate(6, 2))
                Log.i(
                    "Cleanup",
                    " -> " + boarEjaculates.whereOr(arrayOf(expiredAiDoses, staleAiDoses)).delete2() +
                        " deleted; duration:" + timer.format()
                )
                Log.i("Cleanup", "Cleaning AiBoars")
                timer = PerformanceTimer.start()
                val aiBoars = DatabaseTables.AI_BOARS
                // AI boars whose endedOn is before the same date cutoff the ejaculates use.
                val endedAiBoars = SqlFilter("endedOn")
                endedAiBoars.lessThanDate(JsonHelpers.pastDate(6, 2))
                Log.i(
                    "Cleanup",
                    " -> " + aiBoars.having(*arrayOf(endedAiBoars)).delete2() + " deleted; duration:" + timer.format()
                )
                // Reached only after every step ran without an exception; the value is stored as
                // epoch milliseconds from JsonHelpers.futureDate, and a failed run leaves the
                // previous value in place.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putLong("NEXT_WEEKLY_CLEANUP_PLANNED_AT", JsonHelpers.futureDate(8, 7).time)
                    .apply()
            } catch (failure: Exception) {
                // The wrapper gives the report the Cleanup failed! message with the original
                // exception as its cause.
                JsonHelpers.reportException(RuntimeException("Cleanup failed!", failure), true)
            } finally {
                transaction.close()
            }
        }

        @JvmStatic
        fun hasUnweanedPigs(pigIds: LongArray): Boolean {
            val baseQuery = DatabaseTables.PIGS.having(*arrayOf(androidx.lifecycle.e0_2.k("pigs", "_id", pigIds)))
            val boolFilter = SqlFilter("isWeaned")
            boolFilter.equalToValue(java.lang.Boolean.FALSE)
            QueryBuilder.appendFilters(
                baseQuery.whereClause as StringBuilder, baseQuery.whereArgs as ArrayList<Any?>, arrayOf(boolFilter), true
            )
            return baseQuery.exists()
        }

        @JvmStatic
        fun hasWeanedMales(pigIds: LongArray): Boolean {
            val baseQuery = DatabaseTables.PIGS.having(*arrayOf(androidx.lifecycle.e0_2.k("pigs", "_id", pigIds)))
            val boolFilter = SqlFilter("isWeaned")
            boolFilter.equalToValue(java.lang.Boolean.TRUE)
            val whereArgs = baseQuery.whereArgs as ArrayList<Any?>
            val whereSql = baseQuery.whereClause as StringBuilder
            QueryBuilder.appendFilters(whereSql, whereArgs, arrayOf(boolFilter), true)
            val sexFilter = SqlFilter("sex")
            sexFilter.equalToValue("male")
            QueryBuilder.appendFilters(whereSql, whereArgs, arrayOf(sexFilter), true)
            return baseQuery.exists()
        }

        @JvmStatic
        fun getHomeIntent(context: Context): Intent {
            if (!session.isLoggedIn(context)) {
                return Intent(context, LoginActivity::class.java)
            }
            // While InitialSyncActivity.syncStarted is true, the stored sync state is not read at
            // all.
            if (!InitialSyncActivity.syncStarted) {
                val syncStatePrefs = app.sync.SyncState.getSyncStatePrefs(context)
                val completedAtMillis = syncStatePrefs.getLong("CompletedAt", 0L)
                if (completedAtMillis != 0L) {
                    Date(completedAtMillis)
                }
                val successfulCompletionMillis = syncStatePrefs.getLong("LastSuccessfulCompletionAt", 0L)
                // Zero is the stored default, meaning the key was never written; only that case
                // sends the user to the initial sync, whatever CompletedAt or Errors hold.
                val lastSuccessfulCompletionAt = if (successfulCompletionMillis == 0L) null else Date(successfulCompletionMillis)
                syncStatePrefs.getStringSet("Errors", null)
                if (lastSuccessfulCompletionAt == null) {
                    return Intent(context, InitialSyncActivity::class.java)
                }
            }
            val currentUser = session.getCurrentUser(context)
            if (AppHelper.isEulaValid(context, currentUser)) {
                return Intent(context, EulaActivity::class.java).putExtra("nl.leeo.extra.NAVIGATE_HOME", true)
            }
            val customerLocation = session.getCurrentLocation(context)
            if (customerLocation != null || session.isCurrentUserFlagged(context)) {
                return Intent(context, MainActivity::class.java)
            }
            val customerLocations = DatabaseTables.CUSTOMER_LOCATIONS
            val customerLocationCount = customerLocations.count(null)
            // Two or more locations open the picker; exactly one is picked automatically; zero
            // passes null to setCurrentLocation and still opens MainActivity.
            if (customerLocationCount > 1) {
                return Intent(context, SelectCustomerLocationActivity::class.java)
                    .putExtra("nl.leeo.extra.NAVIGATE_HOME", true)
            }
            val customerLocation2 = customerLocations.findFirst(customerLocations) as CustomerLocation?
            session.setCurrentLocation(context, customerLocation2)
            return Intent(context, MainActivity::class.java)
        }

        @JvmStatic
        fun getPenTypeName(context: Context, penType: String): String? {
            when (penType) {
                "nursery" -> return context.getString(2131887551)
                "farrowing" -> return context.getString(2131887545)
                "finisher" -> return context.getString(2131887547)
                "breeding" -> return context.getString(2131887543)
                "gestation" -> return context.getString(2131887549)
            }
            val e = RuntimeException("Unknown pen type: ".plus(penType))
            JsonHelpers.reportException(e, true)
            return null
        }

        /** The plural name of a pen type, as the room forms show it. */
        @JvmStatic
        fun getPluralName(context: Context, penType: String): String? {
            // Unknown types are reported and yield null, as in getPenTypeName.
            when (penType) {
                "nursery" -> return context.getString(R.string.pen_kind_plural_nursery)
                "farrowing" -> return context.getString(R.string.pen_kind_plural_farrowing)
                "finisher" -> return context.getString(R.string.pen_kind_plural_finisher)
                "breeding" -> return context.getString(R.string.pen_kind_plural_breeding)
                "gestation" -> return context.getString(R.string.pen_kind_plural_gestation)
            }
            val e = RuntimeException("Unknown pen type: ".plus(penType))
            JsonHelpers.reportException(e, true)
            return null
        }

        @JvmStatic
        fun confirmPendingActions(context: Context) {
            val transaction = DatabaseManager.openSession()
            try {
                Log.i("Cleanup", "Confirming Api Actions…")
                var timer: PerformanceTimer = PerformanceTimer.start()
                val apiActionsQuery = DatabaseTables.API_ACTIONS
                val unconfirmedFilter = SqlFilter("status")
                unconfirmedFilter.equalToValue("unconfirmed")
                val queuedBeforeFilter = SqlFilter("queuedAt")
                queuedBeforeFilter.lessThanTimestamp(JsonHelpers.pastDate(1, 10))
                // Actions still unconfirmed whose queuedAt is before a cutoff become pending, with
                // statusAt stamped from JsonHelpers.clock; the log reports how many rows
                // updateRows changed.
                val query = apiActionsQuery.having(*arrayOf(unconfirmedFilter, queuedBeforeFilter))
                val values = ContentValues()
                values.put("status", "pending")
                JsonHelpers.putDateValue(values, "statusAt", JsonHelpers.clock.now())
                Log.i("Cleanup", " -> " + query.updateRows(values) + " confirmed; duration: " + timer.format())
                Log.i("Cleanup", "Cleaning PigGroups…")
                timer = PerformanceTimer.start()
                val groupsQuery = DatabaseTables.PIG_GROUPS
                // Ad-hoc groups whose createdAt is before a cutoff are deleted.
                val adHocFilter = SqlFilter("adHoc")
                adHocFilter.equalToValue(java.lang.Boolean.TRUE)
                val twelveMonthsAgo = SqlFilter("createdAt")
                twelveMonthsAgo.lessThanTimestamp(JsonHelpers.pastDate(12, 11))
                Log.i(
                    "Cleanup",
                    " -> " + groupsQuery.having(*arrayOf(adHocFilter, twelveMonthsAgo)).delete2() +
                        " deleted; duration: " + timer.format()
                )
                // This check runs after the update above, so actions it just moved to pending
                // already count when unconfirmedOrPending includes that status.
                val hasQueuedActions = apiActionsQuery.unconfirmedOrPending().exists()
                // The member check runs only when no API action waits to be sent.
                if (!hasQueuedActions) {
                    Log.i("Cleanup", "Ensuring pig group members")
                    timer = PerformanceTimer.start()
                    // Matches synced groups, those with syncId set, joined to member rows whose
                    // syncVersion is null; a copy of the query is then limited to the PigGroups
                    // columns so each row can load into a PigGroup.
                    val groupedPigsQuery = groupsQuery.innerJoinEq("PigGroupPigs", "groupId", "PigGroups", "_id") as QueryBuilder
                    val syncedGroupFilter = SqlFilter("PigGroups", "syncId")
                    syncedGroupFilter.negated = true
                    syncedGroupFilter.isNull()
                    val missingMemberFilter = SqlFilter("PigGroupPigs", "syncVersion")
                    missingMemberFilter.isNull()
                    QueryBuilder.appendFilters(
                        groupedPigsQuery.whereClause as StringBuilder,
                        groupedPigsQuery.whereArgs as ArrayList<Any?>,
                        arrayOf(syncedGroupFilter, missingMemberFilter),
                        true
                    )
                    val groupColumnsQuery = groupedPigsQuery.copy()
                    groupColumnsQuery.appendTableColumns("PigGroups", false, "*")
                    val groupsMissingSync = groupColumnsQuery.queryAll(transaction)
                    try {
                        if (groupsMissingSync.count > 0) {
                            val apiToken = session.getCurrentToken(context)
                            // Without a current token nothing is queued, and only a warning with
                            // the row count is logged.
                            if (apiToken != null) {
                                // One PigGroup instance serves every row: loadFromCursor refills
                                // it each time, and cleanSyncNecessary is set again before each
                                // queueUpdate.
                                val groupDraft = PigGroup()
                                while (groupsMissingSync.moveToNext()) {
                                    groupDraft.loadFromCursor(groupsMissingSync)
                                    groupDraft.set(java.lang.Boolean.TRUE, "cleanSyncNecessary")
                                    PigGroupSync.queueUpdate(transaction, apiToken, groupDraft)
                                }
                                Log.i(
                                    "Cleanup",
                                    " -> requeued " + groupsMissingSync.count +
                                        " group(s) with missing members; duration:" + timer.format()
                                )
                            } else {
                                SentryLogcatAdapter.w(
                                    "Cleanup",
                                    " -> found " + groupsMissingSync.count +
                                        " group(s) with missing members, but there is no active session; duration:" +
                                        timer.format()
                                )
                            }
                        } else {
                            Log.i("Cleanup", " -> all good! duration:" + timer.format())
                        }
                    } finally {
                        // The cursor is closed even when queueing throws.
                        groupsMissingSync.close()
                    }
                }
                // The hour is read from JsonHelpers.clock in the device's default zone, so it is
                // local time: 02:59 passes the check below and 03:00 does not.
                val nowInstant = org.threeten.bp.Instant.ofEpochMilli(JsonHelpers.clock.millis())
                val zone = org.threeten.bp.ZoneId.systemDefault()
                // only in the first hours of the day
                if (org.threeten.bp.ZonedDateTime.ofInstant(nowInstant, zone).hour < 3) {
                    session.checkTokenExpiry(context, 72)
                }
            } catch (e: Exception) {
                JsonHelpers.reportException(RuntimeException("Cleanup failed!", e), true)
            } finally {
                transaction.release(false)
            }
        }

        @JvmStatic
        fun applyWidthLayout(context: Context, rootView: View) {
            val root = if (rootView.id != 2131297790) rootView.findViewById<View>(2131297790) else rootView
            val screenWidth = context.resources.configuration.screenWidthDp
            if (screenWidth < 480) {
                root.findViewById<View>(2131297622).visibility = View.VISIBLE
                root.findViewById<View>(2131297920).visibility = View.GONE
                root.findViewById<View>(2131297819).visibility = View.GONE
            } else {
                root.findViewById<View>(2131297622).visibility = View.GONE
                root.findViewById<View>(2131297920).visibility = View.VISIBLE
                root.findViewById<View>(2131297819).visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun bindAlphanumericToggle(context: Context, inputView: EditText, toggleView: CompoundButton, penId: String?) {
            bindInputToggle(context, inputView, toggleView, false, penId, null)
        }

        /** bindAlphanumericToggle under the name the pig registration form calls for its code input. */
        @JvmStatic
        fun setupCodeInput(context: Context, inputView: EditText, toggleView: CompoundButton, penId: String?) {
            bindAlphanumericToggle(context, inputView, toggleView, penId)
        }

        /** bindAlphanumericToggle under the name the barn layout screens call for their name inputs. */
        @JvmStatic
        fun bindNameInput(context: Context, inputView: EditText, toggleView: CompoundButton, penId: String?) {
            bindAlphanumericToggle(context, inputView, toggleView, penId)
        }

        @JvmStatic
        fun bindInputToggle(
            context: Context,
            inputView: EditText,
            toggleView: CompoundButton,
            autoAnimate: Boolean,
            penId: String?,
            observer: PigSampleObserver?
        ) {
            val initialInputType = inputView.inputType
            val toggleListener = AlphanumericInputListener(inputView, initialInputType, penId, context, observer)
            val alphanumericMode: Boolean
            if (penId != null) {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                // Stored per pen: penId 42 reads the key AlphanumericInputType:42; a missing key
                // yields text and so alphanumeric mode, and only the exact value number selects
                // numeric. Without a penId the input starts numeric.
                val storedInputMode = prefs.getString("AlphanumericInputType:".plus(penId), "text")
                alphanumericMode = !"number".equals(storedInputMode)
            } else {
                alphanumericMode = false
            }
            // isChecked is set before the listener is attached, so that assignment does not call
            // it; the explicit call below applies the starting mode whether the toggle is checked
            // or not.
            toggleView.isChecked = alphanumericMode
            toggleView.setOnCheckedChangeListener(toggleListener)
            toggleListener.onCheckedChanged(toggleView, toggleView.isChecked)
            // With autoAnimate the toggle's parent is shown only while the input has focus,
            // starting from the current focus state, and a ViewListeners instance takes over later
            // focus changes.
            if (autoAnimate) {
                val toggleContainer = toggleView.parent as View
                if (!inputView.isFocused) {
                    toggleContainer.visibility = View.GONE
                } else {
                    toggleContainer.visibility = View.VISIBLE
                }
                inputView.onFocusChangeListener = ViewListeners(3, toggleContainer)
            }
        }

        @JvmStatic
        fun bindPigCountViews(activity: FragmentActivity?, parent: View, compactWidth: Boolean) {
            val nameView = parent.findViewById<TextView>(2131297934)
            val sowIndicatorView = parent.findViewById<ImageView>(2131298575)
            val countView = parent.findViewById<TextView>(2131297925)
            val maleCountView = parent.findViewById<TextView>(2131297469)
            val femaleCountView = parent.findViewById<TextView>(2131297127)
            val otherCountView = parent.findViewById<TextView>(2131296879)
            val averageWeightView = parent.findViewById<TextView>(2131299033)
            val maxWeightView = parent.findViewById<TextView>(2131299039)
            val minWeightView = parent.findViewById<TextView>(2131299040)

            if (sowIndicatorView != null) {
                val sowIcon = IconDrawable(activity!!, Icons.SOW)
                sowIcon.setColor(ContextCompat.getColor(activity!!, R.color.gender_style_n2))
                sowIcon.setSize(activity!!.resources.getDimensionPixelSize(2131165385))
                sowIndicatorView.setImageDrawable(sowIcon)
                sowIndicatorView.visibility = View.GONE
            }
            if (countView != null) {
                val pigIcon = IconDrawable(activity!!, Icons.PIGS)
                // Compact layouts get a different icon size and colour for the pig count.
                val iconSize = if (compactWidth) 2131165378 else 2131165385
                pigIcon.setSize(activity!!.resources.getDimensionPixelSize(iconSize))
                val iconColor = ContextCompat.getColor(activity!!, if (compactWidth) R.color.distribution_item_icon_image else android.R.color.black)
                pigIcon.setColor(iconColor)
                countView.setCompoundDrawablesWithIntrinsicBounds(pigIcon, null, null, null)
            }
            if (femaleCountView != null) {
                val femaleIcon = IconDrawable(activity!!, Icons.FEMALE)
                val iconSize = if (compactWidth) 2131165380 else 2131165385
                femaleIcon.setSize(activity!!.resources.getDimensionPixelSize(iconSize))
                val iconColor = ContextCompat.getColor(activity!!, R.color.item_detail_compound_icon)
                femaleIcon.setColor(iconColor)
                femaleCountView.setCompoundDrawablesWithIntrinsicBounds(femaleIcon, null, null, null)
                // The sex count views get 0 as hint, so an empty count still reads as zero.
                femaleCountView.hint = "0"
            }
            if (maleCountView != null) {
                val maleIcon = IconDrawable(activity!!, Icons.MALE)
                val iconSize = if (compactWidth) 2131165380 else 2131165385
                maleIcon.setSize(activity!!.resources.getDimensionPixelSize(iconSize))
                val iconColor = ContextCompat.getColor(activity!!, R.color.item_detail_compound_icon_2)
                maleIcon.setColor(iconColor)
                maleCountView.setCompoundDrawablesWithIntrinsicBounds(maleIcon, null, null, null)
                maleCountView.hint = "0"
            }
            if (otherCountView != null) {
                val otherIcon = IconDrawable(activity!!, Icons.OTHER_SEX)
                val iconSize = if (compactWidth) 2131165380 else 2131165385
                otherIcon.setSize(activity!!.resources.getDimensionPixelSize(iconSize))
                val iconColor = ContextCompat.getColor(activity!!, R.color.distribution_item_icon_image)
                otherIcon.setColor(iconColor)
                otherCountView.setCompoundDrawablesWithIntrinsicBounds(otherIcon, null, null, null)
                otherCountView.hint = "0"
            }

            val screenWidth = activity!!.resources.configuration.screenWidthDp
            // This threshold is 570dp, not the 480dp of applyWidthLayout. Below it the weight
            // views are hidden without querying; at 570 or more they show only if the weights
            // table has at least one row.
            if (screenWidth < 570) {
                if (averageWeightView != null) {
                    averageWeightView.visibility = View.GONE
                }
                if (maxWeightView != null) {
                    maxWeightView.visibility = View.GONE
                }
                if (minWeightView != null) {
                    minWeightView.visibility = View.GONE
                }
                return
            }

            val hasWeights = DatabaseTables.WEIGHTS.exists()
            if (averageWeightView != null) {
                val averageIcon = IconDrawable(activity!!, Icons.WEIGHT)
                averageIcon.setSize(activity!!.resources.getDimensionPixelSize(2131165385))
                averageWeightView.setCompoundDrawablesWithIntrinsicBounds(averageIcon, null, null, null)
                averageWeightView.visibility = if (hasWeights) View.VISIBLE else View.GONE
            }
            if (maxWeightView != null) {
                val maximumIcon = IconDrawable(activity!!, Icons.MAXIMUM)
                maximumIcon.setSize(activity!!.resources.getDimensionPixelSize(2131165385))
                maxWeightView.setCompoundDrawablesWithIntrinsicBounds(maximumIcon, null, null, null)
                maxWeightView.visibility = if (hasWeights) View.VISIBLE else View.GONE
            }
            if (minWeightView != null) {
                val minimumIcon = IconDrawable(activity!!, Icons.MINIMUM)
                minimumIcon.setSize(activity!!.resources.getDimensionPixelSize(2131165385))
                minWeightView.setCompoundDrawablesWithIntrinsicBounds(minimumIcon, null, null, null)
                minWeightView.visibility = if (hasWeights) View.VISIBLE else View.GONE
            }
        }

        @JvmStatic
        fun isUnknownSex(sex: String): Boolean {
            return sex != "female" && sex != "male"
        }

        @JvmStatic
        fun buildNotExistsClause(table: String, column: String, parentTable: String): String {
            val existsQuery = androidx.lifecycle.e0_2.l(table)
            existsQuery.addWhere(table + "." + column + "=" + parentTable + "._id")
            existsQuery.setColumns(arrayOf("1"))
            return "NOT EXISTS(" + existsQuery.toSql(false) + " LIMIT 1)"
        }

        @JvmStatic
        fun mapPigTypes(pigs: PigQuery2): Array<String> {
            val pigsQuery = QueryBuilder()
            pigsQuery.fromSubquery(pigs.withPigType(), "innerSql")
            pigsQuery.distinct = true
            val pigTypes = pigsQuery.pluckStrings("pig_type")
            return Array(pigTypes.size) {
                when (val pigType = pigTypes[it]) {
                    "nursery" -> "nursery"
                    "farrowing" -> "suckling"
                    "finisher" -> "rearing"
                    "breeding" -> "breeding"
                    else -> throw IllegalStateException("Pig type not implemented: $pigType")
                }
            }
        }

        @JvmStatic
        fun getPigTypes(pigs: PigQuery2): Array<out String> {
            val pigsQuery = QueryBuilder()
            pigsQuery.fromSubquery(pigs.withPigType(), "innerSql")
            pigsQuery.distinct = true
            return pigsQuery.pluckStrings("pig_type")
        }

        @JvmStatic
        fun runBackwardsCompat(task: BackwardsCompatMigrator, fromVersion: Int) {
            val ctx = task.contextRef.get()
            if (ctx == null) {
                throw IllegalStateException("Context is gone")
            }
            var needsRun = false
            val preferences = ctx.getSharedPreferences("eu.renrinex.backwards-compat", Context.MODE_PRIVATE)
            if (preferences.getBoolean("shouldRun-".plus(task.taskName()), false)) {
                val message = task.taskName().plus(" is still pending")
                SentryLogcatAdapter.w("BackwardsCompat", message)
                needsRun = true
            } else {
                val applicableToVersion = when (task.mode) {
                    0 -> 1898
                    else -> 1743
                }
                // With mode 0, fromVersion 1898 is checked and 1899 skipped; any other mode uses
                // 1743 as the limit.
                if (fromVersion <= applicableToVersion) {
                    try {
                        when (task.mode) {
                            1 -> {
                                val transaction = DatabaseManager.openSession()
                                val cursor = transaction.getDatabase().rawQuery("PRAGMA TABLE_INFO(pigDiseases)", null)
                                needsRun = cursor.count > 0
                                cursor.close()
                                transaction.release(false)
                            }
                            else -> needsRun = true
                        }
                    } catch (ex: Exception) {
                        val message = task.taskName().plus("#checkIfNecessary raised an error")
                        SentryLogcatAdapter.e("BackwardsCompat", message, ex)
                        JsonHelpers.reportException(ex, true)
                        needsRun = true
                    }
                    if (needsRun) {
                        preferences.edit()
                            .putBoolean("shouldRun-".plus(task.taskName()), true)
                            .apply()
                    }
                }
            }
            if (needsRun) {
                SerialExecutor.INSTANCE.executor.submit(task)
            }
        }

        @JvmStatic
        fun bindPigSummary(context: Context, view: View, pig: Pig) {
            val root: View = if (view.id != 2131297790) view.findViewById(2131297790) else view
            val numberView = root.findViewById<TextView>(2131298730)
            val penView: TextView
            val weightView: TextView
            if (context.resources.configuration.screenWidthDp >= 480 && root.findViewById<View>(2131297622) != null) {
                penView = root.findViewById(2131297819)
                weightView = root.findViewById(2131297920)
            } else {
                penView = root.findViewById(2131297798)
                weightView = root.findViewById(2131297919)
            }
            val pen = pig.pen
            numberView.text = pig.displayName
            numberView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, AppHelper.statusIcon(pig, true).createDrawable(context, null), null
            )
            penView.text = pen?.name
            if (pig.isBreedingSow) {
                PigStatusBinding.bindPigStatus(root as ViewGroup, pig, pig.lastInsemination, pig.pen)
            } else if (pig.heats.exists()) {
                val statusView = root.findViewById<TextView>(2131298653)
                val detailView = root.findViewById<TextView>(2131298654)
                val heats = pig.heats
                val inHeatFilter = SqlFilter("pigHeats", "inHeat")
                inHeatFilter.equalToValue(java.lang.Boolean.TRUE)
                val heatQuery = ModelFinder.ensureTable(heats.having(*arrayOf(inHeatFilter)), "pigHeats")
                // The in-heat count serves both as quantity selector and as format argument, so 2
                // picks the plural form with 2 filled in.
                val heatCount = PigQuery(heatQuery, 11).count(null)
                statusView.text = context.resources.getQuantityString(2131755182, heatCount, heatCount)
                val heatIcon = RegularIcons.HEAT
                val heatDrawable = androidx.lifecycle.e0_2.r(heatIcon, "metadata", context, heatIcon)
                heatDrawable.setSize(context.resources.getDimensionPixelSize(2131165385))
                val value = TypedValue()
                // The secondary text colour must resolve from the theme; if it does not,
                // NotFoundException is thrown with the attribute id in hex, and the same check
                // repeats for each icon below.
                if (!context.theme.resolveAttribute(android.R.attr.textColorSecondary, value, true)) {
                    throw Resources.NotFoundException(
                        "Resource attr ID #0x" + Integer.toHexString(android.R.attr.textColorSecondary)
                    )
                }
                heatDrawable.setColor(ContextCompat.getColor(context, value.resourceId))
                statusView.setCompoundDrawablesWithIntrinsicBounds(heatDrawable, null, null, null)
                detailView.text = null
            } else {
                val statusView = root.findViewById<TextView>(2131298653)
                val detailView = root.findViewById<TextView>(2131298654)
                val statusIcon = Icons.STATUS
                val statusDrawable = androidx.lifecycle.e0_2.r(statusIcon, "metadata", context, statusIcon)
                statusDrawable.setSize(context.resources.getDimensionPixelSize(2131165385))
                val value = TypedValue()
                if (!context.theme.resolveAttribute(android.R.attr.textColorSecondary, value, true)) {
                    throw Resources.NotFoundException(
                        "Resource attr ID #0x" + Integer.toHexString(android.R.attr.textColorSecondary)
                    )
                }
                statusDrawable.setColor(ContextCompat.getColor(context, value.resourceId))
                statusView.setCompoundDrawablesWithIntrinsicBounds(statusDrawable, null, null, null)
                statusView.setHint(2131887792)
                AppHelper.bindStatusText(pig, statusView)
                val mother = pig.mother
                if (!pig.isWeaned && mother != null && pen != null && JsonHelpers.equalsNullSafe(pen.type, "farrowing") &&
                    !JsonHelpers.equalsNullSafe(mother.penId, pen.id) && pen.pigs.sows().lactating().exists()
                ) {
                    detailView.setText(2131887789)
                } else {
                    detailView.text = null
                }
            }
            // When getWeightDaysAgo returns null, the view shows a hint and no text; otherwise it
            // shows the formatted weight, imperial only when the session's unit is exactly
            // imperial, and the hint is cleared.
            val latestWeight = pig.getWeightDaysAgo(35)
            val weightIcon = Icons.WEIGHT
            val weightDrawable = androidx.lifecycle.e0_2.r(weightIcon, "metadata", context, weightIcon)
            weightDrawable.setSize(context.resources.getDimensionPixelSize(2131165385))
            val value = TypedValue()
            if (!context.theme.resolveAttribute(android.R.attr.textColorSecondary, value, true)) {
                throw Resources.NotFoundException(
                    "Resource attr ID #0x" + Integer.toHexString(android.R.attr.textColorSecondary)
                )
            }
            weightDrawable.setColor(ContextCompat.getColor(context, value.resourceId))
            val hint: CharSequence?
            val weightText: String?
            if (latestWeight == null) {
                hint = context.getText(2131887130)
                weightText = null
            } else {
                val imperial = JsonHelpers.equalsNullSafe(session.getUnitOfMeasurement(context), "imperial")
                weightText = WeightRecord.formatWeight(context, latestWeight.weight, imperial, 10000)
                hint = null
            }
            weightView.setCompoundDrawablesWithIntrinsicBounds(weightDrawable, null, null, null)
            weightView.text = weightText
            weightView.hint = hint
        }

        @JvmStatic
        fun bindPigGroupInfo(view: View, context: Context, cursor: Cursor) {
            val nameView = view.findViewById<TextView>(2131297934)
            val sowIndicatorView = view.findViewById<View>(2131298575)
            val countView = view.findViewById<TextView>(2131297925)
            val maleCountView = view.findViewById<TextView>(2131297469)
            val femaleCountView = view.findViewById<TextView>(2131297127)
            val averageWeightView = view.findViewById<TextView>(2131299033)
            val maxWeightView = view.findViewById<TextView>(2131299039)
            val minWeightView = view.findViewById<TextView>(2131299040)
            var totalCount = 0
            var maleCount: Int? = null
            var femaleCount: Int? = null
            var hasSows: Boolean? = null
            var hasConflicts: Boolean? = null
            var averageWeight: Int? = null
            var maxWeight: Int? = null
            var minWeight: Int? = null
            try {
                cursor.moveToFirst()
                totalCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_totalCount"))
                // getColumnIndex returns -1 for an absent column, so these checks tell a missing
                // count, left null and hidden, apart from a zero.
                if (cursor.getColumnIndex("pigGroupInfo_maleCount") > -1) {
                    maleCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_maleCount"))
                }
                if (cursor.getColumnIndex("pigGroupInfo_femaleCount") > -1) {
                    femaleCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_femaleCount"))
                }
                if (cursor.getColumnIndex("pigGroupInfo_sowCount") > -1) {
                    hasSows = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_sowCount")) > 0
                }
                if (cursor.getColumnIndex("pigGroupInfo_groupInfo_conflictCount") > -1) {
                    hasConflicts = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_groupInfo_conflictCount")) > 0
                }
                // The average is read as a float and rounded half up by Math.round: 12.5 becomes
                // 13 and 12.49 becomes 12; a SQL NULL stays null and hides the view.
                if (cursor.getColumnIndex("avgWeight") > -1) {
                    val columnIndex = cursor.getColumnIndex("avgWeight")
                    val rawAverage: Float? = if (cursor.isNull(columnIndex)) null else cursor.getFloat(columnIndex)
                    if (rawAverage != null) {
                        averageWeight = Math.round(rawAverage)
                    }
                }
                if (cursor.getColumnIndex("maxWeight") > -1) {
                    maxWeight = JsonHelpers.getIntOrNull(cursor, cursor.getColumnIndex("maxWeight"))
                }
                if (cursor.getColumnIndex("minWeight") > -1) {
                    minWeight = JsonHelpers.getIntOrNull(cursor, cursor.getColumnIndex("minWeight"))
                }
            } catch (e: Exception) {
                JsonHelpers.reportException(e, true)
                return
            }
            // The name's end icon changes only when the conflict column exists: conflicts show a
            // warning icon, no conflicts clear it, and an absent column leaves the name as it was.
            if (nameView != null && hasConflicts != null) {
                val warningIcon: IconDrawable?
                if (hasConflicts) {
                    warningIcon = IconDrawable(context, Icons.WARNING)
                    warningIcon.setColor(ContextCompat.getColor(context, R.color.notification_sync_status))
                } else {
                    warningIcon = null
                }
                nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, warningIcon, null)
            }
            if (sowIndicatorView != null) {
                // A sowCount above zero shows the indicator; zero or a missing column hides it.
                sowIndicatorView.visibility =
                    if (JsonHelpers.equalsNullSafe(hasSows, java.lang.Boolean.TRUE)) View.VISIBLE else View.GONE
            }
            // NumberFormat.getInstance uses the default locale, so counts get that locale's digit
            // grouping, such as 1,234 or 1.234.
            val numberFormat: Format = NumberFormat.getInstance()
            if (countView != null) {
                countView.text = numberFormat.format(totalCount)
            }
            if (maleCountView != null) {
                if (maleCount != null) {
                    maleCountView.text = numberFormat.format(maleCount)
                    maleCountView.visibility = View.VISIBLE
                } else {
                    maleCountView.visibility = View.GONE
                }
            }
            if (femaleCountView != null) {
                if (femaleCount != null) {
                    femaleCountView.text = numberFormat.format(femaleCount)
                    femaleCountView.visibility = View.VISIBLE
                } else {
                    femaleCountView.visibility = View.GONE
                }
            }
            if (context.resources.configuration.screenWidthDp >= 570) {
                // Weights are formatted as imperial only when the session's unit is exactly
                // imperial.
                val imperial = JsonHelpers.equalsNullSafe(session.getUnitOfMeasurement(context), "imperial")
                if (averageWeightView != null) {
                    if (averageWeight != null) {
                        averageWeightView.text = WeightRecord.formatWeight(context, averageWeight, imperial, 1000)
                        averageWeightView.visibility = View.VISIBLE
                    } else {
                        averageWeightView.visibility = View.GONE
                    }
                }
                if (maxWeightView != null) {
                    if (maxWeight != null) {
                        maxWeightView.text = WeightRecord.formatWeight(context, maxWeight, imperial, 1000)
                        maxWeightView.visibility = View.VISIBLE
                    } else {
                        maxWeightView.visibility = View.GONE
                    }
                }
                if (minWeightView != null) {
                    if (minWeight != null) {
                        minWeightView.text = WeightRecord.formatWeight(context, minWeight, imperial, 1000)
                        minWeightView.visibility = View.VISIBLE
                        return
                    }
                    minWeightView.visibility = View.GONE
                }
            }
        }

        @JvmStatic
        fun bindRecordSummary(context: Context, view: View, record: PigRecord?) {
            if (record == null) {
                return
            }
            view.visibility = View.VISIBLE
            val iconView = view.findViewById<ImageView>(android.R.id.icon)
            val icon = IconDrawable(context, Icons.NOTICE)
            ClientUtils.setDimensionAndTint(context, R.dimen.button_icon_size, icon, context, R.color.progress_card_color)
            iconView.setImageDrawable(icon)
            val pig = record.pig
            val withoutPig = pig == null
            val origin: NamedModel? = if (withoutPig) record.origin else pig!!.origin
            val titleView = view.findViewById<TextView>(2131296336)
            if (withoutPig) {
                titleView.setText(2131888881)
            } else {
                titleView.setText(2131888883)
            }
            val detailsView = view.findViewById<TextView>(2131296326)
            val builder = StringBuilder()
            val recordedAt = record.recordedAt
            val createdAt = record.getValue("createdAt") as Date?
            // same day: show the creation time only
            if (JsonHelpers.toDateOnly(recordedAt).equals(JsonHelpers.toDateOnly(createdAt))) {
                builder.append(DateFormatter.formatDateAdaptive(context, record.getValue("createdAt") as Date?, true))
            } else {
                // When the two days differ, recordedAt is shown followed by a fixed string,
                // instead of the creation time.
                builder.append(DateFormatter.formatDateWithFlags(context, record.recordedAt, false, 24))
                builder.append(" ")
                builder.append(context.getString(2131888449))
            }
            builder.append("\n")
            builder.append(context.getString(2131886556))
            builder.append(": ")
            // A null origin shows a fixed string resource in its place; bindPigSummary uses the
            // same resource as the weight hint.
            builder.append(if (origin == null) context.getString(2131887130) else origin.name)
            builder.append("\n")
            if (withoutPig) {
                builder.append(context.getString(2131886716))
                builder.append(": ")
                // Without a pig, a blank record identifier is replaced by the card_item_hint_res
                // string.
                builder.append(if (StringUtils.isBlank(record.identifier)) context.getString(R.string.card_item_hint_res) else record.identifier)
            } else {
                builder.append(context.getString(2131886718))
                builder.append(": ")
                builder.append(pig!!.identifier)
            }
            detailsView.text = builder
            detailsView.visibility = View.VISIBLE
        }

        @JvmStatic
        fun shutdownExecutor(service: ExecutorService) {
            try {
                service.shutdown()
                if (service.awaitTermination(5L, TimeUnit.SECONDS)) {
                    return
                }
            } catch (e: InterruptedException) {
                service.shutdownNow()
                return
            } catch (e: Throwable) {
                service.shutdownNow()
                throw e
            }
            service.shutdownNow()
        }

        @JvmStatic
        fun submitRunnable(runnable: Runnable) {
            BackgroundExecutors.INSTANCE.executor.submit(runnable)
        }

        /** getPenTypeName under the name Pen calls. */
        @JvmStatic
        fun getLocalizedName(context: Context, penType: String): String? {
            return getPenTypeName(context, penType)
        }

        /** getPigTypes under the name the observation queries call. */
        @JvmStatic
        fun pigTypes(pigs: PigQuery2): Array<out String> {
            return getPigTypes(pigs)
        }

        /** mapPigTypes under the name the treatment picker calls. */
        @JvmStatic
        fun getPlannedPigTypes(pigs: PigQuery2): Array<String> {
            return mapPigTypes(pigs)
        }

        /** bindPigSummary under the name the work list calls. */
        @JvmStatic
        fun bindPigRow(context: Context, view: View, pig: Pig) {
            bindPigSummary(context, view, pig)
        }

        /** runCleanup under the name the developer settings call. */
        @JvmStatic
        fun cleanUp(context: Context) {
            runCleanup(context)
        }

        /** confirmPendingActions (the hourly clean-up) under the name the developer settings call after cleanUp. */
        @JvmStatic
        fun reset(context: Context) {
            confirmPendingActions(context)
        }

        /** submitRunnable under the name the view models and screens call. */
        @JvmStatic
        fun execute(runnable: Runnable) {
            submitRunnable(runnable)
        }

        /**
         * Shows a pig's last insemination on a work list row's details view: its day as the title
         * and the boar or AI boar used as the text. Without an insemination the view is left as it is.
         */
        @JvmStatic
        fun bindEventRow(context: Context, view: View, insemination: app.model.Insemination?) {
            if (insemination == null) {
                return
            }
            view.visibility = View.VISIBLE
            val inseminatedOn = insemination.inseminatedOn
            view.findViewById<TextView>(R.id.titleText2).text = if (inseminatedOn == null) null else DateFormatter.formatDate(context, inseminatedOn)
            // The boar's name wins when both boar and AI boar are set; with neither, the details
            // view is hidden, and the title is cleared when inseminatedOn is null.
            val boarName = insemination.boar?.displayName ?: insemination.aiBoar?.displayName
            val detailsView = view.findViewById<TextView>(2131296326)
            detailsView.text = boarName
            detailsView.visibility = if (boarName == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * Always false for this type, which resolvePenStage relies on to keep these warnings instead
     * of switching to stageForFarrowing.
     */
    override fun isCancelable(): Boolean = false

    override fun show(context: Context) {
        // Shows the warning as a timed message through showWithDismiss, with no dismiss listener.
        showWithDismiss(context, null as DialogInterface.OnDismissListener?)
    }

    /**
     * Always reports false; no field here records whether a prompt is showing.
     */
    override fun isShown(): Boolean = false

    override fun showWithPositive(context: Context, listener: DialogInterface.OnClickListener?) {
        // Delegates to showWithListeners without a dismiss listener.
        showWithListeners(context, listener, null as DialogInterface.OnDismissListener?)
    }

    override fun showWithListeners(context: Context, listener: DialogInterface.OnClickListener?, dismissListener: DialogInterface.OnDismissListener?) {
        // Builds and shows a dialog with the text from getMessage; the dismiss listener is set
        // directly on builder.d as a Dialog, and the click listener is used only in the call to
        // builder.s.
        val builder = com.google.android.material.datepicker.d_2(context, 2131100987)
        builder.D(R.string.rfid_tag_scan_3, builder.f_3 as FontAwesomeIcon)
        builder.b = 3
        builder.w(getMessage(context))
        (builder.d as Dialog).setOnDismissListener(dismissListener)
        builder.y(2131886614, null, DialogCloseListener(26))
        builder.s(-1, 2131887353, 0, null, listener)
        builder.G()
    }

    override fun showWithDismiss(context: Context, dismissListener: DialogInterface.OnDismissListener?) {
        // Shows the text from getMessage as a timed message, passing 3500 as its duration argument
        // along with the optional dismiss listener.
        DialogUtils.showTimedMessage(context, getMessage(context), 3500, dismissListener)
    }

    /**
     * Kinds 0, 1 and 2 each have their own text; kind 3 from createStage and any other value fall
     * through to the last text.
     */
    override fun getMessage(context: Context): CharSequence = when (kind) {
        0 -> context.getText(2131888391)
        1 -> context.getText(2131886618)
        2 -> context.getText(2131886617)
        else -> context.getText(2131886616)
    }
}
