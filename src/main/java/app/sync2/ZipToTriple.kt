/*
 * Combines a feed response, its translation metadata and the organisation into one Triple, so
 * three parallel results can be joined by a zip and passed on together unchanged.
 */
package app.sync2

import app.organisation.Organisation
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedResource
import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse

object ZipToTriple : Function3<ApiResource<FeedResource>, List<TranslationMetaResponse>, Organisation, Triple<ApiResource<FeedResource>, List<TranslationMetaResponse>, Organisation>> {
    override fun invoke(feedResponse: ApiResource<FeedResource>, translations: List<TranslationMetaResponse>, organisation: Organisation):
            Triple<ApiResource<FeedResource>, List<TranslationMetaResponse>, Organisation> = Triple(feedResponse, translations, organisation)
}
