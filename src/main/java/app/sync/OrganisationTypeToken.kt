/*
 * Gson type token that keeps PollingOrganisation's type at runtime; only this module constructs
 * it.
 */
package app.sync

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingOrganisation

class OrganisationTypeToken internal constructor() : TypeToken<PollingOrganisation>()
