/*
 * Exposes the survey answer label string ids as static constants, so survey code can refer to each
 * label by its place on a scale.
 */
package status;

import com.welleno.android.calderstewart.R;

/** Labels of survey answers: the agreement scale and the 0 to 10 score. */
public final class StatusStrings {
    /**
     * The class only holds static fields and cannot be instantiated.
     */
    private StatusStrings() {
    }

    /**
     * These five labels run from strongly disagree to strongly agree and share their names with
     * the agreement colours in StatusColors.
     */
    public static final int agreementStronglyDisagree = R.string.survey_agreement_strongly_disagree;
    public static final int agreementDisagree = R.string.survey_agreement_disagree;
    public static final int agreementNeutral = R.string.survey_agreement_neutral;
    public static final int agreementAgree = R.string.survey_agreement_agree;
    public static final int agreementStronglyAgree = R.string.survey_agreement_strongly_agree;
    /**
     * There are eleven labels, one for each score from zero to ten, and they pair with the low,
     * mid and high score colours in StatusColors.
     */
    public static final int enpsZero = R.string.survey_enps_zero;
    public static final int enpsOne = R.string.survey_enps_one;
    public static final int enpsTwo = R.string.survey_enps_two;
    public static final int enpsThree = R.string.survey_enps_three;
    public static final int enpsFour = R.string.survey_enps_four;
    public static final int enpsFive = R.string.survey_enps_five;
    public static final int enpsSix = R.string.survey_enps_six;
    public static final int enpsSeven = R.string.survey_enps_seven;
    public static final int enpsEight = R.string.survey_enps_eight;
    public static final int enpsNine = R.string.survey_enps_nine;
    public static final int enpsTen = R.string.survey_enps_ten;
}
