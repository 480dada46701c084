/*
 * Recycler adapter for the content-language list that adds header and language-item delegates to
 * the delegate manager it inherits from DiffItemAdapter. The item delegate is given this adapter's
 * relay, and ContentLanguageViewHelper treats each value on that relay as the chosen language.
 * initDelegates must run before the adapter is handed to a RecyclerView.
 */
package app.contentlanguage;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem;

import app.fragments.DiffItemAdapter;

import delegates.ContentLanguageHeaderDelegate;
import delegates.ContentLanguageItemDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import kotlin.jvm.internal.Intrinsics;

public final class ContentLanguageAdapter extends DiffItemAdapter {
    /**
     * Created once per adapter and never replaced, so subscribers from getContentLanguageRelay and
     * the item delegate share the same stream.
     */
    private final PublishRelay<ContentLanguageItem.ContentLanguage> contentLanguageRelay;
    private ContentLanguageItemDelegate contentLanguageItemDelegate;

    public ContentLanguageAdapter() {
        final PublishRelay<ContentLanguageItem.ContentLanguage> create = PublishRelay.create();

        Intrinsics.checkNotNullExpressionValue(create, "create()");
        this.contentLanguageRelay = create;
    }

    public final void initDelegates(AdapterDelegate<List<DiffItem>>... delegates) {
        Intrinsics.checkNotNullParameter(delegates, "delegates");

        this.contentLanguageItemDelegate = new ContentLanguageItemDelegate(this.contentLanguageRelay);

        Collection collection = new ArrayList(delegates.length);
        for (AdapterDelegate<List<DiffItem>> adapterDelegate : delegates) {
            // Caller-supplied delegates are registered first, ahead of the header and item
            // delegates.
            collection.add(delegatesManager.addDelegate(adapterDelegate));
        }

        AdapterDelegatesManager<List<DiffItem>> headerManager = delegatesManager.addDelegate(new ContentLanguageHeaderDelegate());

        ContentLanguageItemDelegate itemDelegate = contentLanguageItemDelegate;
        if (itemDelegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentLanguageItemDelegate");
            itemDelegate = null;
        }
        // The item delegate goes onto the manager returned by the header registration, keeping
        // both in the same manager chain.
        headerManager.addDelegate(itemDelegate);
    }

    public final PublishRelay<ContentLanguageItem.ContentLanguage> getContentLanguageRelay() {
        return contentLanguageRelay;
    }
}
