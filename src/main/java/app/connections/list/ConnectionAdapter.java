/*
 * Binds one row per linked account in a list built from AdapterItems, and turns taps into events
 * on relays handed in by the owner. Each bind first resets the row and drops click subscriptions
 * left from the previous account. It then shows the account's name, external account id and
 * service avatar, and wires the revoke button. It switches the row to the notify look and, for
 * accounts needing reauthentication, to the error look with a reauthorise button. A bind also
 * signals the paging relay when AdapterItems.hasCapacity(2, position) is true.
 */
package app.connections.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemIdProvider;
import app.util.TextUtilsKt;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxrelay2.Relay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;

import integration.model.LinkedAccount;
import integration.model.LinkedAccountService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import linkedaccounts.AddConnectionEvent;
import linkedaccounts.AdapterItems;
import linkedaccounts.LinkedAccountItem;
import linkedaccounts.LoadMoreAction;
import linkedaccounts.RevokeAction;

import app.binding.ConnectedServiceBinding;

public final class ConnectionAdapter extends ItemIdProvider<AdapterItems> {

  /**
   * The adapter only pushes events into these relays; whoever supplies them subscribes and acts on
   * revoke, reauthorise and load-more requests.
   */
  private final Relay<RevokeAction> revokeRelay;
  private final Relay<AddConnectionEvent> addRelay;
  private final Relay<LoadMoreAction> loadMoreRelay;

  public ConnectionAdapter(Relay<RevokeAction> onRevokeRelay, Relay<AddConnectionEvent> onAddRelay, Relay<LoadMoreAction> onLoadMoreRelay) {
    this.revokeRelay = onRevokeRelay;
    this.addRelay = onAddRelay;
    this.loadMoreRelay = onLoadMoreRelay;
  }

  @Override
  public long getItemId(AdapterItems items, int position) {
    LinkedAccountItem linkedAccountItem = items.getLinkedAccountItem(position);
    // Keyed on the hash of the linked account's id, so an account keeps its id while its position
    // shifts across refreshes.
    return linkedAccountItem.getLinkedAccount().getId().hashCode();
  }

  @Override
  protected boolean isForViewType(AdapterItems items, int position) {
    return items.isItemType(position, 2);
  }

