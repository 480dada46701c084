/*
 * The contract a feed card screen implements, plus static helpers that fill in Kotlin default
 * arguments so that presenter calls can leave out the retry action or the message.
 */
package app.feed6;

import com.welleno.android.ui.base.BaseView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import logging.AppLog;

public interface FeedEventView extends BaseView {

    public final class DefaultImpls {
        public static void onDeleteSuccess(FeedEventView view) {
            AppLog.INSTANCE.i("Delete feed item success");
        }

        /**
         * Mask bit 2 marks the retry as defaulted. The presenter passes 2, so
         * showErrorMessage$default(view, res, null, 2, null) becomes showErrorWithRetry(res,
         * null), and a non-null last argument throws.
         */
        public static void showErrorMessage$default(FeedEventView feedEventView, int i, Function0 function0, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onError");
            }
            Function0 function02 = function0;
            if ((i2 & 2) != 0) {
                function02 = null;
            }
            feedEventView.showErrorWithRetry(i, function02);
        }

        /**
         * With mask bit 1 set the message becomes null, so the presenter's calls with mask 1 end
         * in showMessage(null).
         */
        public static void showSuccessMessage$default(FeedEventView feedEventView, Integer num, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSuccess");
            }
            if ((i & 1) != 0) {
                num = null;
            }
            feedEventView.showMessage(num);
        }
    }

    void showDeleted();

    void showErrorWithRetry(int i, Function0<Unit> function0);

    void showMessage(Integer num);
}
