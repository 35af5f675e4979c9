/*
 * Maps stream use-case values to the camera use cases that may use them, and checks a use case
 * against those tables. The tables are filled once in the static block, and only on API level 33
 * or higher. Below that they stay empty, so isUseCaseSupported returns false. WithStreamUseCase
 * writes the value into a stream spec through STREAM_USE_CASE_KEY.
 */
package app.core;

import base.BarcodeScanFragment;
import base.CameraKeys;
import base.MutableConfig;
import base.Option;
import base.UseCase;
import base.User;

import app.databinding.adapters.ViewUtils;

import streams.StreamSpec;

import android.os.Build;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class StreamUseCases {
    /**
     * A long-typed option with no default value.
     */
    public static final Option STREAM_USE_CASE_KEY = new Option("camera2.streamSpec.streamUseCase", long.class, null);
    public static final HashMap SUPPORTED_USE_CASES = new HashMap();
    /**
     * Used only for STREAM_SHARING, where the use-case list itself is compared against the set
     * instead of a single use case.
     */
    public static final HashMap STREAM_SHARING_CASES = new HashMap();

    static {
        if (Build.VERSION.SDK_INT >= 33) {
            HashSet hashSet = new HashSet();
            UseCase useCase = UseCase.PREVIEW;
            hashSet.add(useCase);
            UseCase useCase2 = UseCase.METERING_REPEATING;
            hashSet.add(useCase2);
            SUPPORTED_USE_CASES.put(4L, hashSet);
            HashSet hashSet2 = new HashSet();
            hashSet2.add(useCase);
            hashSet2.add(useCase2);
            hashSet2.add(UseCase.IMAGE_ANALYSIS);
            SUPPORTED_USE_CASES.put(1L, hashSet2);
            HashSet hashSet3 = new HashSet();
            UseCase useCase3 = UseCase.IMAGE_CAPTURE;
            hashSet3.add(useCase3);
            SUPPORTED_USE_CASES.put(2L, hashSet3);
            HashSet hashSet4 = new HashSet();
            UseCase useCase4 = UseCase.VIDEO_CAPTURE;
            hashSet4.add(useCase4);
            SUPPORTED_USE_CASES.put(3L, hashSet4);
            HashSet hashSet5 = new HashSet();
            hashSet5.add(useCase);
            hashSet5.add(useCase3);
            hashSet5.add(useCase4);
            STREAM_SHARING_CASES.put(4L, hashSet5);
            HashSet hashSet6 = new HashSet();
            hashSet6.add(useCase);
            hashSet6.add(useCase4);
            STREAM_SHARING_CASES.put(3L, hashSet6);
        }
    }

    /**
     * Returns null when the spec already carries the same value, so a null result means nothing
     * needs changing. Otherwise it returns a new spec built from a mutable config with the value
     * set.
     */
    public static StreamSpec withStreamUseCase(StreamSpec streamSpec, long j) {
        Option option = STREAM_USE_CASE_KEY;
        if (ViewUtils.hasKey(streamSpec, option) && ((Long) ViewUtils.getValue(streamSpec, option)).longValue() == j) {
            return null;
        }
        MutableConfig from = MutableConfig.from(streamSpec);
        from.set(option, Long.valueOf(j));
        return new StreamSpec(from);
    }

    /**
     * For STREAM_SHARING, the list must have the same size as the table's set, and each element
     * must be in it: value 3 with [PREVIEW, VIDEO_CAPTURE] gives true. For other use cases the
     * list is ignored: value 1 with IMAGE_ANALYSIS gives true, and value 2 with PREVIEW gives
     * false.
     */
    public static boolean isUseCaseSupported(UseCase useCase, long j, List list) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (useCase == UseCase.STREAM_SHARING) {
                HashMap hashMap = STREAM_SHARING_CASES;
                if (!hashMap.containsKey(Long.valueOf(j))) {
                    return false;
                }
                Set set = (Set) hashMap.get(Long.valueOf(j));
                if (list.size() != set.size()) {
                    return false;
                }
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    if (!set.contains((UseCase) it.next())) {
                        return false;
                    }
                }
                return true;
            }
            HashMap hashMap2 = SUPPORTED_USE_CASES;
            if (hashMap2.containsKey(Long.valueOf(j)) && ((Set) hashMap2.get(Long.valueOf(j))).contains(useCase)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPreviewStreamShared(User user, UseCase useCase) {
        // An enabled flag rules out sharing. Otherwise the result is true only when the sharing
        // key holds 2 and the use case has ordinal 0.
        if (((Boolean) user.getOrDefault(BarcodeScanFragment.ENABLED_KEY, Boolean.FALSE)).booleanValue()) {
            return false;
        }
        Option option = CameraKeys.SHARING_KEY;
        if (user.contains(option)) {
            int intValue = ((Integer) user.getValue(option)).intValue();
            if (useCase.ordinal() == 0 && intValue == 2) {
                return true;
            }
        }
        return false;
    }
}
