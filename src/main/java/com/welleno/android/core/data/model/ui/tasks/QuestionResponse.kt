/*
 * Pairs a question id with the response chosen for that question.
 */
package com.welleno.android.core.data.model.ui.tasks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestionResponse(
  val questionId: String,
  val questionResponse: QuestionResponseResource
) : Parcelable
