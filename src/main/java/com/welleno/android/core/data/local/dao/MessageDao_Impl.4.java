package com.welleno.android.core.data.local.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.DoNotDisturbListConverter;
import com.welleno.android.core.data.local.convertor.FromToConvertor;
import com.welleno.android.core.data.local.convertor.MessageRetentionConverter;
import com.welleno.android.core.data.local.convertor.QuickReplyListConvertor;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.local.convertor.UserStatusConverter;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.entity.message.QuickReply;
import com.welleno.android.core.data.model.remote.message.FromTo;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import app.organisation.MessageRetention;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl extends MessageDao {
  private final RoomDatabase __db;

  private final QuickReplyListConvertor __quickReplyListConvertor = new QuickReplyListConvertor();

  private final FromToConvertor __fromToConvertor = new FromToConvertor();

  private final DoNotDisturbListConverter __doNotDisturbListConverter = new DoNotDisturbListConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final MessageRetentionConverter __messageRetentionConverter = new MessageRetentionConverter();

  @Override
  public List<ConversationItem> getMessagesBlocking(SupportSQLiteQuery query) {
    // This is a blocking read. Room's check throws if it is called inside a transaction opened by
    // a suspending call, where a blocking query is not allowed.
    __db.assertNotSuspendingTransaction();
    // With the copy flag false, the loop reads directly from the returned cursor. No cancellation
    // signal is supplied, so the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // A raw query may omit columns; a missing column has index -1 and maps to null or false.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      // Column indices are looked up once, outside the row loop, and are reused for every row.
      // Names are matched against the result's column labels, so the caller's query must select or
      // alias columns with exactly these names. A misspelt alias does not fail; it leaves that
      // field null or false.
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndex(_cursor, "conversationId");
      final int _cursorIndexOfConversationSubject = CursorUtil.getColumnIndex(_cursor, "conversationSubject");
      final int _cursorIndexOfRecipient = CursorUtil.getColumnIndex(_cursor, "recipient");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndex(_cursor, "photoId");
      final int _cursorIndexOfInitials = CursorUtil.getColumnIndex(_cursor, "initials");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndex(_cursor, "messageType");
      final int _cursorIndexOfIsUser = CursorUtil.getColumnIndex(_cursor, "isUser");
      final int _cursorIndexOfAliasId = CursorUtil.getColumnIndex(_cursor, "aliasId");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndex(_cursor, "isGroup");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndex(_cursor, "isConfirmed");
      final int _cursorIndexOfIsError = CursorUtil.getColumnIndex(_cursor, "isError");
      final int _cursorIndexOfAdditionalData = CursorUtil.getColumnIndex(_cursor, "additionalData");
      final int _cursorIndexOfInternalText = CursorUtil.getColumnIndex(_cursor, "internalText");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
      final int _cursorIndexOfAppIdentityId = CursorUtil.getColumnIndex(_cursor, "appIdentityId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndex(_cursor, "unreadCount");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndex(_cursor, "edited");
      final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndex(_cursor, "highlightedAt");
      final int _cursorIndexOfHighlightRanges = CursorUtil.getColumnIndex(_cursor, "highlightRanges");
      final int _cursorIndexOfIsFollowOnItem = CursorUtil.getColumnIndex(_cursor, "isFollowOnItem");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndex(_cursor, "isPrivate");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndex(_cursor, "permissions");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndex(_cursor, "isDirty");
      final int _cursorIndexOfQuickReplies = CursorUtil.getColumnIndex(_cursor, "quickReplies");
      final int _cursorIndexOfQuotedMessageId = CursorUtil.getColumnIndex(_cursor, "quotedMessageId");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndex(_cursor, "likeCount");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndex(_cursor, "like");
      final int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
      final int _cursorIndexOfDeletedBy = CursorUtil.getColumnIndex(_cursor, "deletedBy");
      final int _cursorIndexOfIsDeletedByCurrentUser = CursorUtil.getColumnIndex(_cursor, "isDeletedByCurrentUser");
      final int _cursorIndexOfHasChildren = CursorUtil.getColumnIndex(_cursor, "hasChildren");
      final int _cursorIndexOfTranslationText = CursorUtil.getColumnIndex(_cursor, "translationText");
      final int _cursorIndexOfTranslationHasError = CursorUtil.getColumnIndex(_cursor, "translationHasError");
      final int _cursorIndexOfTranslationIsLoading = CursorUtil.getColumnIndex(_cursor, "translationIsLoading");
      final int _cursorIndexOfTranslationDirection = CursorUtil.getColumnIndex(_cursor, "translationDirection");
      final int _cursorIndexOfMessageHash = CursorUtil.getColumnIndex(_cursor, "messageHash");
      final int _cursorIndexOfDetectedLanguage = CursorUtil.getColumnIndex(_cursor, "detectedLanguage");
      final int _cursorIndexOfUserPresenceStatus = CursorUtil.getColumnIndex(_cursor, "userPresenceStatus");
      final int _cursorIndexOfUserPresenceMessage = CursorUtil.getColumnIndex(_cursor, "userPresenceMessage");
      final int _cursorIndexOfDoNotDisturbs = CursorUtil.getColumnIndex(_cursor, "doNotDisturbs");
      final int _cursorIndexOfDoNotDisturbEnabled = CursorUtil.getColumnIndex(_cursor, "doNotDisturbEnabled");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndex(_cursor, "timezone");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "companyName");
      final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndex(_cursor, "departmentName");
      final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndex(_cursor, "jobTitle");
      final int _cursorIndexOfAliasSubtitle = CursorUtil.getColumnIndex(_cursor, "aliasSubtitle");
      final int _cursorIndexOfIsRelevantComment = CursorUtil.getColumnIndex(_cursor, "isRelevantComment");
      final int _cursorIndexOfMessageRetention = CursorUtil.getColumnIndex(_cursor, "messageRetention");
      // Capacity matches the row count, so the list never grows during the loop. A query with no
      // rows returns an empty list, never null.
      final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpId;
        // For plain string columns, an absent column and a NULL value both give null, and the item
        // cannot tell them apart.
        if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpConversationId;
        if (_cursorIndexOfConversationId == -1 || _cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        final String _tmpConversationSubject;
        if (_cursorIndexOfConversationSubject == -1 || _cursor.isNull(_cursorIndexOfConversationSubject)) {
          _tmpConversationSubject = null;
        } else {
          _tmpConversationSubject = _cursor.getString(_cursorIndexOfConversationSubject);
        }
        final String _tmpRecipient;
        if (_cursorIndexOfRecipient == -1 || _cursor.isNull(_cursorIndexOfRecipient)) {
          _tmpRecipient = null;
        } else {
          _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
        }
        final String _tmpPhotoId;
        if (_cursorIndexOfPhotoId == -1 || _cursor.isNull(_cursorIndexOfPhotoId)) {
          _tmpPhotoId = null;
        } else {
          _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
        }
        final String _tmpInitials;
        if (_cursorIndexOfInitials == -1 || _cursor.isNull(_cursorIndexOfInitials)) {
          _tmpInitials = null;
        } else {
          _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
        }
        final String _tmpMessageType;
        if (_cursorIndexOfMessageType == -1 || _cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final boolean _tmpIsUser;
        final int _tmp;
        // The three non-null flags (isUser, isConfirmed, isError) fall back to false only when the
        // column is absent. A NULL value is not tested separately; it goes through getInt, which
        // on Android's SQLite cursor reads as 0, so it also becomes false.
        if (_cursorIndexOfIsUser == -1) {
          _tmp = 0;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUser);
        }
        _tmpIsUser = _tmp != 0;
        final String _tmpAliasId;
        if (_cursorIndexOfAliasId == -1 || _cursor.isNull(_cursorIndexOfAliasId)) {
          _tmpAliasId = null;
        } else {
          _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
        }
        final Boolean _tmpIsGroup;
        final Integer _tmp_1;
        // Nullable flags keep three states. An absent column or a NULL gives null, 0 gives false,
        // and any other integer gives true, so 1 and 2 both map to true.
        if (_cursorIndexOfIsGroup == -1) {
          _tmp_1 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIsGroup)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
          }
        }
        if (_tmp_1 == null) {
          _tmpIsGroup = null;
        } else {
          _tmpIsGroup = _tmp_1 != 0;
        }
        final String _tmpType;
        if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpIsConfirmed;
        final int _tmp_2;
        if (_cursorIndexOfIsConfirmed == -1) {
          _tmp_2 = 0;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfirmed);
        }
        _tmpIsConfirmed = _tmp_2 != 0;
        final boolean _tmpIsError;
        final int _tmp_3;
        if (_cursorIndexOfIsError == -1) {
          _tmp_3 = 0;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsError);
        }
        _tmpIsError = _tmp_3 != 0;
        final String _tmpAdditionalData;
        if (_cursorIndexOfAdditionalData == -1 || _cursor.isNull(_cursorIndexOfAdditionalData)) {
          _tmpAdditionalData = null;
        } else {
          _tmpAdditionalData = _cursor.getString(_cursorIndexOfAdditionalData);
        }
        final String _tmpInternalText;
        if (_cursorIndexOfInternalText == -1 || _cursor.isNull(_cursorIndexOfInternalText)) {
          _tmpInternalText = null;
        } else {
          _tmpInternalText = _cursor.getString(_cursorIndexOfInternalText);
        }
        final DateTime _tmpCreatedAt;
        // Converted columns split two cases. An absent column skips the converter and the field is
        // null. A present column holding SQL NULL still calls the converter with null, so the
        // field gets whatever the converter returns for null, which need not be null. Every
        // converted column below follows this split.
        if (_cursorIndexOfCreatedAt == -1) {
          _tmpCreatedAt = null;
        } else {
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_4);
        }
        final DateTime _tmpUpdatedAt;
        if (_cursorIndexOfUpdatedAt == -1) {
          _tmpUpdatedAt = null;
        } else {
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_5);
        }
        final String _tmpUserId;
        if (_cursorIndexOfUserId == -1 || _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpAppIdentityId;
        if (_cursorIndexOfAppIdentityId == -1 || _cursor.isNull(_cursorIndexOfAppIdentityId)) {
          _tmpAppIdentityId = null;
        } else {
          _tmpAppIdentityId = _cursor.getString(_cursorIndexOfAppIdentityId);
        }
        final Integer _tmpUnreadCount;
        // Counts stay Integer so that NULL remains null instead of becoming 0. Callers can tell an
        // unknown count from a zero one.
        if (_cursorIndexOfUnreadCount == -1 || _cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        }
        final Boolean _tmpEdited;
        final Integer _tmp_6;
        if (_cursorIndexOfEdited == -1) {
          _tmp_6 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfEdited)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfEdited);
          }
        }
        if (_tmp_6 == null) {
          _tmpEdited = null;
        } else {
          _tmpEdited = _tmp_6 != 0;
        }
        final DateTime _tmpHighlightedAt;
        if (_cursorIndexOfHighlightedAt == -1) {
          _tmpHighlightedAt = null;
        } else {
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfHighlightedAt)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfHighlightedAt);
          }
          _tmpHighlightedAt = DateTimeConverter.fromTimestamp(_tmp_7);
        }
        final List<FromTo> _tmpHighlightRanges;
        // The list columns (highlightRanges, permissions, quickReplies, doNotDisturbs) are stored
        // as single strings and expanded by their converters. Whether a NULL comes back as null or
        // as an empty list depends on the converter, not on this method.
        if (_cursorIndexOfHighlightRanges == -1) {
          _tmpHighlightRanges = null;
        } else {
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfHighlightRanges)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfHighlightRanges);
          }
          _tmpHighlightRanges = __fromToConvertor.convertStringToFromToList(_tmp_8);
        }
        final Boolean _tmpIsFollowOnItem;
        final Integer _tmp_9;
        if (_cursorIndexOfIsFollowOnItem == -1) {
          _tmp_9 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIsFollowOnItem)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsFollowOnItem);
          }
        }
        if (_tmp_9 == null) {
          _tmpIsFollowOnItem = null;
        } else {
          _tmpIsFollowOnItem = _tmp_9 != 0;
        }
        final Boolean _tmpIsPrivate;
        final Integer _tmp_10;
        if (_cursorIndexOfIsPrivate == -1) {
          _tmp_10 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsPrivate);
          }
        }
        if (_tmp_10 == null) {
          _tmpIsPrivate = null;
        } else {
          _tmpIsPrivate = _tmp_10 != 0;
        }
        final List<String> _tmpPermissions;
        if (_cursorIndexOfPermissions == -1) {
          _tmpPermissions = null;
        } else {
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfPermissions);
          }
          _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_11);
        }
        final Boolean _tmpIsDirty;
        final Integer _tmp_12;
        if (_cursorIndexOfIsDirty == -1) {
          _tmp_12 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIsDirty)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsDirty);
          }
        }
        if (_tmp_12 == null) {
          _tmpIsDirty = null;
        } else {
          _tmpIsDirty = _tmp_12 != 0;
        }
        final List<QuickReply> _tmpQuickReplies;
        if (_cursorIndexOfQuickReplies == -1) {
          _tmpQuickReplies = null;
        } else {
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfQuickReplies)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfQuickReplies);
          }
          _tmpQuickReplies = __quickReplyListConvertor.convertStringToQuickReplyList(_tmp_13);
        }
        final String _tmpQuotedMessageId;
        if (_cursorIndexOfQuotedMessageId == -1 || _cursor.isNull(_cursorIndexOfQuotedMessageId)) {
          _tmpQuotedMessageId = null;
        } else {
          _tmpQuotedMessageId = _cursor.getString(_cursorIndexOfQuotedMessageId);
        }
        final Integer _tmpLikeCount;
        if (_cursorIndexOfLikeCount == -1 || _cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpLikeCount = null;
        } else {
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        }
        final Boolean _tmpLike;
        final Integer _tmp_14;
        if (_cursorIndexOfLike == -1) {
          _tmp_14 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfLike)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getInt(_cursorIndexOfLike);
          }
        }
        if (_tmp_14 == null) {
          _tmpLike = null;
        } else {
          _tmpLike = _tmp_14 != 0;
        }
        final String _tmpParentMessageId;
        if (_cursorIndexOfParentMessageId == -1 || _cursor.isNull(_cursorIndexOfParentMessageId)) {
          _tmpParentMessageId = null;
        } else {
          _tmpParentMessageId = _cursor.getString(_cursorIndexOfParentMessageId);
        }
        final String _tmpDeletedBy;
        if (_cursorIndexOfDeletedBy == -1 || _cursor.isNull(_cursorIndexOfDeletedBy)) {
          _tmpDeletedBy = null;
        } else {
          _tmpDeletedBy = _cursor.getString(_cursorIndexOfDeletedBy);
        }
        final Boolean _tmpIsDeletedByCurrentUser;
        final Integer _tmp_15;
        if (_cursorIndexOfIsDeletedByCurrentUser == -1) {
          _tmp_15 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIsDeletedByCurrentUser)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsDeletedByCurrentUser);
          }
        }
        if (_tmp_15 == null) {
          _tmpIsDeletedByCurrentUser = null;
        } else {
          _tmpIsDeletedByCurrentUser = _tmp_15 != 0;
        }
        final Boolean _tmpHasChildren;
        final Integer _tmp_16;
        if (_cursorIndexOfHasChildren == -1) {
          _tmp_16 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfHasChildren)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getInt(_cursorIndexOfHasChildren);
          }
        }
        if (_tmp_16 == null) {
          _tmpHasChildren = null;
        } else {
          _tmpHasChildren = _tmp_16 != 0;
        }
        final String _tmpTranslationText;
        if (_cursorIndexOfTranslationText == -1 || _cursor.isNull(_cursorIndexOfTranslationText)) {
          _tmpTranslationText = null;
        } else {
          _tmpTranslationText = _cursor.getString(_cursorIndexOfTranslationText);
        }
        final Boolean _tmpTranslationHasError;
        final Integer _tmp_17;
        if (_cursorIndexOfTranslationHasError == -1) {
          _tmp_17 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfTranslationHasError)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getInt(_cursorIndexOfTranslationHasError);
          }
        }
        if (_tmp_17 == null) {
          _tmpTranslationHasError = null;
        } else {
          _tmpTranslationHasError = _tmp_17 != 0;
        }
        final Boolean _tmpTranslationIsLoading;
        final Integer _tmp_18;
        if (_cursorIndexOfTranslationIsLoading == -1) {
          _tmp_18 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfTranslationIsLoading)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getInt(_cursorIndexOfTranslationIsLoading);
          }
        }
        if (_tmp_18 == null) {
          _tmpTranslationIsLoading = null;
        } else {
          _tmpTranslationIsLoading = _tmp_18 != 0;
        }
        final String _tmpTranslationDirection;
        if (_cursorIndexOfTranslationDirection == -1 || _cursor.isNull(_cursorIndexOfTranslationDirection)) {
          _tmpTranslationDirection = null;
        } else {
          _tmpTranslationDirection = _cursor.getString(_cursorIndexOfTranslationDirection);
        }
        final String _tmpMessageHash;
        if (_cursorIndexOfMessageHash == -1 || _cursor.isNull(_cursorIndexOfMessageHash)) {
          _tmpMessageHash = null;
        } else {
          _tmpMessageHash = _cursor.getString(_cursorIndexOfMessageHash);
        }
        final String _tmpDetectedLanguage;
        if (_cursorIndexOfDetectedLanguage == -1 || _cursor.isNull(_cursorIndexOfDetectedLanguage)) {
          _tmpDetectedLanguage = null;
        } else {
          _tmpDetectedLanguage = _cursor.getString(_cursorIndexOfDetectedLanguage);
        }
        final UserStatus _tmpUserPresenceStatus;
        if (_cursorIndexOfUserPresenceStatus == -1) {
          _tmpUserPresenceStatus = null;
        } else {
          final String _tmp_19;
          if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
          }
          // UserStatusConverter.fromString is handed null for a NULL column. An absent column
          // bypasses it and leaves the status null.
          _tmpUserPresenceStatus = UserStatusConverter.fromString(_tmp_19);
        }
        final String _tmpUserPresenceMessage;
        if (_cursorIndexOfUserPresenceMessage == -1 || _cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
          _tmpUserPresenceMessage = null;
        } else {
          _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
        }
        final List<DoNotDisturb> _tmpDoNotDisturbs;
        if (_cursorIndexOfDoNotDisturbs == -1) {
          _tmpDoNotDisturbs = null;
        } else {
          final String _tmp_20;
          if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
          }
          _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_20);
        }
        final Boolean _tmpDoNotDisturbEnabled;
        final Integer _tmp_21;
        if (_cursorIndexOfDoNotDisturbEnabled == -1) {
          _tmp_21 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
            _tmp_21 = null;
          } else {
            _tmp_21 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
          }
        }
        if (_tmp_21 == null) {
          _tmpDoNotDisturbEnabled = null;
        } else {
          _tmpDoNotDisturbEnabled = _tmp_21 != 0;
        }
        final String _tmpTimezone;
        if (_cursorIndexOfTimezone == -1 || _cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpCompanyName;
        if (_cursorIndexOfCompanyName == -1 || _cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        final String _tmpDepartmentName;
        if (_cursorIndexOfDepartmentName == -1 || _cursor.isNull(_cursorIndexOfDepartmentName)) {
          _tmpDepartmentName = null;
        } else {
          _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        }
        final String _tmpJobTitle;
        if (_cursorIndexOfJobTitle == -1 || _cursor.isNull(_cursorIndexOfJobTitle)) {
          _tmpJobTitle = null;
        } else {
          _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
        }
        final String _tmpAliasSubtitle;
        if (_cursorIndexOfAliasSubtitle == -1 || _cursor.isNull(_cursorIndexOfAliasSubtitle)) {
          _tmpAliasSubtitle = null;
        } else {
          _tmpAliasSubtitle = _cursor.getString(_cursorIndexOfAliasSubtitle);
        }
        final Boolean _tmpIsRelevantComment;
        final Integer _tmp_22;
        if (_cursorIndexOfIsRelevantComment == -1) {
          _tmp_22 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIsRelevantComment)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getInt(_cursorIndexOfIsRelevantComment);
          }
        }
        if (_tmp_22 == null) {
          _tmpIsRelevantComment = null;
        } else {
          _tmpIsRelevantComment = _tmp_22 != 0;
        }
        final MessageRetention _tmpMessageRetention;
        if (_cursorIndexOfMessageRetention == -1) {
          _tmpMessageRetention = null;
        } else {
          final String _tmp_23;
          if (_cursor.isNull(_cursorIndexOfMessageRetention)) {
            _tmp_23 = null;
          } else {
            _tmp_23 = _cursor.getString(_cursorIndexOfMessageRetention);
          }
          // The retention converter runs only when the column exists, and it receives null for a
          // NULL value.
          _tmpMessageRetention = __messageRetentionConverter.stringToMessageRetention(_tmp_23);
        }
        // Arguments are positional and must follow the ConversationItem constructor's parameter
        // order exactly. Many neighbours share a type (String, Boolean, Integer), so swapping two
        // of them still compiles and silently puts values into the wrong fields.
        _result.add(new ConversationItem(_tmpId,_tmpConversationId,_tmpConversationSubject,_tmpRecipient,_tmpPhotoId,_tmpInitials,_tmpMessageType,_tmpIsUser,_tmpAliasId,_tmpIsGroup,_tmpType,_tmpIsConfirmed,_tmpIsError,_tmpAdditionalData,_tmpInternalText,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpUnreadCount,_tmpEdited,_tmpHighlightedAt,_tmpHighlightRanges,_tmpIsFollowOnItem,_tmpIsPrivate,_tmpPermissions,_tmpIsDirty,_tmpQuickReplies,_tmpQuotedMessageId,_tmpLikeCount,_tmpLike,_tmpParentMessageId,_tmpDeletedBy,_tmpIsDeletedByCurrentUser,_tmpHasChildren,_tmpTranslationText,_tmpTranslationHasError,_tmpTranslationIsLoading,_tmpTranslationDirection,_tmpMessageHash,_tmpDetectedLanguage,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone,_tmpCompanyName,_tmpDepartmentName,_tmpJobTitle,_tmpAliasSubtitle,_tmpIsRelevantComment,_tmpMessageRetention));
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor even if a converter or the constructor throws
      // partway through. Items already built are then dropped along with the exception.
      _cursor.close();
    }
  }
}
