/*
 * Each time it is invoked it returns the float fixed at construction, boxed as a Float, so it fits
 * where a no-argument supplier is expected.
 */
package com.dormerix.app.ui.onboarding;

import kotlin.jvm.functions.Function0;

public final class FloatValueProvider implements Function0 {
    public final int classId;
    public final float value;

    public FloatValueProvider(float value, int classId) {
        this.classId = classId;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only id 0 reads AvatarDimension first, but every id returns the same stored value, so
        // 24.0f comes back as Float 24.0.
        switch (this.classId) {
            case 0:
                // reading the constant makes sure WithAvatarEdittionKt is initialized
                float avatarDimension = WithAvatarEdittionKt.AvatarDimension;
                return Float.valueOf(this.value);
            default:
                return Float.valueOf(this.value);
        }
    }
}
