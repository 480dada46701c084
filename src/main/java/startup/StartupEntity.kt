package startup

import com.welleno.android.core.data.model.entity.folder.MandatoryReadEntity
import survey.model.SurveyEntity

/**
 * What the startup call reports about pending work: scheduled posts, unread mandatory reads with
 * the latest one, and outstanding surveys with the next one.
 */
data class StartupEntity(
    val id: String,
    val hasScheduledEvents: Boolean? = null,
    val unreadZenteRel: Int? = null,
    val latestUnreadMandatoryRead: MandatoryReadEntity? = null,
    val outstandingSurveysCount: Int? = null,
    val nextOutstandingSurvey: SurveyEntity? = null,
    val isDirty: Boolean = false
)
