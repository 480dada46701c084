/*
 * Binds one row per ServiceItem in AdapterItems (item type 4), each with an add action. A row
 * shows the service's name, description and avatar. Its more-info button shows or hides the
 * description through MoreInfoToggleHandler. Its add button emits an AddMemberEvent carrying the
 * row's service on the relay given at construction. Binding also emits LoadMoreAction(true) on the
 * paging relay when AdapterItems.hasCapacity(2, position) is true.
 */
package app.connections.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemIdProvider;
import app.util.TextUtilsKt;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxrelay2.Relay;

import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;

import integration.model.LinkedAccountService;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import linkedaccounts.AddMemberEvent;
import linkedaccounts.AdapterItems;
import linkedaccounts.LoadMoreAction;
import linkedaccounts.ServiceItem;

import app.binding.RecommendedServiceItemBinding;

public final class MemberAdapter extends ItemIdProvider<AdapterItems> {

  /**
   * Supplied and subscribed to by the owner; this adapter only pushes add and load-more requests
   * into them.
   */
  private final Relay<AddMemberEvent> addRelay;
  private final Relay<LoadMoreAction> loadMoreRelay;

  public MemberAdapter(Relay<AddMemberEvent> onAddRelay, Relay<LoadMoreAction> onLoadMoreRelay) {
    this.addRelay = onAddRelay;
    this.loadMoreRelay = onLoadMoreRelay;
  }

  @Override
  public long getItemId(AdapterItems items, int position) {
    ServiceItem serviceItem = items.getServiceItem(position);
    // Keyed on the hash of the service item's id, so a row keeps its identity as positions move.
    return serviceItem.getId().hashCode();
  }

  @Override
  protected boolean isForViewType(AdapterItems items, int position) {
    return items.isItemType(position, 4);
  }

  @Override
  protected void onBindViewHolder(AdapterItems items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    MemberViewHolder viewHolder = (MemberViewHolder) holder;
    ServiceItem serviceItem = items.getServiceItem(position);
    LinkedAccountService service = serviceItem.getService();
    viewHolder.getTitle().setText(serviceItem.getName());
    // The title comes from the ServiceItem, while the description and avatar come from its
    // LinkedAccountService, which is read with no null check, so each ServiceItem bound here must
    // carry a service.
    viewHolder.getDescription().setText(serviceItem.getService().getDescription());
    AvatarView icon = viewHolder.getIcon();
    String profilePhotoId = service.getProfilePhotoId();
    // 14 and 20 are the default-argument masks of the calls below
    AvatarShape avatarShape = AvatarShape.Companion.create$default(AvatarShape.Companion, true, null, false, false, 14, null);
    String serviceName = service.getName();
    // With no service name the avatar gets no initials and relies on the photo id alone.
    AvatarView.bindAvatar$default(icon, profilePhotoId, serviceName == null ? null : TextUtilsKt.initials(serviceName), null, avatarShape, null, 20, null);

    Observable<Unit> moreInfoClicks = RxView.clicks(viewHolder.getMoreInfoButton());
    Function1<Unit, Unit> moreInfoToggleClick = new MoreInfoToggleHandler(holder);
    // The handler holds the holder, not the item, so a tap toggles whatever row that holder
    // currently shows.
    moreInfoClicks.subscribe(t -> moreInfoToggleClick.invoke(t));

    Observable<Unit> addClicks = RxView.clicks(viewHolder.getAddButton());
    Function1<Unit, Unit> addClickHandler = new AddClickHandler(service);
    // Each add tap carries the service captured at this bind.
    addClicks.subscribe(t -> addClickHandler.invoke(t));

    // Fires on any bind meeting the condition, including a rebind of the same position.
    if (items.hasCapacity(2, position)) {
      loadMoreRelay.accept(new LoadMoreAction(true));
    }
  }

  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    RecommendedServiceItemBinding binding = RecommendedServiceItemBinding.inflate(
        LayoutInflater.from(parent.getContext()),
        parent,
        false
    );
    return new MemberViewHolder(binding);
  }

  public static final class MemberViewHolder extends RecyclerView.ViewHolder {

    private final AvatarView icon;
    private final TextView title;
    private final TextView description;
    private final AppCompatButton moreInfoButton;
    private final AppCompatButton addButton;

    public MemberViewHolder(RecommendedServiceItemBinding binding) {
      super(binding.getRoot());
      this.icon = binding.icon;
      this.title = binding.title;
      this.description = binding.description;
      this.moreInfoButton = binding.moreInfo;
      this.addButton = binding.add;
    }

    public AppCompatButton getAddButton() {
      return addButton;
    }

    public AvatarView getIcon() {
      return icon;
    }

    public TextView getDescription() {
      return description;
    }

    public AppCompatButton getMoreInfoButton() {
      return moreInfoButton;
    }

    public TextView getTitle() {
      return title;
    }
  }

  /**
   * Non-static so it can reach the enclosing adapter's addRelay; each bind creates one that holds
   * that bind's service.
   */
  private final class AddClickHandler implements Function1<Unit, Unit> {

    private final LinkedAccountService service;

    AddClickHandler(LinkedAccountService service) {
      this.service = service;
    }

    @Override
    public Unit invoke(Unit unit) {
      addRelay.accept(new AddMemberEvent(service));
      return Unit.INSTANCE;
    }
  }
}
