package app.feed3;

import app.attachments.AlteFenAction;
import app.comments.CommentBottomSheetClick;
import app.feed.card.CardClickAction;
import app.feed.cardmenu.CardMenuActionClick;
import app.feed.comment3.CommentClick;

import relay.Relay2;

/**
 * One relay per card interaction type. All fields are final and set once in the constructor, so
 * every holder of an instance shares the same relays for its whole lifetime.
 */
public final class CardActionSubjects {

  private final Relay2<CardMenuActionClick> cardMenuActionClicks;

  public final Relay2<CardMenuActionClick> getCardMenuActionClicks() {
    return cardMenuActionClicks;
  }

  private final Relay2<CardClickAction> cardClickActions;

  public final Relay2<CardClickAction> getCardClickActions() {
    return cardClickActions;
  }

  private final Relay2<CommentClick> commentClicks;

  private final Relay2<CommentBottomSheetClick> commentBottomSheetClicks;

  private final Relay2<AlteFenAction> alteFenActions;

  private final Relay2<String> stringEvents;

  public final Relay2<String> getStringEvents() {
    return stringEvents;
  }

  public final Relay2<CommentClick> getCommentClicks() {
    return commentClicks;
  }

  public final Relay2<CommentBottomSheetClick> getCommentBottomSheetClicks() {
    return commentBottomSheetClicks;
  }

  public final Relay2<AlteFenAction> getAlteFenActions() {
    return alteFenActions;
  }

  public CardActionSubjects() {
    Relay2<CardMenuActionClick> create = Relay2.create();
    cardMenuActionClicks = create;

    Relay2<CardClickAction> create2 = Relay2.create();
    cardClickActions = create2;

    Relay2<CommentClick> create3 = Relay2.create();
    commentClicks = create3;

    Relay2<AlteFenAction> create4 = Relay2.create();
    alteFenActions = create4;

    Relay2<CommentBottomSheetClick> create6 = Relay2.create();
    commentBottomSheetClicks = create6;

    Relay2<String> create5 = Relay2.create();
    stringEvents = create5;
  }
}
