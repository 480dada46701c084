/*
 * Static helpers that turn a UI request into an action object and push it onto the stream from the
 * dispatcher's getSession(), so callers never build the actions themselves. Deep-link URIs are not
 * emitted; they go to DeepLinkNavigator.DeepLinkRouter, which reports whether it handled them.
 */
package com.welleno.android.ui.base;

import android.net.Uri;

import app.navigation.OnboardingAction;
import app.di.providers.HasSession;
import app.webview.WebViewAction;
import kotlin.jvm.internal.Intrinsics;

public interface ActionDispatcherView extends DeepLinkNavigator, HasSession {

    /**
     * Every helper takes the dispatcher as its first argument, and all but handleDeepLinkUri
     * dereference its session without a null check.
     */
    final class DefaultImpls {
        public static void openSurvey(ActionDispatcherView dispatcher,
            String surveyId) {
            // Only surveyId, webUri and data are null-checked; the send helpers pass their strings
            // through unchecked.
            Intrinsics.checkNotNullParameter(surveyId, "surveyId");
            dispatcher.getSession().onNext(new OnboardingAction.SurveyAction(surveyId));
        }

        public static void openWebUri(ActionDispatcherView dispatcher,
            Uri webUri) {
            Intrinsics.checkNotNullParameter(webUri, "webUri");
            // The URI is passed in string form, and the remaining arguments are fixed, so callers
            // cannot change them here.
            dispatcher.getSession().onNext(new WebViewAction(webUri.toString(), null, false, null, null, false, null, false, 254, null));
        }

        public static boolean handleDeepLinkUri(ActionDispatcherView dispatcher,
            Uri data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // The router's boolean is returned unchanged, so a caller can fall back to its own
            // handling when it is false.
            return DeepLinkNavigator.DeepLinkRouter.handleDeepLink(dispatcher, data);
        }

        public static void sendTwoStringAction(ActionDispatcherView dispatcher,
            String title,
            String message) {
            dispatcher.getSession().onNext(new OnboardingAction.ShowLinkAction(title, message));
        }

        public static void sendStringAction(ActionDispatcherView dispatcher,
            String content) {
            dispatcher.getSession().onNext(new OnboardingAction.ShowTextAction(content));
        }

        public static void sendPairAction(ActionDispatcherView dispatcher,
            String text,
            String icon) {
            dispatcher.getSession().onNext(new OnboardingAction.ShowPairAction(text, icon));
        }

        public static void sendEmptyAction(ActionDispatcherView dispatcher) {
            // The shared CloseAction.instance is emitted instead of a new object, so each close
            // sends the same instance.
            dispatcher.getSession().onNext(OnboardingAction.CloseAction.instance);
        }

        public static void sendIdAction(ActionDispatcherView dispatcher,
            String message) {
            dispatcher.getSession().onNext(new OnboardingAction.ShowMessageAction(message));
        }
    }
}
