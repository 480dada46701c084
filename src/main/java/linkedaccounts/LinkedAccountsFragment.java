/*
 * Shows a RecyclerView of the user's linked accounts and of services that can still be connected,
 * and turns taps in the adapter into dialogs and presenter calls. onViewCreated attaches both
 * presenters, hands the two reload relays to the presenter as Flowables, fires one reload on each,
 * wires up the adapter and subscribes to the adapter and dialog relays. Confirming a Google
 * service starts Google sign-in, and its activity result is passed back to
 * GoogleAccountLinkPresenter; a successful link triggers a linked-account reload and scrolls to
 * the top. All subscriptions live in one CompositeDisposable, which onDestroyView clears after
 * detaching the linked-accounts presenter.
 */
package linkedaccounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.login.AccessToken;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import app.account.link.GoogleAccountLinkPresenter;
import app.account.link.GoogleAccountLinkView;
import app.binding.FragmentIntegrationsBinding;
import app.integrations.dialog.LinkedAccountDialog;
import app.integrations.dialog.RevokeAccountDialog;
import app.ui.shared.BindingHolder;
import integration.model.LinkedAccount;
import integration.model.LinkedAccountService;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import com.jakewharton.rxrelay2.PublishRelay;
import timber.log.Timber;

public final class LinkedAccountsFragment extends HiltAppFragment implements FolderItemsView, GoogleAccountLinkView, BindingHolder<FragmentIntegrationsBinding> {

  public static final Companion Companion = new Companion();
  private static final String TAG = LinkedAccountsFragment.class.getName();

  /**
   * Public so LinkedAccountsInjector can assign them; they are read without null checks from
   * onCreate onward, so all three must be set before then.
   */
  public LinkedAccountsPresenter linkedAccountsPresenter;
  public LinkedAccountsAdapter linkedAccountsAdapter;
  public GoogleAccountLinkPresenter googleAuthPresenter;

  private final String screenName;
  /**
   * Each emission asks the presenter for a linked-account reload: once on view creation, on a
   * connected load-more and after a successful link.
   */
  private final PublishRelay<LinkedAccountUiEvent> onLinkedAccountRelay;
  /**
   * Each emission asks the presenter to reload the available services: once on view creation and
   * on any load-more that is not connected.
   */
  private final PublishRelay<ServicesUiEvent> onServicesRelay;
  /**
   * Given to LinkedAccountDialog so that its confirmation returns here and reaches
   * handleAddConfirmed.
   */
  private final PublishRelay<AddConnectionEvent> onAddConfirmedRelay;
  /**
   * Given to RevokeAccountDialog; each confirmation revokes the account by service id and account
   * id.
   */
  private final PublishRelay<RevokeConfirmedAction> onRevokeConfirmedRelay;
  /**
   * onDestroyView uses clear rather than dispose, so the same composite still accepts new
   * subscriptions when the view is created again.
   */
  private final CompositeDisposable disposables;

  public LinkedAccountsFragment() {
    screenName = "LinkedAccountsFragment";
    onLinkedAccountRelay = PublishRelay.create();
    onServicesRelay = PublishRelay.create();
    onAddConfirmedRelay = PublishRelay.create();
    onRevokeConfirmedRelay = PublishRelay.create();
    disposables = new CompositeDisposable();
  }

