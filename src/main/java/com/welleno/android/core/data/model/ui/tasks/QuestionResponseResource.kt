/*
 * Models the answers a question can take under one sealed Parcelable interface, so callers can
 * branch exhaustively with when and write any answer to a Parcel. Free text is a data class, while
 * the two fixed scales are enums whose entries carry a string value and resource ids for title and
 * color.
 */
package com.welleno.android.core.data.model.ui.tasks

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import status.StatusColors
import status.StatusStrings

sealed interface QuestionResponseResource : Parcelable {

  /**
   * String identifying the chosen answer; each enum entry supplies its own distinct one, and Text
   * uses a fixed default.
   */
  val value: String

  /**
   * Free-form answer; responseText may be null, and value stays "text" unless a caller passes
   * another.
   */
  @Parcelize
  data class Text(
    val responseText: String?,
    override val value: String = "text"
  ) : QuestionResponseResource

  /**
   * Five-point scale from StronglyDisagree to StronglyAgree; title and selectedColor are resource
   * ids to resolve against resources, not literal text or colors.
   */
  @Parcelize
  enum class AgreementLevel(
    override val value: String,
    @StringRes val title: Int,
    @ColorRes val selectedColor: Int
  ) : Parcelable, QuestionResponseResource {
    StronglyDisagree("strongly_disagree", title = StatusStrings.agreementStronglyDisagree, selectedColor = StatusColors.agreementStronglyDisagree),
    Disagree("disagree", title = StatusStrings.agreementDisagree, selectedColor = StatusColors.agreementDisagree),
    Neutral("neutral", title = StatusStrings.agreementNeutral, selectedColor = StatusColors.agreementNeutral),
    Agree("agree", title = StatusStrings.agreementAgree, selectedColor = StatusColors.agreementAgree),
    StronglyAgree("strongly_agree", title = StatusStrings.agreementStronglyAgree, selectedColor = StatusColors.agreementStronglyAgree);

    companion object {
      /**
       * Caches the entries once, since each values() call allocates a fresh array; order follows
       * declaration.
       */
      val values: Array<AgreementLevel> = values()
    }
  }

  /**
   * Eleven-step scale whose value strings run "0" through "10"; unlike AgreementLevel, each entry
   * also carries an unselected color.
   */
  @Parcelize
  enum class Enps(
    override val value: String,
    @StringRes val title: Int,
    @ColorRes val selectedColor: Int,
    @ColorRes val unselectedColor: Int
  ) : Parcelable, QuestionResponseResource {
    /**
     * Entries Zero to Six share the low selected and unselected colors.
     */
    Zero(
        value = "0",
        title = StatusStrings.enpsZero,
        selectedColor = StatusColors.enpsLowSelected,
        unselectedColor = StatusColors.enpsLowUnselected
    ),
    One(
        value = "1",
        title = StatusStrings.enpsOne,
        selectedColor = StatusColors.enpsLowSelected,
        unselectedColor = StatusColors.enpsLowUnselected
    ),
    Two(
        value = "2",
        title = StatusStrings.enpsTwo,
        selectedColor = StatusColors.enpsLowSelected,
        unselectedColor = StatusColors.enpsLowUnselected
    ),
    Three(
        value = "3",
        title = StatusStrings.enpsThree,
        selectedColor = StatusColors.enpsLowSelected,
        unselectedColor = StatusColors.enpsLowUnselected
    ),
    Four(
        value = "4",
        title = StatusStrings.enpsFour,
        selectedColor = StatusColors.enpsLowSelected,
        unselectedColor = StatusColors.enpsLowUnselected
    ),
    Five(
        value = "5",
        title = StatusStrings.enpsFive,
        selectedColor = StatusColors.enpsLowSelected,
        unselectedColor = StatusColors.enpsLowUnselected
    ),
    Six(
        value = "6",
        title = StatusStrings.enpsSix,
        selectedColor = StatusColors.enpsLowSelected,
        unselectedColor = StatusColors.enpsLowUnselected
    ),
    /**
     * Seven and Eight share the mid color pair.
     */
    Seven(
        value = "7",
        title = StatusStrings.enpsSeven,
        selectedColor = StatusColors.enpsMidSelected,
        unselectedColor = StatusColors.enpsMidUnselected
    ),
    Eight(
        value = "8",
        title = StatusStrings.enpsEight,
        selectedColor = StatusColors.enpsMidSelected,
        unselectedColor = StatusColors.enpsMidUnselected
    ),
    /**
     * Nine and Ten share the high color pair, so three color bands cover the eleven entries.
     */
    Nine(
        value = "9",
        title = StatusStrings.enpsNine,
        selectedColor = StatusColors.enpsHighSelected,
        unselectedColor = StatusColors.enpsHighUnselected
    ),
    Ten(
        value = "10",
        title = StatusStrings.enpsTen,
        selectedColor = StatusColors.enpsHighSelected,
        unselectedColor = StatusColors.enpsHighUnselected
    );

    companion object {
      /**
       * Same cached array as AgreementLevel.values, holding Zero through Ten in order.
       */
      val values: Array<Enps> = values()
    }
  }
}
