/*
 * Declares MessageHighlight operations on top of BlinkDao's generic ones: a Flowable list of
 * ConversationItem, two blocking boolean checks, a blocking UnknownLinks list, deletion by id or
 * of all rows, and a markTableDirty and deleteDirty pair.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.entity.message.MessageHighlight;
import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import io.reactivex.Flowable;

import java.util.List;

public abstract class HighlightDao extends BlinkDao<MessageHighlight> {

    public abstract Flowable<List<ConversationItem>> highlights();

    public abstract boolean hasHighlights();

    public abstract boolean hasDirtyHighlights();

    public abstract void deleteAll();

    public abstract void deleteDirty();

    public abstract void markTableDirty();

    public abstract List<UnknownLinks> unknownLinksBlocking();

    public abstract void delete(String id);
}
