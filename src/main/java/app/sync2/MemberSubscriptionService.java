/*
 * Adds or removes one member from the current polling subscription by sending a subscription
 * update through the authenticated API. Both calls fire and forget: the request runs on the io
 * scheduler, its outcome is only logged, and nothing is returned to the caller.
 */
package app.sync2;

import com.welleno.android.core.data.model.remote.subscription.SubscriptionBody;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public interface MemberSubscriptionService extends ApiServiceProvider, PollingController {
    public static final class MemberSubscriptionHelper {
        public static void subscribeToMember(MemberSubscriptionService service, String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            // With no subscription id there is no polling subscription to change, so the call
            // silently does nothing.
            String subscriptionId = service.getPollingState().getSubscriptionId();
            if (subscriptionId != null) {
                // A new observer is built for each call because a DisposableObserver can be
                // subscribed only once.
                service.getAuthenticatedService().subscribe(subscriptionId, SubscriptionBody.Companion.addMemberChanges(id)).subscribeOn(Schedulers.io()).subscribe(createSubscriber(service));
            }
        }

        public static void unsubscribeFromMember(MemberSubscriptionService service, String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            String subscriptionId = service.getPollingState().getSubscriptionId();
            if (subscriptionId != null) {
                service.getAuthenticatedService().subscribe(subscriptionId, SubscriptionBody.Companion.removeMemberChanges(id)).subscribeOn(Schedulers.io()).subscribe(createSubscriber(service));
            }
        }

        /**
         * Logs each outcome; an error is logged and swallowed, so a failed update is neither
         * retried nor reported.
         */
        private static DisposableObserver<Object> createSubscriber(MemberSubscriptionService service) {
            return new DisposableObserver<Object>() {
                @Override
                public void onError(Throwable e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    Logger.LOG.logException(e, "Error calling subscription");
                }

                @Override
                public void onNext(Object t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    Logger.LOG.log("Successfully handled subscription");
                }

                @Override
                public void onComplete() {
                    Logger.LOG.logInfo("Completed handling subscription");
                }
            };
        }
    }
}
