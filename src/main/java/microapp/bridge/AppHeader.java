/*
 * Gson-mapped model of a page header: a title plus a list of actions, each with a key, text, icon
 * name and disabled flag, read from the JSON names given in the SerializedName annotations. Action
 * turns its icon name into a drawable resource id and flags the spinner case. Both classes define
 * value equality over their fields, so two parsed headers with the same content compare and hash
 * alike.
 */
package microapp.bridge;

import com.google.gson.annotations.SerializedName;
import com.welleno.android.calderstewart.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppHeader {

    @SerializedName("title")
    private String title;
    @SerializedName("actions")
    private List<Action> actions;

    public final String getTitle() {
        return title;
    }

    public final List<Action> getActions() {
        return actions;
    }

    /**
     * Always returns null, yet equals, hashCode and toString still read the theme through this
     * getter.
     */
    public final AppHeaderTheme getTheme() {
        return null;
    }

    /**
     * One header button as parsed from JSON; any field may be null when its key is absent from the
     * input.
     */
    public static final class Action {

        @SerializedName("key")
        private String key;
        @SerializedName("text")
        private String text;
        @SerializedName("icon")
        private String icon;
        @SerializedName("disabled")
        private Boolean disabled;

        public final String getKey() {
            return key;
        }

        public final String getText() {
            return text;
        }

        /**
         * Maps the icon name to a drawable id. The switch narrows by the string's hash code and
         * equals confirms the match, so only the exact, case-sensitive names Launch, Search and
         * Info give an id. Null, any other name, and Spinner all give null.
         */
        public final Integer getIconRes() {
            String str = icon;
            if (str == null) {
                return null;
            }
            switch (str.hashCode()) {
                case -2025975853:
                    if (str.equals("Launch")) {
                        return R.drawable.ic_launch_white_24dp;
                    }
                    break;
                case -1822469688:
                    if (str.equals("Search")) {
                        return R.drawable.ic_search_white_24dp;
                    }
                    break;
                case 2283726:
                    if (str.equals("Info")) {
                        return R.drawable.ic_info;
                    }
                    break;
            }
            return (Integer) null;
        }

        public final Boolean getDisabled() {
            return disabled;
        }

        /**
         * True only when disabled is exactly Boolean.TRUE and icon is Spinner. A null disabled
         * counts as false, and areEqual handles a null icon without throwing.
         */
        public final boolean isSpinner() {
            return Intrinsics.areEqual(disabled, Boolean.TRUE) && Intrinsics.areEqual(icon, "Spinner");
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Action)) {
                return false;
            }
            Action action = (Action) other;
            if (!Intrinsics.areEqual(key, action.key)) {
                return false;
            }
            if (!Intrinsics.areEqual(text, action.text)) {
                return false;
            }
            if (!Intrinsics.areEqual(icon, action.icon)) {
                return false;
            }
            if (!Intrinsics.areEqual(disabled, action.disabled)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the same four fields that equals compares, multiplying by 31 at each step and
            // using 0 for null, so equal actions hash alike; an action with every field null
            // hashes to 0.
            int result = (key != null ? key.hashCode() : 0);
            result = result * 31 + (text != null ? text.hashCode() : 0);
            result = result * 31 + (icon != null ? icon.hashCode() : 0);
            result = result * 31 + (disabled != null ? disabled.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Action(" +
                    "key=" + key +
                    ", text=" + text +
                    ", icon=" + icon +
                    ", disabled=" + disabled +
                    ')';
        }
    }

    public static final class AppHeaderTheme {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppHeader)) {
            return false;
        }
        AppHeader appHeader = (AppHeader) other;
        final AppHeaderTheme thisTheme = this.getTheme();
        final AppHeaderTheme appHeaderTheme = appHeader.getTheme();
        // Compares theme, actions and title. The actions lists are compared with their own equals,
        // so both the order of the list and each Action's fields matter.
        if (!Intrinsics.areEqual(thisTheme, appHeaderTheme)) {
            return false;
        }
        if (!Intrinsics.areEqual(actions, appHeader.actions)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, appHeader.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = this.getTheme() == null ? 0 : this.getTheme().hashCode();
        hash = hash * 31 + (this.actions == null ? 0 : this.actions.hashCode());
        hash = hash * 31 + (this.title == null ? 0 : this.title.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        return "AppHeader(" +
                "theme=" + this.getTheme() +
                ", actions=" + actions +
                ", title=" + title +
                ')';
    }
}
