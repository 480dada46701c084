/*
 * Turns a timeline message into a card. The message's additional data is parsed into RichData, and
 * the RichData content is parsed into TimelineData. The timeline header and its events then become
 * the sections handed to the row's card view. The row's primary and secondary text views are
 * hidden so only the card is shown.
 */
package app.inbox.binders;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.Card;
import com.welleno.android.core.data.model.entity.message.CardsData;
import com.welleno.android.core.data.model.entity.message.Event;
import com.welleno.android.core.data.model.entity.message.RichData;
import com.welleno.android.core.data.model.entity.message.Section;
import com.welleno.android.core.data.model.entity.message.TimelineData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import app.inbox.holders.CardTextViews;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.github.salomonbrys.kotson.GsonBuilderKt;

/**
 * A trait that can be used to provide card binding functionality.
 */
public interface TimelineCardsBinder extends GsonProvider {

    final class Helpers {
        /**
         * Sections are null when parseCards returns null or a CardsData whose getCard is null.
         * They are passed to bindSections unchanged, with the flag set to true.
         */
        public static void bindCards(
            TimelineCardsBinder binder,
            CardTextViews viewHolder,
            ConversationItem message
        ) {
            CardsData cardData = parseCards(binder, message);
            viewHolder.getSecondaryText().setVisibility(View.GONE);
            viewHolder.getPrimaryText().setVisibility(View.GONE);
            viewHolder.getCard().bindSections(cardData != null && cardData.getCard() != null
                ? cardData.getCard().getSections() : null, true);
        }

        /**
         * Has three outcomes: CardsData.empty() when no RichData or no TimelineData parses, null
         * when the timeline has no events list, and otherwise a card built from the timeline.
         */
        private static CardsData parseCards(TimelineCardsBinder binder, ConversationItem item) {
            AdditionalData additionalData = new AdditionalData(item.getAdditionalData());
            Gson gson = binder.getGson();
            String data = additionalData.getData();
            RichData richData = null;
            if (data != null) {
                Type type = new TypeToken<RichData>() {}.getType();
                Type rawType;
                if (type instanceof ParameterizedType
                        && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                    rawType = ((ParameterizedType) type).getRawType();
                } else {
                    rawType = GsonBuilderKt.removeTypeWildcards(type);
                }
                richData = gson.fromJson(data, rawType);
            }
            if (richData == null) {
                return CardsData.Companion.empty();
            }
            Gson contentGson = binder.getGson();
            JsonElement content = richData.getContent();
            TimelineData timelineData = null;
            if (content != null) {
                Type type = new TypeToken<TimelineData>() {}.getType();
                Type rawType;
                if (type instanceof ParameterizedType
                        && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                    rawType = ((ParameterizedType) type).getRawType();
                } else {
                    rawType = GsonBuilderKt.removeTypeWildcards(type);
                }
                // Gson reads the content JsonElement tree directly, so the content is never turned
                // back into a string before parsing.
                timelineData = contentGson.fromJson(content, rawType);
            }

            if (timelineData != null) {
                Section timelineHeader = Section.Companion.fromTimelineHeader(timelineData);
                List<Event> events = timelineData.getEvents();
                if (events != null) {
                    Section timelineSections = Section.Companion.fromTimelineEvents(events);
                    // The header section comes first, then a single section built from the whole
                    // events list. A timeline with three events still yields exactly two sections.
                    List<Section> sections = new ArrayList(2);
                    sections.add(timelineHeader);
                    sections.add(timelineSections);
                    Card card = new Card(sections, null);
                    return CardsData.Companion.withCard(card);
                } else {
                    // A missing events list returns null rather than the empty value, and
                    // bindCards then passes null sections to the card.
                    return null;
                }
            } else {
                return CardsData.Companion.empty();
            }
        }

    }
}
