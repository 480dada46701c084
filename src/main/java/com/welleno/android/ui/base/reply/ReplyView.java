/*
 * Receives send results and send errors from the reply presenter on the main thread.
 */
package com.welleno.android.ui.base.reply;

import app.conversation.reply.MessageSentUiModel;

import com.welleno.android.ui.base.BaseView;

public interface ReplyView extends BaseView {
    void showSendResult(MessageSentUiModel messageSentUiModel);

    void onError(Throwable throwable);
}
