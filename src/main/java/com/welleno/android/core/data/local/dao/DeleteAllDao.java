/*
 * Declares only abstract void methods that take no arguments, and holds no state, so all behaviour
 * lives in a subclass. Nothing here links the calls: no method calls another, none must come
 * first, and no transaction spans them. A caller that needs several of them applied together must
 * arrange the order and the atomicity itself.
 */
package com.welleno.android.core.data.local.dao;

/**
 * Abstract, so only a subclass that implements every method can be instantiated.
 */
public abstract class DeleteAllDao {
  public abstract void deleteAccount();

  public abstract void deleteApp();

  public abstract void deleteSessions();

  public abstract void deleteSections();

  public abstract void deleteFeed();

  public abstract void deleteFeedEvents();

  public abstract void deleteFeedEventOrderIndicesDao();

  public abstract void deleteSocialActions();

  public abstract void deleteFeedReactions();

  public abstract void deleteFeedAudience();

  public abstract void deleteFeedEventAnalytics();

  public abstract void deleteGroup();

  public abstract void deleteGroupMembers();

  public abstract void deleteMandatoryReads();

  public abstract void deleteSupportedLanguages();

  public abstract void deleteConversations();

  public abstract void deleteConversationGroups();

  public abstract void deleteConversationUsers();

  public abstract void deleteConversationGroupMembers();

  public abstract void deleteConversationApps();

  public abstract void deleteConversationStates();

  public abstract void deleteGroupConversations();

  public abstract void deleteConversationContents();

  public abstract void deleteUsers();

  public abstract void deleteUploadItems();

  public abstract void deleteNotificationCenter();

  public abstract void deleteNotifications();

  public abstract void deleteStartup();

  public abstract void deleteSurveys();

  public abstract void deleteAliases();

  public abstract void deleteOrganisationDao();

  public abstract void deleteHighlights();

  public abstract void deleteEncryptedToken();

  public abstract void deleteLinkedAccounts();

  public abstract void deleteLinkedAccountServices();

  public abstract void deletePostTypes();

  public abstract void deleteFolders();

  public abstract void deleteFeedProcessorState();

  public abstract void deleteAcknowledgements();

  /**
   * abstract public means exactly the same as public abstract, because modifier order has no
   * effect in Java.
   */
  abstract public void deleteMessageTranslations();

  abstract public void deleteFeedEventTranslations();

  abstract public void deletePagination();

  public abstract void deleteMessages();
}
