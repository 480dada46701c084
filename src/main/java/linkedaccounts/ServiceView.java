package linkedaccounts;

import com.welleno.android.ui.base.BaseView;
import integration.model.Service2;

/**
 * Callbacks from ServicePresenter, made only while this view is attached.
 */
public interface ServiceView extends BaseView {

  void showService(Service2 service);

  void onError(Throwable throwable);
}
