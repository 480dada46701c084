/*
 * Screen-navigation contract plus a static router that turns a deep-link URI into one of its
 * navigate calls. handleDeepLink reads the encoded fragment and splits its path on '/', dropping
 * trailing empty segments. It then picks a handler from the fragment's leading path. Each handler
 * reads ids at fixed segment positions and, when the count does not match, falls back to a call
 * with null ids or to no call.
 */
package com.welleno.android.ui.base;

import android.net.Uri;

import com.welleno.android.ui.loader.BrowsableActivity;

import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import logging.LogWriter;
import logging.Logger;
import app.di.providers.HasDataManager;

public interface DeepLinkNavigator extends HasDataManager {

    /**
     * imageUrl is null whenever the link has no asset segment.
     */
    void navigateToFeed(String postId, String imageUrl);

    void navigateToHub(String hubId);

    /**
     * Either argument may be null; the router passes null for links without an inbox name or post
     * id.
     */
    void navigateToInbox(String inboxName, String postId);

    void navigateToProfile(String userId);

    void navigateToSurvey(String surveyId);

    void openWebView(Uri uri);

    void navigateToManagerInbox();

    final class DeepLinkRouter {
        /**
         * Bridge for an omitted Kotlin default argument: bit 2 of index replaces assetUrl with
         * null, and any non-null object throws UnsupportedOperationException.
         */
        public static void navigateToFeedDefaults(DeepLinkNavigator deepLinkNavigator, String id, String assetUrl, int index, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deepLinkFeed");
            } else {
                if ((index & 2) != 0) {
                    assetUrl = null;
                }

                deepLinkNavigator.navigateToFeed(id, assetUrl);
            }
        }

        /**
         * Routes the path in the URI fragment (for example {@code #/inbox/...}) to the matching screen.
         */
        public static boolean handleDeepLink(DeepLinkNavigator navigator, Uri uri) {
            // A URI without a fragment returns false here, before the known-host check, so it
            // never opens a web view.
            String frag = uri.getEncodedFragment();
            if (frag == null) {
                return false;
            }

            String[] params = null;
            // Only the part before the first '?' is split into segments; the prefix checks below
            // still test the whole fragment.
            String fullPath = (String) CollectionsKt.firstOrNull(StringsKt.split(frag, new String[]{"?"}, false, 0));

            if (fullPath != null) {
                // The split keeps the leading empty string, so "/inbox/general/42" gives "",
                // "inbox", "general", "42" and ids start at index 2.
                List<String> pathMatcher = new Regex("/").split(fullPath, 0);
                // Drop trailing empty segments
                List<String> segments = CollectionsKt.emptyList();
                // Scans back from the end for the last non-empty segment and keeps everything up
                // to it. "/home/" becomes "", "home", while "/" splits into only empty strings and
                // leaves zero segments.
                if (!pathMatcher.isEmpty()) {
                    ListIterator<String> iterator = pathMatcher.listIterator(pathMatcher.size());
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().length() != 0) {
                            segments = CollectionsKt.take(pathMatcher, iterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                params = segments.toArray(new String[0]);
            }

            boolean handled;
            // Matching uses a case-sensitive prefix in this order, so "/homepage" also takes the
            // feed branch.
            if (StringsKt.startsWith(frag, "/home", false)) {
                DeepLinkNavigator.DeepLinkRouter.handleFeedLink(navigator, params);
                handled = true;
            } else if (StringsKt.startsWith(frag, "/inbox", false)) {
                DeepLinkNavigator.DeepLinkRouter.handleInboxLink(navigator, params);
                handled = true;
            } else if (StringsKt.startsWith(frag, "/hub", false)) {
                DeepLinkNavigator.DeepLinkRouter.handleHubLink(navigator, params);
                handled = true;
            } else if (StringsKt.startsWith(frag, "/profile", false)) {
                DeepLinkNavigator.DeepLinkRouter.handleProfileLink(navigator, params);
                handled = true;
            } else if (StringsKt.startsWith(frag, "/surveys", false) && params != null && params.length == 3) {
                DeepLinkNavigator.DeepLinkRouter.handleSurveyLink(navigator, params);
                handled = true;
            } else if (BrowsableActivity.Companion.isKnownHost(uri)) {
                DeepLinkNavigator.DeepLinkRouter.handleWebLink(navigator, uri);
                handled = true;
            } else {
                handled = false;
            }

            return handled;
        }

        private static void handleFeedLink(DeepLinkNavigator navigator, String[] segments) {
            Logger.AppLog.debug("Navigating to feed");
            Integer count = null;

            if (segments != null) {
                count = segments.length;
            }

            // Three segments pass the id with no asset. Five pass segments[2] and segments[4] and
            // ignore segments[3], so "/home/p1/x/img" opens p1 with img. Any other count opens the
            // feed with both values null.
            if (count != null && count == 3) {
                DeepLinkNavigator.DeepLinkRouter.navigateToFeedDefaults(navigator, segments[2], null, 2, null);
            } else if (count != null && count == 5) {
                navigator.navigateToFeed(segments[2], segments[4]);
            } else {
                DeepLinkNavigator.DeepLinkRouter.navigateToFeedDefaults(navigator, null, null, 2, null);
            }
        }

        private static void handleInboxLink(DeepLinkNavigator navigator, String[] segments) {
            LogWriter log = Logger.AppLog;
            log.debug("Navigating to inbox");

            if (segments != null && segments.length == 3) {
                String segment = segments[2];
                // Exact comparison: "/inbox/manager" goes to the manager inbox rather than to an
                // inbox named manager.
                if (Intrinsics.areEqual(segment, "manager")) {
                    navigator.navigateToManagerInbox();
                } else {
                    navigator.navigateToInbox(segment, null);
                }
            } else if (segments != null && segments.length == 4) {
                navigator.navigateToInbox(segments[2], segments[3]);
            } else {
                navigator.navigateToInbox(null, null);
            }
        }

        private static void handleHubLink(DeepLinkNavigator navigator, String[] segments) {
            Logger.AppLog.debug("Navigating to hub");
            // Only three segments carry an id; any other count navigates with null.
            if (segments != null && segments.length == 3) {
                navigator.navigateToHub(segments[2]);
            } else {
                navigator.navigateToHub(null);
            }
        }

        private static void handleProfileLink(DeepLinkNavigator deepLinkNavigator, String[] segments) {
            Logger.AppLog.debug("Navigating to profile");
            if (segments != null && segments.length == 3) {
                deepLinkNavigator.navigateToProfile(segments[2]);
            } else {
                deepLinkNavigator.navigateToProfile(null);
            }
        }

        private static void handleSurveyLink(DeepLinkNavigator deepLinkNavigator, String[] segments) {
            LogWriter log = Logger.AppLog;
            log.debug("Navigating to survey");
            if (segments != null && segments.length == 3) {
                deepLinkNavigator.navigateToSurvey(segments[2]);
            } else {
                log.debug("No survey ID found, not navigating");
            }
        }

        private static void handleWebLink(final DeepLinkNavigator navigator, Uri data) {
            Logger.AppLog.debug("Navigating to webview");
            navigator.openWebView(data);
        }
    }
}
