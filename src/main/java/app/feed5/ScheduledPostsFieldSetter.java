/*
 * Assigns the fragment's public dependency fields directly, with one static setter per dependency.
 * The fragment's getters throw UninitializedPropertyAccessException for any field still null.
 * These setters therefore have to run before the view is created, because onViewCreated reads the
 * presenters, the adapter and the alias state straight away.
 */
package app.feed5;

import alias2.AliasSenderState;

import app.clientaction.ClientActionHandler;

import app.feed6.FeedEventPresenter;

/**
 * Injection helpers for {@link ScheduledPostsFragment}.
 */
public final class ScheduledPostsFieldSetter {
  public static void setChooseAliasState(ScheduledPostsFragment instance, AliasSenderState chooseAliasState) {
    instance.chooseAliasState = chooseAliasState;
  }

  public static void setPostTypeAdapter(ScheduledPostsFragment instance,
      ScheduledAliasAdapter postTypeAdapter) {
    instance.postTypeAdapter = postTypeAdapter;
  }

  public static void setClientActionService(ScheduledPostsFragment instance,
      ClientActionHandler clientActionService) {
    instance.clientActionService = clientActionService;
  }

  public static void setCardMenuPresenter(ScheduledPostsFragment instance,
      FeedEventPresenter cardMenuPresenter) {
    instance.cardMenuPresenter = cardMenuPresenter;
  }

  public static void setPresenter(ScheduledPostsFragment instance, FeedPresenter presenter) {
    instance.presenter = presenter;
  }
}
