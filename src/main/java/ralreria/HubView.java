package ralreria;

import com.welleno.android.ui.base.BaseView;

import integration.model.Service2;

/**
 * RalreRia calls both methods on the main thread.
 */
public interface HubView extends BaseView {
    void showHub(Service2 hub);

    void showError(Throwable error);
}
