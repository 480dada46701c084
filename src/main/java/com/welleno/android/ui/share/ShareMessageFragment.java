/*
 * Recipient picker that shares one stream, several streams or an existing message with the chosen
 * recipients. Each factory method creates the fragment and sets exactly one source plus a
 * completion callback; when the view is created, the fragment removes itself if no source is set.
 * Tapping the share button shows a progress overlay, disables the button and sends the picked
 * recipient ids through ShareMessagePresenter. Results come back through showSharedTo or the two
 * error methods: errors hide the overlay and re-enable the button, while success clears the
 * selection and calls the callback.
 */
package com.welleno.android.ui.share;

import app.branding.BrandingStyler;
import app.chat.picker.ChatRecipientSearchPresenter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.picker.AbstractPickerFragment;
import app.tint.ViewExtensionsKt;
import picker.model.PickerConfig;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import java.util.ArrayList;
import java.util.List;

public final class ShareMessageFragment extends HiltShareMessageFragment implements ShareView {
    /**
     * Single shared factory instance; callers build fragments through it instead of calling the
     * constructor.
     */
    public static final ShareMessageFragmentFactory COMPANION = new ShareMessageFragmentFactory(null);
    private static final String FRAGMENT_NAME = ShareMessageFragment.class.getName();
    /**
     * Set only by the factory. Null when the fragment was built with the plain constructor, in
     * which case completeShare skips it.
     */
    private Function1<? super String, Unit> completionHandler;
    /**
     * The three source fields below are set only by the factory. startShare reads them in the
     * order photoUri, photoUris, messageId.
     */
    private String messageId;
    private String orgName;
    private Uri photoUri;
    private List<? extends Uri> photoUris;
    public ChatRecipientSearchPresenter searchPresenter;
    public ShareMessagePresenter shareMessagePresenter;
    private final String screenName;

