/*
 * Account view that can also toggle a loading indicator.
 */
package accountselect;

public interface LoadingAccountView extends AccountView {
    void hideLoading();

    void showLoading();
}
