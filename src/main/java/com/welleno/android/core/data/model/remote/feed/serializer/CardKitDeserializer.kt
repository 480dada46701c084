/*
 * Converts feed card JSON to a CardKit and back through Gson. deserialize reads the top-level
 * fields, then hands the sections array to deserializeSections. deserializeSections folds every
 * element into one shared DeserializationResult, which holds the growing section list and the
 * current UnknownPolicy. Groups and panels recurse with their own result and merge back into the
 * parent. Inside a group, any unknown section throws UnknownPolicyNotMet, and deserializeGroup
 * catches it to try the group's fallback array instead. Outside groups, an unknown section uses
 * its own fallback, adds one Upgrade section and then goes Silent, or is dropped.
 */
package com.welleno.android.core.data.model.remote.feed.serializer

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.MenuButton
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import java.lang.reflect.Type
import logging.Logger

/**
 * The same class is both reader and writer for CardKit, so serialize must emit the keys that
 * deserialize reads.
 */
class CardKitDeserializer :
    JsonDeserializer<CardKit>,
    JsonSerializer<CardKit> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CardKit {
        // Gson's asJsonObject throws if the element is not an object; a null json instead gives a
        // CardKit with every field null and no sections.
        val jsonObject = json?.asJsonObject

        val id = jsonObject?.get(Keys.ID)?.asString
        val ribbonColor = jsonObject?.get(Keys.RIBBON_COLOR)?.asString
        val menuButtons: List<MenuButton>? =
            context?.deserialize(
                jsonObject?.get(Keys.MENU_BUTTONS),
                TypeToken.getParameterized(List::class.java, MenuButton::class.java).type
            )
        // A missing flag means true, and this same value seeds the result used for every nested
        // group and panel.
        val showUpgradeOnUnknownSection = jsonObject?.get(Keys.SHOW_UPGRADE_PROMPT_ON_UNKNOWN)?.asBoolean ?: true
        val sectionsElement = jsonObject?.get(Keys.SECTIONS)

        return CardKit(
            id = id,
            ribbonColor = ribbonColor,
            sections = mutableListOf<CardSection>().apply {
                // If sections is absent or not an array, the card gets an empty list rather than
                // failing.
                if (sectionsElement != null && sectionsElement is JsonArray) {
                    // The returned result is ignored because the result writes straight into the
                    // list being built by apply.
                    deserializeSections(
                        context,
                        sectionsElement,
                        DeserializationResult(
                            this,
                            showUpgradeOnUnknownSection
                        )
                    )
                }
            },
            shouldShowUpgradeOnUnknown = showUpgradeOnUnknownSection,
            menuButtons = menuButtons
        )
    }

    /**
     * Returns the same result object it was given, mutated, except when a group throws. The when
     * branches are ordered because groups and panels also have a non-null SupportedType and would
     * otherwise be taken as plain sections.
     */
    private fun deserializeSections(
        context: JsonDeserializationContext?,
        jsonArray: JsonArray,
        initialResult: DeserializationResult
    ): DeserializationResult {
        return jsonArray.fold(initialResult) { result, jsonElement ->
            val sectionJsonObj = if (jsonElement is JsonObject) {
                jsonElement
            } else return@fold result

            val sectionType = sectionJsonObj.get(Keys.TYPE)?.asString
            val sectionFallback = sectionJsonObj.get(Keys.FALLBACK)
            // A null support type is what marks a section as unknown in the later branches.
            val sectionSupportType = CardSection.typeFor(sectionType)

            when {
                isGroup(sectionSupportType) -> deserializeGroup(
                    context,
                    sectionJsonObj,
                    sectionFallback,
                    result
                )
                isPanel(sectionSupportType) -> {
                    deserializePanel(
                        sectionJsonObj,
                        context,
                        result
                    )
                }
                isSupported(sectionSupportType) -> {
                    deserializeCardSection(
                        context,
                        jsonElement,
                        sectionSupportType!!
                    )?.let {
                        result.sections.add(it)
                    }

                    result
                }
                // A fallback is appended into the same result, so its sections take the unknown
                // section's place in order. Under Throw this is skipped: with a group of [text,
                // unknown with fallback], the unknown section throws and the whole group is
                // replaced by the group's own fallback.
                shouldFallback(sectionFallback, result) -> deserializeSections(
                    context,
                    sectionFallback as JsonArray,
                    result
                )
                shouldGroupThrow(result) -> throw UnknownPolicyNotMet()
                // Only the first unknown section prompts an upgrade. Switching to Silent makes
                // later unknown sections fall to else and be dropped. Sections typed "live" never
                // prompt.
                shouldUpgrade(result, sectionType) -> result.apply {
                    sections.add(CardSection.Upgrade)
                    unknownPolicy = UnknownPolicy.Silent
                }
                else -> result
            }
        }
    }

    /**
     * Returns null when the context is null or yields nothing, and the caller then adds nothing. A
     * Gallery with any unsupported item is replaced whole by Upgrade.
     */
    private fun deserializeCardSection(
        context: JsonDeserializationContext?,
        jsonElement: JsonElement,
        supportedType: CardSection.SupportedType
    ) = context?.deserialize<CardSection>(jsonElement, supportedType.type)
        ?.let { deserializedSection ->
            if (deserializedSection is CardSection.Gallery &&
                deserializedSection.data?.any { !it.isSupportedType } == true
            ) {
                Logger.AppLog.log("Section supported but could not render. Section type: ${supportedType.name} not yet supported")
                return@let CardSection.Upgrade
            }
            deserializedSection
        }
        ?: run {
            Logger.AppLog.log("Section supported but could not render. Section type: ${supportedType.name}")
            null
        }

    private fun deserializePanel(
        jsonObject: JsonObject,
        context: JsonDeserializationContext?,
        initialResult: DeserializationResult
    ): DeserializationResult {
        // Panels read their children from "list", not from the sections key that groups use.
        val sectionsElement = jsonObject.get("list")

        return if (sectionsElement is JsonArray) {
            // The panel's children start with the parent's flag and policy and go into a fresh
            // list. The policy is copied back afterwards, so an upgrade prompt raised inside a
            // panel silences later unknown sections in the parent.
            val panelResults = deserializeSections(
                context,
                sectionsElement,
                DeserializationResult(
                    mutableListOf(),
                    initialResult.shouldUpgradeOnUnknown,
                    initialResult.unknownPolicy
                )
            )

            initialResult.apply {
                sections.add(
                    CardSection.Panel(panelResults.sections)
                )
                unknownPolicy = panelResults.unknownPolicy
            }
        } else {
            Logger.AppLog.log("Panel section found but `list` was not valid JsonArray")
            initialResult
        }
    }

    private fun deserializeGroup(
        context: JsonDeserializationContext?,
        jsonObject: JsonObject,
        sectionFallback: JsonElement?,
        initialResult: DeserializationResult
    ): DeserializationResult {
        val sectionsElement = jsonObject.get(Keys.SECTIONS)
        return if (sectionsElement is JsonArray) {
            try {
                // Children are read under Throw, so one unknown child aborts the whole group
                // instead of leaving it partly filled.
                val groupSectionResults = deserializeSections(
                    context,
                    sectionsElement,
                    DeserializationResult(
                        mutableListOf(),
                        initialResult.shouldUpgradeOnUnknown,
                        UnknownPolicy.Throw
                    )
                )
                initialResult.apply {
                    sections.add(CardSection.Group(groupSectionResults.sections))
                    // The parent keeps its own policy unless the nested run ended on something
                    // other than Throw.
                    unknownPolicy =
                        if (groupSectionResults.unknownPolicy != UnknownPolicy.Throw) groupSectionResults.unknownPolicy else unknownPolicy
                }
            } catch (e: UnknownPolicyNotMet) {
                // Try to continue with fallback
                if (sectionFallback != null && sectionFallback is JsonArray) {
                    // The fallback is read into the parent result, so its sections appear where
                    // the group would have been, and any partial group list is discarded.
                    deserializeSections(
                        context,
                        sectionFallback,
                        initialResult
                    )
                } else {
                    // A group without a usable fallback is dropped; the exception stops here and
                    // does not reach an enclosing group.
                    Logger.AppLog.log("Tried to deserialize group, failed and no fallbacks were provided.")
                    initialResult
                }
            }
        } else {
            Logger.AppLog.log("Group section found but `sections` was not valid JsonArray")
            initialResult
        }
    }

    private fun isGroup(sectionSupportType: CardSection.SupportedType?) =
        sectionSupportType?.type == CardSection.Group::class.java

    private fun isPanel(sectionSupportType: CardSection.SupportedType?) =
        sectionSupportType?.type == CardSection.Panel::class.java

    private fun isSupported(sectionSupportType: CardSection.SupportedType?) =
        sectionSupportType != null

    private fun shouldFallback(
        sectionFallback: JsonElement?,
        result: DeserializationResult
    ) = sectionFallback != null &&
        sectionFallback is JsonArray &&
        result.unknownPolicy != UnknownPolicy.Throw

    private fun shouldGroupThrow(result: DeserializationResult): Boolean = result.unknownPolicy == UnknownPolicy.Throw

    private fun shouldUpgrade(result: DeserializationResult, sectionType: String?): Boolean =
        result.shouldUpgradeOnUnknown && result.unknownPolicy == UnknownPolicy.Upgrade && sectionType != "live"

    /**
     * Sections are always written. If the context is null, Gson's JsonObject.add stores JSON null
     * for that key. menu_buttons is written only when present.
     */
    override fun serialize(
        src: CardKit,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonObject().apply {
            src.id?.let { add(Keys.ID, JsonPrimitive(it)) }
            src.ribbonColor?.let { add(Keys.RIBBON_COLOR, JsonPrimitive(it)) }
            add(
                Keys.SECTIONS,
                context?.serialize(
                    src.sections,
                    TypeToken.getParameterized(List::class.java, CardSection::class.java).type
                )?.asJsonArray
            )
            add(
                Keys.SHOW_UPGRADE_PROMPT_ON_UNKNOWN,
                JsonPrimitive(src.shouldShowUpgradeOnUnknown ?: true)
            )
            if (src.menuButtons != null) {
                add(
                    Keys.MENU_BUTTONS,
                    context?.serialize(
                        src.menuButtons,
                        TypeToken.getParameterized(List::class.java, MenuButton::class.java).type
                    )?.asJsonArray
                )
            }
        }
    }

    /**
     * Mutable state shared by one fold over sections: nested runs add to the list and change the
     * policy, and their callers read these changes back.
     */
    data class DeserializationResult(
        val sections: MutableList<CardSection> = mutableListOf(),
        var shouldUpgradeOnUnknown: Boolean,
        var unknownPolicy: UnknownPolicy = UnknownPolicy.Upgrade
    )

    /**
     * Upgrade adds one prompt for an unknown section, Silent drops it, and Throw aborts the
     * enclosing group.
     */
    enum class UnknownPolicy {
        Upgrade, Silent, Throw
    }

    object Keys {
        const val ID = "id"
        const val TYPE = "type"
        const val SECTIONS = "sections"
        const val FALLBACK = "fallback"
        const val RIBBON_COLOR = "ribbon_color"
        const val SHOW_UPGRADE_PROMPT_ON_UNKNOWN = "show_upgrade_prompt_on_unknown_section"
        const val MENU_BUTTONS = "menu_buttons"
    }

    /**
     * This extends Throwable rather than Exception, so handlers that catch Exception do not
     * intercept it; only deserializeGroup catches it.
     */
    class UnknownPolicyNotMet : Throwable("Unknown policy not met")
}
