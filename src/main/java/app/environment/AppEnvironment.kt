package app.environment

import app.sync.ConfigManager

/**
 * A server the app can talk to, chosen by name in the debug menu. No environment holds an address
 * of its own: each reads its base URL from the server setting (ConfigManager.SERVER_SETTING), or
 * from its own named setting ("<SERVER_SETTING>.<name in lower case>") when that one is given.
 */
open class AppEnvironment(val name: String) {

    val baseUrl: String
        get() = ConfigManager.setting("${ConfigManager.SERVER_SETTING}.${name.lowercase()}")
            ?: ConfigManager.serverSetting()

    override fun toString(): String = name
}

/** The environment the app uses unless another one is chosen. */
class ProductionEnvironment private constructor() : AppEnvironment("Production") {
    companion object {
        @JvmField
        val instance = ProductionEnvironment()
    }
}

class StagingEnvironment private constructor() : AppEnvironment("Staging") {
    companion object {
        @JvmField
        val instance = StagingEnvironment()
    }
}
