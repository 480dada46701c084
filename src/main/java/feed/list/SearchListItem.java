/*
 * Defines the fixed set of row kinds a search list can show: titles, one shared spacer, one shared
 * divider and rows that wrap a question entity. Every row derives its diff hash and diff id from
 * hashCode, so rows with equal content count as the same item when lists are compared. The spacer
 * and divider replace the id with fixed constants.
 */
package feed.list;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.Objects;

import survey.model.QuestionEntity;

public abstract class SearchListItem implements DiffItem {

    /**
     * A private constructor means only the nested classes can extend this one, so no other row
     * kinds can exist.
     */
    private SearchListItem() {
    }

    @Override
    public int diffHash() {
        // Both diff values come from the same int hash, so any two rows that are equal share an id
        // and a hash.
        return hashCode();
    }

    @Override
    public long diffId() {
        // The int hash widens to long, so ids stay in the int range unless a subclass overrides
        // this method.
        return hashCode();
    }

    public static final class TitleItem extends SearchListItem {
        private final String title;

        public TitleItem(String title) {
            super();
            this.title = title;
        }

        public final String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TitleItem)) {
                return false;
            }

            TitleItem titleItem = (TitleItem) other;

            return Objects.equals(title, titleItem.title);
        }

        @Override
        public int hashCode() {
            // Unlike equals, this dereferences title directly, so a TitleItem must never hold a
            // null title.
            return title.hashCode();
        }

        @Override
        public String toString() {
            return "Title(title=" + title + ')';
        }
    }

    public static final class SpacerItem extends SearchListItem {
        /**
         * Only this one instance exists, and equals is not overridden, so equality is by identity.
         */
        public static final SpacerItem instance = new SpacerItem();

        private SpacerItem() {
            super();
        }

        @Override
        public long diffId() {
            // Spacer uses the fixed id 2 and divider uses 1, so each keeps the same id across
            // every list update.
            return 2L;
        }
    }

    public static final class DividerItem extends SearchListItem {
        public static final DividerItem instance = new DividerItem();

        private DividerItem() {
            super();
        }

        @Override
        public long diffId() {
            return 1L;
        }
    }

    public static final class ResponseItem extends SearchListItem {
        private final QuestionEntity questionResource;

        public ResponseItem(QuestionEntity questionResource) {
            super();
            this.questionResource = questionResource;
        }

        public final QuestionEntity getQuestionResource() {
            return questionResource;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ResponseItem)) {
                return false;
            }

            ResponseItem responseItem = (ResponseItem) other;

            return Objects.equals(
                    questionResource,
                    responseItem.questionResource
            );
        }

        @Override
        public int hashCode() {
            // As in TitleItem, questionResource must be non-null here even though equals accepts
            // null.
            return questionResource.hashCode();
        }

        @Override
        public String toString() {
            return "Response(questionResource=" + questionResource + ')';
        }
    }
}
