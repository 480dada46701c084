/*
 * Holds six PublishRelays, one per kind of card interaction: card menu clicks, card actions,
 * comment clicks, comment options, share box navigation and plain strings. The constructor creates
 * each relay once, and a getter exposes it. Code that shares one instance pushes events with
 * accept and subscribes on the same relays. A PublishRelay never terminates, and a subscriber only
 * receives events accepted after it subscribed.
 */
package app.feed3;

import app.attachments.ShareBoxNavigationAction;
import app.comments.CommentOptionsAction;
import app.feed.card.CardAction;
import app.feed.cardmenu.CardMenuActionClick;
import app.feed.comment3.MessageAction;

import com.jakewharton.rxrelay2.PublishRelay;

public final class CardActionSubjects {

  private final PublishRelay<CardMenuActionClick> cardMenuActionClicks;

  public final PublishRelay<CardMenuActionClick> getCardMenuActionClicks() {
    return cardMenuActionClicks;
  }

  private final PublishRelay<CardAction> cardClickActions;

  public final PublishRelay<CardAction> getCardClickActions() {
    return cardClickActions;
  }

  private final PublishRelay<MessageAction> commentClicks;

  private final PublishRelay<CommentOptionsAction> commentBottomSheetClicks;

  private final PublishRelay<ShareBoxNavigationAction> shareBoxActions;

  private final PublishRelay<String> stringEvents;

  public final PublishRelay<String> getStringEvents() {
    return stringEvents;
  }

  public final PublishRelay<MessageAction> getCommentClicks() {
    return commentClicks;
  }

  public final PublishRelay<CommentOptionsAction> getCommentBottomSheetClicks() {
    return commentBottomSheetClicks;
  }

  public final PublishRelay<ShareBoxNavigationAction> getShareBoxActions() {
    return shareBoxActions;
  }

  /**
   * Every relay is final and created here. Each getter therefore never returns null and hands out
   * the same relay on every call.
   */
  public CardActionSubjects() {
    PublishRelay<CardMenuActionClick> create = PublishRelay.create();
    cardMenuActionClicks = create;

    PublishRelay<CardAction> create2 = PublishRelay.create();
    cardClickActions = create2;

    PublishRelay<MessageAction> create3 = PublishRelay.create();
    commentClicks = create3;

    PublishRelay<ShareBoxNavigationAction> create4 = PublishRelay.create();
    shareBoxActions = create4;

    PublishRelay<CommentOptionsAction> create6 = PublishRelay.create();
    commentBottomSheetClicks = create6;

    PublishRelay<String> create5 = PublishRelay.create();
    stringEvents = create5;
  }
}
