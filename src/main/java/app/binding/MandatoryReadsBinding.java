/*
 * Binds the mandatory reads screen. The screen holds a refreshable folder list, an error panel
 * with a retry button, title texts and an included app bar. inflate creates the tree detached,
 * optionally attaches it, and passes it to bind. bind checks ten children in nested order. It
 * wraps the included app bar in its own AppBarBinding and throws on the first absent view. The
 * root is exposed through both getRoot and coordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;

import app.ui.binding.AppBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MandatoryReadsBinding implements ViewBinding {

    private final CoordinatorLayout rootView;

    /**
     * A nested binding for the included app bar view, separate from the appbar field below, which
     * is an AppBarLayout found by its own ID.
     */
    public final AppBarBinding appBar;

    public final AppBarLayout appbar;

    public final ImageView chatImage;

    /**
     * Unlike the root, this container is a RelativeLayout found as a child by lookup.
     */
    public final RelativeLayout container;

    public final RelativeLayout documentsError;

    public final RecyclerView folderRecycler;

    public final AppCompatButton retry;

    public final TextView subtitle;

    public final SwipeRefreshLayout swipeToRefresh;

    public final TextView title;

    /**
     * Refers to the same object as rootView. bind passes the root into both parameters.
     */
    public final CoordinatorLayout coordinatorLayout;

    private MandatoryReadsBinding(
        CoordinatorLayout rootView,
        AppBarBinding appBar,
        AppBarLayout appbar,
        ImageView chatImage,
        RelativeLayout container,
        RelativeLayout documentsError,
        RecyclerView folderRecycler,
        AppCompatButton retry,
        TextView subtitle,
        SwipeRefreshLayout swipeToRefresh,
        TextView title,
        CoordinatorLayout coordinatorLayout
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.appbar = appbar;
        this.chatImage = chatImage;
        this.container = container;
        this.documentsError = documentsError;
        this.folderRecycler = folderRecycler;
        this.retry = retry;
        this.subtitle = subtitle;
        this.swipeToRefresh = swipeToRefresh;
        this.title = title;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static MandatoryReadsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The detached inflate lets parent supply layout parameters without adding the view.
        // addView below is the only attaching step.
        View root = inflater.inflate(R.layout.fragment_mandatory_reads, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MandatoryReadsBinding bind(View rootView) {
        // Each step writes the ID it is about to look up, so the failure path reports the first ID
        // that returned null.
        int __viewId;
        __viewId = R.ViewIds.app_bar;
        // Fetched as a plain View because the included app bar is bound through AppBarBinding
        // rather than cast to a widget type.
        View _appBar = ViewBindings.findChildViewById(rootView, __viewId);
        if (_appBar != null) {
            // Runs only after the view was found. The resulting AppBarBinding is created before
            // the remaining checks, and is simply discarded if a later view is absent.
            AppBarBinding appBar = AppBarBinding.bind(_appBar);
            __viewId = R.ViewIds.appbar;
            AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, __viewId);
            if (appbar != null) {
                __viewId = R.ViewIds.chat_img;
                ImageView chatImage = (ImageView) ViewBindings.findChildViewById(rootView, __viewId);
                if (chatImage != null) {
                    __viewId = com.google.android.material.R.id.container;
                    RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, __viewId);
                    if (container != null) {
                        __viewId = R.ViewIds.documents_error;
                        RelativeLayout documentsError = (RelativeLayout) ViewBindings.findChildViewById(rootView, __viewId);
                        if (documentsError != null) {
                            __viewId = R.ViewIds.folder_recycler;
                            RecyclerView folderRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, __viewId);
                            if (folderRecycler != null) {
                                __viewId = R.ViewIds.retry;
                                AppCompatButton retry = (AppCompatButton) ViewBindings.findChildViewById(rootView, __viewId);
                                if (retry != null) {
                                    __viewId = R.ViewIds.subtitle;
                                    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, __viewId);
                                    if (subtitle != null) {
                                        __viewId = R.ViewIds.swipe_to_refresh;
                                        SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, __viewId);
                                        if (swipeToRefresh != null) {
                                            __viewId = com.google.firebase.R.id.title;
                                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, __viewId);
                                            if (title != null) {
                                                // The root is cast twice, once for rootView and once
                                                // for coordinatorLayout. A root that is not a
                                                // CoordinatorLayout throws ClassCastException only
                                                // at this point, after every lookup has passed.
                                                return new MandatoryReadsBinding(
                                                    (CoordinatorLayout) rootView,
                                                    appBar,
                                                    appbar,
                                                    chatImage,
                                                    container,
                                                    documentsError,
                                                    folderRecycler,
                                                    retry,
                                                    subtitle,
                                                    swipeToRefresh,
                                                    title,
                                                    (CoordinatorLayout) rootView
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. The ID left in __viewId becomes a resource name in
        // the message.
        String missingId = rootView.getResources().getResourceName(__viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
