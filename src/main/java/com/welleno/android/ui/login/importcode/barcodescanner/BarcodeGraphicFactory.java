/*
 * Supplies the MultiProcessor with one tracker per detected barcode. Each tracker is paired with
 * its own BarcodeGraphic on the shared overlay.
 */
package com.welleno.android.ui.login.importcode.barcodescanner;

import android.content.Context;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.welleno.android.ui.login.importcode.barcodescanner.ui.camera.GraphicOverlay;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeGraphicFactory implements MultiProcessor.Factory<Barcode> {
    private final Context context;
    private final GraphicOverlay<BarcodeGraphic> graphicOverlay;

    public BarcodeGraphicFactory(GraphicOverlay<BarcodeGraphic> graphicOverlay, Context context) {
        Intrinsics.checkNotNullParameter(graphicOverlay, "graphicOverlay");
        Intrinsics.checkNotNullParameter(context, "context");
        this.graphicOverlay = graphicOverlay;
        this.context = context;
    }

    @Override // com.google.android.gms.vision.MultiProcessor.Factory
    public Tracker<Barcode> create(Barcode barcode) {
        Intrinsics.checkNotNullParameter(barcode, "barcode");
        BarcodeGraphic barcodeGraphic = new BarcodeGraphic(this.graphicOverlay, this.context);
        return new BarcodeGraphicTracker(this.graphicOverlay, barcodeGraphic, this.context);
    }
}
