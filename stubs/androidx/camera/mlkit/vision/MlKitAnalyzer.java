// Stand-in for androidx.camera:camera-mlkit-vision's MlKitAnalyzer (served by no registry); not the real library.
package androidx.camera.mlkit.vision;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.utils.TransformUtils;
import androidx.core.util.Consumer;

import com.google.mlkit.vision.interfaces.Detector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * An image analyzer that hands each camera frame to the given ML Kit detectors, one after another,
 * and then gives the consumer, on the given executor, a {@link Result} holding each detector's answer.
 * Outside {@link ImageAnalysis#COORDINATE_SYSTEM_ORIGINAL} the answers come in the target coordinate
 * system that the camera controller hands in through {@link #updateTransform(Matrix)}.
 */
public class MlKitAnalyzer implements ImageAnalysis.Analyzer {

    private final List<Detector<?>> detectors;
    private final int targetCoordinateSystem;
    private final Executor executor;
    private final Consumer<Result> consumer;
    @Nullable
    private volatile Matrix sensorToTarget;

    public MlKitAnalyzer(@NonNull List<Detector<?>> detectors, int targetCoordinateSystem,
            @NonNull Executor executor, @NonNull Consumer<Result> consumer) {
        this.detectors = detectors;
        this.targetCoordinateSystem = targetCoordinateSystem;
        this.executor = executor;
        this.consumer = consumer;
    }

    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        Image image = imageProxy.getImage();
        if (image == null) {
            imageProxy.close();
            return;
        }
        int rotation = imageProxy.getImageInfo().getRotationDegrees();
        Matrix imageToTarget = new Matrix();
        if (targetCoordinateSystem != ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL) {
            Matrix sensorToTarget = this.sensorToTarget;
            if (sensorToTarget == null) {
                // The controller has not told the target's transform yet: skip this frame.
                imageProxy.close();
                return;
            }
            // Detectors answer in the upright (rotated) image; map that back to the sensor, then on
            // to the target.
            RectF buffer = new RectF(0, 0, imageProxy.getWidth(), imageProxy.getHeight());
            Matrix sensorToImage = new Matrix(imageProxy.getImageInfo().getSensorToBufferTransformMatrix());
            sensorToImage.postConcat(TransformUtils.getRectToRect(buffer, TransformUtils.rotateRect(buffer, rotation), rotation));
            sensorToImage.invert(imageToTarget);
            imageToTarget.postConcat(sensorToTarget);
        }
        detect(imageProxy, image, rotation, imageToTarget, 0, new HashMap<>());
    }

    /** Runs the detector at index, then the next ones; after the last, closes the frame and reports. */
    private void detect(ImageProxy imageProxy, Image image, int rotation, Matrix imageToTarget, int index,
            Map<Detector<?>, Object> values) {
        if (index == detectors.size()) {
            imageProxy.close();
            consumer.accept(new Result(values));
            return;
        }
        Detector<?> detector = detectors.get(index);
        (targetCoordinateSystem == ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL
                ? detector.process(image, rotation)
                : detector.process(image, rotation, imageToTarget))
                .addOnCompleteListener(executor, task -> {
                    // A failed or cancelled detector has no answer for this frame.
                    if (task.isSuccessful()) {
                        // A failed detector's exception is dropped here. The library's Result
                        // keeps it for getThrowable.
                        values.put(detector, task.getResult());
                    }
                    detect(imageProxy, image, rotation, imageToTarget, index + 1, values);
                });
    }

    /**
     * Unlike the library's analyzer, this stub does not override getDefaultTargetResolution to
     * suit its detectors.
     */
    @Override
    public int getTargetCoordinateSystem() {
        return targetCoordinateSystem;
    }

    @Override
    public void updateTransform(@Nullable Matrix matrix) {
        sensorToTarget = matrix == null ? null : new Matrix(matrix);
    }

    /** The detectors' answers for one frame. */
    public static final class Result {
        private final Map<Detector<?>, Object> values;

        Result(@NonNull Map<Detector<?>, Object> values) {
            this.values = values;
        }

        /** The detector's answer, or null when it found none or failed on this frame. */
        @Nullable
        @SuppressWarnings("unchecked")
        public <T> T getValue(@NonNull Detector<T> detector) {
            return (T) values.get(detector);
        }
    }
}
