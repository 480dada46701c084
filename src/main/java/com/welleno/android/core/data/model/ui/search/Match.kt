/*
 * Converts Gson-parsed MatchResource records into Match values one to one, copying field, start
 * and end unchanged, either singly or across a list kept in order.
 */
package com.welleno.android.core.data.model.ui.search

data class Match (
    val field: String? = null,
    val start: Int? = 0,
    val end: Int? = 0
) {
    companion object {
        fun from(matchResource: MatchResource) : Match {
            return Match(
                field = matchResource.field,
                start = matchResource.start,
                end = matchResource.end
            )
        }

        fun from(matchResources: List<MatchResource>) : List<Match> {
            return matchResources.map {
                Match.from(it)
            }
        }
    }
}