  @Override
  public void onLinkError(final Throwable error) {
    Timber.e(error, "Error linking account");
    Snackbar.make(requireBinding().coordinator, R.string.error_linking_account, Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void showLinkFailure() {
    Timber.e("Error adding account");
  }

  @Override
  public void showEmailMismatch() {
  }

  @Override
  public void showSignInIntent(final Intent signInIntent, int requestCode) {
    startActivityForResult(signInIntent, requestCode);
  }

  @Override
  public void onAccountLinked(AccessToken accessToken, String userEmail) {
    Timber.d("Successfully linked");
    getLinkedAccountsPresenter().triggerSync(onLinkedAccountRelay);
    requireBinding().itemList.smoothScrollToPosition(0);
  }

  /**
   * Each revoke request from the adapter opens a confirmation dialog, and nothing is revoked until
   * that dialog emits on onRevokeConfirmedRelay.
   */
  private void observeRevokeRequests() {
    disposables.add(getLinkedAccountsAdapter().getAccountRelay().subscribe(revokeAction -> {
      LinkedAccountService service = revokeAction.getService();
      LinkedAccount linkedAccount = revokeAction.getLinkedAccount();
      RevokeAccountDialog.Companion.create(service, linkedAccount, onRevokeConfirmedRelay)
          .show(getParentFragmentManager(), RevokeAccountDialog.TAG);
    }));
  }

  /**
   * Each tapped service opens a connect dialog, and its confirmation comes back on
   * onAddConfirmedRelay.
   */
  private void observeAddServiceRequests() {
    disposables.add(getLinkedAccountsAdapter().getServiceRelay().subscribe(service -> {
      LinkedAccountDialog dialog = LinkedAccountDialog.Companion.create(service.getService(), onAddConfirmedRelay);
      FragmentManager parentFragmentManager = getParentFragmentManager();
      dialog.showDialog(parentFragmentManager);
    }));
  }

  // A connected load-more refreshes the linked accounts, otherwise the available services.
  private void observeLoadMoreActions() {
    disposables.add(getLinkedAccountsAdapter().getRefreshRelay().subscribe(loadMoreAction -> {
      if (loadMoreAction.isConnected()) {
        onLinkedAccountRelay.accept(new LinkedAccountUiEvent());
      } else {
        onServicesRelay.accept(new ServicesUiEvent());
      }
    }));
  }

  private void observeAddConfirmedRelay() {
    disposables.add(onAddConfirmedRelay.subscribe(addConfirmedAction -> handleAddConfirmed(addConfirmedAction)));
  }

  private void observeRevokeConfirmed() {
    disposables.add(onRevokeConfirmedRelay.subscribe(revokeConfirmedAction -> {
      LinkedAccountService service = revokeConfirmedAction.getService();
      LinkedAccount linkedAccount = revokeConfirmedAction.getLinkedAccount();
      getLinkedAccountsPresenter().revokeLinkedAccount(service.getId(), linkedAccount.getId());
    }));
  }

  /**
   * Items from the adapter's disconnect relay take the same path as dialog confirmations.
   */
  private void observeAddConfirmed() {
    disposables.add(getLinkedAccountsAdapter().getDisconnectRelay().subscribe(addConfirmedAction -> handleAddConfirmed(addConfirmedAction)));
  }

  private void removeService(LinkedAccountService serviceToRemove) {
    // The non-Google path opens the service's signed connect address, with no redirect path.
    getLinkedAccountsPresenter().refreshToken(serviceToRemove, null);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request codes that the Google presenter recognises as sign-in are handled, and other
    // results get only the super call. The request code is passed along with the sign-in task.
    super.onActivityResult(requestCode, resultCode, data);
    if (getGoogleAuthPresenter().isSignInRequest(requestCode)) {
      Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(data);
      getGoogleAuthPresenter().handleSignInResult(signedInAccountFromIntent, requestCode);
    }
  }

  // Google services are linked through Google sign-in, all others directly.
  private void handleAddConfirmed(AddConnectionEvent confirmedAction) {
    // A confirmation with no service is dropped.
    if (confirmedAction.getService() == null) {
      return;
    }
    if (confirmedAction.getService().isGoogle()) {
      GoogleAccountLinkPresenter presenter = getGoogleAuthPresenter();
      FragmentActivity activity = requireActivity();
      presenter.signIn(activity);
    } else {
      removeService(confirmedAction.getService());
    }
  }

  @Override
  public void showLinkedAccounts(List<LinkedAccount> accounts) {
    // The whole list is redrawn; stable ids let the RecyclerView keep the views of items whose ids
    // are unchanged.
    getLinkedAccountsAdapter().setLinkedAccounts(accounts);
    getLinkedAccountsAdapter().notifyDataSetChanged();
  }

  @Override
  public void showSuggestions(List<LinkedAccountService> services) {
    // Same full redraw as for accounts, with the service list replaced.
    getLinkedAccountsAdapter().setServices(services);
    getLinkedAccountsAdapter().notifyDataSetChanged();
  }

  @Override
  public void onError(Throwable throwable) {
    Timber.e(throwable, "Error getting accounts");
    Snackbar.make(requireBinding().coordinator, R.string.error_please_try_again, Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setHasStableIds throws once the adapter has observers, so it is set here, before
    // onViewCreated attaches the adapter to the list.
    getLinkedAccountsAdapter().setHasStableIds(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // The view is not attached to the container, since the fragment manager adds the returned
    // view; setBinding stores the binding for the later requireBinding calls.
    FragmentIntegrationsBinding binding = FragmentIntegrationsBinding.inflate(inflater, container, false);
    CoordinatorLayout root = setBinding(binding).getRoot();
    return root;
  }

  @Override
  public void onViewCreated(View view,
                            Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setToolbarVisible(Boolean.FALSE);
    // Both views are attached before the first requests, so their results have somewhere to go.
    getGoogleAuthPresenter().attachView(this);
    getLinkedAccountsPresenter().attachView(this);
    getLinkedAccountsPresenter().requestLinkedAccounts();
    getLinkedAccountsPresenter().requestServices();
    LinkedAccountsPresenter presenter = getLinkedAccountsPresenter();
    // LATEST keeps only the newest pending event when the presenter falls behind, so a burst of
    // reload requests collapses to one.
    BackpressureStrategy strategy = BackpressureStrategy.LATEST;
    Flowable<LinkedAccountUiEvent> linkedAccountEvents = onLinkedAccountRelay.toFlowable(strategy);
    presenter.subscribeLinkedAccountSync(linkedAccountEvents);
    LinkedAccountsPresenter servicesPresenter = getLinkedAccountsPresenter();
    Flowable<ServicesUiEvent> serviceEvents = onServicesRelay.toFlowable(strategy);
    servicesPresenter.subscribeServiceSync(serviceEvents);
    // PublishRelay does not replay, so these initial reloads are seen only because the presenter
    // subscribed just above; swapping the order would lose them.
    onLinkedAccountRelay.accept(new LinkedAccountUiEvent());
    onServicesRelay.accept(new ServicesUiEvent());
    getLinkedAccountsAdapter().registerDelegates();
    RecyclerView recyclerView = requireBinding().itemList;
    Context context = requireContext();
    recyclerView.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(context));
    requireBinding().itemList.setAdapter(getLinkedAccountsAdapter());
    observeRevokeRequests();
    observeAddServiceRequests();
    observeRevokeConfirmed();
    observeAddConfirmed();
    observeAddConfirmedRelay();
    observeLoadMoreActions();
    requireBinding().backButton.setOnClickListener(this::onCloseClick);
  }

  @Override
  public void onDestroyView() {
    // Detaching and clearing here stop presenter and relay callbacks from touching a binding that
    // no longer exists; the relays themselves outlive the view.
    getLinkedAccountsPresenter().detachView();
    disposables.clear();
    getGoogleAuthPresenter().detachView();
    super.onDestroyView();
  }

  private void onCloseClick(View view) {
    navigateBack();
  }

  public final void navigateBack() {
    getParentFragmentManager().popBackStack();
  }

  public final LinkedAccountsAdapter getLinkedAccountsAdapter() {
    return linkedAccountsAdapter;
  }

  public final LinkedAccountsPresenter getLinkedAccountsPresenter() {
    return linkedAccountsPresenter;
  }

  public final GoogleAccountLinkPresenter getGoogleAuthPresenter() {
    return googleAuthPresenter;
  }

  /**
   * Storing and looking up the binding are delegated to BindingHolder's default implementations,
   * and requireBinding is used wherever the view must exist.
   */
  @Override
  public FragmentIntegrationsBinding getBinding() {
    return BindingHolder.DefaultImpls.getBinding(this);
  }

  @Override
  public FragmentIntegrationsBinding getBindingOrNull() {
    return BindingHolder.DefaultImpls.getBindingOrNull(this);
  }

  public FragmentIntegrationsBinding setBinding(FragmentIntegrationsBinding binding) {
    return BindingHolder.DefaultImpls.setBinding(this, binding);
  }

  public FragmentIntegrationsBinding requireBinding() {
    return BindingHolder.DefaultImpls.requireBinding(this);
  }

  @Override
  public String getScreenName() {
    return screenName;
  }

  /**
   * Holds the factory and the tag, which is the fragment's fully qualified class name.
   */
  public static final class Companion {

    private Companion() {
    }

    public final LinkedAccountsFragment newInstance() {
      return new LinkedAccountsFragment();
    }

    public final String getTag() {
      return TAG;
    }
  }
}
