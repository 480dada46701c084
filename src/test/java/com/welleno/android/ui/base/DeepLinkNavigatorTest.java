/*
 * Feeds links to DeepLinkRouter.handleDeepLink with a navigator that only records each method
 * call. The tests then compare the returned flags and the recorded calls with the screen each
 * fragment path should open.
 */
package com.welleno.android.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The links' fragments (#/home|inbox|hub|profile|surveys ...) and the screen each opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeepLinkNavigatorTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * A dynamic proxy records each call as the method name plus its argument list, or [] when
     * there are none, and does nothing else, so calls shows which navigator methods the router
     * invoked and in what order.
     */
    private final DeepLinkNavigator navigator = (DeepLinkNavigator) Proxy.newProxyInstance(
            DeepLinkNavigator.class.getClassLoader(), new Class<?>[] {DeepLinkNavigator.class},
            (proxy, method, args) -> {
                calls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
                return null;
            });

    private boolean open(String link) {
        return DeepLinkNavigator.DeepLinkRouter.handleDeepLink(navigator, Uri.parse(link));
    }

    @Test
    public void eachPathOpensItsScreenWithItsIds() {
        assertTrue(open("https://app.example.com/#/home/p1"));
        // The text after images/ becomes the second feed argument, colon included; with no images
        // part that argument is null.
        assertTrue(open("https://app.example.com/#/home/p1/images/https:img"));
        assertTrue(open("https://app.example.com/#/inbox/manager"));
        // The query string is not part of the message id: m7 is passed without ?x=1.
        assertTrue(open("https://app.example.com/#/inbox/general/m7?x=1"));
        assertTrue(open("https://app.example.com/#/hub/"));
        assertTrue(open("https://app.example.com/#/profile/u9"));
        assertTrue(open("https://app.example.com/#/surveys/s3"));
        // This link, on another host and with an articles path, is opened whole in the web view
        // rather than mapped to a screen.
        assertTrue(open("https://help.company.example/#/articles"));

        assertEquals(Arrays.asList("navigateToFeed[p1, null]", "navigateToFeed[p1, https:img]",
                "navigateToManagerInbox[]", "navigateToInbox[general, m7]", "navigateToHub[null]",
                "navigateToProfile[u9]", "navigateToSurvey[s3]",
                "openWebView[https://help.company.example/#/articles]"), calls);
    }

    @Test
    public void linksWithoutAKnownPathAreNotHandled() {
        assertFalse(open("https://app.example.com/page"));
        // A surveys path without an id is not handled, and neither is a link with no fragment; the
        // router calls no navigator method for either.
        assertFalse(open("https://app.example.com/#/surveys"));
        assertTrue(calls.isEmpty());
    }
}
