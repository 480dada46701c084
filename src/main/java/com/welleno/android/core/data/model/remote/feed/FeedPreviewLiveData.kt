/*
 * Gson model for interactive live content in a preview, with shortcut constructors that fix the
 * type string.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedPreviewLiveData(
    @SerializedName("type") var type: String,
    @SerializedName("options") var options: List<String>? = null,
    @SerializedName("is_archivable") var isArchivable: Boolean? = null,
) {
    /**
     * Vote form: sets options and leaves isArchivable null.
     */
    constructor(options: List<String>?) : this(
        type = "template_vote",
        options = options,
        isArchivable = null,
    )

    /**
     * Acknowledge form: sets isArchivable and leaves options null; a bare null argument matches
     * both shortcut constructors and will not compile.
     */
    constructor(isArchivable: Boolean?) : this(
        type = "template_acknowledge",
        options = null,
        isArchivable = isArchivable,
    )
}
