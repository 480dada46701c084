/*
 * Drives DisplayItems directly with hand-made users and groups, then reads back row types, row
 * contents, emptiness and load-more answers. The types helper turns the list into its sequence of
 * row types, so each assertion compares the whole layout as one string.
 */
package app.chat.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import conversation.ConversationGroup;
import conversation.ConversationUser;

/**
 * The rules of a conversation's member list (J28 team channels' members): rows ordered by type then
 * name, the headings and the invite row only while a team is in the conversation, loading more on
 * the last row of a type, and the current user's row told apart.
 */
public class DisplayItemsTest {

    private static ConversationUser user(String id, String name) {
        // Every user belongs to conversation "c-1", which the list later reports as its
        // conversation id.
        return new ConversationUser("c-1", id, name, null, null, null, null, null, null, null, false, "active", false, false);
    }

    private static List<Integer> types(DisplayItems items) {
        List<Integer> types = new ArrayList<>();
        for (int position = 0; position < items.getItemCount(); position++) {
            // Each position is tested against types 0 to 6, so a row matching none or two types
            // shows up as a missing or extra entry in the result.
            for (int type = 0; type <= 6; type++) {
                if (items.isType(position, type)) {
                    types.add(type);
                }
            }
        }
        return types;
    }

    @Test
    public void rowsComeInTypeThenNameOrderAndTheTeamRowsOnlyWithATeam() {
        DisplayItems items = new DisplayItems(null, null, false, 7, null);
        items.setCurrentUserId("u-2");
        items.setUsers(Arrays.asList(user("u-2", "bea"), user("u-1", "Al"), user("u-3", null)));
        assertEquals("[5, 5, 5]", types(items).toString());
        // The user with no name comes first and reads back as an empty string. "Al" follows, and
        // the current user "bea" is last.
        assertEquals("", items.getItem(0).getName());
        assertEquals("Al", items.getItem(1).getName());
        assertTrue(items.getItem(2).getIsCurrentUser());
        assertEquals("c-1", items.getConversationId());

        items.setHasGroup(true);
        items.setGroups(Collections.singletonList(new ConversationGroup("c-1", "g-1", "Design", null, null, false)));
        // With a team present, four rows of types 0, 1, 3 and 4 come before the three users.
        assertEquals("[0, 1, 3, 4, 5, 5, 5]", types(items).toString());
        assertEquals("Design", items.getGroupItem(1).getGroup().getDisplayName());

        items.setHasGroup(false);
        // Turning the team off again drops the rows of types 0, 3 and 4, yet the type 1 row
        // remains.
        assertEquals("[1, 5, 5, 5]", types(items).toString());
    }

    @Test
    public void moreIsLoadedOnTheLastRowOfATypeAndHeadingsAloneAreEmpty() {
        DisplayItems items = new DisplayItems(null, null, true, 3, null);
        assertTrue(items.isEmpty());

        items.setUsers(Arrays.asList(user("u-1", "Al"), user("u-2", "Bea")));
        assertFalse(items.isEmpty());
        // With two users the answer is true only for (5, 4): lowering either argument alone, to
        // (5, 3) or (4, 4), gives false.
        assertFalse(items.shouldLoadMore(5, 3));
        assertTrue(items.shouldLoadMore(5, 4));
        assertFalse(items.shouldLoadMore(4, 4));

        // Changing the returned permissions object is enough to make row 3 manageable; no setter
        // on the list is called.
        items.getPermissions().setCanRemoveMember(true);
        assertTrue(items.getMemberItem(3).isManageable());
    }
}
