/*
 * View contract for the mention list. showMentions delivers a new list together with a
 * DiffUtil.DiffResult describing the changes, and onError reports failures.
 */
package com.welleno.android.ui.conversation.reply.mention;

import androidx.recyclerview.widget.DiffUtil;

import com.welleno.android.core.data.model.remote.user.model.Mention;
import com.welleno.android.ui.base.BaseView;

import java.util.List;

public interface MentionView extends BaseView {
    void onError(Throwable th);

    void showMentions(List<? extends Mention> list, DiffUtil.DiffResult diffResult);
}
