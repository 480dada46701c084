/*
 * Runs the second step of channel creation, where the user names the channel, adds an optional
 * purpose and photo, and submits. onViewCreated restores the group id, attaches this view to
 * CreateChannelPresenter and the inherited photo presenter, sends one group-detail event, and
 * enables submit only while a name is typed. On submit the presenter creates the conversation.
 * onConversationCreated then finishes at once, or, if a cropped image was chosen, uploads it and
 * finishes from onSuccess or onUploadError. Finishing posts a navigation action for the new
 * conversation and pops two back-stack entries.
 */
package app.createchannel;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.FragmentCreateChannelNamingBinding;
import app.conversation.Conversation;
import imageloader.ImageLoader;
import app.navigation.ConversationAction;
import app.ui.shared.BindingHolder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.welleno.android.core.data.model.ui.groups.GroupItem;

import groupdetail.GroupDetailPresenter;

import groupdetailui.GroupDetailUiEvent;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jakewharton.rxbinding3.widget.RxTextView;
import timber.log.Timber;

public final class CreateChannelNamingFragment extends HiltSupportFragmentBase implements CreateChannelView, BindingHolder<FragmentCreateChannelNamingBinding> {
   private final String screenName = "CreateChannelNamingFragment";
   private String groupId;
   /**
    * Id of the created conversation, set in onConversationCreated and read by finishWithResult; it
    * stays null until creation succeeds.
    */
   private String createdGroupId;
   /**
    * The cropped photo the user chose. When set, it is uploaded after creation, and showGroupItem
    * does not replace its preview.
    */
   private Uri imageUri;
   public CreateChannelPresenter createChannelPresenter;
   /**
    * Holds the name-field subscription; it is cleared on each resubscribe and in onDestroy.
    */
   private final CompositeDisposable disposables = new CompositeDisposable();
   private static final String LOG_TAG;
   public static final CreateChannelNamingFragment.CreateChannelNamingFragmentFactory Companion = new CreateChannelNamingFragment.CreateChannelNamingFragmentFactory((DefaultConstructorMarker)null);

   // Keeps the submit button enabled only while the channel name is not empty.
   private final void observeChatName() {
      // Clearing first drops any earlier subscription, so at most one text watcher stays active.
      this.disposables.clear();
      CompositeDisposable disposable = this.disposables;
      TextInputEditText chatName = this.getBinding().chatName;
      Observable textChanges = RxTextView.textChanges(chatName);
      Function1 listener = new CreateChannelNamingFragment.ChatNameEnabler();
      disposable.add(textChanges.subscribe(text -> notifyListener(listener, text)));
   }

   private static final void notifyListener(Function1 listener, Object value) {
      listener.invoke(value);
   }

   private final void popFragments(int counter) {
      // Hides the keyboard first; each popBackStack call removes one entry, so a counter of 2
      // removes two.
      this.hideKeyboard();
      for (int i = 0; i < counter; i++) {
         this.getParentFragmentManager().popBackStack();
      }
   }

   private final void finishWithResult() {
      String conversationId = this.createdGroupId;
      // The navigation action is posted only when a conversation id exists; the back stack is
      // popped either way.
      if (conversationId != null) {
         this.getRxEventBus().post(ConversationAction.factory.createFor(conversationId));
      }

      this.popFragments(2);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Reads the "groupId" key that newInstance writes, for an instance whose field was not set
      // directly.
      if (this.groupId == null && this.getArguments() != null) {
         this.groupId = this.getArguments().getString("groupId");
      }
      if (this.groupId == null) {
         // Without a group id the fragment pops itself and sets up nothing else.
         this.popBack();
         return;
      }

      this.setupToolbar();
      this.setLoading(Boolean.FALSE);
      // Starts disabled; ChatNameEnabler turns it on once the name has text.
      this.getBinding().fab.setEnabled(false);
      this.getCreateChannelPresenter().attachView(this);
      // The photo presenter hands back the photo the cropper made (onImageReady) and uploads it.
      this.attachView();
      GroupDetailPresenter detailPresenter = this.getCreateChannelPresenter();
      // A single GroupDetailUiEvent for this group is fed into the inherited
      // GroupDetailPresenter's event stream.
      Flowable events = Flowable.just(new GroupDetailUiEvent(this.groupId));
      detailPresenter.subscribeEvents(events);
      this.getBinding().chatName.requestFocus();
      this.observeChatName();
      CreateChannelNamingFragment fragment = this;
      this.getBinding().fab.setOnClickListener(clicked -> onSubmitClicked(fragment, clicked));
      this.getBinding().backButton.setOnClickListener(clicked -> onBackClicked(fragment, clicked));
      this.getBinding().addPhoto.setOnClickListener(clicked -> onImageClicked(fragment, clicked));
   }

   @Override
   public void onConversationCreated(Conversation conversation) {
      this.createdGroupId = conversation.getId();
      // Clears the presenter's group, all item and member selection now that the conversation
      // exists.
      this.getCreateChannelPresenter().resetSelection();
      if (this.imageUri == null) {
         this.finishWithResult();
      } else {
         // The channel already exists here; the image is uploaded to it, and finishing waits for
         // onSuccess or onUploadError.
         this.getPresenter().uploadToConversation(this.imageUri, conversation.getId());
      }
   }

   @Override
   public void onUploadStarted() {
      // Both the photo and submit buttons are disabled once an upload starts.
      this.getBinding().addPhoto.setEnabled(false);
      this.getBinding().fab.setEnabled(false);
   }

