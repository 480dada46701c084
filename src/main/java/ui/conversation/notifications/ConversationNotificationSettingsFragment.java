/*
 * Screen for choosing between a live and an hourly notification frequency for one conversation,
 * shown as two radio rows. The conversation id arrives through the fragment arguments.
 * onViewCreated closes the screen when there is no id; otherwise it attaches the presenter, asks
 * it for the conversation through a single detail event, and wires the rows and the back button.
 * The presenter answers with showConversation, which ticks the row for the stored frequency, or
 * with onError, which offers a retry. Tapping a row saves the choice at once, and
 * onSettingsUpdated closes the screen after the save returns a result.
 */
package ui.conversation.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.ConversationNotificationSettingsBinding;
import app.branding.BrandingStyler;
import app.conversation.detail.ConversationDetailPresenter;
import app.ui.shared.BindingHolder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;

import app.conversation.events.ConversationDetailUiEvent;
import notifications.NotificationSettings;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConversationNotificationSettingsFragment extends InjectableFragment
    implements ConversationNotificationSettingsView, BindingHolder<ConversationNotificationSettingsBinding> {

  public static final Companion companion = new Companion(null);
  /**
   * getTagName and the companion's getTag both return this full class name for use as the fragment
   * tag.
   */
  private static final String TAG = ConversationNotificationSettingsFragment.class.getName();
  /**
   * Bundle key shared by setConversationId, which writes it, and onCreate, which reads it.
   */
  private static final String ARG_CONVERSATION_ID = "conversationId";
  /**
   * Set once in the constructor and returned as the screen name.
   */
  private final String title;
  public ConversationNotificationSettingsPresenter presenter;

  private String conversationId;
  /**
   * Null until the loaded conversation has a frequency or a row is tapped; saveFrequency does
   * nothing while it is null.
   */
  private String volumeFrequency;

  /**
   * The two radio rows are kept exclusive by hand: each select method ticks one row and clears the
   * other.
   */
  private void selectLiveMode() {
    ((ConversationNotificationSettingsBinding) ((BindingHolder) this).getBinding()).allMessages.setRadioChecked(
        true);
    ((ConversationNotificationSettingsBinding) ((BindingHolder) this).getBinding()).mentionsOnly.setRadioChecked(false);
  }

  private void selectHourlyMode() {
    ((ConversationNotificationSettingsBinding) ((BindingHolder) this).getBinding()).mentionsOnly.setRadioChecked(
        true);
    ((ConversationNotificationSettingsBinding) ((BindingHolder) this).getBinding()).allMessages.setRadioChecked(false);
  }

  public void popBackStack(){
    getParentFragmentManager().popBackStack();
  }

  /**
   * Maps the stored string to a single enabled flag through
   * NotificationSettings.toNotificationsEnabled and sends that flag. conversationId is non-null
   * here because the row listeners are only bound once onViewCreated has found an id.
   */
  private final void saveFrequency(){
    if((volumeFrequency) != null){
      getPresenter().updateNotifications(conversationId, NotificationSettings.Companion.toNotificationsEnabled(volumeFrequency));
    }
  }

  private final void bindClickListeners(){
    ConversationNotificationSettingsFragment fragment = this;
    ((ConversationNotificationSettingsBinding)
        ((BindingHolder) this).getBinding()).mentionsOnly.setOnClickListener(view -> onHourlyClicked(fragment, view));
    ((ConversationNotificationSettingsBinding)
        ((BindingHolder) this).getBinding()).allMessages.setOnClickListener(view -> onLiveClicked(fragment, view));
  }

  /**
   * A conversation without a frequency leaves both the rows and volumeFrequency untouched. Any
   * frequency that isHourly rejects is shown as live.
   */
  private final void applyVolumeFrequency(InboxItem.Conversation item){
    String frequency = item.getVolumeFrequency();
    if((frequency) == null){
      return;
    }
    volumeFrequency = frequency;
    if(NotificationSettings.Companion.isHourly(frequency)){
      selectHourlyMode();
    }
    else{
      selectLiveMode();
    }
  }

  /**
   * Each call pushes a fresh one-event Flowable into the presenter, so a retry after an error
   * repeats the whole load.
   */
  private final void fetchConversation(){
    ConversationDetailPresenter presenter = getPresenter();
    Flowable<ConversationDetailUiEvent> just = Flowable.just(new ConversationDetailUiEvent(conversationId));
    Intrinsics.checkNotNullExpressionValue(just, "just(ConversationDetailUiEvent(conversationId))");
    presenter.bindEvents(just);
  }

  private static void onBackClicked(ConversationNotificationSettingsFragment fragment, View view){
    fragment.popBackStack();
  }

  private static void onRetryClicked(ConversationNotificationSettingsFragment fragment, View view){
    fragment.fetchConversation();
  }

  /**
   * The field is set before saveFrequency so the save sends the new choice. The row is ticked at
   * once, before the presenter reports back.
   */
  private static void onHourlyClicked(ConversationNotificationSettingsFragment fragment, View view){
    fragment.volumeFrequency = "hourly";
    fragment.saveFrequency();
    fragment.selectHourlyMode();
  }

  private static void onLiveClicked(ConversationNotificationSettingsFragment fragment, View view){
    fragment.volumeFrequency = "live";
    fragment.saveFrequency();
    fragment.selectLiveMode();
  }

  public final ConversationNotificationSettingsPresenter getPresenter() {
    ConversationNotificationSettingsPresenter presenter = this.presenter;
    if (presenter != null) {
      return presenter;
    }
    // Throws when FragmentPresenterBinder or injection has not set the field yet; the null return
    // is not reached.
    Intrinsics.throwUninitializedPropertyAccessException("presenter");
    return null;
  }

  @Override
  public ConversationNotificationSettingsBinding getBindingOrNull(){
    return BindingHolder.DefaultImpls.getBindingFromView(this);
  }

  @Override
  public ConversationNotificationSettingsBinding getBinding(){
    return BindingHolder.DefaultImpls.requireBinding(this);
  }

  @Override
  public void onError(Throwable throwable) {
    ConversationNotificationSettingsFragment fragment = this;
    // -1 is Snackbar.LENGTH_SHORT. The retry action calls fetchConversation. The presenter also
    // routes failed updates to this method, so in that case retry reloads the conversation as
    // well.
    Snackbar.make(((ConversationNotificationSettingsBinding)
        ((BindingHolder) this).getBinding()).coordinator, R.string.error_fetching_conversation, -1).setAction(R.string.try_again,
            view -> onRetryClicked(fragment, view)).show();
  }

  /**
   * Reached only after the update call has emitted a result, so the screen closes then and stays
   * open when the update fails.
   */
  @Override
  public void onSettingsUpdated() {
    popBackStack();
  }

  @Override
  public void showConversation(InboxItem.Conversation item){
    applyVolumeFrequency(item);
  }

  @Override
  public String getScreenName() {
    return title;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    ConversationNotificationSettingsBinding binding = ConversationNotificationSettingsBinding.inflate(
        inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
    // Registers the binding through the BindingHolder helpers before returning its root.
    // getBinding, which every other method here uses, goes through the same helper class.
    CoordinatorLayout root = bindConversationView(binding).getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…nding()\n            .root");
    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Styling is reapplied on every resume: the app bar goes through applyAppBarStyle and the
    // right button is styled with the branding accent colour.
    AppBarLayout it = ((ConversationNotificationSettingsBinding) ((BindingHolder) this).getBinding()).appBarBinding.appBarLayout;
    BrandingStyler styler = this.getBrandingService();
    Intrinsics.checkNotNullExpressionValue(it, "it");
    BrandingStyler.applyAppBarStyle(styler, it, 0, 2, null);
    MaterialButton button = ((ConversationNotificationSettingsBinding) ((BindingHolder) this).getBinding()).appBarBinding.rightButton;
    BrandingStyler buttonStyler = this.getBrandingService();
    Intrinsics.checkNotNullExpressionValue(button, "it");
    buttonStyler.styleButton(button, this.getBrandingService().getAccentColor());
  }

  @Override
  public void onCreate(Bundle saveInstanceState){
    setHasOptionsMenu(true);
    super.onCreate(saveInstanceState);
    Bundle args = getArguments();
    // Arguments without the key leave conversationId null, which onViewCreated treats as a reason
    // to close.
    if (args != null && args.containsKey(ARG_CONVERSATION_ID)) {
      this.conversationId = args.getString(ARG_CONVERSATION_ID);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // conversationId is kept in the arguments too, so a fragment recreated by the framework gets
    // it back in onCreate. Without one the screen is closed here.
    if (this.conversationId == null) {
      getParentFragmentManager().popBackStack();
    } else {
      // Attached before fetchConversation so the presenter has a view to report the conversation
      // or an error to.
      getPresenter().attachView(this);
      fetchConversation();
      ((ConversationNotificationSettingsBinding) ((BindingHolder) this).getBinding()).appBarBinding.appBarTitle.setText(R.string.chat_notifications);

      ConversationNotificationSettingsFragment fragment = this;
      ((ConversationNotificationSettingsBinding) ((BindingHolder) this).getBinding()).appBarBinding.backButton.setOnClickListener(
          view1 -> onBackClicked(fragment, view1));
      bindClickListeners();
      setNavigationVisible(false);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Detaching clears the presenter's pending update, so a save still in flight when the view
    // goes reports to no view.
    getPresenter().detachView();
  }

  public ConversationNotificationSettingsBinding bindConversationView(
      ConversationNotificationSettingsBinding binding) {
    return BindingHolder.DefaultImpls.bindTag(this, binding);
  }

  public ViewBinding bindView(ViewBinding binding){
    // Untyped entry point that casts to this screen's binding type; passing any other binding
    // throws ClassCastException.
    return bindConversationView((ConversationNotificationSettingsBinding) binding);
  }

  public ConversationNotificationSettingsFragment() {
    title = "ConversationNotificationSettingsFragment";
  }

  public static final String getTagName() {
    return TAG;
  }

  /**
   * Reuses an existing arguments bundle so other arguments are kept. It also writes the field, so
   * the id is usable before onCreate runs.
   */
  public static final void setConversationId(ConversationNotificationSettingsFragment fragment,
                                             String conversationId) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      args = new Bundle();
    }
    args.putString(ARG_CONVERSATION_ID, conversationId);
    fragment.setArguments(args);
    fragment.conversationId = conversationId;
  }

  public static final class Companion {

    /**
     * The id must be non-null. It goes through setConversationId, so it lands both in the
     * arguments and in the field.
     */
    public final ConversationNotificationSettingsFragment newInstance(String conversationId) {
      Intrinsics.checkNotNullParameter(conversationId, "conversationId");
      ConversationNotificationSettingsFragment fragment = new ConversationNotificationSettingsFragment();
      setConversationId(fragment, conversationId);
      return fragment;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final String getTag() {
      return getTagName();
    }
  }
}
