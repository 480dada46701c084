package pdf.link;

import linkevent.LinkAction;

/**
 * Follows the links tapped on a PDF page.
 */
public interface LinkHandler {
    void handleLink(LinkAction link);
}
