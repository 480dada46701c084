package tasks;

import com.welleno.android.calderstewart.R;

import java.util.Collections;

import wizard.WizardItem;
import wizard.WizardModel;

/**
 * The wizard the tasks screen opens from its anonymous-feedback row: one page explaining that the
 * feedback is sent anonymously.
 */
public final class WizardModels {
    private WizardModels() {
    }

    public static WizardModel create() {
        return new WizardModel(
                Collections.singletonList(new WizardItem(R.drawable.ic_anonymous, R.string.title_feedback_anonymous, R.string.subtitle_feedback_anonymous)),
                R.string.send_feedback);
    }
}
