package com.dorbedex.zxing;

import java.util.List;

/**
 * Scanner callback: besides the library's single result, the codes found in one frame arrive
 * together, then the scan pass ends.
 */
public interface BarcodeCallback extends com.journeyapps.barcodescanner.BarcodeCallback {

    void scanCodeResult(List<QRCodeResult> results);

    void scanFinish();
}
