package app.sync

import sync.IdGenerator

/**
 * The URL an image id is loaded from at a given size (see [IdGenerator]).
 */
object ImageUrlBuilder {
    @JvmStatic
    fun build(id: String, size: Int, configManager: ConfigManager): String? = IdGenerator(id, size).generate(configManager)
}
