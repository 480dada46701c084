package altefen;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.attachments.ShareBoxPresenter;

import app.branding.BrandingStyler;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.ShareBoxLinkAction;
import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem;
import com.welleno.android.ui.base.ActivityHost;

import kotlin.ranges.IntRange;

import app.tint.ViewExtensionsKt;

import kotlin.text.StringsKt;

/**
 * Attachment page to allow a user to add a URL
 */
public final class ShareBoxLinkFragment extends BaseHiltFragment {
    public static final Companion Companion = new Companion();
    private static final String LOG_TAG = ShareBoxLinkFragment.class.getName();
    private static final String ARG_SELECTION_FIRST = "selection_first";
    private static final String ARG_SELECTION_LAST = "selection_last";
    private static final String ARG_LINK_TITLE = "link_title";
    private static final String ARG_LINK_URL = "link_url";

    // Args
    private String linkTitle;
    private String linkUrl;
    /**
     * Passed unchanged into both the Remove and the Link action.
     */
    private IntRange selection;

    public ShareBoxPresenter shareBoxPresenter;

    private MaterialButton attachLink;
    private ImageButton backButton;
    private AppCompatEditText linkTextEditText;
    private AppCompatEditText linkEditText;
    private View remove;
    private final String screenName;

    public ShareBoxLinkFragment() {
        screenName = "AlteFenLinkFragment";
    }

    /**
     * Set up the click listeners of the view
     */
    private void bindClickListeners() {
        // Views are null until onCreateView has found them, hence each check.
        View backButton = this.backButton;
        if (backButton != null) {
            backButton.setOnClickListener(view -> getParentFragmentManager().popBackStack());
        }
        View remove = this.remove;
        if (remove != null) {
            remove.setOnClickListener(view -> {
                ShareBoxPostItem item = getShareBoxPresenter().getShareBoxPostItem();
                item.setLinkAction(new ShareBoxLinkAction.Remove(selection));
                getParentFragmentManager().popBackStack();
            });
        }
        View attachLink = this.attachLink;
        if (attachLink != null) {
            attachLink.setOnClickListener(view -> {
                ShareBoxPostItem item = getShareBoxPresenter().getShareBoxPostItem();
                AppCompatEditText linkTextEditText = this.linkTextEditText;
                // With the field missing, String.valueOf gives the text "null", not an empty
                // string.
                String title = String.valueOf(linkTextEditText != null ? linkTextEditText.getText() : null);
                AppCompatEditText linkEditText = this.linkEditText;
                // Uri.parse does no validation and toString returns the same text, so anything
                // typed, empty included, is stored. The field shows the URL as stored, so an
                // unchanged "a%20b" is saved back as "a%20b".
                String url = Uri.parse(String.valueOf(linkEditText != null ? linkEditText.getText() : null))
                        .toString();
                item.setLinkAction(new ShareBoxLinkAction.Link(selection, title, url));
                getParentFragmentManager().popBackStack();
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance also keeps the values in the arguments, for a fragment the system rebuilds.
        if (selection == null && getArguments() != null) {
            selection = new IntRange(getArguments().getInt(ARG_SELECTION_FIRST), getArguments().getInt(ARG_SELECTION_LAST));
            linkTitle = getArguments().getString(ARG_LINK_TITLE);
            linkUrl = getArguments().getString(ARG_LINK_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_altefen_link, container, false);
        setTransitionEnabled(Boolean.FALSE);

        // Back press behaves like the back button and reports the event as handled.
        registerBackPressInterceptor(() -> {
            getParentFragmentManager().popBackStack();
            return Boolean.TRUE;
        });

        attachLink = (MaterialButton) view.findViewById(R.id.update_button);
        backButton = (ImageButton) view.findViewById(R.id.back_button);
        linkTextEditText = (AppCompatEditText) view.findViewById(com.google.firebase.R.id.text);
        linkEditText = (AppCompatEditText) view.findViewById(R.id.link);
        remove = view.findViewById(R.id.remove_link);

        // Set the initial value of the title if there is one
        String title = linkTitle;
        if (title != null && !StringsKt.isBlank(title)) {
            TextView linkTextEditText = this.linkTextEditText;
            if (linkTextEditText != null) {
                linkTextEditText.setText(linkTitle);
            }
        }

        // Set the initial value of the link if there is one
        TextView linkEditText = this.linkEditText;
        if (linkEditText != null) {
            linkEditText.setText(linkUrl);
        }

        // Only show the remove option when there is a link URL
        View remove = this.remove;
        if (remove != null) {
            // An empty but non-null URL still counts as present.
            ViewExtensionsKt.setVisibleOrGone(remove, linkUrl != null);
        }
        // Bound only after the views are found and filled; earlier, every view field would be null
        // and no listener set.
        bindClickListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageButton backButton = this.backButton;
        if (backButton != null) {
            // Colours are reapplied on every resume.
            getBrandingStyler().tintImage(backButton, getBrandingStyler().getSecondaryColor());
        }
        View view = getView();
        if (view != null) {
            AppBarLayout appBar = view.findViewById(R.id.appbar);
            if (appBar != null) {
                BrandingStyler.styleAppBar$default(getBrandingStyler(), appBar, 0, 2, null);
            }
        }
        View root = getView();
        if (root != null) {
            TextView appBarTitle = (TextView) root.findViewById(R.id.app_bar_title);
            if (appBarTitle != null) {
                getBrandingStyler().tintText(appBarTitle, getBrandingStyler().getSecondaryColor());
            }
        }
        MaterialButton attachLink = this.attachLink;
        if (attachLink != null) {
            getBrandingStyler().tintText(attachLink, getBrandingStyler().getSecondaryColor());
        }
        ActivityHost.ActivityHostHelper.Companion.setStatusBarColourDefaults(this, getBrandingStyler().getPrimaryDarkColor(), true);
    }

    /**
     * When the [linkTextEditText] gets focus show the keyboard straight away.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Here rather than in onCreate: a fragment the system rebuilds is created before the
        // activity has its views, so the bottom bar is not there yet.
        setBottomNavigationVisible(false);
        View linkTextEditText = this.linkTextEditText;
        if (linkTextEditText != null) {
            // Set before requestFocus below, so the first focus already shows the keyboard.
            linkTextEditText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    showKeyboard();
                }
            });
        }

        // Focus the link title when the page is shown
        View titleView = this.linkTextEditText;
        if (titleView != null) {
            titleView.requestFocus();
        }
    }

    /**
     * Null until PresenterInjector sets it during injection in onAttach; the click handlers rely
     * on that having run.
     */
    public final ShareBoxPresenter getShareBoxPresenter() {
        return shareBoxPresenter;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Values go into plain fields and the arguments Bundle (the selection as its first and
         * last index), which onCreate reads back for a fragment the system recreates.
         */
        public final ShareBoxLinkFragment newInstance(IntRange selection, String linkTitle, String linkUrl) {
            ShareBoxLinkFragment fragment = new ShareBoxLinkFragment();
            fragment.selection = selection;
            fragment.linkTitle = linkTitle;
            fragment.linkUrl = linkUrl;
            Bundle args = new Bundle();
            args.putInt(ARG_SELECTION_FIRST, selection.getFirst());
            args.putInt(ARG_SELECTION_LAST, selection.getLast());
            args.putString(ARG_LINK_TITLE, linkTitle);
            args.putString(ARG_LINK_URL, linkUrl);
            fragment.setArguments(args);
            return fragment;
        }

        public final String getLogTag() {
            return LOG_TAG;
        }
    }
}
