/*
 * Adapts the repository's feed event model publisher into a function value, so it can be passed
 * wherever a mapper from an API resource to a publisher is expected; it adds no logic of its own.
 */
package app.sync2

import org.reactivestreams.Publisher as EventPublisher
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

class FeedEventModelMapper(
        private val feedEventRepository: FeedEventRepository
) : Function1<ApiResource<FeedEventResource>, EventPublisher<out FeedEventModel>> {

    override fun invoke(feedEventItem: ApiResource<FeedEventResource>): EventPublisher<out FeedEventModel> =
            feedEventRepository.feedEventModelPublisher(feedEventItem)


}
