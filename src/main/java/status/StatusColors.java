package status;

import com.welleno.android.calderstewart.R;

/**
 * Colours of survey answers: low scores and disagreement take the critical colours, middle scores
 * and neutral the warning colours, high scores and agreement the success colours.
 */
public final class StatusColors {
    private StatusColors() {
    }

    public static final int agreementStronglyDisagree = R.color.critical;
    public static final int agreementDisagree = R.color.critical;
    public static final int agreementNeutral = R.color.warning;
    public static final int agreementAgree = R.color.success;
    public static final int agreementStronglyAgree = R.color.success;
    public static final int enpsLowSelected = R.color.critical;
    public static final int enpsLowUnselected = R.color.critical_surface;
    public static final int enpsMidSelected = R.color.warning;
    public static final int enpsMidUnselected = R.color.warning_surface;
    public static final int enpsHighSelected = R.color.success;
    public static final int enpsHighUnselected = R.color.data_2_subdued;
}
