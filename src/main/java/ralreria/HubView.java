package ralreria;

import com.welleno.android.ui.base.BaseView;

import integration.ServiceResponse;

/**
 * RalreRia calls both methods on the main thread.
 */
public interface HubView extends BaseView {
    void showHub(ServiceResponse hub);

    void showError(Throwable error);
}
