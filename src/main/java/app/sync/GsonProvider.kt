package app.sync

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.entity.feed.ReactionTypeDeserializer
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.remote.feed.serializer.CardKitDeserializer
import com.welleno.android.core.data.model.remote.feed.serializer.CardSectionSerializer
import com.welleno.android.core.data.model.remote.search.FeedSenderDeserializer
import com.welleno.android.core.data.model.remote.search.FeedSenderResource
import com.welleno.android.core.data.model.ui.base.UserStatus
import com.welleno.android.core.data.model.ui.base.UserStatusDeserializer
import com.welleno.android.core.data.remote.delta.DeltaValueTypeFactory
import com.welleno.android.util.PostProcessingTypeAdapter

/**
 * The one Gson of the app: REST bodies, polling events, database converters and job data all go
 * through it, so every model's adapters are registered here once.
 */
object GsonProvider {

    @JvmStatic
    val gson: Gson by lazy { create() }

    @JvmStatic
    fun get(): Gson = gson

    @JvmStatic
    fun gson(): Gson = gson

    /** A new Gson with the app's adapters; get() / getGson() share one built by this. */
    @JvmStatic
    fun create(): Gson = GsonBuilder()
        .registerTypeAdapterFactory(DeltaValueTypeFactory())
        .registerTypeAdapterFactory(PostProcessingTypeAdapter())
        .registerTypeAdapter(UserStatus::class.java, UserStatusDeserializer())
        .registerTypeAdapter(FeedSenderResource::class.java, FeedSenderDeserializer())
        .registerTypeAdapter(CardKit::class.java, CardKitDeserializer())
        .registerTypeHierarchyAdapter(CardSection::class.java, CardSectionSerializer())
        .registerTypeHierarchyAdapter(ReactionType::class.java, ReactionTypeDeserializer())
        .create()
}
