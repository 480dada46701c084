/*
 * Models the rows of a notification list as a sealed set of diffable items: real notifications, an
 * empty-state row and a load-more row. Notification rows are built from NotificationEvent records
 * through the companion's from functions, which convert the timestamps to DateTime. Each subtype
 * reports a diffId for identity and a content hash for change detection.
 */
package com.welleno.android.core.data.model.ui.notification

import androidx.annotation.DrawableRes
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.ui.base.DiffItem
import app.notification2.LightweightCreator
import app.notification2.NotificationEvent
import org.joda.time.DateTime

sealed class NotificationItem : DiffItem {

    /**
     * The data-class hashCode covers every constructor property, so changing any var of a
     * Notification, such as readAt or isDirty, changes this hash while its diffId stays the same.
     */
    override fun diffHash(): Int = hashCode()

    data class Notification(
        var id: String,

        var clientAction: String? = null,

        /**
         * The type of event in this notification
         */
        var eventType: String? = null,

        var message: String? = null,

        var readAt: DateTime? = null,

        var positionDate: DateTime? = null,

        var entityMeta: LightweightCreator? = null,

        var isDirty: Boolean = false
    ) : NotificationItem() {

        companion object {

            const val LOADING_ID = "LOADING_ID"

            /**
             * A placeholder row whose diffId comes from the LOADING_ID string rather than from a
             * real event id.
             */
            fun loading() = Notification(id = LOADING_ID)

            fun from(notifications: List<NotificationEvent>): List<Notification> =
                notifications.map { from(it) }

            fun from(notificationEvent: NotificationEvent): Notification = Notification(
                id = notificationEvent.id,
                clientAction = notificationEvent.clientAction,
                eventType = notificationEvent.eventType,
                message = notificationEvent.message,
                readAt = DateTimeConverter.fromTimestamp(notificationEvent.readAt),
                positionDate = DateTimeConverter.fromTimestamp(notificationEvent.positionDate),
                entityMeta = notificationEvent.entityMeta,
                isDirty = notificationEvent.isDirty
            )
        }

        constructor() : this(id = "")

        // Based on the id string's hash, so two different ids with colliding hashes share a
        // diffId.
        override fun diffId(): Long = id.hashCode().toLong()

        val isSurveyCreated: Boolean
            get() = eventType == "survey_created"

        val isUnread: Boolean
            get() = readAt == null
    }

    /**
     * These fixed default diffIds keep the single empty-state and load-more rows identifiable
     * across list updates.
     */
    data class EmptyItem(
        private val diffId: Long = 121241,
        val titleRes: Int,
        val subtitleRes: Int? = null,
        @DrawableRes val imageRes: Int,
    ) : NotificationItem() {

        override fun diffId(): Long = diffId
    }

    data class LoadMoreItem(private val diffId: Long = 121242) : NotificationItem() {

        override fun diffId(): Long = diffId
    }

}
