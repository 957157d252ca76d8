package com.dormerix.app.ui.scanner

import android.content.Context
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.compose.runtime.MutableState
import androidx.core.util.Consumer
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.dormerix.app.model.Deeplink
import com.dormerix.app.util.DeeplinkParser

// Reports each deeplink found in a scanned text or URL barcode, skipping repeats of the last one
class BarcodeResultHandler(
    private val scanner: BarcodeScanner,
    private val context: Context,
    private val enabled: Boolean,
    private val url: MutableState<String?>,
    private val onDeeplinkScanned: (Deeplink) -> Unit
) : Consumer<MlKitAnalyzer.Result> {
    override fun accept(value: MlKitAnalyzer.Result) {
        // No barcodes for this scanner makes the call a no-op.
        value.getValue(scanner)?.forEach {
            when (it.valueType) {
                // Only text and URL values are parsed; all other value types are ignored.
                Barcode.TYPE_TEXT, Barcode.TYPE_URL-> {
                    it.rawValue?.let { v ->
                        val deeplink = DeeplinkParser.parseDeeplink(context, v, allowConnect = enabled)
                        // Only consecutive duplicates are suppressed; scanning code A, then B,
                        // then A reports A twice.
                        if (deeplink != null && deeplink.url != url.value) {
                            // The state is updated before the callback so a repeat frame arriving
                            // during it is already filtered.
                            url.value = deeplink.url
                            onDeeplinkScanned(deeplink)
                        }
                    }
                }
            }
        }
    }
}
