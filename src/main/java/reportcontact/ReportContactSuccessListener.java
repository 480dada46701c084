/*
 * Callback interface that receives the success fragment in its single onContactReported method.
 */
package reportcontact;

public interface ReportContactSuccessListener {
    void onContactReported(ReportContactSuccessFragment fragment);
}
