/*
 * Supplies the two fixed pages of the media-and-docs pager for one conversation: position 0 is
 * media and position 1 is documents. getPageTitle reads the tab titles from string resources
 * through the given context. getItem builds a new tab fragment when FragmentPagerAdapter asks for
 * a position, passing conversationId to both tabs and the lightbox callback only to the media tab.
 * getCount fixes the range at two, so positions 0 and 1 are the only ones expected. The
 * constructor rejects null arguments.
 */
package app.conversation.media;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.hilt2.DocumentsFragment;
import app.media.MediaFragment;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.BaseFragment;

/**
 * Pager Adapter to host Media Fragment and Documents Fragment.
 *
 */
public final class MediaAndDocsPagerAdapter extends FragmentPagerAdapter {
    private final String conversationId;
    private final Context context;
    private final Function0<Unit> onLightboxOpenedCallback;


    @Override
    public CharSequence getPageTitle(int position) {
        // Positions other than 0 and 1 get an empty title rather than an error, unlike getItem.
        switch (position) {
            case 0:
                String mediaTitle = context.getString(R.string.media);
                Intrinsics.checkNotNullExpressionValue(mediaTitle, "context.getString(R.string.media)");
                return mediaTitle;
            case 1:
                String docsTitle = context.getString(R.string.docs);
                Intrinsics.checkNotNullExpressionValue(docsTitle, "context.getString(R.string.docs)");
                return docsTitle;
            default:
                return "";
        }
    }


    @Override
    public Fragment getItem(int position) {

        BaseFragment fragment;
        switch (position) {
            case 0:

                // Only the media tab receives the lightbox callback, which the host fragment uses
                // to postpone its next enter transition.
                fragment = MediaFragment.Companion.newInstance(conversationId, onLightboxOpenedCallback);
                break;
            case 1:
                fragment = DocumentsFragment.factory.newInstance(conversationId);

                break;
            default:
                // Any position other than 0 or 1 throws; getCount keeps the pager from requesting
                // one.
                throw new IllegalStateException("Pager item requested for unknown int");
        }

        return fragment;

    }

    @Override
    public int getCount() {
        // Must match the cases handled in getItem and getPageTitle.
        return 2;
    }

    public MediaAndDocsPagerAdapter(String conversationId, Context context, FragmentManager fragmentManager, Function0<Unit> onLightboxOpenedCallback) {
        // Java requires the super call first, so it runs before the null checks below.
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(onLightboxOpenedCallback, "onLightboxOpenedCallback");
        this.conversationId = conversationId;
        this.context = context;
        this.onLightboxOpenedCallback = onLightboxOpenedCallback;
    }
}
