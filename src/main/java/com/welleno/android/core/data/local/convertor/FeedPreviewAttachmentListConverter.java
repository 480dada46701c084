/*
 * Converts FeedPreviewAttachment lists to and from one stored string through ComplexListConverter.
 * Reading drops empty segments and parses each remaining one as JSON.
 */
package com.welleno.android.core.data.local.convertor;

import com.welleno.android.core.data.model.remote.feed.FeedPreviewAttachment;

import java.util.List;

public final class FeedPreviewAttachmentListConverter extends ComplexListConverter {

    public final String convertToString(List<FeedPreviewAttachment> attachments) {
        return convertListObjectToString(attachments);
    }

    public final List<FeedPreviewAttachment> convertToFeedPreviewAttachment(String value) {
        return convertStringToObjectArray(FeedPreviewAttachment.class, value);
    }
}