   @Override
   public void onUploadRejected(int progress) {
      // Shows a determinate progress bar at the given value.
      this.getBinding().progressBar.setVisibility(View.VISIBLE);
      this.getBinding().progressBar.setProgress(progress);
      this.getBinding().progressBar.setIndeterminate(false);
   }

   @Override
   public void onPendingUpload() {
      Timber.d("Image cropped");
   }

   @Override
   public void onImageReady(Uri croppedImage) {
      this.imageUri = croppedImage;
      // Keeps the Uri for upload after creation and previews the image with corners rounded by
      // 4.0.
      this.getBinding().addPhoto.imageLoader().transform(new ImageLoader.Transform.RoundCorners(4.0F)).load(croppedImage);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      FragmentCreateChannelNamingBinding binding = FragmentCreateChannelNamingBinding.inflate(inflater, container, false);
      CoordinatorLayout root = ((FragmentCreateChannelNamingBinding) this.bindRoot(binding)).getRoot();
      return root;
   }

   @Override
   public void onDestroy() {
      // detachView also disposes a creation request still in flight, so its callbacks do not reach
      // this destroyed view.
      this.getCreateChannelPresenter().detachView();
      this.disposables.clear();
      super.onDestroy();
   }

   @Override
   public void onError(Throwable error) {
      Timber.e(error, "Error creating channel");
      // Duration 0 is Snackbar.LENGTH_LONG; the screen stays open, so the user can submit again.
      Snackbar.make(this.getBinding().coordinator, "Error creating channel, please try again", 0).show();
   }

   @Override
   public void onUploadError(Throwable error) {
      Timber.e(error, "Error with uploading image");
      Snackbar.make(this.getBinding().coordinator, "Error uploading channel image, please try again", 0).show();
      // The channel already exists, so an upload failure shows the message and then finishes the
      // same way as success.
      this.finishWithResult();
   }

   @Override
   public void showGroupItem(GroupItem items) {
      // The group's photo is shown only until the user picks one, so a cropped image is never
      // overwritten.
      if (this.imageUri == null) {
         this.getBinding().addPhoto.imageLoader().transform(new ImageLoader.Transform.RoundCorners(4.0F)).load(items.getProfilePhotoId(), null);
      }
   }

   public final void openImagePicker() {
      this.showBottomSheet();
   }

   public final void popBack() {
      this.popFragments(1);
   }

   public final void submitChannel() {
      CreateChannelPresenter presenter = this.getCreateChannelPresenter();
      Editable name = this.getBinding().chatName.getEditableText();
      // Passes the editable texts themselves; the presenter converts them to strings.
      presenter.createConversation(name, this.getBinding().chatPurpose.getEditableText());
   }

   public final CreateChannelPresenter getCreateChannelPresenter() {
      CreateChannelPresenter presenter = this.createChannelPresenter;
      if (presenter != null) {
         return presenter;
      }

      Intrinsics.throwUninitializedPropertyAccessException("createChannelPresenter");
      return null;
   }

   @Override
   public String getScreenName() {
      return this.screenName;
   }

   public static final void access$setGroupId$p(CreateChannelNamingFragment fragment, String groupId) {
      // Goes through setGroupId so the factory can set the private field.
      fragment.setGroupId(groupId);
   }

   private static final void onSubmitClicked(CreateChannelNamingFragment fragment, View view) {
      fragment.submitChannel();
   }

   private static final void onBackClicked(CreateChannelNamingFragment fragment, View view) {
      fragment.popBack();
   }

   private static final void onImageClicked(CreateChannelNamingFragment fragment, View view) {
      fragment.openImagePicker();
   }

   public ViewBinding bindRoot(ViewBinding binding) {
      return this.bindLayout((FragmentCreateChannelNamingBinding) binding);
   }

   public static final String getLogTag() {
      return LOG_TAG;
   }

   private final void setGroupId(String groupId) {
      this.groupId = groupId;
   }

   @Override
   public FragmentCreateChannelNamingBinding getBindingOrNull() {
      return BindingHolder.DefaultImpls.getBindingFromView(this);
   }

   @Override
   public FragmentCreateChannelNamingBinding getBinding() {
      return BindingHolder.DefaultImpls.requireBinding(this);
   }

   public FragmentCreateChannelNamingBinding bindLayout(FragmentCreateChannelNamingBinding binding) {
      return BindingHolder.DefaultImpls.bindTag(this, binding);
   }

   @Override
   public void onSuccess() {
      this.finishWithResult();
   }

   static {
      LOG_TAG = CreateChannelNamingFragment.class.getName();
   }

   private final class ChatNameEnabler extends Lambda implements Function1 {
      @Override
      public Object invoke(Object text) {
         this.enable((CharSequence) text);
         return Unit.INSTANCE;
      }

      public final void enable(CharSequence it) {
         // Enables submit for any text whose length is above 0.
         CreateChannelNamingFragment.this.getBinding().fab.setEnabled(it.length() > 0);
      }

      ChatNameEnabler() {
         super(1);
      }
   }

   public static final class CreateChannelNamingFragmentFactory {
      /**
       * The group id goes both into the field and into the "groupId" argument that onViewCreated
       * falls back to.
       */
      public final CreateChannelNamingFragment newInstance(String groupId) {
         CreateChannelNamingFragment fragment = new CreateChannelNamingFragment();
         Bundle args = new Bundle();
         args.putString("groupId", groupId);
         fragment.setArguments(args);
         CreateChannelNamingFragment.access$setGroupId$p(fragment, groupId);
         return fragment;
      }

      public final String getLogTag() {
         return CreateChannelNamingFragment.getLogTag();
      }

      private CreateChannelNamingFragmentFactory() {
      }

      public CreateChannelNamingFragmentFactory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
