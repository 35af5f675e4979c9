/*
 * Builds a count query that searches the active pigs of the current selection for the text and
 * emits it into a LiveData scope. A null selection emits null and empty text emits
 * CountQuery.EMPTY. Otherwise rows match on code or breed registry code, and for longer text also
 * on ear tag. They are then ordered by a series of match terms and the ear tag. If more than one
 * pig matches, the result is narrowed by whereDied when that leaves any rows.
 */
package app.pigs

import android.database.DatabaseUtils
import androidx.lifecycle.LiveDataScope
import app.db.SqlFilter
import app.db.QueryBuilder
import app.db.ModelFinder.ensureTable
import app.helpers.QueryBuilder.buildSearchQuery
import app.pig2.CountQuery
import app.pig2.PigQuery2
import app.sql.SqlFilters.columnLike

class PigSearchContinuation(private val pigListViewModel: PigListViewModel, private val searchText: String) {

    suspend operator fun invoke(pigQueryLiveDataScope: LiveDataScope<CountQuery?>) {
        val value = pigListViewModel.selection.value
        // When there is no selection the let block is skipped and null is emitted.
        val pigQuery = value?.let { pigSpec ->
            if (searchText.isEmpty()) CountQuery.EMPTY
            else {
                var activePigs: QueryBuilder = PigQuery2(ensureTable(pigSpec.activePigs(), "pigs"), 0)
                val likeFilter =
                    buildSearchQuery(
                        searchText,
                        false,
                        "code", "breedRegistryCode"
                    )
                // Text of more than six characters is matched against the whole ear tag,
                // preferring the formatted one. Four to six characters are matched against the
                // last six characters of the ear tag padded with zeros, so ear tag 123 becomes
                // 000123. Shorter text never matches ear tags.
                if (searchText.length > 6) {
                    likeFilter.or(
                        SqlFilter("COALESCE(pigs.formattedEarTag,pigs.earTag)")
                            .apply { like(searchText, true, true) }
                    )
                } else if (searchText.length >= 4) {
                    likeFilter.or(
                        SqlFilter("SUBSTR('000000' || COALESCE(pigs.formattedEarTag,pigs.earTag), -6, 6)")
                            .apply { like(searchText, true, true) }
                    )
                }

                // The ordering terms are added in this sequence: exact code, exact breed registry
                // code, code length for matching codes, two forms of code match, two forms of
                // registry code match, then ear tag match.
                val filtered = activePigs.having(likeFilter)
                    .orderBy(
                        null,
                        ("pigs.code=" + DatabaseUtils.sqlEscapeString(searchText))
                            ?: throw IllegalStateException("Filter was not defined."), 2, false
                    )
                    .orderBy(
                        null,
                        ("pigs.breedRegistryCode=" + DatabaseUtils.sqlEscapeString(searchText))
                            ?: throw IllegalStateException("Filter was not defined."), 2, false
                    )
                    .orderBy(
                        null,
                        "CASE WHEN ${
                            buildSearchQuery(
                                searchText,
                                true,
                                "code"
                            ).selection
                        } THEN LENGTH(pigs.code) ELSE 999 END",
                        1,
                        false
                    )
                    .orderBy(
                        null,
                        columnLike(
                            "pigs",
                            "code",
                            searchText,
                            false,
                            true
                        ).apply {
                            or(
                                columnLike(
                                    "pigs",
                                    "code",
                                    searchText,
                                    true,
                                    false
                                )
                            )
                        }.selection,
                        2,
                        false
                    )
                    .orderBy(
                        null,
                        columnLike(
                            "pigs",
                            "breedRegistryCode",
                            searchText,
                            false,
                            true
                        )
                            .apply {
                                or(
                                    columnLike(
                                        "pigs",
                                        "breedRegistryCode",
                                        searchText,
                                        true,
                                        false
                                    )
                                )
                            }
                            .selection,
                        2,
                        false
                    )
                    .orderBy(
                        null,
                        SqlFilter("COALESCE(pigs.formattedEarTag,pigs.earTag)")
                            .apply { like(searchText, true, false) }
                            .selection,
                        2,
                        false
                    )
                // The filtered query is wrapped again so it can take the code or ear tag ordering.
                activePigs = PigQuery2(ensureTable(filtered, "pigs"), 0).orderByCodeOrEarTag()

                var ps = activePigs
                // Example: three matches of which one passes whereDied leaves just that one. If
                // none passes, all three are kept.
                if (ps.count(null) > 1) {
                    ps = PigQuery2(ensureTable(ps, "pigs"), 0).whereDied()
                    if (ps.count(null) > 0) activePigs = ps
                }
                CountQuery(searchText, PigQuery2(ensureTable(activePigs, "pigs"), 0).orderByCodeOrEarTag())
            }
        }
        // The emitted value is null, EMPTY or the built query.
        pigQueryLiveDataScope.emit(pigQuery)
    }

    /**
     * Each call builds a new live data running this search on the main dispatcher with its own job,
     * so results are not shared between calls.
     */
    fun asLiveData(): androidx.lifecycle.LiveData<CountQuery?> = androidx.lifecycle.liveData { invoke(this) }
}
