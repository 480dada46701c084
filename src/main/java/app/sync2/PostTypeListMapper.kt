/*
 * Wraps PostType.from as a function value, so a list of stored post type entities can be mapped
 * inside a stream.
 */
package app.sync2

import com.welleno.android.core.data.model.entity.feed.PostTypeEntity
import com.welleno.android.core.data.model.ui.feed.PostType

object PostTypeListMapper : Function1<List<PostTypeEntity>, List<PostType>> {

    override fun invoke(postTypeEntities: List<PostTypeEntity>): List<PostType> {

        return PostType.from(postTypeEntities)
    }
}
