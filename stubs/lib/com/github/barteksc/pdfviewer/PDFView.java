/*
 * Stands in for com.github.barteksc:android-pdf-viewer's PDFView (the library is not served): a
 * vertical list of the document's pages, drawn with android.graphics.pdf.PdfRenderer, with only the
 * members the app calls (fromUri ... load, jumpTo).
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.shockwave.pdfium.PdfPasswordException;

/**
 * Shows every page of a PDF one under the other, each scaled to the view's width, with a gap
 * between pages. An encrypted document (whose password PdfRenderer cannot take) and any file that
 * does not open are reported to the error listener.
 */
public class PDFView extends FrameLayout {
    private final ScrollView scrollView;
    private final LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pages, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    /** Scrolls so that the page with this index (from 0) is at the top. */
    public void jumpTo(int page) {
        if (page >= 0 && page < pages.getChildCount()) {
            scrollView.scrollTo(0, pages.getChildAt(page).getTop());
        }
    }

    public int getPageCount() {
        return pages.getChildCount();
    }

    private void show(Uri uri, int spacing, OnErrorListener onError) {
        pages.removeAllViews();
        try (ParcelFileDescriptor descriptor = getContext().getContentResolver().openFileDescriptor(uri, "r")) {
            if (descriptor == null) {
                throw new java.io.FileNotFoundException(String.valueOf(uri));
            }
            try (PdfRenderer renderer = new PdfRenderer(descriptor)) {
                int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        int height = Math.max(1, Math.round(width * (float) page.getHeight() / page.getWidth()));
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView image = new ImageView(getContext());
                        image.setAdjustViewBounds(true);
                        image.setImageBitmap(bitmap);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.topMargin = i == 0 ? 0 : spacing;
                        pages.addView(image, params);
                    }
                }
            }
        } catch (SecurityException encrypted) {
            report(onError, new PdfPasswordException(encrypted.getMessage()));
        } catch (Exception | LinkageError e) {
            report(onError, e);
        }
    }

    private static void report(OnErrorListener onError, Throwable error) {
        if (onError != null) {
            onError.onError(error);
        }
    }

    /** Collects the options of one load; nothing happens until load(). */
    public final class Configurator {
        private final Uri uri;
        private int spacing;
        private String password;
        private OnErrorListener onError;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        /** The gap between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /** Kept for the document's owner; PdfRenderer opens no encrypted file, whatever the password. */
        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator onError(OnErrorListener onError) {
            this.onError = onError;
            return this;
        }

        public void load() {
            int gap = Math.round(spacing * getResources().getDisplayMetrics().density);
            show(uri, gap, onError);
        }
    }
}
