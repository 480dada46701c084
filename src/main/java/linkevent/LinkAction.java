package linkevent;

import com.shockwave.pdfium.PdfDocument;

/**
 * A tap on a link of a PDF page: the link's target (a URI, or a page of the same document).
 */
public final class LinkAction {
    private final PdfDocument.Link link;

    public LinkAction(PdfDocument.Link link) {
        this.link = link;
    }

    public PdfDocument.Link getLink() {
        return this.link;
    }
}
