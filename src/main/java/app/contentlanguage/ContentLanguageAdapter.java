package app.contentlanguage;

import b3.c_2;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem;

import app.fragments.DiffItemAdapter;

import delegates.ContentLanguageHeaderDelegate;
import delegates.ContentLanguageItemDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ContentLanguageAdapter extends DiffItemAdapter {
    /**
     * Created once in the constructor, so every item delegate that initDelegates builds shares
     * this same relay and its subscribers.
     */
    private final c_2<ContentLanguageItem.ContentLanguage> contentLanguageRelay;
    private ContentLanguageItemDelegate contentLanguageItemDelegate;

    public ContentLanguageAdapter() {
        final c_2<ContentLanguageItem.ContentLanguage> create = c_2.e();

        oi.l_2.e(create, "create()");
        this.contentLanguageRelay = create;
    }

    public final void initDelegates(u2.c_2<List<DiffItem>>... delegates) {
        oi.l_2.f(delegates, "delegates");

        // A new item delegate is built on each call, but it is always wired to the one relay from
        // the constructor.
        this.contentLanguageItemDelegate = new ContentLanguageItemDelegate(this.contentLanguageRelay);

        Collection collection = new ArrayList(delegates.length);
        for (u2.c_2<List<DiffItem>> adapterDelegate : delegates) {
            collection.add(delegatesManager.c(adapterDelegate));
        }

        // The header delegate is registered after any delegates passed in, and the item delegate
        // is chained onto its result.
        u2.d_2<List<DiffItem>> headerManager = delegatesManager.c(new ContentLanguageHeaderDelegate());

        ContentLanguageItemDelegate itemDelegate = contentLanguageItemDelegate;
        if (itemDelegate == null) {
            oi.l_2.w("contentLanguageItemDelegate");
            itemDelegate = null;
        }
        headerManager.c(itemDelegate);
    }

    public final c_2<ContentLanguageItem.ContentLanguage> getContentLanguageRelay() {
        return contentLanguageRelay;
    }
}
