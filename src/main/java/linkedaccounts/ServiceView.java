/*
 * Callbacks for showing one loaded service or reporting a load failure.
 */
package linkedaccounts;

import com.welleno.android.ui.base.BaseView;
import integration.model.LinkedAccountService;

public interface ServiceView extends BaseView {

  void showService(LinkedAccountService service);

  void onError(Throwable throwable);
}
