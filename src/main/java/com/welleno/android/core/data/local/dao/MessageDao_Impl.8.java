package com.welleno.android.core.data.local.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.DoNotDisturbListConverter;
import com.welleno.android.core.data.local.convertor.FromToConvertor;
import com.welleno.android.core.data.local.convertor.MessageRetentionConverter;
import com.welleno.android.core.data.local.convertor.QuickReplyListConvertor;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.local.convertor.UserStatusConverter;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.entity.message.QuickReply;
import com.welleno.android.core.data.model.remote.message.FromTo;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.organisation.MessageRetention;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl extends MessageDao {
  private final QuickReplyListConvertor __quickReplyListConvertor = new QuickReplyListConvertor();

  private final FromToConvertor __fromToConvertor = new FromToConvertor();

  private final DoNotDisturbListConverter __doNotDisturbListConverter = new DoNotDisturbListConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final MessageRetentionConverter __messageRetentionConverter = new MessageRetentionConverter();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  @Override
  public Flowable<List<ConversationItem>> getMessages(final SupportSQLiteQuery query) {
    // The query is raw, so Room cannot work out which tables it reads. This list tells the
    // Flowable which table changes should re-run the query and emit a fresh list. If the SQL
    // passed in reads a table that is not listed here, changes to that table will not push a new
    // result. The false flag means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"messages","accounts","apps","users","conversations","groups","aliases","message_translation_meta"}, new Callable<List<ConversationItem>>() {
      @Override
      public List<ConversationItem> call() throws Exception {
        // The cursor is not copied into memory, and no cancellation signal is passed. The query
        // runs once per emission, and the whole result is mapped inside this call.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // getColumnIndex returns -1 when the raw query does not select a column. Every field
          // below checks for -1 and falls back to null or false, so callers may select any subset
          // of these columns without a crash.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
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
          // The translation fields are read from columns named with a "translation" prefix. The
          // raw SELECT must alias them as translationText, translationHasError,
          // translationIsLoading and translationDirection, or they come back null.
          final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "translationText");
          final int _cursorIndexOfHasError = CursorUtil.getColumnIndex(_cursor, "translationHasError");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndex(_cursor, "translationIsLoading");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndex(_cursor, "translationDirection");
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
          // The cursor's row count is used only as the initial list capacity. An empty result
          // gives an empty list, never null.
          final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationItem _item;
            final String _tmpId;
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
            // isUser, isConfirmed and isError map to primitive booleans. A missing column yields
            // false. A stored NULL is not checked for and goes through getInt, which returns 0 for
            // SQLite cursors, so it also yields false.
            if (_cursorIndexOfIsUser == -1) {
              _tmpIsUser = false;
            } else {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsUser);
              _tmpIsUser = _tmp != 0;
            }
            final String _tmpAliasId;
            if (_cursorIndexOfAliasId == -1 || _cursor.isNull(_cursorIndexOfAliasId)) {
              _tmpAliasId = null;
            } else {
              _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
            }
            // Nullable Boolean fields keep three states. A missing column or a NULL value gives
            // null, 0 gives false, and any other integer gives true; for example, 2 reads as true.
            final Boolean _tmpIsGroup;
            if (_cursorIndexOfIsGroup == -1) {
              _tmpIsGroup = null;
            } else {
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfIsGroup)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
              }
              _tmpIsGroup = _tmp_1 == null ? null : _tmp_1 != 0;
            }
            final String _tmpType;
            if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsConfirmed;
            if (_cursorIndexOfIsConfirmed == -1) {
              _tmpIsConfirmed = false;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfirmed);
              _tmpIsConfirmed = _tmp_2 != 0;
            }
            final boolean _tmpIsError;
            if (_cursorIndexOfIsError == -1) {
              _tmpIsError = false;
            } else {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsError);
              _tmpIsError = _tmp_3 != 0;
            }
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
            // Timestamps are stored as text and turned into DateTime by the converter. A NULL
            // column passes null to the converter rather than skipping it, so the converter
            // decides what a null string becomes.
            final DateTime _tmpCreatedAt;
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
            // Counts use Integer, not int, so a missing or NULL unreadCount stays null and is not
            // read as 0.
            final Integer _tmpUnreadCount;
            if (_cursorIndexOfUnreadCount == -1 || _cursor.isNull(_cursorIndexOfUnreadCount)) {
              _tmpUnreadCount = null;
            } else {
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            }
            final Boolean _tmpEdited;
            if (_cursorIndexOfEdited == -1) {
              _tmpEdited = null;
            } else {
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfEdited)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfEdited);
              }
              _tmpEdited = _tmp_6 == null ? null : _tmp_6 != 0;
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
            if (_cursorIndexOfHighlightRanges == -1) {
              _tmpHighlightRanges = null;
            } else {
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfHighlightRanges)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfHighlightRanges);
              }
              // List-valued columns are stored as a single string and split by the converter. As
              // with dates, a NULL column reaches the converter as a null string. The same applies
              // to permissions, quickReplies, doNotDisturbs and messageRetention below.
              _tmpHighlightRanges = __fromToConvertor.convertStringToFromToList(_tmp_8);
            }
            final Boolean _tmpIsFollowOnItem;
            if (_cursorIndexOfIsFollowOnItem == -1) {
              _tmpIsFollowOnItem = null;
            } else {
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfIsFollowOnItem)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsFollowOnItem);
              }
              _tmpIsFollowOnItem = _tmp_9 == null ? null : _tmp_9 != 0;
            }
            final Boolean _tmpIsPrivate;
            if (_cursorIndexOfIsPrivate == -1) {
              _tmpIsPrivate = null;
            } else {
              final Integer _tmp_10;
              if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsPrivate);
              }
              _tmpIsPrivate = _tmp_10 == null ? null : _tmp_10 != 0;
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
            if (_cursorIndexOfIsDirty == -1) {
              _tmpIsDirty = null;
            } else {
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfIsDirty)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsDirty);
              }
              _tmpIsDirty = _tmp_12 == null ? null : _tmp_12 != 0;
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
            if (_cursorIndexOfLike == -1) {
              _tmpLike = null;
            } else {
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfLike)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfLike);
              }
              _tmpLike = _tmp_14 == null ? null : _tmp_14 != 0;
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
            if (_cursorIndexOfIsDeletedByCurrentUser == -1) {
              _tmpIsDeletedByCurrentUser = null;
            } else {
              final Integer _tmp_15;
              if (_cursor.isNull(_cursorIndexOfIsDeletedByCurrentUser)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getInt(_cursorIndexOfIsDeletedByCurrentUser);
              }
              _tmpIsDeletedByCurrentUser = _tmp_15 == null ? null : _tmp_15 != 0;
            }
            final Boolean _tmpHasChildren;
            if (_cursorIndexOfHasChildren == -1) {
              _tmpHasChildren = null;
            } else {
              final Integer _tmp_16;
              if (_cursor.isNull(_cursorIndexOfHasChildren)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getInt(_cursorIndexOfHasChildren);
              }
              _tmpHasChildren = _tmp_16 == null ? null : _tmp_16 != 0;
            }
            final String _tmpText;
            if (_cursorIndexOfText == -1 || _cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final Boolean _tmpHasError;
            if (_cursorIndexOfHasError == -1) {
              _tmpHasError = null;
            } else {
              final Integer _tmp_17;
              if (_cursor.isNull(_cursorIndexOfHasError)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getInt(_cursorIndexOfHasError);
              }
              _tmpHasError = _tmp_17 == null ? null : _tmp_17 != 0;
            }
            final Boolean _tmpIsLoading;
            if (_cursorIndexOfIsLoading == -1) {
              _tmpIsLoading = null;
            } else {
              final Integer _tmp_18;
              if (_cursor.isNull(_cursorIndexOfIsLoading)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getInt(_cursorIndexOfIsLoading);
              }
              _tmpIsLoading = _tmp_18 == null ? null : _tmp_18 != 0;
            }
            final String _tmpDirection;
            if (_cursorIndexOfDirection == -1 || _cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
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
            if (_cursorIndexOfDoNotDisturbEnabled == -1) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              final Integer _tmp_21;
              if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
              }
              _tmpDoNotDisturbEnabled = _tmp_21 == null ? null : _tmp_21 != 0;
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
            if (_cursorIndexOfIsRelevantComment == -1) {
              _tmpIsRelevantComment = null;
            } else {
              final Integer _tmp_22;
              if (_cursor.isNull(_cursorIndexOfIsRelevantComment)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getInt(_cursorIndexOfIsRelevantComment);
              }
              _tmpIsRelevantComment = _tmp_22 == null ? null : _tmp_22 != 0;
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
              _tmpMessageRetention = __messageRetentionConverter.stringToMessageRetention(_tmp_23);
            }
            // Arguments are positional and must follow the order of ConversationItem's
            // constructor. Adding a column means adding both an index lookup above and an argument
            // in the matching slot here. Swapping two values of the same type would compile but
            // put data in the wrong field.
            _item = new ConversationItem(_tmpId,_tmpConversationId,_tmpConversationSubject,_tmpRecipient,_tmpPhotoId,_tmpInitials,_tmpMessageType,_tmpIsUser,_tmpAliasId,_tmpIsGroup,_tmpType,_tmpIsConfirmed,_tmpIsError,_tmpAdditionalData,_tmpInternalText,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpUnreadCount,_tmpEdited,_tmpHighlightedAt,_tmpHighlightRanges,_tmpIsFollowOnItem,_tmpIsPrivate,_tmpPermissions,_tmpIsDirty,_tmpQuickReplies,_tmpQuotedMessageId,_tmpLikeCount,_tmpLike,_tmpParentMessageId,_tmpDeletedBy,_tmpIsDeletedByCurrentUser,_tmpHasChildren,_tmpText,_tmpHasError,_tmpIsLoading,_tmpDirection,_tmpMessageHash,_tmpDetectedLanguage,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone,_tmpCompanyName,_tmpDepartmentName,_tmpJobTitle,_tmpAliasSubtitle,_tmpIsRelevantComment,_tmpMessageRetention);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a converter throws partway through the rows. In that case
          // the Flowable receives the error and no partial list.
          _cursor.close();
        }
      }
    });
  }

  // Inserts all given messages in one transaction, so either all of them are written or none are.
  // The conflict behaviour comes from the insertion adapter.
  @Override
  public void insert(final Message... messages) {
    // Room check that fails when this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(messages);
      // Only marks the transaction for commit. If the insert throws, this line is skipped, and
      // endTransaction in the finally block rolls back every row from this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row whose primary key matches the message and returns the number of rows changed.
  // The result is 0 when no stored row matches, so a caller can tell the message was not present.
  @Override
  public int update(final Message message) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally block, and the commit happens there in
      // endTransaction, after the count has been computed.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates all given messages in one transaction and returns the total number of rows changed.
  // For example, three messages of which one is not stored give 2. An exception part way rolls
  // back the earlier updates too.
  @Override
  public int update(final Message... messages) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfMessage.handleMultiple(messages);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Reports whether any message in the conversation under the given parent is flagged dirty and
  // was created before the given time. The query runs synchronously on the calling thread.
  @Override
  public boolean hasDirtyMessagesForConversationBefore(final String conversationId,
      final String parentMessageId, final String before) {
    // COUNT(*) always yields exactly one row, so the CASE turns it into 1 or 0. createdAt and
    // before are compared as text, so the order matches time order only when before uses the same
    // string format as stored createdAt values. Because "= ?" with NULL is never true in SQL, a
    // null conversationId or parentMessageId always gives false. This means top-level messages
    // with a NULL parentMessageId can never match.
    final String _sql = "SELECT CASE WHEN COUNT(*) >= 1 THEN 1 ELSE 0 END AS isDirty FROM messages WHERE conversationId = ? AND parentMessageId = ? AND isDirty = 1 AND createdAt < ?";
    // Statements come from a shared pool sized by argument count and must be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Null arguments are bound as SQL NULL instead of being passed to bindString.
    if (conversationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, conversationId);
    }
    if (parentMessageId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, parentMessageId);
    }
    if (before == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, before);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The aggregate always returns a row. The false branch only guards against an empty cursor.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 is the isDirty alias, which holds 1 or 0.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both happen even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same as the varargs insert, but for a list: one transaction, so all rows are written or none.
  // An empty list commits a transaction that writes nothing.
  @Override
  public void insert(final List<? extends Message> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because this DAO creates its converter instances itself and needs none
  // supplied by the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
