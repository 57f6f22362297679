package com.Renvivex.JZDJDriver.V3.aty;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The QR code scanner screen opened by IntentIntegrator (offline card payment); the library's
 * capture screen does the scanning and returns the result.
 */
public class ScanActivity extends CaptureActivity {
}
