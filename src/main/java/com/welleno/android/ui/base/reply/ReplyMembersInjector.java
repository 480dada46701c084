/*
 * Static setters that each write one dependency into a BaseReplyArea field, by plain assignment
 * with no null check. Several method names do not follow what they set: injectMessageHelper fills
 * brandingService, injectReplySession fills rxEventBus, injectEventBus fills markdown and
 * injectFileStore fills gifSearchPresenter. Match each setter to its field by parameter type.
 */
package com.welleno.android.ui.base.reply;

import app.branding.BrandingStyler;
import app.sync.EventBus;

import com.google.gson.Gson;

import sybeza.GifSearchPresenter;

import ui.markdown.MarkdownRenderer;

public final class ReplyMembersInjector {
    public static void injectReplyPresenter(BaseReplyArea baseReplyArea, ReplyPresenter replyPresenter) {
        baseReplyArea.basicReplyAreaPresenter = replyPresenter;
    }

    public static void injectMessageHelper(BaseReplyArea baseReplyArea, BrandingStyler brandingStyler) {
        baseReplyArea.brandingService = brandingStyler;
    }

    public static void injectReplySession(BaseReplyArea baseReplyArea, EventBus eventBus) {
        baseReplyArea.rxEventBus = eventBus;
    }

    public static void injectEventBus(BaseReplyArea baseReplyArea, MarkdownRenderer markdownRenderer) {
        baseReplyArea.markdown = markdownRenderer;
    }

    public static void injectFileStore(BaseReplyArea baseReplyArea, GifSearchPresenter gifSearchPresenter) {
        baseReplyArea.gifSearchPresenter = gifSearchPresenter;
    }

    public static void injectGson(BaseReplyArea baseReplyArea, Gson gson) {
        baseReplyArea.gson = gson;
    }
}