    public ShareMessageFragment() {
        this.screenName = "ShareMessageFragment";
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    public final ShareMessagePresenter getShareMessagePresenter() {
        ShareMessagePresenter shareMessagePresenter = this.shareMessagePresenter;
        if (shareMessagePresenter != null) {
            return shareMessagePresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("shareMessagePresenter");
        return null;
    }

    public final ChatRecipientSearchPresenter getSearchPresenter() {
        ChatRecipientSearchPresenter chatRecipientSearchPresenter = this.searchPresenter;
        if (chatRecipientSearchPresenter != null) {
            return chatRecipientSearchPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchPresenter");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The org name is read from the data manager before the base view is built.
        this.orgName = getDataManager().getOrgName();
        setSupportsChips(true);
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // A fragment built with the no-argument constructor, as the platform does when it restores
        // one, has none of the three sources set, so it pops itself off the back stack.
        if (this.photoUri == null && this.photoUris == null && this.messageId == null) {
            getParentFragmentManager().popBackStack();
        }
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        getShareMessagePresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        BrandingStyler brandingStyler = getBrandingStyler();
        RelativeLayout relativeLayout = getBinding().progressOverlay.container;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.progressOverlay.shareProgress");
        // The progress overlay is tinted with the brand styling over white each time the fragment
        // resumes.
        brandingStyler.tintBackground(relativeLayout, ContextCompat.getColor(requireContext(), R.color.white));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The presenter is attached before the base class sets the view up, so it can already
        // report back during that setup.
        getShareMessagePresenter().attachView(this);
        super.onViewCreated(view, bundle);
    }

    /**
     * Builds the picker as multi-select with a "send to" title and a share button. The button's
     * callback ignores the list it is given and calls startShare, which reads the selection from
     * the picker presenter instead.
     */
    @Override
    public AbstractPickerFragment.Companion.Builder getBuilder() {
        final class ShareButtonHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object items) {
                invoke((List) items);
                return Unit.INSTANCE;
            }

            public final void invoke(List<PickerItem> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ShareMessageFragment.access$startShare(ShareMessageFragment.this);
            }

            ShareButtonHandler() {
                super(1);
            }
        }
        return new AbstractPickerFragment.Companion.Builder(new PickerConfig(getSearchPresenter())).enableMultiSelect().setTitleRes(R.string.send_to)
                .enableShowOnly().setRightButton(R.string.share, new ShareButtonHandler());
    }

    private final void completeShare(String recipientId) {
        // The picker selection is cleared first, then the callback runs with the recipient id or
        // null. A null callback makes this only a clear.
        getPresenter().clear();
        Function1<? super String, Unit> function1 = this.completionHandler;
        if (function1 != null) {
            function1.invoke(recipientId);
        }
    }

    private final void showErrorSnackbar() {
        RelativeLayout relativeLayout = getBinding().progressOverlay.container;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.progressOverlay.shareProgress");
        ViewExtensionsKt.setVisibleOrGone(relativeLayout, false);
        getBinding().appBar.rightButton.setEnabled(true);
        // -1 is Snackbar.LENGTH_SHORT. The overlay is hidden and the button re-enabled first, so
        // the user can retry.
        Snackbar.make(getBinding().container, R.string.error_sharing_message, -1).show();
    }

    @Override
    public void showUploadError() {
        showErrorSnackbar();
    }

    @Override
    public void showShareError() {
        showErrorSnackbar();
    }

    @Override
    public void showSharedTo(List<String> recipients) {
        Intrinsics.checkNotNullParameter(recipients, "recipients");
        // A single recipient is passed on so the caller can open that conversation
        completeShare(recipients.size() == 1 ? recipients.get(0) : null);
    }

    /**
     * The overlay is shown and the button disabled before anything is sent. Sources are tried in a
     * fixed order: a single uri first, then the uri list, then the message id, so only one kind is
     * ever sent.
     */
    private final void startShare() {
        RelativeLayout relativeLayout = getBinding().progressOverlay.container;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.progressOverlay.shareProgress");
        ViewExtensionsKt.setVisibleOrGone(relativeLayout, true);
        getBinding().appBar.rightButton.setEnabled(false);
        String str = this.messageId;
        Uri uri = this.photoUri;
        List<? extends Uri> list = this.photoUris;
        if (uri != null) {
            ShareMessagePresenter shareMessagePresenter = getShareMessagePresenter();
            // A single uri is wrapped in a one-item list, so both attachment branches call the
            // same sendAttachments method.
            List list2 = CollectionsKt.listOf(uri);
            Iterable<PickerItem> iterable = (Iterable) getPresenter().getItems();
            // The picked items are mapped to their ids. Capacity is the item count, or 10 when the
            // iterable is not a collection.
            ArrayList<String> recipientIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (PickerItem pickerItem : iterable) {
                recipientIds.add(pickerItem.getId());
            }
            ContentResolver contentResolver = requireContext().getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "requireContext().contentResolver");
            shareMessagePresenter.sendAttachments(list2, recipientIds, contentResolver);
        } else if (list != null) {
            ShareMessagePresenter shareMessagePresenter2 = getShareMessagePresenter();
            Iterable<PickerItem> items = (Iterable) getPresenter().getItems();
            ArrayList<String> recipientIds2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (PickerItem pickerItem2 : items) {
                recipientIds2.add(pickerItem2.getId());
            }
            ContentResolver contentResolver2 = requireContext().getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver2, "requireContext().contentResolver");
            shareMessagePresenter2.sendAttachments(list, recipientIds2, contentResolver2);
        } else if (str != null) {
            ShareMessagePresenter shareMessagePresenter3 = getShareMessagePresenter();
            Iterable<PickerItem> iterable3 = (Iterable) getPresenter().getItems();
            ArrayList<String> recipientIds3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
            for (PickerItem pickerItem3 : iterable3) {
                recipientIds3.add(pickerItem3.getId());
            }
            // A message share needs no content resolver; it sends only the recipient ids and the
            // message id.
            shareMessagePresenter3.shareMessage(recipientIds3, str);
        }
    }

    /**
     * Each setter sets only its own source and the callback. A fragment is meant to get just one
     * setter call, from the factory.
     */
    private final void setUriSource(Uri uri, Function1<? super String, Unit> function1) {
        this.photoUri = uri;
        this.completionHandler = function1;
    }

    private final void setUrisSource(List<? extends Uri> list, Function1<? super String, Unit> function1) {
        this.photoUris = list;
        this.completionHandler = function1;
    }

    private final void setMessageSource(String str, Function1<? super String, Unit> function1) {
        this.messageId = str;
        this.completionHandler = function1;
    }

    /**
     * Static bridges that let the factory reach this fragment's private members.
     */
    public static final String access$getFRAGMENT_NAME$cp() {
        return FRAGMENT_NAME;
    }

    public static final void access$setUriSource(ShareMessageFragment shareMessageFragment, Uri uri, Function1 function1) {
        shareMessageFragment.setUriSource(uri, function1);
    }

    public static final void access$setMessageSource(ShareMessageFragment shareMessageFragment, String str, Function1 function1) {
        shareMessageFragment.setMessageSource(str, function1);
    }

    public static final void access$setUrisSource(ShareMessageFragment shareMessageFragment, List list, Function1 function1) {
        shareMessageFragment.setUrisSource(list, function1);
    }

    public static final void access$startShare(ShareMessageFragment shareMessageFragment) {
        shareMessageFragment.startShare();
    }

    /**
     * Each method checks its arguments for null, throwing on a null one, then builds a fragment
     * and sets its one source and callback. getFragmentName() returns the class name, used as the
     * back-stack tag.
     */
    public static final class ShareMessageFragmentFactory {
        private ShareMessageFragmentFactory() {
        }

        /**
         * Only delegates to the private constructor; it exists so the COMPANION field can be
         * created.
         */
        public ShareMessageFragmentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getFragmentName() {
            return ShareMessageFragment.access$getFRAGMENT_NAME$cp();
        }

        public final ShareMessageFragment newForUri(Uri uri, Function1<? super String, Unit> completionHandler) {
            Intrinsics.checkNotNullParameter(uri, "photoUri");
            Intrinsics.checkNotNullParameter(completionHandler, "completionHandler");
            ShareMessageFragment shareMessageFragment = new ShareMessageFragment();
            ShareMessageFragment.access$setUriSource(shareMessageFragment, uri, completionHandler);
            return shareMessageFragment;
        }

        public final ShareMessageFragment newForUris(List<? extends Uri> photoUris, Function1<? super String, Unit> completionHandler) {
            Intrinsics.checkNotNullParameter(photoUris, "photoUris");
            Intrinsics.checkNotNullParameter(completionHandler, "completionHandler");
            ShareMessageFragment shareMessageFragment = new ShareMessageFragment();
            ShareMessageFragment.access$setUrisSource(shareMessageFragment, photoUris, completionHandler);
            return shareMessageFragment;
        }

        public final ShareMessageFragment newForMessage(String messageId, Function1<? super String, Unit> completionHandler) {
            Intrinsics.checkNotNullParameter(messageId, "messageId");
            Intrinsics.checkNotNullParameter(completionHandler, "completionHandler");
            ShareMessageFragment shareMessageFragment = new ShareMessageFragment();
            ShareMessageFragment.access$setMessageSource(shareMessageFragment, messageId, completionHandler);
            return shareMessageFragment;
        }
    }
}