  @Override
  protected void onBindViewHolder(AdapterItems items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    ConnectionViewHolder viewHolder = (ConnectionViewHolder) holder;
    LinkedAccountItem linkedAccountItem = items.getLinkedAccountItem(position);
    LinkedAccount linkedAccount = linkedAccountItem.getLinkedAccount();

    viewHolder.getTitle().setText(linkedAccountItem.getName());
    viewHolder.getSubtitle().setText(linkedAccount.getExternalAccountId());
    AvatarView icon = viewHolder.getIcon();
    // The service may be null, in which case the avatar gets neither a photo id nor initials.
    String serviceProfilePhotoId =
        linkedAccount.getService() == null ? null : linkedAccount.getService().getProfilePhotoId();
    // 14 and 20 are the default-argument masks of the calls below
    AvatarShape avatarShape = AvatarShape.Companion.create$default(AvatarShape.Companion, true, null, false, false, 14, null);
    LinkedAccountService service = linkedAccount.getService();
    String name = null;
    if (service != null) {
      name = service.getName();
    }
    // Initials come from the service name, not the account name, so accounts of the same service
    // share the same fallback letters.
    AvatarView.bindAvatar$default(icon, serviceProfilePhotoId, name == null ? null : TextUtilsKt.initials(name), null, avatarShape, null, 20, null);

    // Must run before any subscription is added: it clears the holder's disposables, which on a
    // recycled holder still hold click subscriptions for the previous account, so without it one
    // tap could act on the wrong account.
    showDefaultState(viewHolder);

    Observable<Unit> revokeClicks = RxView.clicks(viewHolder.getRevokeButton());
    // The handler captures this bind's account; its subscription goes into the holder's
    // disposables, so the next bind cancels it.
    Function1<Unit, Unit> revokeClickHandler = new RevokeClickHandler(linkedAccount, this);
    viewHolder.getDisposables().add(revokeClicks.subscribe(t -> revokeClickHandler.invoke(t)));

    // The notify state holds the revoke button, so every row shows it; it goes before the error
    // state so that an account needing reauthentication keeps the error background.
    showNotifyState(viewHolder);

    // Example: an account needing reauthentication that has a service ends with the red background
    // and both the notify and error containers visible. One needing reauthentication but with no
    // service keeps the notify look and gets no reauthorise handler.
    if (linkedAccount.getRequiresReauthentication()) {
      LinkedAccountService service2 = linkedAccount.getService();
      if (service2 != null) {
        showErrorState(viewHolder, service2);
      }
    }

    // This fires on every bind that meets the condition, including a rebind of the same position.
    if (items.hasCapacity(2, position)) {
      loadMoreRelay.accept(new LoadMoreAction(true));
    }
  }

  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    ConnectedServiceBinding binding = ConnectedServiceBinding.inflate(
        LayoutInflater.from(parent.getContext()),
        parent,
        false
    );
    return new ConnectionViewHolder(binding);
  }

  /**
   * Also hides both alert containers, because the notify and error methods only switch containers
   * on; otherwise a recycled row could keep the previous account's error container.
   */
  private void showDefaultState(ConnectionViewHolder viewHolder) {
    viewHolder.getTopContainer().setBackground(null);
    viewHolder.getNotifyContainer().setVisibility(View.GONE);
    viewHolder.getErrorContainer().setVisibility(View.GONE);
    viewHolder.getBottom().setVisibility(View.VISIBLE);
    viewHolder.getDisposables().clear();
  }

  private void showNotifyState(ConnectionViewHolder viewHolder) {
    viewHolder.getTopContainer().setBackgroundResource(R.drawable.dodger_alert_fill);
    viewHolder.getNotifyContainer().setVisibility(View.VISIBLE);
    viewHolder.getBottom().setVisibility(View.GONE);
  }

  /**
   * The reauthorise tap emits an AddConnectionEvent for the captured service. The subscription is
   * stored in the holder's disposables so the next bind removes it.
   */
  private void showErrorState(ConnectionViewHolder viewHolder, LinkedAccountService service) {
    viewHolder.getTopContainer().setBackgroundResource(R.drawable.red_alert_fill);
    viewHolder.getErrorContainer().setVisibility(View.VISIBLE);
    viewHolder.getBottom().setVisibility(View.GONE);
    viewHolder.getDisposables().add(
        RxView.clicks(viewHolder.getReAuthoriseButton())
            .subscribe(unit -> {
              addRelay.accept(new AddConnectionEvent(service));
            })
    );
  }

  public static final class ConnectionViewHolder extends RecyclerView.ViewHolder {

    private final AvatarView icon;
    private final RelativeLayout topContainer;
    private final TextView title;
    private final TextView subtitle;
    private final RelativeLayout errorContainer;
    private final AppCompatButton revokeButton;
    private final AppCompatButton reAuthoriseButton;
    private final View bottom;
    /**
     * Owned by the holder for its whole life; clear() rather than dispose() is used on rebind
     * because a disposed CompositeDisposable would drop every later subscription.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final RelativeLayout notifyContainer;

    public ConnectionViewHolder(ConnectedServiceBinding binding) {
      super(binding.getRoot());
      this.icon = binding.icon;
      this.topContainer = binding.topContainer;
      this.title = binding.title;
      this.subtitle = binding.subtitle;
      this.errorContainer = binding.errorContainer;
      this.bottom = binding.bottom;
      this.notifyContainer = binding.notifyContainer;
      this.revokeButton = binding.revoke;
      this.reAuthoriseButton = binding.reAuthorise;
    }

    public View getBottom() {
      return bottom;
    }

    public CompositeDisposable getDisposables() {
      return disposables;
    }

    public RelativeLayout getErrorContainer() {
      return errorContainer;
    }

    public AvatarView getIcon() {
      return icon;
    }

    public RelativeLayout getNotifyContainer() {
      return notifyContainer;
    }

    public AppCompatButton getReAuthoriseButton() {
      return reAuthoriseButton;
    }

    public AppCompatButton getRevokeButton() {
      return revokeButton;
    }

    public RelativeLayout getTopContainer() {
      return topContainer;
    }

    public TextView getSubtitle() {
      return subtitle;
    }

    public TextView getTitle() {
      return title;
    }
  }

  /**
   * Read by RevokeClickHandler, which sits outside this class and emits its RevokeAction through
   * this relay.
   */
  public Relay<RevokeAction> getRevokeRelay() {
    return revokeRelay;
  }
}
