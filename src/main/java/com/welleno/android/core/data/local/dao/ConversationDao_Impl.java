/*
 * Persists Conversation objects in the conversations table and reads them back, either as whole
 * entities or as joined projections for the inbox, archive, favourites, notification and
 * unread-badge screens. Writes go through three entity adapters and a set of shared one-statement
 * helpers. Each write call runs in its own transaction on the RoomDatabase given to the
 * constructor. Blocking reads open a cursor, map it and close it. Flowable reads hand a Callable
 * to RxRoom, which re-runs it whenever one of the listed tables changes. Dates go through the
 * DateTimeConverter statics and lists through the converter fields, so reads and writes share one
 * text format per column.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welleno.android.core.data.local.convertor.ConversationActionListConverter;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.DoNotDisturbListConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.local.convertor.UserStatusConverter;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.notification.NotificationConversation;

import app.conversation.Conversation;
import app.conversation.ConversationHighlight;
import app.conversation.LastPosition;
import app.conversation.LatestMessage;
import app.conversation.Recipient;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Implements each abstract query of ConversationDao against the one RoomDatabase passed to the
 * constructor; every adapter, converter and shared statement below belongs to this instance and
 * lives as long as it does.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDao_Impl extends ConversationDao {
  // The database every method runs against. It supplies transactions and the cursor queries made
  // through DBUtil. It also tracks table invalidation, which makes the Flowable queries re-run
  // after any write to a watched table, whether it comes through this DAO or another.
  private final RoomDatabase __db;

  // Writes a whole Conversation with INSERT OR REPLACE and 44 bound parameters: 1–26 from the
  // conversation itself, 27–40 from its embedded latest message and 41–44 from its embedded
  // recipient. The single, varargs and list insert methods all use this one adapter.
  private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

  // Serialises List<String> to one text column and back. Writes use it for permissions and the
  // recipient's groups. Reads use it on those columns and also on the joined
  // conversationPermissions and groupIds projections. A change to its text format therefore
  // changes what the LIKE group joins and the != '' permission tests see.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Converts the actions list to and from the action column; reads pass it the column text, or
  // null when the column is NULL, and store whatever it returns on the entity.
  private final ConversationActionListConverter __conversationActionListConverter = new ConversationActionListConverter();

  // Used only by readInboxItem, to rebuild the do-not-disturb list from the doNotDisturbs column
  // of the joined users row.
  private final DoNotDisturbListConverter __doNotDisturbListConverter = new DoNotDisturbListConverter();

  // Deletes by id alone: only getId() of the passed Conversation is bound, so its other fields may
  // be stale or empty without affecting which row goes.
  private final EntityDeletionOrUpdateAdapter<Conversation> __deletionAdapterOfConversation;

  // Rewrites every column of the row whose id matches, using 45 bound parameters: the insertion
  // adapter's 44 in the same order, plus the id once more for the WHERE clause. Unlike insert it
  // never creates a row.
  private final EntityDeletionOrUpdateAdapter<Conversation> __updateAdapterOfConversation;

  // Each shared statement compiles its SQL once, is lent out by acquire and is returned by
  // release. Every method that uses one releases it in finally after ending its transaction, so an
  // exception still returns the statement for the next call.
  private final SharedSQLiteStatement __preparedStmtOfSetConversationRead;

  private final SharedSQLiteStatement __preparedStmtOfSetConversationUnread;

  // Writes the archived flag that getItems (archived = 0) and getArchivedItems (archived = 1)
  // filter on.
  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationArchivedState;

  // The three delete statements differ only in which conversations_states status column must equal
  // 2 while the other three equal 0.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationsInboxView;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationsArchivedView;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationsFaveView;

  // Same SQL text as the setConversationRead statement, but its lastRead argument arrives as a
  // ready-made string rather than as a DateTime.
  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationLastRead;

  // Single-row delete used by deleteById; unlike the deletion adapter it takes the id string
  // directly instead of a Conversation.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Creates every adapter and shared statement up front. None of them compiles SQL yet, because
  // Room calls createQuery only when a statement is first acquired.
  public ConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any row that clashes on a uniqueness constraint before
        // inserting. The stored row is therefore exactly the passed object: no column keeps its
        // old value, and a field left null overwrites stored data with NULL. The column order here
        // fixes the parameter numbers that bind uses.
        return "INSERT OR REPLACE INTO `conversations` (`id`,`createdAt`,`subject`,`description`,`profilePhotoId`,`isRead`,`positionDate`,`volumeFrequency`,`messengerList`,`firstReplyId`,`messagePreview`,`unread`,`important`,`archived`,`isLatestError`,`unreadMessagesCount`,`unreadMentionsCount`,`updatedAt`,`permissions`,`directChat`,`lastRead`,`isFavourite`,`action`,`state`,`isRestricted`,`type`,`latest_message_conversationId`,`latest_message_id`,`latest_message_isMentioned`,`latest_message_text`,`latest_message_additionalData`,`latest_message_quickReplies`,`latest_message_messageType`,`latest_message_createdAt`,`latest_message_updatedAt`,`latest_message_userId`,`latest_message_appIdentityId`,`latest_message_isInUnreadCount`,`latest_message_isEdited`,`latest_message_highlightedAt`,`groups`,`guestCount`,`appCount`,`contactId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        // dateToTimestamp yields the text stored in createdAt, and fromTimestamp reverses it on
        // every read path. positionDate, updatedAt, lastRead and the latest message's createdAt
        // and updatedAt use the same pair.
        _tmp = DateTimeConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfilePhotoId());
        }
        final Integer _tmp_1;
        // Three-state flag: true binds 1, false binds 0 and a null Boolean binds NULL. Reads map
        // NULL back to null and any non-zero value to true, so a stored 1 round-trips as true and
        // a stored 0 as false.
        if (value.getRead() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getRead() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateTimeConverter.dateToTimestamp(value.getPositionDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        // volumeFrequency is stored as given. When it is NULL, the inbox and unread-count queries
        // fall back to the account's notifications_defaultVolume to compute the effective volume.
        if (value.getVolumeFrequency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVolumeFrequency());
        }
        if (value.getMessengerList() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMessengerList());
        }
        if (value.getFirstReplyId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFirstReplyId());
        }
        // When the inbox queries build their latest-message column they prefer messagePreview over
        // the latest message's text, so a non-null preview hides that text.
        if (value.getMessagePreview() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMessagePreview());
        }
        final Integer _tmp_3;
        // unread feeds two derived columns in the inbox queries: isRead (unread = 0) and
        // isImportant. A NULL here makes both of them 0, because every comparison involving NULL
        // falls through to the CASE's ELSE branch.
        if (value.getUnread() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getUnread() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4;
        // important alone never makes a conversation count as important; the derived isImportant
        // also requires unread to be true.
        if (value.getImportant() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getImportant() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        final Integer _tmp_5;
        // The inbox list requires archived = 0 and the archive list archived = 1, so a NULL bound
        // here keeps the conversation out of both lists.
        if (value.getArchived() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getArchived() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getLatestError() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getLatestError() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
        // Counts bind through bindLong as SQL integers; a null count stays NULL instead of
        // becoming 0, and the readers return null for it.
        if (value.getUnreadMessagesCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getUnreadMessagesCount());
        }
        if (value.getUnreadMentionsCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUnreadMentionsCount());
        }
        final String _tmp_7;
        _tmp_7 = DateTimeConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8;
        // A null result from the converter stores NULL in permissions. The inbox, archive,
        // favourite and unread-count queries then drop the conversation, because NULL != '' is not
        // true. The exception is when a joined group supplies permissions through the coalesce.
        _tmp_8 = __stringListConverter.convertStringListToString(value.getPermissions());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        if (value.getDirectChat() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDirectChat());
        }
        final String _tmp_9;
        _tmp_9 = DateTimeConverter.dateToTimestamp(value.getLastRead());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        final Integer _tmp_10;
        // The favourites list selects only rows where this column is exactly 1, and the
        // isImportant rule uses it as one of its alternatives, so NULL counts as not favourite in
        // both.
        if (value.getFavourite() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getFavourite() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __conversationActionListConverter.convertConversationActionListToString(value.getActions());
        if (_tmp_11 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_11);
        }
        // state is compared with the literal 'active' by the list, count, last-position and
        // unknown-items queries, so any other value, or NULL, keeps the conversation out of their
        // results.
        if (value.getState() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getState());
        }
        final Integer _tmp_12;
        // isRestricted is a three-state flag like the others; the entity, inbox and notification
        // readers all return it as a nullable Boolean.
        if (value.isRestricted() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.isRestricted() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_12);
        }
        if (value.getType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getType());
        }
        // When the whole latest message is null, the else branch binds NULL to all fourteen of its
        // columns, 27–40. The readers rebuild a LatestMessage only when at least one of those
        // columns is non-null. So null survives the round trip, and a LatestMessage whose fourteen
        // values are all null also reads back as null.
        final LatestMessage _tmplatestMessage = value.getLatestMessage();
        if (_tmplatestMessage != null) {
          if (_tmplatestMessage.getConversationId() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmplatestMessage.getConversationId());
          }
          if (_tmplatestMessage.getId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmplatestMessage.getId());
          }
          final Integer _tmp_13;
          if (_tmplatestMessage.isMentioned() == null) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _tmplatestMessage.isMentioned() ? 1 : 0;
          }
          if (_tmp_13 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmp_13);
          }
          if (_tmplatestMessage.getText() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmplatestMessage.getText());
          }
          if (_tmplatestMessage.getAdditionalData() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmplatestMessage.getAdditionalData());
          }
          if (_tmplatestMessage.getQuickReplies() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmplatestMessage.getQuickReplies());
          }
          if (_tmplatestMessage.getMessageType() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmplatestMessage.getMessageType());
          }
          final String _tmp_14;
          _tmp_14 = DateTimeConverter.dateToTimestamp(_tmplatestMessage.getCreatedAt());
          if (_tmp_14 == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmp_14);
          }
          final String _tmp_15;
          _tmp_15 = DateTimeConverter.dateToTimestamp(_tmplatestMessage.getUpdatedAt());
          if (_tmp_15 == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmp_15);
          }
          if (_tmplatestMessage.getUserId() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmplatestMessage.getUserId());
          }
          if (_tmplatestMessage.getAppIdentityId() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmplatestMessage.getAppIdentityId());
          }
          final Integer _tmp_16;
          if (_tmplatestMessage.isInUnreadCount() == null) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _tmplatestMessage.isInUnreadCount() ? 1 : 0;
          }
          if (_tmp_16 == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindLong(38, _tmp_16);
          }
          final Integer _tmp_17;
          if (_tmplatestMessage.isEdited() == null) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _tmplatestMessage.isEdited() ? 1 : 0;
          }
          if (_tmp_17 == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmp_17);
          }
          // The highlight is nested inside the latest message and owns only column 40. A null
          // highlight and a highlight whose highlightedAt is null both store NULL, and both read
          // back as a null highlight.
          final ConversationHighlight _tmphighlight = _tmplatestMessage.getHighlight();
          if (_tmphighlight != null) {
            if (_tmphighlight.getHighlightedAt() == null) {
              stmt.bindNull(40);
            } else {
              stmt.bindString(40, _tmphighlight.getHighlightedAt());
            }
          } else {
            stmt.bindNull(40);
          }
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        // The embedded recipient owns columns 41–44, with groups serialised by the string-list
        // converter. A null recipient stores four NULLs, and every reader returns a null Recipient
        // whenever all four are NULL.
        final Recipient _tmprecipient = value.getRecipient();
        if (_tmprecipient != null) {
          final String _tmp_18;
          _tmp_18 = __stringListConverter.convertStringListToString(_tmprecipient.getGroups());
          if (_tmp_18 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmp_18);
          }
          if (_tmprecipient.getGuestCount() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmprecipient.getGuestCount());
          }
          if (_tmprecipient.getAppCount() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindLong(43, _tmprecipient.getAppCount());
          }
          if (_tmprecipient.getContactId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmprecipient.getContactId());
          }
        } else {
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
        }
      }
    };
    // Used by delete(Conversation...) through handleMultiple, which runs this statement once per
    // object; an id with no row deletes nothing and raises no error.
    this.__deletionAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `conversations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw from this statement. The calling method then
        // ends its transaction without setTransactionSuccessful, so every row already changed in
        // the same call is rolled back. id is set to the same value it is matched on, so the key
        // itself never changes here.
        return "UPDATE OR ABORT `conversations` SET `id` = ?,`createdAt` = ?,`subject` = ?,`description` = ?,`profilePhotoId` = ?,`isRead` = ?,`positionDate` = ?,`volumeFrequency` = ?,`messengerList` = ?,`firstReplyId` = ?,`messagePreview` = ?,`unread` = ?,`important` = ?,`archived` = ?,`isLatestError` = ?,`unreadMessagesCount` = ?,`unreadMentionsCount` = ?,`updatedAt` = ?,`permissions` = ?,`directChat` = ?,`lastRead` = ?,`isFavourite` = ?,`action` = ?,`state` = ?,`isRestricted` = ?,`type` = ?,`latest_message_conversationId` = ?,`latest_message_id` = ?,`latest_message_isMentioned` = ?,`latest_message_text` = ?,`latest_message_additionalData` = ?,`latest_message_quickReplies` = ?,`latest_message_messageType` = ?,`latest_message_createdAt` = ?,`latest_message_updatedAt` = ?,`latest_message_userId` = ?,`latest_message_appIdentityId` = ?,`latest_message_isInUnreadCount` = ?,`latest_message_isEdited` = ?,`latest_message_highlightedAt` = ?,`groups` = ?,`guestCount` = ?,`appCount` = ?,`contactId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        _tmp = DateTimeConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfilePhotoId());
        }
        final Integer _tmp_1;
        if (value.getRead() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getRead() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateTimeConverter.dateToTimestamp(value.getPositionDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getVolumeFrequency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVolumeFrequency());
        }
        if (value.getMessengerList() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMessengerList());
        }
        if (value.getFirstReplyId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFirstReplyId());
        }
        if (value.getMessagePreview() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMessagePreview());
        }
        final Integer _tmp_3;
        if (value.getUnread() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getUnread() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getImportant() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getImportant() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getArchived() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getArchived() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getLatestError() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getLatestError() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
        if (value.getUnreadMessagesCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getUnreadMessagesCount());
        }
        if (value.getUnreadMentionsCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUnreadMentionsCount());
        }
        final String _tmp_7;
        _tmp_7 = DateTimeConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __stringListConverter.convertStringListToString(value.getPermissions());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        if (value.getDirectChat() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDirectChat());
        }
        final String _tmp_9;
        _tmp_9 = DateTimeConverter.dateToTimestamp(value.getLastRead());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getFavourite() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getFavourite() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __conversationActionListConverter.convertConversationActionListToString(value.getActions());
        if (_tmp_11 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_11);
        }
        if (value.getState() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getState());
        }
        final Integer _tmp_12;
        if (value.isRestricted() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.isRestricted() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_12);
        }
        if (value.getType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getType());
        }
        // update writes every column, so a null latest message on the object clears all fourteen
        // latest_message_ columns of the stored row rather than leaving the old values in place.
        final LatestMessage _tmplatestMessage = value.getLatestMessage();
        if (_tmplatestMessage != null) {
          if (_tmplatestMessage.getConversationId() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmplatestMessage.getConversationId());
          }
          if (_tmplatestMessage.getId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmplatestMessage.getId());
          }
          final Integer _tmp_13;
          if (_tmplatestMessage.isMentioned() == null) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _tmplatestMessage.isMentioned() ? 1 : 0;
          }
          if (_tmp_13 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmp_13);
          }
          if (_tmplatestMessage.getText() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmplatestMessage.getText());
          }
          if (_tmplatestMessage.getAdditionalData() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmplatestMessage.getAdditionalData());
          }
          if (_tmplatestMessage.getQuickReplies() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmplatestMessage.getQuickReplies());
          }
          if (_tmplatestMessage.getMessageType() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmplatestMessage.getMessageType());
          }
          final String _tmp_14;
          _tmp_14 = DateTimeConverter.dateToTimestamp(_tmplatestMessage.getCreatedAt());
          if (_tmp_14 == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmp_14);
          }
          final String _tmp_15;
          _tmp_15 = DateTimeConverter.dateToTimestamp(_tmplatestMessage.getUpdatedAt());
          if (_tmp_15 == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmp_15);
          }
          if (_tmplatestMessage.getUserId() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmplatestMessage.getUserId());
          }
          if (_tmplatestMessage.getAppIdentityId() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmplatestMessage.getAppIdentityId());
          }
          final Integer _tmp_16;
          if (_tmplatestMessage.isInUnreadCount() == null) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _tmplatestMessage.isInUnreadCount() ? 1 : 0;
          }
          if (_tmp_16 == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindLong(38, _tmp_16);
          }
          final Integer _tmp_17;
          if (_tmplatestMessage.isEdited() == null) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _tmplatestMessage.isEdited() ? 1 : 0;
          }
          if (_tmp_17 == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmp_17);
          }
          final ConversationHighlight _tmphighlight = _tmplatestMessage.getHighlight();
          if (_tmphighlight != null) {
            if (_tmphighlight.getHighlightedAt() == null) {
              stmt.bindNull(40);
            } else {
              stmt.bindString(40, _tmphighlight.getHighlightedAt());
            }
          } else {
            stmt.bindNull(40);
          }
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        // Likewise, a null recipient clears groups, guestCount, appCount and contactId, which also
        // removes the contact and group links that the inbox and unknown-items joins use.
        final Recipient _tmprecipient = value.getRecipient();
        if (_tmprecipient != null) {
          final String _tmp_18;
          _tmp_18 = __stringListConverter.convertStringListToString(_tmprecipient.getGroups());
          if (_tmp_18 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmp_18);
          }
          if (_tmprecipient.getGuestCount() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmprecipient.getGuestCount());
          }
          if (_tmprecipient.getAppCount() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindLong(43, _tmprecipient.getAppCount());
          }
          if (_tmprecipient.getContactId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmprecipient.getContactId());
          }
        } else {
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
        }
        // Parameter 45 feeds the WHERE clause. A null id binds NULL, and because id = NULL is
        // never true in SQL, no row changes and the adapter reports 0.
        if (value.getId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getId());
        }
      }
    };
    // Marking read stamps lastRead and forces unread to 0 in one statement. The inbox queries
    // derive isRead from unread = 0, so the read state they emit changes together with the
    // timestamp.
    this.__preparedStmtOfSetConversationRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations SET lastRead = ?, unread = 0 WHERE id = ?";
        return _query;
      }
    };
    // Sets unread to 1 and leaves lastRead alone, so the last read time survives; the inbox
    // queries then report isRead as false for this conversation.
    this.__preparedStmtOfSetConversationUnread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations SET unread = 1 WHERE id = ?";
        return _query;
      }
    };
    // Parameter 1 is the archived flag and parameter 2 the id.
    this.__preparedStmtOfUpdateConversationArchivedState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations SET archived = ? WHERE id = ?";
        return _query;
      }
    };
    // Removes conversations whose conversations_states row has inboxStatus 2 while faveStatus,
    // singleStatus and archivedStatus are all 0. A conversation with any of those three non-zero
    // is kept. So is one with no conversations_states row at all, because the IN subquery only
    // yields ids present in that table.
    this.__preparedStmtOfDeleteDirtyConversationsInboxView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations WHERE id in (SELECT id from conversations_states WHERE inboxStatus = 2 AND faveStatus = 0 AND singleStatus = 0 AND archivedStatus = 0)";
        return _query;
      }
    };
    // Same pattern, with archivedStatus as the one column that must equal 2 while the other three
    // are 0.
    this.__preparedStmtOfDeleteDirtyConversationsArchivedView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations WHERE id in (SELECT id from conversations_states WHERE inboxStatus = 0 AND faveStatus = 0 AND singleStatus = 0 AND archivedStatus = 2)";
        return _query;
      }
    };
    // Same pattern, with faveStatus as the one column that must equal 2 while the other three are
    // 0.
    this.__preparedStmtOfDeleteDirtyConversationsFaveView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations WHERE id in (SELECT id from conversations_states WHERE faveStatus = 2 AND inboxStatus = 0 AND singleStatus = 0 AND archivedStatus = 0)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConversationLastRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations SET lastRead = ?, unread = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations WHERE id = ?";
        return _query;
      }
    };
  }

  // Each write method opens its own transaction, so an exception from the adapter rolls back only
  // this call. Android SQLite transactions nest: if the caller already holds one, a failure here
  // makes the whole outer transaction roll back when it ends.
  @Override
  public void insert(final Conversation conversation) {
    // Room's guard, which throws when this blocking call is made inside a suspending transaction.
    // Every method in this class calls it before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversation.insert(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All objects are written in one transaction, so either every row is inserted or replaced, or,
  // on an exception, none are. An empty array commits a transaction that changes nothing.
  @Override
  public void insert(final Conversation... conversations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversation.insert(conversations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Accepts a List of any Conversation subtype. Rows are written in iteration order, so when two
  // elements clash on a uniqueness constraint the later one replaces the earlier.
  @Override
  public void insert(final List<? extends Conversation> conversations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversation.insert(conversations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each object by id inside one transaction. handleMultiple's row count is dropped, so
  // the caller cannot tell how many of the ids existed.
  @Override
  public void delete(final Conversation... conversations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConversation.handleMultiple(conversations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows whose id matched: 0 when none did or the id is null. The update
  // never falls back to inserting a missing row.
  @Override
  public int update(final Conversation conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfConversation.handle(conversation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sums the rows changed over all objects. For example, three conversations of which one has no
  // stored row return 2, given one stored row per id.
  @Override
  public int update(final Conversation... conversations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfConversation.handleMultiple(conversations);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Same write as update(Conversation), but without returning the count, so a missing row goes
  // unnoticed by the caller.
  @Override
  public void updateConversation(final Conversation conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfConversation.handle(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds lastRead, converted by DateTimeConverter, as parameter 1 and the id as parameter 2, then
  // runs the shared UPDATE in a transaction. A null date stores NULL in lastRead while still
  // clearing unread. The return value is the number of rows changed, 0 for an unknown id.
  @Override
  public int setConversationRead(final String id, final DateTime date) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the compiled statement, or a fresh one when the shared one is already lent
    // to another caller, so concurrent calls do not overwrite each other's bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetConversationRead.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = DateTimeConverter.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before the transaction, and release only after endTransaction, so the shared
    // statement is never lent to another caller while this one still uses it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetConversationRead.release(_stmt);
    }
  }

  // Returns the number of rows changed, which is 0 when no conversation has this id.
  @Override
  public int setConversationUnread(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetConversationUnread.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetConversationUnread.release(_stmt);
    }
  }

  @Override
  public int updateConversationArchivedState(final String id, final boolean archived) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversationArchivedState.acquire();
    // archived is a primitive boolean, so this always binds 1 or 0 and can never leave NULL in the
    // archived column.
    _stmt.bindLong(1, archived ? 1 : 0);
    if (id == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConversationArchivedState.release(_stmt);
    }
  }

  // The count from executeUpdateDelete is dropped, so callers cannot tell how many conversations
  // were removed. The archived and fave variants below follow the same shape.
  @Override
  public void deleteDirtyConversationsInboxView() {
    __db.assertNotSuspendingTransaction();
    // No arguments are bound, so the compiled statement is executed exactly as acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationsInboxView.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyConversationsInboxView.release(_stmt);
    }
  }

  @Override
  public void deleteDirtyConversationsArchivedView() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationsArchivedView.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyConversationsArchivedView.release(_stmt);
    }
  }

  @Override
  public void deleteDirtyConversationsFaveView() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationsFaveView.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyConversationsFaveView.release(_stmt);
    }
  }

  // Stores lastReadDate verbatim, bypassing DateTimeConverter. For the reading methods to restore
  // lastRead, the string must be text that DateTimeConverter.fromTimestamp accepts. Like
  // setConversationRead, it also sets unread to 0 and returns the number of rows changed.
  @Override
  public int updateConversationLastRead(final String id, final String lastReadDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversationLastRead.acquire();
    int _argIndex = 1;
    if (lastReadDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastReadDate);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConversationLastRead.release(_stmt);
    }
  }

  // Deletes the row with this id inside a transaction. A null id binds NULL and deletes nothing,
  // and no count is returned.
  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Runs a query built by the caller, with no transaction opened here. It returns the int in the
  // first column of the first result row, or 0 when the query yields no row. The caller decides
  // both the statement and what that first column means.
  @Override
  public int updateConversationByQuery(final SupportSQLiteQuery supportSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Emits every conversation ordered by positionDate descending, re-querying whenever the
  // conversations table changes. Columns are found by name, so the SELECT * column order does not
  // matter, but a missing column makes getColumnIndexOrThrow throw. The sort compares the stored
  // positionDate text, so it follows the format DateTimeConverter writes.
  @Override
  public Flowable<List<Conversation>> getConversations() {
    final String _sql = "SELECT * FROM conversations ORDER BY positionDate DESC";
    // One pooled statement serves every re-run of this Flowable. It takes no arguments and is
    // returned to the pool only by the callable's finalize, because it must outlive each single
    // run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // With inTransaction false, each re-run is a plain query that is not wrapped in a transaction.
    // The table array lists what Room watches; writes to tables not named here do not trigger a
    // re-run.
    return RxRoom.createFlowable(__db, false, new String[]{"conversations"}, new Callable<List<Conversation>>() {
      @Override
      public List<Conversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Index lookups happen once per query run rather than once per row. All forty-four names
          // must exist in the cursor, or the whole emission fails.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          // The column is named isRead while the setter is setRead. Lookups go by column name, so
          // renaming a column means changing this string, the adapters' SQL and the other readers
          // together.
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfPositionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDate");
          final int _cursorIndexOfVolumeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeFrequency");
          final int _cursorIndexOfMessengerList = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerList");
          final int _cursorIndexOfFirstReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstReplyId");
          final int _cursorIndexOfMessagePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "messagePreview");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "important");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfLatestError = CursorUtil.getColumnIndexOrThrow(_cursor, "isLatestError");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfUnreadMentionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMentionsCount");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfDirectChat = CursorUtil.getColumnIndexOrThrow(_cursor, "directChat");
          final int _cursorIndexOfLastRead = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRead");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          // The column is named action in the singular and holds the serialised actions list
          // restored below.
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "isRestricted");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLatestMessageConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_conversationId");
          final int _cursorIndexOfLatestMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_id");
          final int _cursorIndexOfLatestMessageIsMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_isMentioned");
          final int _cursorIndexOfLatestMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_text");
          final int _cursorIndexOfLatestMessageAdditionalData = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_additionalData");
          final int _cursorIndexOfLatestMessageQuickReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_quickReplies");
          final int _cursorIndexOfLatestMessageMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_messageType");
          final int _cursorIndexOfLatestMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_createdAt");
          final int _cursorIndexOfLatestMessageUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_updatedAt");
          final int _cursorIndexOfLatestMessageUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_userId");
          final int _cursorIndexOfLatestMessageAppIdentityId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_appIdentityId");
          final int _cursorIndexOfLatestMessageIsInUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_isInUnreadCount");
          final int _cursorIndexOfLatestMessageIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_isEdited");
          final int _cursorIndexOfLatestMessageHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_highlightedAt");
          final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
          final int _cursorIndexOfGuestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guestCount");
          final int _cursorIndexOfAppCount = CursorUtil.getColumnIndexOrThrow(_cursor, "appCount");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          // Sized to the cursor's row count; rows are appended in cursor order, which is the ORDER
          // BY order.
          final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LatestMessage _tmplatestMessage;
            // This all-NULL test is the reading side of the binding rule in the insertion adapter.
            // Each column is still checked again below, because any subset of the fourteen may be
            // NULL while the others hold values.
            if (! (_cursor.isNull(_cursorIndexOfLatestMessageConversationId) && _cursor.isNull(_cursorIndexOfLatestMessageId) && _cursor.isNull(_cursorIndexOfLatestMessageIsMentioned) && _cursor.isNull(_cursorIndexOfLatestMessageText) && _cursor.isNull(_cursorIndexOfLatestMessageAdditionalData) && _cursor.isNull(_cursorIndexOfLatestMessageQuickReplies) && _cursor.isNull(_cursorIndexOfLatestMessageMessageType) && _cursor.isNull(_cursorIndexOfLatestMessageCreatedAt) && _cursor.isNull(_cursorIndexOfLatestMessageUpdatedAt) && _cursor.isNull(_cursorIndexOfLatestMessageUserId) && _cursor.isNull(_cursorIndexOfLatestMessageAppIdentityId) && _cursor.isNull(_cursorIndexOfLatestMessageIsInUnreadCount) && _cursor.isNull(_cursorIndexOfLatestMessageIsEdited) && _cursor.isNull(_cursorIndexOfLatestMessageHighlightedAt))) {
              final String _tmpConversationId;
              if (_cursor.isNull(_cursorIndexOfLatestMessageConversationId)) {
                _tmpConversationId = null;
              } else {
                _tmpConversationId = _cursor.getString(_cursorIndexOfLatestMessageConversationId);
              }
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfLatestMessageId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfLatestMessageId);
              }
              final Boolean _tmpIsMentioned;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfLatestMessageIsMentioned)) {
                _tmp = null;
              } else {
                // Boolean columns are read as Integer first, so NULL stays distinct from 0; the
                // next step then maps any non-zero value to true.
                _tmp = _cursor.getInt(_cursorIndexOfLatestMessageIsMentioned);
              }
              if (_tmp == null) {
                _tmpIsMentioned = null;
              } else {
                _tmpIsMentioned = _tmp != 0;
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfLatestMessageText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfLatestMessageText);
              }
              final String _tmpAdditionalData;
              if (_cursor.isNull(_cursorIndexOfLatestMessageAdditionalData)) {
                _tmpAdditionalData = null;
              } else {
                _tmpAdditionalData = _cursor.getString(_cursorIndexOfLatestMessageAdditionalData);
              }
              final String _tmpQuickReplies;
              if (_cursor.isNull(_cursorIndexOfLatestMessageQuickReplies)) {
                _tmpQuickReplies = null;
              } else {
                _tmpQuickReplies = _cursor.getString(_cursorIndexOfLatestMessageQuickReplies);
              }
              final String _tmpMessageType;
              if (_cursor.isNull(_cursorIndexOfLatestMessageMessageType)) {
                _tmpMessageType = null;
              } else {
                _tmpMessageType = _cursor.getString(_cursorIndexOfLatestMessageMessageType);
              }
              final DateTime _tmpCreatedAt;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfLatestMessageCreatedAt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfLatestMessageCreatedAt);
              }
              // fromTimestamp receives null when the column is NULL, and whatever it returns for
              // null becomes the message's createdAt.
              _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_1);
              final DateTime _tmpUpdatedAt;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLatestMessageUpdatedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfLatestMessageUpdatedAt);
              }
              _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_2);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfLatestMessageUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfLatestMessageUserId);
              }
              final String _tmpAppIdentityId;
              if (_cursor.isNull(_cursorIndexOfLatestMessageAppIdentityId)) {
                _tmpAppIdentityId = null;
              } else {
                _tmpAppIdentityId = _cursor.getString(_cursorIndexOfLatestMessageAppIdentityId);
              }
              final Boolean _tmpIsInUnreadCount;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLatestMessageIsInUnreadCount)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfLatestMessageIsInUnreadCount);
              }
              if (_tmp_3 == null) {
                _tmpIsInUnreadCount = null;
              } else {
                _tmpIsInUnreadCount = _tmp_3 != 0;
              }
              final Boolean _tmpIsEdited;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfLatestMessageIsEdited)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfLatestMessageIsEdited);
              }
              if (_tmp_4 == null) {
                _tmpIsEdited = null;
              } else {
                _tmpIsEdited = _tmp_4 != 0;
              }
              final ConversationHighlight _tmpHighlight;
              // A highlight exists exactly when latest_message_highlightedAt is non-null,
              // mirroring the single column the insertion adapter writes for it.
              if (!_cursor.isNull(_cursorIndexOfLatestMessageHighlightedAt)) {
                final String _tmpHighlightedAt;
                if (_cursor.isNull(_cursorIndexOfLatestMessageHighlightedAt)) {
                  _tmpHighlightedAt = null;
                } else {
                  _tmpHighlightedAt = _cursor.getString(_cursorIndexOfLatestMessageHighlightedAt);
                }
                _tmpHighlight = new ConversationHighlight(_tmpHighlightedAt);
              } else {
                _tmpHighlight = null;
              }
              // LatestMessage is built by constructor, so argument order matters. The highlight is
              // passed before isEdited, although isEdited precedes highlightedAt in the columns.
              _tmplatestMessage = new LatestMessage(_tmpConversationId,_tmpId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies,_tmpMessageType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpIsInUnreadCount,_tmpHighlight,_tmpIsEdited);
            } else {
              _tmplatestMessage = null;
            }
            final Recipient _tmprecipient;
            // The recipient is rebuilt when any of groups, guestCount, appCount or contactId is
            // non-null; a row whose four values are all NULL gets a null recipient.
            if (! (_cursor.isNull(_cursorIndexOfGroups) && _cursor.isNull(_cursorIndexOfGuestCount) && _cursor.isNull(_cursorIndexOfAppCount) && _cursor.isNull(_cursorIndexOfContactId))) {
              final List<String> _tmpGroups;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfGroups)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfGroups);
              }
              // groups is stored as serialised text. The converter receives null when the column
              // is NULL, and its result becomes the recipient's group list.
              _tmpGroups = __stringListConverter.convertStringToStringList(_tmp_5);
              final Integer _tmpGuestCount;
              if (_cursor.isNull(_cursorIndexOfGuestCount)) {
                _tmpGuestCount = null;
              } else {
                _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
              }
              final Integer _tmpAppCount;
              if (_cursor.isNull(_cursorIndexOfAppCount)) {
                _tmpAppCount = null;
              } else {
                _tmpAppCount = _cursor.getInt(_cursorIndexOfAppCount);
              }
              final String _tmpContactId;
              if (_cursor.isNull(_cursorIndexOfContactId)) {
                _tmpContactId = null;
              } else {
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
              }
              // Recipient takes groups, guestCount, appCount and contactId in that order, matching
              // the four values the insertion adapter binds as parameters 41–44.
              _tmprecipient = new Recipient(_tmpGroups,_tmpGuestCount,_tmpAppCount,_tmpContactId);
            } else {
              _tmprecipient = null;
            }
            final Conversation _item;
            // The conversation is built with its no-argument constructor and filled through
            // setters, while the two embedded objects built above are attached at the end.
            _item = new Conversation();
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId_1);
            final DateTime _tmpCreatedAt_1;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt_1 = DateTimeConverter.fromTimestamp(_tmp_6);
            _item.setCreatedAt(_tmpCreatedAt_1);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            _item.setSubject(_tmpSubject);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            _item.setProfilePhotoId(_tmpProfilePhotoId);
            final Boolean _tmpRead;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRead)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfRead);
            }
            if (_tmp_7 == null) {
              _tmpRead = null;
            } else {
              _tmpRead = _tmp_7 != 0;
            }
            _item.setRead(_tmpRead);
            final DateTime _tmpPositionDate;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPositionDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPositionDate);
            }
            // positionDate is the value this method sorts on, and the value the inbox,
            // lastPositionInbox and isDateIncluded queries order or compare; here it is turned
            // back into a DateTime.
            _tmpPositionDate = DateTimeConverter.fromTimestamp(_tmp_8);
            _item.setPositionDate(_tmpPositionDate);
            final String _tmpVolumeFrequency;
            if (_cursor.isNull(_cursorIndexOfVolumeFrequency)) {
              _tmpVolumeFrequency = null;
            } else {
              _tmpVolumeFrequency = _cursor.getString(_cursorIndexOfVolumeFrequency);
            }
            _item.setVolumeFrequency(_tmpVolumeFrequency);
            final String _tmpMessengerList;
            if (_cursor.isNull(_cursorIndexOfMessengerList)) {
              _tmpMessengerList = null;
            } else {
              _tmpMessengerList = _cursor.getString(_cursorIndexOfMessengerList);
            }
            _item.setMessengerList(_tmpMessengerList);
            final String _tmpFirstReplyId;
            if (_cursor.isNull(_cursorIndexOfFirstReplyId)) {
              _tmpFirstReplyId = null;
            } else {
              _tmpFirstReplyId = _cursor.getString(_cursorIndexOfFirstReplyId);
            }
            _item.setFirstReplyId(_tmpFirstReplyId);
            final String _tmpMessagePreview;
            if (_cursor.isNull(_cursorIndexOfMessagePreview)) {
              _tmpMessagePreview = null;
            } else {
              _tmpMessagePreview = _cursor.getString(_cursorIndexOfMessagePreview);
            }
            _item.setMessagePreview(_tmpMessagePreview);
            final Boolean _tmpUnread;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfUnread)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfUnread);
            }
            if (_tmp_9 == null) {
              _tmpUnread = null;
            } else {
              _tmpUnread = _tmp_9 != 0;
            }
            _item.setUnread(_tmpUnread);
            final Boolean _tmpImportant;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfImportant)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfImportant);
            }
            if (_tmp_10 == null) {
              _tmpImportant = null;
            } else {
              _tmpImportant = _tmp_10 != 0;
            }
            _item.setImportant(_tmpImportant);
            final Boolean _tmpArchived;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfArchived);
            }
            if (_tmp_11 == null) {
              _tmpArchived = null;
            } else {
              _tmpArchived = _tmp_11 != 0;
            }
            _item.setArchived(_tmpArchived);
            final Boolean _tmpLatestError;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLatestError)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfLatestError);
            }
            if (_tmp_12 == null) {
              _tmpLatestError = null;
            } else {
              _tmpLatestError = _tmp_12 != 0;
            }
            _item.setLatestError(_tmpLatestError);
            final Integer _tmpUnreadMessagesCount;
            if (_cursor.isNull(_cursorIndexOfUnreadMessagesCount)) {
              _tmpUnreadMessagesCount = null;
            } else {
              _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            }
            _item.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final Integer _tmpUnreadMentionsCount;
            if (_cursor.isNull(_cursorIndexOfUnreadMentionsCount)) {
              _tmpUnreadMentionsCount = null;
            } else {
              _tmpUnreadMentionsCount = _cursor.getInt(_cursorIndexOfUnreadMentionsCount);
            }
            _item.setUnreadMentionsCount(_tmpUnreadMentionsCount);
            final DateTime _tmpUpdatedAt_1;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt_1 = DateTimeConverter.fromTimestamp(_tmp_13);
            _item.setUpdatedAt(_tmpUpdatedAt_1);
            final List<String> _tmpPermissions;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // permissions here come straight from the conversation row; what a NULL column becomes
            // is up to the string-list converter.
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_14);
            _item.setPermissions(_tmpPermissions);
            final String _tmpDirectChat;
            if (_cursor.isNull(_cursorIndexOfDirectChat)) {
              _tmpDirectChat = null;
            } else {
              _tmpDirectChat = _cursor.getString(_cursorIndexOfDirectChat);
            }
            _item.setDirectChat(_tmpDirectChat);
            final DateTime _tmpLastRead;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfLastRead)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfLastRead);
            }
            // lastRead is the column that setConversationRead and updateConversationLastRead
            // write; here it is restored through fromTimestamp like the other dates.
            _tmpLastRead = DateTimeConverter.fromTimestamp(_tmp_15);
            _item.setLastRead(_tmpLastRead);
            final Boolean _tmpFavourite;
            final Integer _tmp_16;
            if (_cursor.isNull(_cursorIndexOfFavourite)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(_cursorIndexOfFavourite);
            }
            if (_tmp_16 == null) {
              _tmpFavourite = null;
            } else {
              _tmpFavourite = _tmp_16 != 0;
            }
            _item.setFavourite(_tmpFavourite);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfActions)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfActions);
            }
            _item.setActions(__conversationActionListConverter.convertStringToConversationActionList(_tmp_17));
            final String _tmpConversationState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpConversationState = null;
            } else {
              _tmpConversationState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpConversationState);
            final Boolean _tmpRestricted;
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfRestricted)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfRestricted);
            }
            if (_tmp_18 == null) {
              _tmpRestricted = null;
            } else {
              _tmpRestricted = _tmp_18 != 0;
            }
            _item.setRestricted(_tmpRestricted);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            // The embedded objects rebuilt at the start of the loop are attached last, and either
            // may be null.
            _item.setLatestMessage(_tmplatestMessage);
            _item.setRecipient(_tmprecipient);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping throws. The statement is not
          // released here, because later re-runs reuse it.
          _cursor.close();
        }
      }

      // Releases the pooled RoomSQLiteQuery only when the callable itself is garbage collected,
      // after RxRoom and every subscriber have let go of it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes one conversation by id, with columns addressed by position 0–43, so the SELECT list
  // and the indexes below must stay in step. permissions come from a joined group whose id occurs
  // in the conversation's groups text, falling back to the conversation's own. Changes to
  // conversations or groups re-run the query.
  @Override
  public Flowable<Conversation> getConversation(final String conversationId) {
    // The LEFT JOIN matches every groups row whose id occurs anywhere inside the conversation's
    // stored groups text. With no match, the groups columns are NULL and coalesce falls back to
    // conversations.permissions. Every column is named explicitly, and the cursor positions read
    // below follow this order.
    final String _sql = "\n"
            + "        SELECT\n"
            + "          conversations.id,\n"
            + "          conversations.createdAt,\n"
            + "          conversations.subject,\n"
            + "          conversations.description,\n"
            + "          conversations.profilePhotoId,\n"
            + "          conversations.isRead,\n"
            + "          conversations.positionDate,\n"
            + "          conversations.volumeFrequency,\n"
            + "          conversations.messengerList,\n"
            + "          conversations.firstReplyId,\n"
            + "          conversations.messagePreview,\n"
            + "          conversations.unread,\n"
            + "          conversations.important,\n"
            + "          conversations.isLatestError,\n"
            + "          conversations.unreadMessagesCount,\n"
            + "          conversations.unreadMentionsCount,\n"
            + "          conversations.updatedAt,\n"
            + "          coalesce(groups.permissions, conversations.permissions) AS permissions,\n"
            + "          conversations.directChat,\n"
            + "          conversations.lastRead,\n"
            + "          conversations.isFavourite,\n"
            + "          conversations.state,\n"
            + "          conversations.type,\n"
            + "          conversations.groups,\n"
            + "          conversations.guestCount,\n"
            + "          conversations.appCount,\n"
            + "          conversations.contactId,\n"
            + "          conversations.latest_message_conversationId,\n"
            + "          conversations.latest_message_id,\n"
            + "          conversations.latest_message_isMentioned,\n"
            + "          conversations.latest_message_text,\n"
            + "          conversations.latest_message_additionalData,\n"
            + "          conversations.latest_message_quickReplies,\n"
            + "          conversations.latest_message_messageType,\n"
            + "          conversations.latest_message_createdAt,\n"
            + "          conversations.latest_message_updatedAt,\n"
            + "          conversations.latest_message_userId,\n"
            + "          conversations.latest_message_appIdentityId,\n"
            + "          conversations.latest_message_isInUnreadCount,\n"
            + "          conversations.latest_message_isEdited,\n"
            + "          conversations.latest_message_highlightedAt,\n"
            + "          conversations.isRestricted,\n"
            + "          conversations.action,\n"
            + "          conversations.archived\n"
            + "        FROM conversations\n"
            + "          LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "        WHERE conversations.id = ?\n"
            + "    ";
    // Bound once with the id; every re-run of the Flowable reuses this binding, so the observed
    // conversation cannot change after the call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // Watching groups as well as conversations makes the coalesced permissions refresh when a
    // joined group's permissions change, even though the conversation row itself is untouched.
    return RxRoom.createFlowable(__db, false, new String[]{"conversations","groups"}, new Callable<Conversation>() {
      @Override
      public Conversation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Conversation _result;
          // When no row matches, the result is null. Room's Flowable skips null results instead of
          // emitting them, so subscribers receive nothing until the conversation exists.
          if (_cursor.moveToFirst()) {
            final Recipient _tmprecipient;
            // Indexes 23–26 are groups, guestCount, appCount and contactId. Here the recipient is
            // read before the latest message, the reverse of the order in the SELECT * readers.
            if (! (_cursor.isNull(23) && _cursor.isNull(24) && _cursor.isNull(25) && _cursor.isNull(26))) {
              final List<String> _tmpGroups;
              final String _tmp;
              if (_cursor.isNull(23)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(23);
              }
              // Index 23 holds the conversation's own groups text, not anything from the joined
              // groups table, so the recipient's groups match those returned by the SELECT *
              // readers.
              _tmpGroups = __stringListConverter.convertStringToStringList(_tmp);
              final Integer _tmpGuestCount;
              if (_cursor.isNull(24)) {
                _tmpGuestCount = null;
              } else {
                _tmpGuestCount = _cursor.getInt(24);
              }
              final Integer _tmpAppCount;
              if (_cursor.isNull(25)) {
                _tmpAppCount = null;
              } else {
                _tmpAppCount = _cursor.getInt(25);
              }
              final String _tmpContactId;
              if (_cursor.isNull(26)) {
                _tmpContactId = null;
              } else {
                _tmpContactId = _cursor.getString(26);
              }
              _tmprecipient = new Recipient(_tmpGroups,_tmpGuestCount,_tmpAppCount,_tmpContactId);
            } else {
              _tmprecipient = null;
            }
            final LatestMessage _tmplatestMessage;
            // Indexes 27–40 are the fourteen latest_message_ columns, in the order the SELECT
            // lists them.
            if (! (_cursor.isNull(27) && _cursor.isNull(28) && _cursor.isNull(29) && _cursor.isNull(30) && _cursor.isNull(31) && _cursor.isNull(32) && _cursor.isNull(33) && _cursor.isNull(34) && _cursor.isNull(35) && _cursor.isNull(36) && _cursor.isNull(37) && _cursor.isNull(38) && _cursor.isNull(39) && _cursor.isNull(40))) {
              final String _tmpConversationId;
              if (_cursor.isNull(27)) {
                _tmpConversationId = null;
              } else {
                _tmpConversationId = _cursor.getString(27);
              }
              final String _tmpId;
              if (_cursor.isNull(28)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(28);
              }
              final Boolean _tmpIsMentioned;
              final Integer _tmp_1;
              if (_cursor.isNull(29)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(29);
              }
              if (_tmp_1 == null) {
                _tmpIsMentioned = null;
              } else {
                _tmpIsMentioned = _tmp_1 != 0;
              }
              final String _tmpText;
              if (_cursor.isNull(30)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(30);
              }
              final String _tmpAdditionalData;
              if (_cursor.isNull(31)) {
                _tmpAdditionalData = null;
              } else {
                _tmpAdditionalData = _cursor.getString(31);
              }
              final String _tmpQuickReplies;
              if (_cursor.isNull(32)) {
                _tmpQuickReplies = null;
              } else {
                _tmpQuickReplies = _cursor.getString(32);
              }
              final String _tmpMessageType;
              if (_cursor.isNull(33)) {
                _tmpMessageType = null;
              } else {
                _tmpMessageType = _cursor.getString(33);
              }
              final DateTime _tmpCreatedAt;
              final String _tmp_2;
              if (_cursor.isNull(34)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(34);
              }
              _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_2);
              final DateTime _tmpUpdatedAt;
              final String _tmp_3;
              if (_cursor.isNull(35)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(35);
              }
              _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_3);
              final String _tmpUserId;
              if (_cursor.isNull(36)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(36);
              }
              final String _tmpAppIdentityId;
              if (_cursor.isNull(37)) {
                _tmpAppIdentityId = null;
              } else {
                _tmpAppIdentityId = _cursor.getString(37);
              }
              final Boolean _tmpIsInUnreadCount;
              final Integer _tmp_4;
              if (_cursor.isNull(38)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(38);
              }
              if (_tmp_4 == null) {
                _tmpIsInUnreadCount = null;
              } else {
                _tmpIsInUnreadCount = _tmp_4 != 0;
              }
              final Boolean _tmpIsEdited;
              final Integer _tmp_5;
              if (_cursor.isNull(39)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(39);
              }
              if (_tmp_5 == null) {
                _tmpIsEdited = null;
              } else {
                _tmpIsEdited = _tmp_5 != 0;
              }
              final ConversationHighlight _tmpHighlight;
              if (!_cursor.isNull(40)) {
                final String _tmpHighlightedAt;
                if (_cursor.isNull(40)) {
                  _tmpHighlightedAt = null;
                } else {
                  _tmpHighlightedAt = _cursor.getString(40);
                }
                _tmpHighlight = new ConversationHighlight(_tmpHighlightedAt);
              } else {
                _tmpHighlight = null;
              }
              // Same constructor order as in getConversations, with the highlight argument before
              // isEdited.
              _tmplatestMessage = new LatestMessage(_tmpConversationId,_tmpId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies,_tmpMessageType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpIsInUnreadCount,_tmpHighlight,_tmpIsEdited);
            } else {
              _tmplatestMessage = null;
            }
            // The main object is filled in only after both embedded objects have been read; they
            // are attached at the very end.
            _result = new Conversation();
            final String _tmpId_1;
            if (_cursor.isNull(0)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(0);
            }
            _result.setId(_tmpId_1);
            final DateTime _tmpCreatedAt_1;
            final String _tmp_6;
            if (_cursor.isNull(1)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(1);
            }
            _tmpCreatedAt_1 = DateTimeConverter.fromTimestamp(_tmp_6);
            _result.setCreatedAt(_tmpCreatedAt_1);
            final String _tmpSubject;
            if (_cursor.isNull(2)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(2);
            }
            _result.setSubject(_tmpSubject);
            final String _tmpDescription;
            if (_cursor.isNull(3)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(3);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(4)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(4);
            }
            _result.setProfilePhotoId(_tmpProfilePhotoId);
            final Boolean _tmpRead;
            final Integer _tmp_7;
            if (_cursor.isNull(5)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(5);
            }
            if (_tmp_7 == null) {
              _tmpRead = null;
            } else {
              _tmpRead = _tmp_7 != 0;
            }
            _result.setRead(_tmpRead);
            final DateTime _tmpPositionDate;
            final String _tmp_8;
            if (_cursor.isNull(6)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(6);
            }
            _tmpPositionDate = DateTimeConverter.fromTimestamp(_tmp_8);
            _result.setPositionDate(_tmpPositionDate);
            final String _tmpVolumeFrequency;
            if (_cursor.isNull(7)) {
              _tmpVolumeFrequency = null;
            } else {
              _tmpVolumeFrequency = _cursor.getString(7);
            }
            _result.setVolumeFrequency(_tmpVolumeFrequency);
            final String _tmpMessengerList;
            if (_cursor.isNull(8)) {
              _tmpMessengerList = null;
            } else {
              _tmpMessengerList = _cursor.getString(8);
            }
            _result.setMessengerList(_tmpMessengerList);
            final String _tmpFirstReplyId;
            if (_cursor.isNull(9)) {
              _tmpFirstReplyId = null;
            } else {
              _tmpFirstReplyId = _cursor.getString(9);
            }
            _result.setFirstReplyId(_tmpFirstReplyId);
            final String _tmpMessagePreview;
            if (_cursor.isNull(10)) {
              _tmpMessagePreview = null;
            } else {
              _tmpMessagePreview = _cursor.getString(10);
            }
            _result.setMessagePreview(_tmpMessagePreview);
            final Boolean _tmpUnread;
            final Integer _tmp_9;
            if (_cursor.isNull(11)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(11);
            }
            if (_tmp_9 == null) {
              _tmpUnread = null;
            } else {
              _tmpUnread = _tmp_9 != 0;
            }
            _result.setUnread(_tmpUnread);
            final Boolean _tmpImportant;
            final Integer _tmp_10;
            if (_cursor.isNull(12)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(12);
            }
            if (_tmp_10 == null) {
              _tmpImportant = null;
            } else {
              _tmpImportant = _tmp_10 != 0;
            }
            _result.setImportant(_tmpImportant);
            final Boolean _tmpLatestError;
            final Integer _tmp_11;
            if (_cursor.isNull(13)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(13);
            }
            if (_tmp_11 == null) {
              _tmpLatestError = null;
            } else {
              _tmpLatestError = _tmp_11 != 0;
            }
            _result.setLatestError(_tmpLatestError);
            final Integer _tmpUnreadMessagesCount;
            if (_cursor.isNull(14)) {
              _tmpUnreadMessagesCount = null;
            } else {
              _tmpUnreadMessagesCount = _cursor.getInt(14);
            }
            _result.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final Integer _tmpUnreadMentionsCount;
            if (_cursor.isNull(15)) {
              _tmpUnreadMentionsCount = null;
            } else {
              _tmpUnreadMentionsCount = _cursor.getInt(15);
            }
            _result.setUnreadMentionsCount(_tmpUnreadMentionsCount);
            final DateTime _tmpUpdatedAt_1;
            final String _tmp_12;
            if (_cursor.isNull(16)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(16);
            }
            _tmpUpdatedAt_1 = DateTimeConverter.fromTimestamp(_tmp_12);
            _result.setUpdatedAt(_tmpUpdatedAt_1);
            final List<String> _tmpPermissions;
            final String _tmp_13;
            if (_cursor.isNull(17)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(17);
            }
            // Index 17 is the coalesced permissions, so a matching group's permissions replace the
            // conversation's own in the returned object.
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_13);
            _result.setPermissions(_tmpPermissions);
            final String _tmpDirectChat;
            if (_cursor.isNull(18)) {
              _tmpDirectChat = null;
            } else {
              _tmpDirectChat = _cursor.getString(18);
            }
            _result.setDirectChat(_tmpDirectChat);
            final DateTime _tmpLastRead;
            final String _tmp_14;
            if (_cursor.isNull(19)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(19);
            }
            _tmpLastRead = DateTimeConverter.fromTimestamp(_tmp_14);
            _result.setLastRead(_tmpLastRead);
            final Boolean _tmpFavourite;
            final Integer _tmp_15;
            if (_cursor.isNull(20)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(20);
            }
            if (_tmp_15 == null) {
              _tmpFavourite = null;
            } else {
              _tmpFavourite = _tmp_15 != 0;
            }
            _result.setFavourite(_tmpFavourite);
            final String _tmpConversationState;
            if (_cursor.isNull(21)) {
              _tmpConversationState = null;
            } else {
              _tmpConversationState = _cursor.getString(21);
            }
            _result.setState(_tmpConversationState);
            final String _tmpType;
            if (_cursor.isNull(22)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(22);
            }
            _result.setType(_tmpType);
            final Boolean _tmpRestricted;
            final Integer _tmp_16;
            // isRestricted, action and archived are selected last, at indexes 41–43 after the
            // latest message, so their positions differ from their order in the table.
            if (_cursor.isNull(41)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(41);
            }
            if (_tmp_16 == null) {
              _tmpRestricted = null;
            } else {
              _tmpRestricted = _tmp_16 != 0;
            }
            _result.setRestricted(_tmpRestricted);
            final String _tmp_17;
            if (_cursor.isNull(42)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(42);
            }
            _result.setActions(__conversationActionListConverter.convertStringToConversationActionList(_tmp_17));
            final Boolean _tmpArchived;
            final Integer _tmp_18;
            if (_cursor.isNull(43)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(43);
            }
            if (_tmp_18 == null) {
              _tmpArchived = null;
            } else {
              _tmpArchived = _tmp_18 != 0;
            }
            _result.setArchived(_tmpArchived);
            _result.setRecipient(_tmprecipient);
            _result.setLatestMessage(_tmplatestMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous read of one conversation by id through SELECT *, mapped by column name; returns
  // null when no row matches. Room's query path refuses the main thread unless the database was
  // built to allow it, so this is meant for a background thread.
  @Override
  public Conversation getConversationBlocking(final String id) {
    final String _sql = "SELECT * FROM conversations WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The statement is bound before the guard and released in finally together with the cursor, so
    // it returns to the pool even when mapping throws.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfPositionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDate");
      final int _cursorIndexOfVolumeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeFrequency");
      final int _cursorIndexOfMessengerList = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerList");
      final int _cursorIndexOfFirstReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstReplyId");
      final int _cursorIndexOfMessagePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "messagePreview");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "important");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfLatestError = CursorUtil.getColumnIndexOrThrow(_cursor, "isLatestError");
      final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
      final int _cursorIndexOfUnreadMentionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMentionsCount");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfDirectChat = CursorUtil.getColumnIndexOrThrow(_cursor, "directChat");
      final int _cursorIndexOfLastRead = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRead");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "isRestricted");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLatestMessageConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_conversationId");
      final int _cursorIndexOfLatestMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_id");
      final int _cursorIndexOfLatestMessageIsMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_isMentioned");
      final int _cursorIndexOfLatestMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_text");
      final int _cursorIndexOfLatestMessageAdditionalData = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_additionalData");
      final int _cursorIndexOfLatestMessageQuickReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_quickReplies");
      final int _cursorIndexOfLatestMessageMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_messageType");
      final int _cursorIndexOfLatestMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_createdAt");
      final int _cursorIndexOfLatestMessageUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_updatedAt");
      final int _cursorIndexOfLatestMessageUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_userId");
      final int _cursorIndexOfLatestMessageAppIdentityId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_appIdentityId");
      final int _cursorIndexOfLatestMessageIsInUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_isInUnreadCount");
      final int _cursorIndexOfLatestMessageIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_isEdited");
      final int _cursorIndexOfLatestMessageHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_highlightedAt");
      final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
      final int _cursorIndexOfGuestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guestCount");
      final int _cursorIndexOfAppCount = CursorUtil.getColumnIndexOrThrow(_cursor, "appCount");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final Conversation _result;
      if (_cursor.moveToFirst()) {
        final LatestMessage _tmplatestMessage;
        // The embedded objects follow the same all-NULL rule as in getConversations, so both
        // methods build the same LatestMessage and Recipient from the same row.
        if (! (_cursor.isNull(_cursorIndexOfLatestMessageConversationId) && _cursor.isNull(_cursorIndexOfLatestMessageId) && _cursor.isNull(_cursorIndexOfLatestMessageIsMentioned) && _cursor.isNull(_cursorIndexOfLatestMessageText) && _cursor.isNull(_cursorIndexOfLatestMessageAdditionalData) && _cursor.isNull(_cursorIndexOfLatestMessageQuickReplies) && _cursor.isNull(_cursorIndexOfLatestMessageMessageType) && _cursor.isNull(_cursorIndexOfLatestMessageCreatedAt) && _cursor.isNull(_cursorIndexOfLatestMessageUpdatedAt) && _cursor.isNull(_cursorIndexOfLatestMessageUserId) && _cursor.isNull(_cursorIndexOfLatestMessageAppIdentityId) && _cursor.isNull(_cursorIndexOfLatestMessageIsInUnreadCount) && _cursor.isNull(_cursorIndexOfLatestMessageIsEdited) && _cursor.isNull(_cursorIndexOfLatestMessageHighlightedAt))) {
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfLatestMessageConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfLatestMessageConversationId);
          }
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfLatestMessageId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfLatestMessageId);
          }
          final Boolean _tmpIsMentioned;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfLatestMessageIsMentioned)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfLatestMessageIsMentioned);
          }
          if (_tmp == null) {
            _tmpIsMentioned = null;
          } else {
            _tmpIsMentioned = _tmp != 0;
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfLatestMessageText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfLatestMessageText);
          }
          final String _tmpAdditionalData;
          if (_cursor.isNull(_cursorIndexOfLatestMessageAdditionalData)) {
            _tmpAdditionalData = null;
          } else {
            _tmpAdditionalData = _cursor.getString(_cursorIndexOfLatestMessageAdditionalData);
          }
          final String _tmpQuickReplies;
          if (_cursor.isNull(_cursorIndexOfLatestMessageQuickReplies)) {
            _tmpQuickReplies = null;
          } else {
            _tmpQuickReplies = _cursor.getString(_cursorIndexOfLatestMessageQuickReplies);
          }
          final String _tmpMessageType;
          if (_cursor.isNull(_cursorIndexOfLatestMessageMessageType)) {
            _tmpMessageType = null;
          } else {
            _tmpMessageType = _cursor.getString(_cursorIndexOfLatestMessageMessageType);
          }
          final DateTime _tmpCreatedAt;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfLatestMessageCreatedAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfLatestMessageCreatedAt);
          }
          _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_1);
          final DateTime _tmpUpdatedAt;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfLatestMessageUpdatedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfLatestMessageUpdatedAt);
          }
          _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_2);
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfLatestMessageUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfLatestMessageUserId);
          }
          final String _tmpAppIdentityId;
          if (_cursor.isNull(_cursorIndexOfLatestMessageAppIdentityId)) {
            _tmpAppIdentityId = null;
          } else {
            _tmpAppIdentityId = _cursor.getString(_cursorIndexOfLatestMessageAppIdentityId);
          }
          final Boolean _tmpIsInUnreadCount;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfLatestMessageIsInUnreadCount)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfLatestMessageIsInUnreadCount);
          }
          if (_tmp_3 == null) {
            _tmpIsInUnreadCount = null;
          } else {
            _tmpIsInUnreadCount = _tmp_3 != 0;
          }
          final Boolean _tmpIsEdited;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfLatestMessageIsEdited)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfLatestMessageIsEdited);
          }
          if (_tmp_4 == null) {
            _tmpIsEdited = null;
          } else {
            _tmpIsEdited = _tmp_4 != 0;
          }
          final ConversationHighlight _tmpHighlight;
          if (!_cursor.isNull(_cursorIndexOfLatestMessageHighlightedAt)) {
            final String _tmpHighlightedAt;
            if (_cursor.isNull(_cursorIndexOfLatestMessageHighlightedAt)) {
              _tmpHighlightedAt = null;
            } else {
              _tmpHighlightedAt = _cursor.getString(_cursorIndexOfLatestMessageHighlightedAt);
            }
            _tmpHighlight = new ConversationHighlight(_tmpHighlightedAt);
          } else {
            _tmpHighlight = null;
          }
          _tmplatestMessage = new LatestMessage(_tmpConversationId,_tmpId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies,_tmpMessageType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpIsInUnreadCount,_tmpHighlight,_tmpIsEdited);
        } else {
          _tmplatestMessage = null;
        }
        final Recipient _tmprecipient;
        if (! (_cursor.isNull(_cursorIndexOfGroups) && _cursor.isNull(_cursorIndexOfGuestCount) && _cursor.isNull(_cursorIndexOfAppCount) && _cursor.isNull(_cursorIndexOfContactId))) {
          final List<String> _tmpGroups;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfGroups)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfGroups);
          }
          _tmpGroups = __stringListConverter.convertStringToStringList(_tmp_5);
          final Integer _tmpGuestCount;
          if (_cursor.isNull(_cursorIndexOfGuestCount)) {
            _tmpGuestCount = null;
          } else {
            _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
          }
          final Integer _tmpAppCount;
          if (_cursor.isNull(_cursorIndexOfAppCount)) {
            _tmpAppCount = null;
          } else {
            _tmpAppCount = _cursor.getInt(_cursorIndexOfAppCount);
          }
          final String _tmpContactId;
          if (_cursor.isNull(_cursorIndexOfContactId)) {
            _tmpContactId = null;
          } else {
            _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
          }
          _tmprecipient = new Recipient(_tmpGroups,_tmpGuestCount,_tmpAppCount,_tmpContactId);
        } else {
          _tmprecipient = null;
        }
        _result = new Conversation();
        final String _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId_1);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(DateTimeConverter.fromTimestamp(_tmp_6));
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        _result.setSubject(_tmpSubject);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpProfilePhotoId;
        if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
          _tmpProfilePhotoId = null;
        } else {
          _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
        }
        _result.setProfilePhotoId(_tmpProfilePhotoId);
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfRead);
        }
        // The inline ternary gives the same three-state result as the longer blocks in the other
        // readers: NULL becomes null, 0 becomes false and anything else true.
        _result.setRead(_tmp_7 == null ? null : _tmp_7 != 0);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPositionDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfPositionDate);
        }
        _result.setPositionDate(DateTimeConverter.fromTimestamp(_tmp_8));
        final String _tmpVolumeFrequency;
        if (_cursor.isNull(_cursorIndexOfVolumeFrequency)) {
          _tmpVolumeFrequency = null;
        } else {
          _tmpVolumeFrequency = _cursor.getString(_cursorIndexOfVolumeFrequency);
        }
        _result.setVolumeFrequency(_tmpVolumeFrequency);
        final String _tmpMessengerList;
        if (_cursor.isNull(_cursorIndexOfMessengerList)) {
          _tmpMessengerList = null;
        } else {
          _tmpMessengerList = _cursor.getString(_cursorIndexOfMessengerList);
        }
        _result.setMessengerList(_tmpMessengerList);
        final String _tmpFirstReplyId;
        if (_cursor.isNull(_cursorIndexOfFirstReplyId)) {
          _tmpFirstReplyId = null;
        } else {
          _tmpFirstReplyId = _cursor.getString(_cursorIndexOfFirstReplyId);
        }
        _result.setFirstReplyId(_tmpFirstReplyId);
        final String _tmpMessagePreview;
        if (_cursor.isNull(_cursorIndexOfMessagePreview)) {
          _tmpMessagePreview = null;
        } else {
          _tmpMessagePreview = _cursor.getString(_cursorIndexOfMessagePreview);
        }
        _result.setMessagePreview(_tmpMessagePreview);
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfUnread);
        }
        _result.setUnread(_tmp_9 == null ? null : _tmp_9 != 0);
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfImportant)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfImportant);
        }
        _result.setImportant(_tmp_10 == null ? null : _tmp_10 != 0);
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfArchived)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfArchived);
        }
        _result.setArchived(_tmp_11 == null ? null : _tmp_11 != 0);
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfLatestError)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfLatestError);
        }
        _result.setLatestError(_tmp_12 == null ? null : _tmp_12 != 0);
        final Integer _tmpUnreadMessagesCount;
        if (_cursor.isNull(_cursorIndexOfUnreadMessagesCount)) {
          _tmpUnreadMessagesCount = null;
        } else {
          _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
        }
        _result.setUnreadMessagesCount(_tmpUnreadMessagesCount);
        final Integer _tmpUnreadMentionsCount;
        if (_cursor.isNull(_cursorIndexOfUnreadMentionsCount)) {
          _tmpUnreadMentionsCount = null;
        } else {
          _tmpUnreadMentionsCount = _cursor.getInt(_cursorIndexOfUnreadMentionsCount);
        }
        _result.setUnreadMentionsCount(_tmpUnreadMentionsCount);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _result.setUpdatedAt(DateTimeConverter.fromTimestamp(_tmp_13));
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfPermissions);
        }
        // permissions come from the conversation row, not from a joined group as in
        // getConversation, so the two methods can return different permissions for the same id.
        _result.setPermissions(__stringListConverter.convertStringToStringList(_tmp_14));
        final String _tmpDirectChat;
        if (_cursor.isNull(_cursorIndexOfDirectChat)) {
          _tmpDirectChat = null;
        } else {
          _tmpDirectChat = _cursor.getString(_cursorIndexOfDirectChat);
        }
        _result.setDirectChat(_tmpDirectChat);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfLastRead)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfLastRead);
        }
        _result.setLastRead(DateTimeConverter.fromTimestamp(_tmp_15));
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfFavourite)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfFavourite);
        }
        _result.setFavourite(_tmp_16 == null ? null : _tmp_16 != 0);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfActions)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfActions);
        }
        _result.setActions(__conversationActionListConverter.convertStringToConversationActionList(_tmp_17));
        final String _tmpConversationState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpConversationState = null;
        } else {
          _tmpConversationState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpConversationState);
        final Integer _tmp_18;
        if (_cursor.isNull(_cursorIndexOfRestricted)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getInt(_cursorIndexOfRestricted);
        }
        _result.setRestricted(_tmp_18 == null ? null : _tmp_18 != 0);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        _result.setLatestMessage(_tmplatestMessage);
        _result.setRecipient(_tmprecipient);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT(*) yields exactly one row, so the CASE returns 1 when some row has this id and 0
  // otherwise. A null id binds NULL, matches nothing and gives false.
  @Override
  public boolean hasConversation(final String id) {
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM conversations WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists conversations whose contact or groups have no matching local app, user or group row, or
  // whose match is flagged dirty. Each result is an UnknownLinks carrying the contact id and group
  // ids. knownId is the first non-null of the joined app id, user id and group id. isItemDirty is
  // the first non-null dirty flag, taken in app, group, user order.
  @Override
  public List<UnknownLinks> getUnknownItemsBlocking() {
    // SQL gives AND precedence over OR, so the filter reads (state = 'active' AND knownId IS NULL)
    // OR isItemDirty, and a dirty match is listed whatever the conversation's state. DISTINCT
    // removes result rows whose five values all coincide, which collapses repeats produced by the
    // joins.
    final String _sql = "\n"
            + "        SELECT DISTINCT\n"
            + "          conversations.id                                      AS conversationId,\n"
            + "          coalesce(apps.appId, users.id, groups.id)             AS knownId,\n"
            + "          conversations.contactId                               AS id,\n"
            + "          conversations.groups                                  AS groupIds,\n"
            + "          coalesce(apps.isDirty, groups.isDirty, users.isDirty) AS isItemDirty\n"
            + "        FROM conversations\n"
            + "          LEFT OUTER JOIN apps ON conversations.contactId = apps.identityId\n"
            + "          LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "          LEFT OUTER JOIN users ON conversations.contactId = users.id\n"
            + "          LEFT OUTER JOIN accounts ON accounts.uid = 1\n"
            + "          LEFT OUTER JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "        WHERE conversations.state = 'active' AND knownId ISNULL OR isItemDirty\n"
            + "            ";
    // Takes no arguments; the statement is released in finally, after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only indexes 2 (contactId, selected as id) and 3 (groups, selected as groupIds) are read.
      // UnknownLinks receives null as its first argument, and the other selected columns serve
      // only the WHERE clause and DISTINCT.
      final List<UnknownLinks> _result = new ArrayList<UnknownLinks>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnknownLinks _item;
        final String _tmpId;
        if (_cursor.isNull(2)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(2);
        }
        final List<String> _tmpGroupIds;
        final String _tmp;
        if (_cursor.isNull(3)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(3);
        }
        _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp);
        _item = new UnknownLinks(null,_tmpGroupIds,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits how many conversations are both unread and important, among those that are active, have
  // non-empty effective permissions and have a non-zero inboxStatus. Important means unread and
  // flagged important, or unread with an effective volume other than 'hourly' plus one of:
  // favourite, a contact id starting with u-, or an effective volume of 'live'. The effective
  // volume is volumeFrequency, falling back to the account default.
  @Override
  public Flowable<Integer> getUnreadCount() {
    // Example: unread 1, important 0, volumeFrequency NULL, account default 'live', not favourite.
    // The effective volume is 'live', so both volume tests pass and the row counts. With default
    // 'hourly' the same row does not count, even if favourite. A conversation with no
    // conversations_states row has inboxStatus NULL, so != 0 is not true and it is left out.
    final String _sql = "\n"
            + "        SELECT COUNT(*)\n"
            + "            FROM\n"
            + "              (SELECT\n"
            + "                 CASE WHEN (conversations.important AND conversations.unread) OR\n"
            + "                           (conversations.unread AND\n"
            + "                            coalesce(conversations.volumeFrequency, accounts.notifications_defaultVolume) != 'hourly'\n"
            + "                            AND (conversations.isFavourite OR conversations.contactId LIKE 'u-%' OR\n"
            + "                                 coalesce(conversations.volumeFrequency, accounts.notifications_defaultVolume) = 'live'))\n"
            + "                   THEN 1\n"
            + "                 ELSE 0 END AS isImportant,\n"
            + "                 unread,\n"
            + "              coalesce(groups.permissions,\n"
            + "                       conversations.permissions)                                                                      AS conversationPermissions\n"
            + "               FROM conversations\n"
            + "                 LEFT OUTER JOIN accounts ON accounts.uid = 1\n"
            + "                 LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "                 LEFT OUTER JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "             WHERE conversations.state = 'active' AND conversationPermissions != ''\n"
            + "                AND conversations_states.inboxStatus != 0\n"
            + "              )\n"
            + "            WHERE isImportant = 1 AND unread = 1\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Four tables are watched, the same four named in the FROM clause. A change to the account
    // default volume or to a group's permissions therefore triggers a recount.
    return RxRoom.createFlowable(__db, false, new String[]{"conversations","accounts","groups","conversations_states"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row holding 0 or more, so each emission is a non-negative
          // count.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the inbox projection of one conversation, mapped by readInboxItem, and re-runs when any
  // of the six joined tables changes. It applies no state, archive or permission filter, so it
  // also emits archived or inactive conversations. When several joined rows come back, the ORDER
  // BY decides which one is read, with important rows first.
  @Override
  public Flowable<InboxItem.Conversation> getInboxItem(final String conversationId) {
    // subject falls back to messengerList. photoUrl takes the first non-null photo of app,
    // conversation, user, then group. initials take the app's initials or first letter of its
    // displayName, then the user's initials or first letters of firstName and secondName, then the
    // group's initials or first letter of the subject. Example: no app row, user without initials,
    // names Ann and Lee: AL. isRead is 1 only when unread is exactly 0.
    final String _sql = "\n"
            + "        \n"
            + "            SELECT\n"
            + "              conversations.id,\n"
            + "              coalesce(subject, messengerList)                                                                         AS subject,\n"
            + "              coalesce(apps.profilePhotoId, conversations.profilePhotoId, users.profilePhotoId, groups.profilePhotoId) AS photoUrl,\n"
            + "              coalesce(coalesce(apps.initials, rtrim(substr(apps.displayName, 1, 1))),\n"
            + "                       coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n"
            + "                       coalesce(groups.initials, rtrim(substr(coalesce(subject, messengerList), 1, 1))))                      AS initials,\n"
            + "              conversations.type,\n"
            + "              conversations.unreadMessagesCount                                                                        AS unreadCount,\n"
            + "              coalesce(conversations.messagePreview,\n"
            + "                       conversations.latest_message_text)                                                              AS _latestMessage,\n"
            + "              CASE WHEN conversations.unread = 0\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isRead,\n"
            + "              conversations.positionDate,\n"
            + "              conversations.lastRead,\n"
            + "              conversations.isLatestError,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.state,\n"
            + "              conversations.isRestricted,\n"
            + "              conversations.groups,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.contactId,\n"
            + "              conversations.messengerList,\n"
            + "              coalesce(groups.permissions,\n"
            + "                       conversations.permissions)                                                                      AS conversationPermissions,\n"
            + "              groups.displayName                                                                                       AS groupName,\n"
            + "              conversations.isFavourite                                                                                AS isFavourite,\n"
            + "              coalesce(conversations.volumeFrequency, accounts.notifications_defaultVolume)                            AS volumeFrequency,\n"
            + "              conversations.description                                                                                AS description,\n"
            + "              conversations.archived                                                                                AS archived,\n"
            + "              CASE WHEN (conversations.important AND conversations.unread) OR (conversations.unread AND\n"
            + "                                                                               coalesce(conversations.volumeFrequency,\n"
            + "                                                                                        accounts.notifications_defaultVolume) !=\n"
            + "                                                                               'hourly' AND\n"
            + "                                                                               (conversations.isFavourite OR\n"
            + "                                                                                conversations.contactId LIKE 'u-%' OR\n"
            + "                                                                                coalesce(conversations.volumeFrequency,\n"
            + "                                                                                         accounts.notifications_defaultVolume) =\n"
            + "                                                                                'live'))\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isImportant,\n"
            + "              users.userPresenceStatus,\n"
            + "              users.userPresenceMessage,\n"
            + "              users.doNotDisturbs,\n"
            + "              users.doNotDisturbEnabled,\n"
            + "              users.timezone\n"
            + "            FROM conversations\n"
            + "              LEFT OUTER JOIN apps ON conversations.contactId = apps.identityId\n"
            + "              LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "              LEFT OUTER JOIN users ON conversations.contactId = users.id\n"
            + "              LEFT OUTER JOIN accounts ON accounts.uid = 1\n"
            + "              LEFT OUTER JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "        \n"
            + "        WHERE conversations.id = ?\n"
            + "        ORDER BY isImportant\n"
            + "          DESC, positionDate\n"
            + "          DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // Watching apps, users and groups as well as conversations means a changed photo, name,
    // presence status or permission of the joined contact re-emits the item.
    return RxRoom.createFlowable(__db, false, new String[]{"conversations","apps","groups","users","accounts","conversations_states"}, new Callable<InboxItem.Conversation>() {
      @Override
      public InboxItem.Conversation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final InboxItem.Conversation _result;
          if (_cursor.moveToFirst()) {
            _result = readInboxItem(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Issues the same query as getInboxItem, differing only in leading whitespace, and maps it with
  // the same readInboxItem, so both return identical items for the same id.
  @Override
  public Flowable<InboxItem.Conversation> inboxItem(final String conversationId) {
    // Columns 16 and 17 repeat guestCount and appCount, already selected at 11 and 12.
    // readInboxItem reads only the first pair, and the layout shared with the list queries must
    // keep both copies so that later indexes stay in place.
    final String _sql = " \n"
            + "        \n"
            + "            SELECT\n"
            + "              conversations.id,\n"
            + "              coalesce(subject, messengerList)                                                                         AS subject,\n"
            + "              coalesce(apps.profilePhotoId, conversations.profilePhotoId, users.profilePhotoId, groups.profilePhotoId) AS photoUrl,\n"
            + "              coalesce(coalesce(apps.initials, rtrim(substr(apps.displayName, 1, 1))),\n"
            + "                       coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n"
            + "                       coalesce(groups.initials, rtrim(substr(coalesce(subject, messengerList), 1, 1))))                      AS initials,\n"
            + "              conversations.type,\n"
            + "              conversations.unreadMessagesCount                                                                        AS unreadCount,\n"
            + "              coalesce(conversations.messagePreview,\n"
            + "                       conversations.latest_message_text)                                                              AS _latestMessage,\n"
            + "              CASE WHEN conversations.unread = 0\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isRead,\n"
            + "              conversations.positionDate,\n"
            + "              conversations.lastRead,\n"
            + "              conversations.isLatestError,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.state,\n"
            + "              conversations.isRestricted,\n"
            + "              conversations.groups,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.contactId,\n"
            + "              conversations.messengerList,\n"
            + "              coalesce(groups.permissions,\n"
            + "                       conversations.permissions)                                                                      AS conversationPermissions,\n"
            + "              groups.displayName                                                                                       AS groupName,\n"
            + "              conversations.isFavourite                                                                                AS isFavourite,\n"
            + "              coalesce(conversations.volumeFrequency, accounts.notifications_defaultVolume)                            AS volumeFrequency,\n"
            + "              conversations.description                                                                                AS description,\n"
            + "              conversations.archived                                                                                AS archived,\n"
            + "              CASE WHEN (conversations.important AND conversations.unread) OR (conversations.unread AND\n"
            + "                                                                               coalesce(conversations.volumeFrequency,\n"
            + "                                                                                        accounts.notifications_defaultVolume) !=\n"
            + "                                                                               'hourly' AND\n"
            + "                                                                               (conversations.isFavourite OR\n"
            + "                                                                                conversations.contactId LIKE 'u-%' OR\n"
            + "                                                                                coalesce(conversations.volumeFrequency,\n"
            + "                                                                                         accounts.notifications_defaultVolume) =\n"
            + "                                                                                'live'))\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isImportant,\n"
            + "              users.userPresenceStatus,\n"
            + "              users.userPresenceMessage,\n"
            + "              users.doNotDisturbs,\n"
            + "              users.doNotDisturbEnabled,\n"
            + "              users.timezone\n"
            + "            FROM conversations\n"
            + "              LEFT OUTER JOIN apps ON conversations.contactId = apps.identityId\n"
            + "              LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "              LEFT OUTER JOIN users ON conversations.contactId = users.id\n"
            + "              LEFT OUTER JOIN accounts ON accounts.uid = 1\n"
            + "              LEFT OUTER JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "        \n"
            + "        WHERE conversations.id = ?\n"
            + "        ORDER BY isImportant\n"
            + "          DESC, positionDate\n"
            + "          DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"conversations","apps","groups","users","accounts","conversations_states"}, new Callable<InboxItem.Conversation>() {
      @Override
      public InboxItem.Conversation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final InboxItem.Conversation _result;
          if (_cursor.moveToFirst()) {
            _result = readInboxItem(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous lookup of one conversation's notification fields, or null when no row matches. Its
  // initials end with the first letter of the group's displayName rather than of the subject. It
  // joins neither accounts nor conversations_states and applies no state, archive or permission
  // filter.
  @Override
  public NotificationConversation getNotificationConversationBlocking(final String id) {
    // Index layout read below: 0 id, 1 description, 2 subject, 3 photoUrl, 4 initials, 5 type, 6
    // permissions, 7 isRestricted, 8 state, and 9–12 the recipient's groups, guestCount, appCount
    // and contactId.
    final String _sql = "\n"
            + "        SELECT\n"
            + "          conversations.id,\n"
            + "          conversations.description,\n"
            + "          coalesce(subject, messengerList)                                                                         AS subject,\n"
            + "          coalesce(apps.profilePhotoId, conversations.profilePhotoId, users.profilePhotoId, groups.profilePhotoId) AS photoUrl,\n"
            + "          coalesce(coalesce(apps.initials, rtrim(substr(apps.displayName, 1, 1))),\n"
            + "                   coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n"
            + "                   coalesce(groups.initials, rtrim(substr(groups.displayName, 1, 1))))                             AS initials,\n"
            + "          conversations.type,\n"
            + "          coalesce(groups.permissions, conversations.permissions) AS conversationPermissions,\n"
            + "          conversations.isRestricted,\n"
            + "          conversations.state,\n"
            + "          conversations.groups,\n"
            + "          conversations.guestCount,\n"
            + "          conversations.appCount,\n"
            + "          conversations.contactId\n"
            + "        FROM conversations\n"
            + "          LEFT OUTER JOIN apps ON conversations.contactId = apps.identityId\n"
            + "          LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "          LEFT OUTER JOIN users ON conversations.contactId = users.id\n"
            + "        WHERE conversations.id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // No transaction is opened; a single SELECT reads one consistent state of the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final NotificationConversation _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(0);
        }
        final String _tmpDescription;
        if (_cursor.isNull(1)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(1);
        }
        final String _tmpSubject;
        if (_cursor.isNull(2)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(2);
        }
        final String _tmpPhotoUrl;
        if (_cursor.isNull(3)) {
          _tmpPhotoUrl = null;
        } else {
          _tmpPhotoUrl = _cursor.getString(3);
        }
        final String _tmpInitials;
        if (_cursor.isNull(4)) {
          _tmpInitials = null;
        } else {
          _tmpInitials = _cursor.getString(4);
        }
        final String _tmpType;
        if (_cursor.isNull(5)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(5);
        }
        final List<String> _tmpPermissions;
        final String _tmp;
        if (_cursor.isNull(6)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(6);
        }
        // Index 6 is the coalesced permissions, so a matching group's permissions win over the
        // conversation's own, as in the inbox readers.
        _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp);
        final Boolean _tmpIsRestricted;
        final Integer _tmp_1;
        if (_cursor.isNull(7)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(7);
        }
        if (_tmp_1 == null) {
          _tmpIsRestricted = null;
        } else {
          _tmpIsRestricted = _tmp_1 != 0;
        }
        final String _tmpState;
        if (_cursor.isNull(8)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(8);
        }
        final Recipient _tmpRecipient;
        // Same all-NULL rule for the recipient as in the entity readers, applied to indexes 9–12.
        if (! (_cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12))) {
          final List<String> _tmpGroups;
          final String _tmp_2;
          if (_cursor.isNull(9)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(9);
          }
          _tmpGroups = __stringListConverter.convertStringToStringList(_tmp_2);
          final Integer _tmpGuestCount;
          if (_cursor.isNull(10)) {
            _tmpGuestCount = null;
          } else {
            _tmpGuestCount = _cursor.getInt(10);
          }
          final Integer _tmpAppCount;
          if (_cursor.isNull(11)) {
            _tmpAppCount = null;
          } else {
            _tmpAppCount = _cursor.getInt(11);
          }
          final String _tmpContactId;
          if (_cursor.isNull(12)) {
            _tmpContactId = null;
          } else {
            _tmpContactId = _cursor.getString(12);
          }
          _tmpRecipient = new Recipient(_tmpGroups,_tmpGuestCount,_tmpAppCount,_tmpContactId);
        } else {
          _tmpRecipient = null;
        }
        // The constructor order differs from the column order: permissions are passed after
        // isRestricted, and the recipient last.
        _result = new NotificationConversation(_tmpId,_tmpDescription,_tmpSubject,_tmpPhotoUrl,_tmpInitials,_tmpType,_tmpIsRestricted,_tmpPermissions,_tmpState,_tmpRecipient);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the inbox list: active conversations with archived = 0, non-empty effective permissions
  // and a conversations_states row whose inboxStatus is not 0. Important items come first, then by
  // positionDate descending. Rows with no states row, or with a NULL archived value, fail the
  // filter and are left out.
  @Override
  public Flowable<List<InboxItem.Conversation>> getItems() {
    final String _sql = " \n"
            + "        \n"
            + "            SELECT\n"
            + "              conversations.id,\n"
            + "              coalesce(subject, messengerList)                                                                         AS subject,\n"
            + "              coalesce(apps.profilePhotoId, conversations.profilePhotoId, users.profilePhotoId, groups.profilePhotoId) AS photoUrl,\n"
            + "              coalesce(coalesce(apps.initials, rtrim(substr(apps.displayName, 1, 1))),\n"
            + "                       coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n"
            + "                       coalesce(groups.initials, rtrim(substr(coalesce(subject, messengerList), 1, 1))))                      AS initials,\n"
            + "              conversations.type,\n"
            + "              conversations.unreadMessagesCount                                                                        AS unreadCount,\n"
            + "              coalesce(conversations.messagePreview,\n"
            + "                       conversations.latest_message_text)                                                              AS _latestMessage,\n"
            + "              CASE WHEN conversations.unread = 0\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isRead,\n"
            + "              conversations.positionDate,\n"
            + "              conversations.lastRead,\n"
            + "              conversations.isLatestError,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.state,\n"
            + "              conversations.isRestricted,\n"
            + "              conversations.groups,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.contactId,\n"
            + "              conversations.messengerList,\n"
            + "              coalesce(groups.permissions,\n"
            + "                       conversations.permissions)                                                                      AS conversationPermissions,\n"
            + "              groups.displayName                                                                                       AS groupName,\n"
            + "              conversations.isFavourite                                                                                AS isFavourite,\n"
            + "              coalesce(conversations.volumeFrequency, accounts.notifications_defaultVolume)                            AS volumeFrequency,\n"
            + "              conversations.description                                                                                AS description,\n"
            + "              conversations.archived                                                                                AS archived,\n"
            + "              CASE WHEN (conversations.important AND conversations.unread) OR (conversations.unread AND\n"
            + "                                                                               coalesce(conversations.volumeFrequency,\n"
            + "                                                                                        accounts.notifications_defaultVolume) !=\n"
            + "                                                                               'hourly' AND\n"
            + "                                                                               (conversations.isFavourite OR\n"
            + "                                                                                conversations.contactId LIKE 'u-%' OR\n"
            + "                                                                                coalesce(conversations.volumeFrequency,\n"
            + "                                                                                         accounts.notifications_defaultVolume) =\n"
            + "                                                                                'live'))\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isImportant,\n"
            + "              users.userPresenceStatus,\n"
            + "              users.userPresenceMessage,\n"
            + "              users.doNotDisturbs,\n"
            + "              users.doNotDisturbEnabled,\n"
            + "              users.timezone\n"
            + "            FROM conversations\n"
            + "              LEFT OUTER JOIN apps ON conversations.contactId = apps.identityId\n"
            + "              LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "              LEFT OUTER JOIN users ON conversations.contactId = users.id\n"
            + "              LEFT OUTER JOIN accounts ON accounts.uid = 1\n"
            + "              LEFT OUTER JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "        \n"
            + "        WHERE conversations.state = 'active' AND archived = 0 AND conversationPermissions != '' AND\n"
            + "              conversations_states.inboxStatus != 0 \n"
            + "        ORDER BY isImportant\n"
            + "          DESC, positionDate\n"
            + "          DESC\n"
            + "    ";
    // Takes no arguments; like the other Flowable readers, it is released only by finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"conversations","apps","groups","users","accounts","conversations_states"}, new Callable<List<InboxItem.Conversation>>() {
      @Override
      public List<InboxItem.Conversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every row goes through readInboxItem, so this list, getArchivedItems and
          // getFavouriteItems depend on identical column positions in their SQL.
          final List<InboxItem.Conversation> _result = new ArrayList<InboxItem.Conversation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(readInboxItem(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits archived conversations: active, archived = 1, non-empty effective permissions and a
  // non-zero archivedStatus, newest positionDate first. The isImportant column is still computed
  // for readInboxItem but plays no part in the order here.
  @Override
  public Flowable<List<InboxItem.Conversation>> getArchivedItems() {
    final String _sql = "\n"
            + "        \n"
            + "            SELECT\n"
            + "              conversations.id,\n"
            + "              coalesce(subject, messengerList)                                                                         AS subject,\n"
            + "              coalesce(apps.profilePhotoId, conversations.profilePhotoId, users.profilePhotoId, groups.profilePhotoId) AS photoUrl,\n"
            + "              coalesce(coalesce(apps.initials, rtrim(substr(apps.displayName, 1, 1))),\n"
            + "                       coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n"
            + "                       coalesce(groups.initials, rtrim(substr(coalesce(subject, messengerList), 1, 1))))                      AS initials,\n"
            + "              conversations.type,\n"
            + "              conversations.unreadMessagesCount                                                                        AS unreadCount,\n"
            + "              coalesce(conversations.messagePreview,\n"
            + "                       conversations.latest_message_text)                                                              AS _latestMessage,\n"
            + "              CASE WHEN conversations.unread = 0\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isRead,\n"
            + "              conversations.positionDate,\n"
            + "              conversations.lastRead,\n"
            + "              conversations.isLatestError,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.state,\n"
            + "              conversations.isRestricted,\n"
            + "              conversations.groups,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.contactId,\n"
            + "              conversations.messengerList,\n"
            + "              coalesce(groups.permissions,\n"
            + "                       conversations.permissions)                                                                      AS conversationPermissions,\n"
            + "              groups.displayName                                                                                       AS groupName,\n"
            + "              conversations.isFavourite                                                                                AS isFavourite,\n"
            + "              coalesce(conversations.volumeFrequency, accounts.notifications_defaultVolume)                            AS volumeFrequency,\n"
            + "              conversations.description                                                                                AS description,\n"
            + "              conversations.archived                                                                                AS archived,\n"
            + "              CASE WHEN (conversations.important AND conversations.unread) OR (conversations.unread AND\n"
            + "                                                                               coalesce(conversations.volumeFrequency,\n"
            + "                                                                                        accounts.notifications_defaultVolume) !=\n"
            + "                                                                               'hourly' AND\n"
            + "                                                                               (conversations.isFavourite OR\n"
            + "                                                                                conversations.contactId LIKE 'u-%' OR\n"
            + "                                                                                coalesce(conversations.volumeFrequency,\n"
            + "                                                                                         accounts.notifications_defaultVolume) =\n"
            + "                                                                                'live'))\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isImportant,\n"
            + "              users.userPresenceStatus,\n"
            + "              users.userPresenceMessage,\n"
            + "              users.doNotDisturbs,\n"
            + "              users.doNotDisturbEnabled,\n"
            + "              users.timezone\n"
            + "            FROM conversations\n"
            + "              LEFT OUTER JOIN apps ON conversations.contactId = apps.identityId\n"
            + "              LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "              LEFT OUTER JOIN users ON conversations.contactId = users.id\n"
            + "              LEFT OUTER JOIN accounts ON accounts.uid = 1\n"
            + "              LEFT OUTER JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "        \n"
            + "        WHERE conversations.state = 'active' AND archived = 1 AND conversationPermissions != '' AND\n"
            + "              conversations_states.archivedStatus != 0\n"
            + "        ORDER BY positionDate\n"
            + "            DESC\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"conversations","apps","groups","users","accounts","conversations_states"}, new Callable<List<InboxItem.Conversation>>() {
      @Override
      public List<InboxItem.Conversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<InboxItem.Conversation> _result = new ArrayList<InboxItem.Conversation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(readInboxItem(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits favourites: active conversations with isFavourite = 1, non-empty effective permissions
  // and a non-zero faveStatus, whether or not they are archived. The list is sorted by subject
  // ignoring case, so Banana and apple come out as apple, Banana; a plain binary sort would
  // reverse them.
  @Override
  public Flowable<List<InboxItem.Conversation>> getFavouriteItems() {
    final String _sql = "\n"
            + "        \n"
            + "            SELECT\n"
            + "              conversations.id,\n"
            + "              coalesce(subject, messengerList)                                                                         AS subject,\n"
            + "              coalesce(apps.profilePhotoId, conversations.profilePhotoId, users.profilePhotoId, groups.profilePhotoId) AS photoUrl,\n"
            + "              coalesce(coalesce(apps.initials, rtrim(substr(apps.displayName, 1, 1))),\n"
            + "                       coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n"
            + "                       coalesce(groups.initials, rtrim(substr(coalesce(subject, messengerList), 1, 1))))                      AS initials,\n"
            + "              conversations.type,\n"
            + "              conversations.unreadMessagesCount                                                                        AS unreadCount,\n"
            + "              coalesce(conversations.messagePreview,\n"
            + "                       conversations.latest_message_text)                                                              AS _latestMessage,\n"
            + "              CASE WHEN conversations.unread = 0\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isRead,\n"
            + "              conversations.positionDate,\n"
            + "              conversations.lastRead,\n"
            + "              conversations.isLatestError,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.state,\n"
            + "              conversations.isRestricted,\n"
            + "              conversations.groups,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.contactId,\n"
            + "              conversations.messengerList,\n"
            + "              coalesce(groups.permissions,\n"
            + "                       conversations.permissions)                                                                      AS conversationPermissions,\n"
            + "              groups.displayName                                                                                       AS groupName,\n"
            + "              conversations.isFavourite                                                                                AS isFavourite,\n"
            + "              coalesce(conversations.volumeFrequency, accounts.notifications_defaultVolume)                            AS volumeFrequency,\n"
            + "              conversations.description                                                                                AS description,\n"
            + "              conversations.archived                                                                                AS archived,\n"
            + "              CASE WHEN (conversations.important AND conversations.unread) OR (conversations.unread AND\n"
            + "                                                                               coalesce(conversations.volumeFrequency,\n"
            + "                                                                                        accounts.notifications_defaultVolume) !=\n"
            + "                                                                               'hourly' AND\n"
            + "                                                                               (conversations.isFavourite OR\n"
            + "                                                                                conversations.contactId LIKE 'u-%' OR\n"
            + "                                                                                coalesce(conversations.volumeFrequency,\n"
            + "                                                                                         accounts.notifications_defaultVolume) =\n"
            + "                                                                                'live'))\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isImportant,\n"
            + "              users.userPresenceStatus,\n"
            + "              users.userPresenceMessage,\n"
            + "              users.doNotDisturbs,\n"
            + "              users.doNotDisturbEnabled,\n"
            + "              users.timezone\n"
            + "            FROM conversations\n"
            + "              LEFT OUTER JOIN apps ON conversations.contactId = apps.identityId\n"
            + "              LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "              LEFT OUTER JOIN users ON conversations.contactId = users.id\n"
            + "              LEFT OUTER JOIN accounts ON accounts.uid = 1\n"
            + "              LEFT OUTER JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "        \n"
            + "        WHERE conversations.state = 'active' AND conversationPermissions != '' AND conversations.isFavourite = 1\n"
            + "              AND conversations_states.faveStatus != 0\n"
            + "        ORDER BY subject COLLATE NOCASE\n"
            + "          ASC\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"conversations","apps","groups","users","accounts","conversations_states"}, new Callable<List<InboxItem.Conversation>>() {
      @Override
      public List<InboxItem.Conversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<InboxItem.Conversation> _result = new ArrayList<InboxItem.Conversation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(readInboxItem(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads one row of the inbox item queries (same column layout in all of them).
  private InboxItem.Conversation readInboxItem(final Cursor _cursor) {
    // Positions read: 0 id, 1 subject, 2 photoUrl, 3 initials, 4 type, 5 unreadCount, 6 latest
    // message text, 7 isRead, 8 positionDate, 9 lastRead, 10 isLatestError, 11–12 guestCount and
    // appCount, 13 state, 14 isRestricted, 15 groups, 18 contactId, 19 messengerList, 20
    // conversationPermissions, 21 groupName, 22 isFavourite, 23 volumeFrequency, 24 description,
    // 25 archived, 26 isImportant, 27–31 the joined user's presence status, presence message,
    // do-not-disturb list, do-not-disturb flag and timezone.
    final String _tmpId;
    if (_cursor.isNull(0)) {
      _tmpId = null;
    } else {
      _tmpId = _cursor.getString(0);
    }
    final String _tmpSubject;
    if (_cursor.isNull(1)) {
      _tmpSubject = null;
    } else {
      _tmpSubject = _cursor.getString(1);
    }
    final String _tmpPhotoUrl;
    if (_cursor.isNull(2)) {
      _tmpPhotoUrl = null;
    } else {
      _tmpPhotoUrl = _cursor.getString(2);
    }
    final String _tmpInitials;
    if (_cursor.isNull(3)) {
      _tmpInitials = null;
    } else {
      _tmpInitials = _cursor.getString(3);
    }
    final String _tmpType;
    if (_cursor.isNull(4)) {
      _tmpType = null;
    } else {
      _tmpType = _cursor.getString(4);
    }
    final Integer _tmpUnreadCount;
    if (_cursor.isNull(5)) {
      _tmpUnreadCount = null;
    } else {
      _tmpUnreadCount = _cursor.getInt(5);
    }
    // Index 6 holds messagePreview, or the latest message's text when the preview is NULL.
    final String _tmpLatestMessage;
    if (_cursor.isNull(6)) {
      _tmpLatestMessage = null;
    } else {
      _tmpLatestMessage = _cursor.getString(6);
    }
    // The CASE in the query always yields 1 or 0, so this flag is never null for rows from the
    // inbox queries.
    final Boolean _tmpIsRead;
    final Integer _tmp;
    if (_cursor.isNull(7)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getInt(7);
    }
    if (_tmp == null) {
      _tmpIsRead = null;
    } else {
      _tmpIsRead = _tmp != 0;
    }
    final DateTime _tmpPositionDate;
    final String _tmp_1;
    if (_cursor.isNull(8)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = _cursor.getString(8);
    }
    // positionDate and lastRead go through fromTimestamp, as in the entity readers, so both paths
    // agree on the stored format.
    _tmpPositionDate = DateTimeConverter.fromTimestamp(_tmp_1);
    final DateTime _tmpLastRead;
    final String _tmp_2;
    if (_cursor.isNull(9)) {
      _tmp_2 = null;
    } else {
      _tmp_2 = _cursor.getString(9);
    }
    _tmpLastRead = DateTimeConverter.fromTimestamp(_tmp_2);
    final Boolean _tmpIsLatestError;
    final Integer _tmp_3;
    if (_cursor.isNull(10)) {
      _tmp_3 = null;
    } else {
      _tmp_3 = _cursor.getInt(10);
    }
    if (_tmp_3 == null) {
      _tmpIsLatestError = null;
    } else {
      _tmpIsLatestError = _tmp_3 != 0;
    }
    final String _tmpState;
    if (_cursor.isNull(13)) {
      _tmpState = null;
    } else {
      _tmpState = _cursor.getString(13);
    }
    final Boolean _tmpIsRestricted;
    final Integer _tmp_4;
    if (_cursor.isNull(14)) {
      _tmp_4 = null;
    } else {
      _tmp_4 = _cursor.getInt(14);
    }
    if (_tmp_4 == null) {
      _tmpIsRestricted = null;
    } else {
      _tmpIsRestricted = _tmp_4 != 0;
    }
    final String _tmpMessengerList;
    if (_cursor.isNull(19)) {
      _tmpMessengerList = null;
    } else {
      _tmpMessengerList = _cursor.getString(19);
    }
    final List<String> _tmpPermissions;
    final String _tmp_5;
    if (_cursor.isNull(20)) {
      _tmp_5 = null;
    } else {
      _tmp_5 = _cursor.getString(20);
    }
    // Index 20 is the coalesce of group and conversation permissions, the same value the WHERE
    // clauses test against the empty string.
    _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_5);
    final String _tmpGroupName;
    if (_cursor.isNull(21)) {
      _tmpGroupName = null;
    } else {
      _tmpGroupName = _cursor.getString(21);
    }
    // isFavourite is read straight into a primitive with no NULL check, unlike the other flags, so
    // the item always carries a definite boolean.
    final boolean _tmpIsFavourite;
    final int _tmp_6;
    _tmp_6 = _cursor.getInt(22);
    _tmpIsFavourite = _tmp_6 != 0;
    final String _tmpVolumeFrequency;
    // Index 23 is the effective volume: the conversation's own volumeFrequency, or the account
    // default when that is NULL.
    if (_cursor.isNull(23)) {
      _tmpVolumeFrequency = null;
    } else {
      _tmpVolumeFrequency = _cursor.getString(23);
    }
    final String _tmpDescription;
    if (_cursor.isNull(24)) {
      _tmpDescription = null;
    } else {
      _tmpDescription = _cursor.getString(24);
    }
    final Boolean _tmpArchived;
    final Integer _tmp_7;
    if (_cursor.isNull(25)) {
      _tmp_7 = null;
    } else {
      _tmp_7 = _cursor.getInt(25);
    }
    if (_tmp_7 == null) {
      _tmpArchived = null;
    } else {
      _tmpArchived = _tmp_7 != 0;
    }
    // isImportant comes from the CASE in the query, so it is 1 or 0 for these rows; it follows the
    // same rule that getUnreadCount counts.
    final Boolean _tmpIsImportant;
    final Integer _tmp_8;
    if (_cursor.isNull(26)) {
      _tmp_8 = null;
    } else {
      _tmp_8 = _cursor.getInt(26);
    }
    if (_tmp_8 == null) {
      _tmpIsImportant = null;
    } else {
      _tmpIsImportant = _tmp_8 != 0;
    }
    final UserStatus userPresenceStatus;
    final String _tmp_9;
    if (_cursor.isNull(27)) {
      _tmp_9 = null;
    } else {
      _tmp_9 = _cursor.getString(27);
    }
    // The presence status text from the joined user is converted by
    // UserStatusConverter.fromString; when there is no users row, null is passed in.
    userPresenceStatus = UserStatusConverter.fromString(_tmp_9);
    final String userPresenceMessage;
    if (_cursor.isNull(28)) {
      userPresenceMessage = null;
    } else {
      userPresenceMessage = _cursor.getString(28);
    }
    final List<DoNotDisturb> doNotDisturbs;
    final String _tmp_10;
    if (_cursor.isNull(29)) {
      _tmp_10 = null;
    } else {
      _tmp_10 = _cursor.getString(29);
    }
    // When there is no users row the converter receives null, and its result is passed on
    // unchanged.
    doNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_10);
    final Boolean userDoNotDisturbEnabled;
    final Integer _tmp_11;
    if (_cursor.isNull(30)) {
      _tmp_11 = null;
    } else {
      _tmp_11 = _cursor.getInt(30);
    }
    if (_tmp_11 == null) {
      userDoNotDisturbEnabled = null;
    } else {
      userDoNotDisturbEnabled = _tmp_11 != 0;
    }
    final String recipientTimezone;
    if (_cursor.isNull(31)) {
      recipientTimezone = null;
    } else {
      recipientTimezone = _cursor.getString(31);
    }
    final Recipient _tmpRecipient;
    // The recipient is built when any of guestCount (11), appCount (12), groups (15) or contactId
    // (18) is non-null, using the first copies of the two counts.
    if (! (_cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(15) && _cursor.isNull(18))) {
      final Integer _tmpGuestCount;
      if (_cursor.isNull(11)) {
        _tmpGuestCount = null;
      } else {
        _tmpGuestCount = _cursor.getInt(11);
      }
      final Integer _tmpAppCount;
      if (_cursor.isNull(12)) {
        _tmpAppCount = null;
      } else {
        _tmpAppCount = _cursor.getInt(12);
      }
      final List<String> _tmpGroups;
      final String _tmp_12;
      if (_cursor.isNull(15)) {
        _tmp_12 = null;
      } else {
        _tmp_12 = _cursor.getString(15);
      }
      _tmpGroups = __stringListConverter.convertStringToStringList(_tmp_12);
      final String _tmpContactId;
      if (_cursor.isNull(18)) {
        _tmpContactId = null;
      } else {
        _tmpContactId = _cursor.getString(18);
      }
      _tmpRecipient = new Recipient(_tmpGroups,_tmpGuestCount,_tmpAppCount,_tmpContactId);
    } else {
      _tmpRecipient = null;
    }
    // The constructor takes these values in its own order, not the column order; two of its
    // arguments are always null because no column feeds them.
    return new InboxItem.Conversation(_tmpId,_tmpPhotoUrl,_tmpSubject,_tmpDescription,_tmpInitials,_tmpUnreadCount,_tmpIsImportant,_tmpIsLatestError,_tmpVolumeFrequency,_tmpLatestMessage,_tmpIsRead,_tmpIsFavourite,_tmpPositionDate,_tmpType,_tmpArchived,_tmpGroupName,_tmpState,_tmpPermissions,_tmpLastRead,_tmpIsRestricted,null,null,_tmpMessengerList,_tmpRecipient,userPresenceStatus,userPresenceMessage,doNotDisturbs,userDoNotDisturbEnabled,recipientTimezone);
  }

  // Returns the positionDate and importance of the first conversation in ascending (important,
  // positionDate) order. Candidates are active, unarchived conversations with non-empty effective
  // permissions and an inboxStatus of exactly 1. Returns null when none qualify. Example: rows
  // (important 1, date A) and (important 0, date B sorting after A) give B with important false,
  // because 0 sorts before 1 whatever the dates.
  @Override
  public LastPosition lastPositionInbox() {
    // Rows without a conversations_states row have inboxStatus NULL and fail inboxStatus = 1. Rows
    // whose archived or effective permissions are NULL fail too. The important alias uses the same
    // CASE as the inbox lists.
    final String _sql = "\n"
            + "        SELECT\n"
            + "          positionDate,\n"
            + "          coalesce(groups.permissions, conversations.permissions) AS conversationPermissions,\n"
            + "          CASE WHEN (conversations.important AND conversations.unread) OR (conversations.unread AND\n"
            + "                                                                           coalesce(conversations.volumeFrequency,\n"
            + "                                                                                    accounts.notifications_defaultVolume) !=\n"
            + "                                                                           'hourly' AND\n"
            + "                                                                           (conversations.isFavourite OR\n"
            + "                                                                            conversations.contactId LIKE 'u-%' OR\n"
            + "                                                                            coalesce(conversations.volumeFrequency,\n"
            + "                                                                                     accounts.notifications_defaultVolume) =\n"
            + "                                                                            'live'))\n"
            + "            THEN 1\n"
            + "          ELSE 0 END AS important\n"
            + "        FROM conversations\n"
            + "          LEFT OUTER JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "          LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "          LEFT OUTER JOIN accounts ON accounts.uid = 1\n"
            + "        WHERE conversations_states.inboxStatus = 1\n"
            + "                     AND conversations.state = 'active'\n"
            + "                     AND archived = 0\n"
            + "                     AND conversationPermissions != ''\n"
            + "        ORDER BY important, positionDate\n"
            + "          ASC\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final LastPosition _result;
      if (_cursor.moveToFirst()) {
        final DateTime _tmpPositiondate;
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _tmpPositiondate = DateTimeConverter.fromTimestamp(_tmp);
        final Boolean _tmpImportant;
        final Integer _tmp_1;
        // Index 2 is the important alias; index 1, the permissions, exists only for the WHERE
        // clause and is not read.
        if (_cursor.isNull(2)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(2);
        }
        if (_tmp_1 == null) {
          _tmpImportant = null;
        } else {
          _tmpImportant = _tmp_1 != 0;
        }
        // LastPosition receives the converted date and the important flag; the permissions are not
        // passed on.
        _result = new LastPosition(_tmpPositiondate,_tmpImportant);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True when at least one conversation joins to a conversations_states row with inboxStatus 1.
  // The LEFT JOIN gives unmatched conversations a NULL status, which fails the test, so they never
  // count.
  @Override
  public boolean hasAnyCleanInbox() {
    final String _sql = "\n"
            + "        SELECT CASE WHEN COUNT(*) > 0\n"
            + "          THEN 1\n"
            + "               ELSE 0 END as hasCleanInbox\n"
            + "        FROM conversations\n"
            + "          LEFT JOIN conversations_states ON conversations_states.id == conversations.id\n"
            + "        WHERE inboxStatus == 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same check as hasAnyCleanInbox, applied to archivedStatus 1 instead of inboxStatus.
  @Override
  public boolean hasAnyCleanArchived() {
    final String _sql = "\n"
            + "        SELECT CASE WHEN COUNT(*) > 0\n"
            + "          THEN 1\n"
            + "               ELSE 0 END as hasCleanArchived\n"
            + "        FROM conversations\n"
            + "          LEFT JOIN conversations_states ON conversations_states.id == conversations.id\n"
            + "        WHERE archivedStatus == 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True when this conversation's positionDate is on or after lastCreatedAt, the earliest
  // positionDate among conversations whose archivedStatus is 1. If no conversation has that
  // status, lastCreatedAt is NULL, the comparison fails and the result is false; an unknown id
  // also gives false. Example: earliest status-1 date D; a conversation at D or later gives true,
  // one before D false.
  @Override
  public boolean isDateIncludedInCleanArchivedItems(final String conversationId) {
    // Both sides pass through SQLite's datetime(), which returns NULL for text it cannot parse,
    // and then the row fails the comparison. The aggregate always produces one row, so only
    // isIncluded at index 0 is read; lastCreatedAt serves the WHERE clause.
    final String _sql = "\n"
            + "        SELECT\n"
            + "          CASE WHEN COUNT(*) > 0\n"
            + "            THEN 1\n"
            + "          ELSE 0 END AS isIncluded,\n"
            + "          (SELECT conversations.positionDate\n"
            + "           FROM conversations\n"
            + "           WHERE id IN (SELECT id\n"
            + "                        FROM conversations_states\n"
            + "                        WHERE archivedStatus = 1)\n"
            + "           ORDER BY conversations.positionDate\n"
            + "           LIMIT 1)  AS lastCreatedAt\n"
            + "        FROM conversations\n"
            + "        WHERE conversations.id = ? AND datetime(conversations.positionDate) >= datetime(lastCreatedAt)\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same test as the archived variant, but lastCreatedAt is the earliest positionDate among
  // conversations whose inboxStatus is 1, and the result is false when no such conversation
  // exists.
  @Override
  public boolean isDateIncludedInCleanInboxItems(final String conversationId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "          CASE WHEN COUNT(*) > 0\n"
            + "            THEN 1\n"
            + "          ELSE 0 END AS isIncluded,\n"
            + "          (SELECT conversations.positionDate\n"
            + "           FROM conversations\n"
            + "           WHERE id IN (SELECT id\n"
            + "                        FROM conversations_states\n"
            + "                        WHERE inboxStatus = 1)\n"
            + "           ORDER BY conversations.positionDate\n"
            + "           LIMIT 1)  AS lastCreatedAt\n"
            + "        FROM conversations\n"
            + "        WHERE conversations.id = ? AND datetime(conversations.positionDate) >= datetime(lastCreatedAt)\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns whether the stored unread value is non-zero; no row for the id gives false.
  @Override
  public boolean isConversationUnread(final String conversationId) {
    final String _sql = "SELECT conversations.unread FROM conversations WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True only when the conversation's contactId matches a users row whose connectionStatus is
  // 'received_invitation'. With no matching user the status is NULL, the CASE yields 0 and the
  // result is false; an unknown conversation id also gives false.
  @Override
  public boolean isConversationInvitationPending(final String id) {
    final String _sql = "\n"
            + "       SELECT CASE WHEN connectionStatus = 'received_invitation'\n"
            + "          THEN 1\n"
            + "               ELSE 0 END\n"
            + "        FROM conversations\n"
            + "          LEFT JOIN users ON contactId = users.id\n"
            + "        WHERE conversations.id = ?\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room reads this list to learn which type converters must be supplied through the database
  // builder. It is empty; the converters used above are either created in field initialisers or
  // called statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
