/*
 * Runs the team and channel diff callbacks through DiffUtil and compares the recorded list updates
 * with the expected ones.
 */
package app.groups;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.welleno.android.core.data.model.ui.groups.GroupChat;
import com.welleno.android.core.data.model.ui.groups.GroupItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.group.GroupConversation;
import channels.ui.ChannelsDiffCallback;

/**
 * J28 teams list and channels list: the diffs that update the lists. A team row is the same row
 * while its id stays and changes when its content does; a channel is the same row only while both
 * its id and its team stay.
 */
public class TeamListsDiffTest {

    /**
     * Records each update the diff dispatches as a word and a position, dropping counts and
     * payloads. Move detection is on, so a row that keeps its identity but changes place would
     * show as a move rather than a remove and an insert.
     */
    private static List<String> updates(DiffUtil.Callback callback) {
        List<String> out = new ArrayList<>();
        DiffUtil.calculateDiff(callback, true).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override public void onInserted(int position, int count) { out.add("insert " + position); }
            @Override public void onRemoved(int position, int count) { out.add("remove " + position); }
            @Override public void onMoved(int fromPosition, int toPosition) { out.add("move " + fromPosition + ">" + toPosition); }
            @Override public void onChanged(int position, int count, Object payload) { out.add("change " + position); }
        });
        return out;
    }

    private static GroupConversation channel(String id, String groupId) {
        // The group id comes first in the constructor, and the name is built from the channel id;
        // the remaining fields are null or false.
        return new GroupConversation(groupId, id, "Channel " + id, null, null, false, false, false);
    }

    /**
     * A team with only its id and display name set.
     */
    private static GroupItem team(String id, String name) {
        GroupItem item = new GroupItem();
        item.setId(id);
        item.setDisplayName(name);
        return item;
    }

    @Test
    public void aRenamedTeamIsTheSameRowChanged() {
        List<GroupChat> before = Arrays.asList(team("g1", "Design"), team("g2", "Operations"));
        // Only g1's name changes and g2 is equal, so the single expected update is a change at 0,
        // with no move or insert.
        List<GroupChat> after = Arrays.asList(team("g1", "Design and Research"), team("g2", "Operations"));

        assertEquals("[change 0]", updates(new GroupChatDiffCallback(before, after)).toString());
    }

    @Test
    public void aChannelOfAnotherTeamIsANewRow() {
        List<GroupConversation> before = Arrays.asList(channel("c1", "g1"), channel("c2", "g1"));
        // c1 keeps its id but now belongs to team g2. The callback treats it as a different row,
        // so the expected diff removes the old row and inserts a new one at 0 instead of changing
        // it.
        List<GroupConversation> after = Arrays.asList(channel("c1", "g2"), channel("c2", "g1"));

        assertEquals("[remove 0, insert 0]", updates(new ChannelsDiffCallback(before, after)).toString());
    }
}
