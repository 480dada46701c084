/*
 * Empties local Room tables one table at a time: each public method runs an unconditional DELETE
 * against a single table and removes every row in it. The constructor wraps one fixed DELETE
 * string per table in a SharedSQLiteStatement bound to the same RoomDatabase. Each method borrows
 * its matching statement, runs it inside its own transaction and hands it back. The only shared
 * state is the database handle and these reusable statements, so the methods can be called in any
 * order and any number of times. Clearing several tables takes several separate transactions
 * unless the caller opens an enclosing one.
 */
package com.welleno.android.core.data.local.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every override here has the same shape and differs only in which statement field it uses.
 * Covering another table takes three matching pieces: a field, its entry in the constructor and
 * one method that borrows and releases that field.
 */
public final class DeleteAllDao_Impl extends DeleteAllDao {
  /**
   * Database that owns the connection, the transactions and the change tracking used by every
   * statement below. It is set once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Reusable wrapper around the accounts DELETE. The SQL is compiled only when the statement is
   * first acquired, and the compiled form is kept for later calls. Each field below follows the
   * same rule for one table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAccount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAcknowledgements;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAliases;

  private final SharedSQLiteStatement __preparedStmtOfDeleteApp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversationApps;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversationContents;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversationGroups;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversationGroupMembers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversationStates;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversationUsers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEncryptedToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedAudience;

  /**
   * Wrapper for the feed table itself; the other feed_* tables each have their own field and are
   * not touched when this one runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFeed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedEventAnalytics;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedEvents;

  /**
   * The statement held here clears feed_event_state_meta, as set in the constructor; the field
   * name does not match the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedEventOrderIndicesDao;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedProcessorState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedEventTranslations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFolders;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupConversations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupMembers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHighlights;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedReactions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLinkedAccounts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLinkedAccountServices;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMandatoryReads;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageTranslations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationCenter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotifications;

  /**
   * Holds the organisations DELETE; the trailing Dao in the field name plays no part in the query.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrganisationDao;

  private final SharedSQLiteStatement __preparedStmtOfDeletePagination;

  private final SharedSQLiteStatement __preparedStmtOfDeletePostTypes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSections;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSessions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSocialActions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSupportedLanguages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSurveys;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStartup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadItems;

  /**
   * Last of the per-table wrappers. Every one of them is created in the constructor below, so none
   * of these final fields is ever null when a method runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUsers;

  /**
   * Builds all statement wrappers eagerly but compiles none of them. Each anonymous subclass only
   * supplies its SQL through createQuery, which SharedSQLiteStatement calls when a compiled
   * statement is first needed. Passing the same __db to every wrapper means all of them compile
   * against, and run on, this database's connection.
   */
  public DeleteAllDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass overrides createQuery alone; caching, locking and compiling the
    // statement all come from SharedSQLiteStatement.
    this.__preparedStmtOfDeleteAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause and no bind placeholder, so nothing has to be bound before
        // execution and every row of accounts is removed.
        final String _query = "DELETE FROM accounts";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAcknowledgements = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Acknowledgements are stored in feed_acknowledgements, so this is the table the
        // deleteAcknowledgements method empties.
        final String _query = "DELETE FROM feed_acknowledgements";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAliases = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM aliases";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteApp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table is the plural apps. The method that uses it clears every app row, not one app.
        final String _query = "DELETE FROM apps";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversationApps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversation_apps";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversationContents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversation_contents";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversationGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversation_groups";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversationGroupMembers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversation_group_members";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversationStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table is conversations_states, with a plural first word unlike the conversation_*
        // tables around it. Because compilation is lazy, a table name that does not match the
        // schema is only reported when the statement is first acquired, not when this object is
        // built.
        final String _query = "DELETE FROM conversations_states";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversationUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversation_users";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEncryptedToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Cleared in full like the other tables; no row of encrypted_token is kept back.
        final String _query = "DELETE FROM encrypted_token";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedAudience = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_audience";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedEventAnalytics = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_event_analytics";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_events";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedEventOrderIndicesDao = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table behind deleteFeedEventOrderIndicesDao is feed_event_state_meta.
        final String _query = "DELETE FROM feed_event_state_meta";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedProcessorState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_processor_state";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedEventTranslations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Translation metadata for feed events lives in feed_event_translation_meta. Message
        // translations use message_translation_meta, which has its own statement further down.
        final String _query = "DELETE FROM feed_event_translation_meta";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFolders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM folders";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupConversations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM group_conversations";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM groups";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupMembers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM group_members";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHighlights = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM highlights";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedReactions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_reactions";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLinkedAccounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM linked_accounts";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLinkedAccountServices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM linked_account_services";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMandatoryReads = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mandatory_reads";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageTranslations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_translation_meta";
        // This is the message-side translation table; clearing it leaves the
        // feed_event_translation_meta rows alone.
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotificationCenter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification_center";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotifications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notifications";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrganisationDao = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM organisations";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePagination = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears pagination rows along with the rest. Any code that resumes paging from this table
        // finds it empty afterwards.
        final String _query = "DELETE FROM pagination";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePostTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM post_types";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sections";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sessions";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSocialActions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM social_actions";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSupportedLanguages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table name is the singular supported_language, even though the field and method use
        // the plural.
        final String _query = "DELETE FROM supported_language";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSurveys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM surveys";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStartup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Table name is startup; it is emptied the same way as the others, with no condition.
        final String _query = "DELETE FROM startup";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUploadItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM upload_items";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Last statement text built here. Each DELETE string is a constant, so createQuery returns
        // the same SQL every time the library asks for it.
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  /**
   * Clears accounts. Every method below repeats this sequence: guard check, borrow the statement,
   * open a transaction, execute, mark success, then end the transaction and return the statement
   * in finally. It runs synchronously on the calling thread and returns only after the transaction
   * has ended.
   */
  @Override
  public void deleteAccount() {
    // Fails with an IllegalStateException when the calling context belongs to a suspending Room
    // transaction that this thread does not hold. Without it, the delete could silently run
    // outside that transaction.
    __db.assertNotSuspendingTransaction();
    // acquire hands back the cached compiled statement when no other caller holds it. If another
    // thread is using it, a fresh statement is compiled just for this call. It is taken before the
    // transaction opens, so the finally block always has a statement to release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccount.acquire();
    // Opens a transaction, or nests inside one the caller already has open on this connection.
    // When nested, the deletion is committed only when the outermost transaction ends
    // successfully.
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, and that number is discarded. An empty table yields 0
      // and is not treated as an error. For example, a table with 12 rows returns 12 here, and the
      // method still returns nothing.
      _stmt.executeUpdateDelete();
      // Reached only if the DELETE did not throw. Without this call, endTransaction would roll the
      // deletion back.
      __db.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether success was marked. When it closes the
      // outermost transaction, Room refreshes its invalidation tracker, so observers of the
      // cleared table are notified.
      __db.endTransaction();
      // Runs after endTransaction even when the delete fails, unlocking the cached statement for
      // the next caller. If the release were skipped, the cached statement would stay locked and
      // every later call would compile a new one.
      __preparedStmtOfDeleteAccount.release(_stmt);
    }
  }

  /**
   * Clears feed_acknowledgements, using the same borrow, transaction and release sequence as
   * deleteAccount.
   */
  @Override
  public void deleteAcknowledgements() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAcknowledgements.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAcknowledgements.release(_stmt);
    }
  }

  @Override
  public void deleteAliases() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAliases.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAliases.release(_stmt);
    }
  }

  /**
   * Removes every row of apps despite the singular method name.
   */
  @Override
  public void deleteApp() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApp.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteApp.release(_stmt);
    }
  }

  @Override
  public void deleteConversationApps() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversationApps.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteConversationApps.release(_stmt);
    }
  }

  @Override
  public void deleteConversationContents() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversationContents.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteConversationContents.release(_stmt);
    }
  }

  /**
   * Clears conversation_group_members in a transaction separate from deleteConversationGroups. If
   * something fails between the two calls, members can be cleared while their groups remain.
   */
  @Override
  public void deleteConversationGroupMembers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversationGroupMembers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteConversationGroupMembers.release(_stmt);
    }
  }

  @Override
  public void deleteConversationGroups() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversationGroups.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteConversationGroups.release(_stmt);
    }
  }

  /**
   * The statement it borrows targets conversations_states, the table named in the constructor.
   */
  @Override
  public void deleteConversationStates() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversationStates.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteConversationStates.release(_stmt);
    }
  }

  @Override
  public void deleteConversationUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversationUsers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteConversationUsers.release(_stmt);
    }
  }

  /**
   * Each conversation-related delete commits on its own. To clear conversations together with its
   * related tables as one unit, call them inside a single outer transaction; beginTransaction
   * nests into it.
   */
  @Override
  public void deleteConversations() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteConversations.release(_stmt);
    }
  }

  /**
   * Empties encrypted_token entirely; after it returns, reads of that table find no rows.
   */
  @Override
  public void deleteEncryptedToken() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEncryptedToken.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEncryptedToken.release(_stmt);
    }
  }

  /**
   * Clears the feed table only. feed_events, feed_audience, feed_reactions and the other feed
   * tables need their own calls.
   */
  @Override
  public void deleteFeed() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeed.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeed.release(_stmt);
    }
  }

  @Override
  public void deleteFeedAudience() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedAudience.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeedAudience.release(_stmt);
    }
  }

  @Override
  public void deleteFeedEventAnalytics() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedEventAnalytics.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeedEventAnalytics.release(_stmt);
    }
  }

  /**
   * Clears feed_event_state_meta. Despite the Dao suffix in its name, it is a single-table delete
   * like the rest.
   */
  @Override
  public void deleteFeedEventOrderIndicesDao() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedEventOrderIndicesDao.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeedEventOrderIndicesDao.release(_stmt);
    }
  }

  /**
   * Clears feed_event_translation_meta only; message translation metadata is cleared separately by
   * deleteMessageTranslations.
   */
  @Override
  public void deleteFeedEventTranslations() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedEventTranslations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeedEventTranslations.release(_stmt);
    }
  }

  /**
   * Empties feed_events. Rows that describe those events in feed_event_analytics,
   * feed_event_state_meta and feed_event_translation_meta stay until their own methods run.
   */
  @Override
  public void deleteFeedEvents() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedEvents.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeedEvents.release(_stmt);
    }
  }

  @Override
  public void deleteFeedProcessorState() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedProcessorState.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeedProcessorState.release(_stmt);
    }
  }

  @Override
  public void deleteFeedReactions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedReactions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeedReactions.release(_stmt);
    }
  }

  @Override
  public void deleteFolders() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFolders.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFolders.release(_stmt);
    }
  }

  /**
   * Empties groups. group_members and group_conversations are left untouched here and have their
   * own methods.
   */
  @Override
  public void deleteGroup() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroup.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroup.release(_stmt);
    }
  }

  @Override
  public void deleteGroupConversations() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupConversations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupConversations.release(_stmt);
    }
  }

  @Override
  public void deleteGroupMembers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupMembers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupMembers.release(_stmt);
    }
  }

  @Override
  public void deleteHighlights() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHighlights.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHighlights.release(_stmt);
    }
  }

  @Override
  public void deleteLinkedAccountServices() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLinkedAccountServices.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLinkedAccountServices.release(_stmt);
    }
  }

  /**
   * Clears linked_accounts. linked_account_services is not affected and is cleared by
   * deleteLinkedAccountServices.
   */
  @Override
  public void deleteLinkedAccounts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLinkedAccounts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLinkedAccounts.release(_stmt);
    }
  }

  @Override
  public void deleteMandatoryReads() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMandatoryReads.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMandatoryReads.release(_stmt);
    }
  }

  @Override
  public void deleteMessageTranslations() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageTranslations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageTranslations.release(_stmt);
    }
  }

  /**
   * Removes every row of messages. message_translation_meta keeps its rows until
   * deleteMessageTranslations runs.
   */
  @Override
  public void deleteMessages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessages.release(_stmt);
    }
  }

  @Override
  public void deleteNotificationCenter() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationCenter.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotificationCenter.release(_stmt);
    }
  }

  @Override
  public void deleteNotifications() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotifications.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotifications.release(_stmt);
    }
  }

  /**
   * Empties the organisations table; the name refers to that table, not to a DAO object.
   */
  @Override
  public void deleteOrganisationDao() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrganisationDao.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrganisationDao.release(_stmt);
    }
  }

  @Override
  public void deletePagination() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePagination.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePagination.release(_stmt);
    }
  }

  @Override
  public void deletePostTypes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePostTypes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePostTypes.release(_stmt);
    }
  }

  /**
   * Clears sections with the standard sequence. A second call on an already empty table deletes 0
   * rows and completes normally.
   */
  @Override
  public void deleteSections() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSections.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSections.release(_stmt);
    }
  }

  /**
   * Removes all rows of sessions. It commits independently, so a failure in a later delete does
   * not bring the session rows back.
   */
  @Override
  public void deleteSessions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSessions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSessions.release(_stmt);
    }
  }

  @Override
  public void deleteSocialActions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSocialActions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSocialActions.release(_stmt);
    }
  }

  @Override
  public void deleteStartup() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStartup.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStartup.release(_stmt);
    }
  }

  /**
   * Clears the singular-named supported_language table.
   */
  @Override
  public void deleteSupportedLanguages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSupportedLanguages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSupportedLanguages.release(_stmt);
    }
  }

  @Override
  public void deleteSurveys() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSurveys.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSurveys.release(_stmt);
    }
  }

  @Override
  public void deleteUploadItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUploadItems.release(_stmt);
    }
  }

  /**
   * Clears users. Like the others, it blocks until the transaction ends. If the DELETE fails, it
   * throws, but only after the rollback and the statement release in finally have run.
   */
  @Override
  public void deleteUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUsers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUsers.release(_stmt);
    }
  }

  /**
   * Returns an empty list because none of these statements binds a parameter or reads a column, so
   * building this class needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
