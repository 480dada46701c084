/*
 * View that also receives the outcome of bulk connection-request sends.
 */
package app.connectionrequest;

public interface ConnectionRequestBulkView extends ConnectionRequestView {
    void onBulkError(Throwable th);

    void onRequestsSent();
}
