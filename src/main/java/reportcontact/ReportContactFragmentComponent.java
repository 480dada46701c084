package reportcontact;

/**
 * Injection entry point that ReportContactFragmentBase calls once per fragment.
 */
public interface ReportContactFragmentComponent {
    void injectFragment(ReportContactFragment reportContactFragment);
}
