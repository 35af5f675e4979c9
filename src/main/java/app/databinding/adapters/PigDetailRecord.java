/*
 * Holds one shared ImageCaptureConfig whose options are written straight into an
 * ImageCapture.Builder's mutable bundle and then wrapped as an OptionsBundle, without calling
 * build(). It fixes the resolution selection, target aspect ratio, output format, input dynamic
 * range and surface occupancy priority that a capture use case reads from this config.
 */
package app.databinding.adapters;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.ImageInputConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.resolutionselector.AspectRatioStrategy;
import androidx.camera.core.resolutionselector.ResolutionSelector;
import androidx.camera.core.resolutionselector.ResolutionStrategy;

public final class PigDetailRecord {
    /**
     * This configuration is built once at class load. Every option is set before ImageCaptureConfig wraps the
     * map.
     */
    public static final ImageCaptureConfig config;

    static {
        AspectRatioStrategy firstOption = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY;
        ResolutionStrategy secondOption = ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY;
        // The selector asks for a 4:3 aspect ratio with automatic fallback and the highest
        // resolution available.
        ResolutionSelector combinedOption = new ResolutionSelector.Builder().setAspectRatioStrategy(firstOption).setResolutionStrategy(secondOption).build();
        DynamicRange defaultValue = DynamicRange.SDR;
        ImageCapture.Builder builder = new ImageCapture.Builder();
        Config.Option<Integer> key = UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY;
        Integer value = 4;
        // The cast relies on the builder's mutable config being a MutableOptionsBundle; the
        // options below are written there directly rather than through builder setters.
        MutableOptionsBundle options = (MutableOptionsBundle) builder.getMutableConfig();
        options.insertOption(key, value);
        options.insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, 0);
        options.insertOption(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR, combinedOption);
        options.insertOption(ImageCaptureConfig.OPTION_OUTPUT_FORMAT, 0);
        options.insertOption(ImageInputConfig.OPTION_INPUT_DYNAMIC_RANGE, defaultValue);
        config = new ImageCaptureConfig(OptionsBundle.from(options));
    }
}
