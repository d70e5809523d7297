/*
 * Stand-in for the barcode scanner view of the me.dm7 barcodescanner library (a camera preview
 * that decodes QR codes), which no registry here serves and whose camera can't be had: a plain
 * view: starting and stopping its camera shows and decodes nothing.
 */
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.view.View;

public class ZXingScannerView extends View {

    public ZXingScannerView(Context context) {
        super(context);
    }

    public void startCamera() {
    }

    public void stopCameraPreview() {
    }

    public void stopCamera() {
    }
}
