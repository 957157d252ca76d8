/*
 * Stateless postview format selector that passes the requested format and the candidate list to
 * PostviewFormatValidator and returns the format it chooses.
 */
package androidx.camera.extensions.internal.compat.workaround;

import androidx.camera.core.impl.CameraConfig;

import java.util.List;

public final class b_2 implements CameraConfig.PostviewFormatSelector {
    @Override // androidx.camera.core.impl.CameraConfig.PostviewFormatSelector
    public final int select(int format, List formats) {
        return PostviewFormatValidator.a(format, formats);
    }
}
