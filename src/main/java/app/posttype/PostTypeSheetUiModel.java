/*
 * Wraps the post type list the sheet shows and compares by value. The list may be null: the
 * no-argument constructor passes mask 1, which stores null. Two null lists count as equal, and
 * hashCode gives 0 for null. showPostTypes adds no rows for a null list.
 */
package app.posttype;

import com.welleno.android.core.data.model.ui.feed.PostType;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PostTypeSheetUiModel {

    private final List<PostType> postTypes;

    public PostTypeSheetUiModel(List<PostType> postTypes) {
        super();
        this.postTypes = postTypes;
    }

    public PostTypeSheetUiModel(List list, int mask, DefaultConstructorMarker marker) {
        // When bit 1 is set, null is stored whatever list is passed. Mask 0 keeps the list.
        this((mask & 1) != 0 ? (List)null : list);
    }

    public PostTypeSheetUiModel() {
        this(null, 1, (DefaultConstructorMarker)null);
    }

    public final List<PostType> getPostTypes() {
        return postTypes;
    }

    public boolean equals(Object viewModel) {
        if (this == viewModel) return true;
        if (!(viewModel instanceof PostTypeSheetUiModel)) {
            return false;
        } else {
            PostTypeSheetUiModel changed = (PostTypeSheetUiModel)viewModel;
            if (!Intrinsics.areEqual(this.postTypes, changed.postTypes)) {
                return false;
            }
            return true;
        }
    }

    public String toString() {
        return "PostTypeSheetUiModel(postTypes=" + this.postTypes + ")";
    }

    public int hashCode() {
        List<PostType> postTypes = this.postTypes;
        int hash = postTypes == null ? 0 : postTypes.hashCode();
        return hash;
    }

}
