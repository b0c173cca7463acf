/*
 * Chooses a stream resolution, plus frame rate, bit rate and key-frame interval values, from a
 * device's capabilities according to a JSON subscription config. The constructor parses the config
 * into a tree: SubscribeConfig keyed by camera type, CameraConfig keyed by mode, and ModeConfig
 * keyed by role, with StreamProfile leaves. A level holding only scalars becomes a single default
 * profile instead of a map. selectStream walks that tree with the render config's ids, and when
 * that yields nothing it falls back to picking a resolution by the render config's quality level
 * alone. Helper holds the shared rules for detecting nested objects and for picking a resolution
 * by level.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonObject;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CameraStreamSelector {

    @NotNull
    public static final String SCREENCAST_TYPE = "screencast";

    @NotNull
    public static final String SCREEN_CAST_TYPE = "screen-cast";

    @NotNull
    public static final String CAMERA_TYPE = "camera";

    @NotNull
    public static final Helper helper = new Helper(null);

    @Nullable
    public final SubscribeConfig subscribeConfig;

    @Nullable
    public final SubscribeConfig getSubscribeConfig() {
        return this.subscribeConfig;
    }

    public CameraStreamSelector(@NotNull String mcsConfig) {
        Intrinsics.checkNotNullParameter(mcsConfig, "mcsConfig");
        // The Json instance is built again on each construction with lenient parsing. The cast
        // throws ClassCastException if the config's root is not a JSON object.
        JsonObject jsonObject = (JsonObject) JsonKt.Json(Json.Default, JsonSettings.INSTANCE).parseToJsonElement(mcsConfig);
        SubscribeConfig subscribeConfig = null;
        // A missing or non-object subscribeConfig leaves the field null, so selectStream then
        // always takes the level fallback.
        JsonElement configNode = jsonObject.get("subscribeConfig");
        JsonObject configObject = configNode instanceof JsonObject ? (JsonObject) configNode : null;
        if (configObject != null) {
            subscribeConfig = new CameraStreamSelector.SubscribeConfig(configObject);
        }
        this.subscribeConfig = subscribeConfig;
    }

    /**
     * Both comparator bridges delegate to Resolution.Companion.compare, so lists sorted with
     * either end up in the same order.
     */
    public static int compareResolutions(Resolution first, Resolution second) {
        return Resolution.Companion.compare(first, second);
    }

    public static final int compareResolutionsInOrder(Resolution first, Resolution second) {
        return Resolution.Companion.compare(first, second);
    }

    @Nullable
    public final SelectedStream selectStream(@NotNull StreamCapabilities streamCapabilities, @Nullable String cameraType, @Nullable RenderConfig renderConfig) {
        Intrinsics.checkNotNullParameter(streamCapabilities, "streamCapabilities");
        // Without a render config there are no ids or quality level to select by, so nothing is
        // chosen.
        if (renderConfig == null) {
            return null;
        }
        // primaryId serves as the mode key and secondaryId as the role key in the subscribe tree.
        SelectedStream selection = selectFromSubscribe(streamCapabilities, cameraType, renderConfig.primaryId, renderConfig.secondaryId);
        if (selection == null) {
            // This fallback applies no resolution cap.
            return selectByLevel(streamCapabilities, renderConfig.quality, null);
        }
        return selection;
    }

    @Nullable
    public final SelectedStream selectFromSubscribe(@NotNull StreamCapabilities streamCapabilities, @Nullable String cameraType, @Nullable String mode, @Nullable String role) {
        Intrinsics.checkNotNullParameter(streamCapabilities, "streamCapabilities");
        SubscribeConfig subscribeConfig = this.subscribeConfig;
        if (subscribeConfig != null) {
            return subscribeConfig.selectStream(streamCapabilities, cameraType, mode, role);
        }
        return null;
    }

    @Nullable
    public final SelectedStream selectByLevel(@NotNull StreamCapabilities streamCapabilities, @NotNull AggregateMode level, @Nullable Resolution maxResolution) {
        Intrinsics.checkNotNullParameter(streamCapabilities, "streamCapabilities");
        Intrinsics.checkNotNullParameter(level, "level");
        // Sorting puts the resolutions in comparator order so that pickResolution can index by
        // level; the last element is the greatest.
        List<Resolution> sorted = CollectionsKt.sortedWith(streamCapabilities.resolutions, CameraStreamSelector::compareResolutions);
        Resolution picked = helper.pickResolution(sorted, level, maxResolution);
        if (picked == null) {
            return null;
        }
        // Level-only picks carry zero frame rate, bit rate and key-frame interval. The flag is
        // true when the pick is not the greatest resolution, for example the middle of three.
        // Returning on null above also keeps last from running on an empty list.
        return new SelectedStream(picked, Resolution.Companion.compare(picked, CollectionsKt.last(sorted)) != 0, 0, 0.0, 0);
    }

    /**
     * Holds one mode's profiles keyed by role, or a single default profile when the mode's JSON
     * has no nested objects.
     */
    public static final class ModeConfig {

        @Nullable
        public final StreamProfile defaultProfile;

        @NotNull
        public final Map<String, StreamProfile> profiles;

        public ModeConfig(@NotNull JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // LinkedHashMap keeps JSON order, so the first-entry fallback picks the first role
            // written in the config.
            this.profiles = new LinkedHashMap();
            // When any nested object is present, scalar members at this level are ignored. For
            // example, {"a":{...},"maxFrameRate":30} keeps only profile a.
            if (CameraStreamSelector.helper.hasNestedObject(json)) {
                this.defaultProfile = null;
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    if (entry.getValue() instanceof JsonObject) {
                        this.profiles.put(entry.getKey(), new StreamProfile(JsonElementKt.getJsonObject(entry.getValue())));
                    }
                }
            } else {
                this.defaultProfile = new StreamProfile(json);
            }
        }

        @Nullable
        public final StreamProfile getDefaultProfile() {
            return this.defaultProfile;
        }

        @NotNull
        public final Map<String, StreamProfile> getProfiles() {
            return this.profiles;
        }

        @Nullable
        public final SelectedStream selectProfile(@NotNull StreamCapabilities streamCapabilities, @Nullable String role) {
            Intrinsics.checkNotNullParameter(streamCapabilities, "streamCapabilities");
            StreamProfile defaultProfile = this.defaultProfile;
            // A default profile answers every role.
            if (defaultProfile != null) {
                return defaultProfile.selectStream(streamCapabilities);
            }
            // A null or empty role returns null even when profiles exist. An unknown role falls
            // back to the first profile in config order.
            if (!this.profiles.isEmpty() && role != null && role.length() != 0) {
                StreamProfile profile = this.profiles.get(role);
                if (profile == null) {
                    Map<String, StreamProfile> map = this.profiles;
                    profile = map.get(CollectionsKt.first(map.keySet()));
                }
                if (profile != null) {
                    return profile.selectStream(streamCapabilities);
                }
            }
            return null;
        }
    }

    /**
     * Uses the same two-shape layout one level up: either a map from mode name to ModeConfig, or a
     * default profile that ignores both mode and role.
     */
    public static final class CameraConfig {

        @Nullable
        public final StreamProfile defaultProfile;

        @NotNull
        public final Map<String, ModeConfig> modes;

        public CameraConfig(@NotNull JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // Insertion order is kept so that the first-mode fallback follows the config's order.
            this.modes = new LinkedHashMap();
            if (CameraStreamSelector.helper.hasNestedObject(json)) {
                this.defaultProfile = null;
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    if (entry.getValue() instanceof JsonObject) {
                        this.modes.put(entry.getKey(), new ModeConfig(JsonElementKt.getJsonObject(entry.getValue())));
                    }
                }
            } else {
                this.defaultProfile = new StreamProfile(json);
            }
        }

        @NotNull
        public final Map<String, ModeConfig> getModes() {
            return this.modes;
        }

        @Nullable
        public final StreamProfile getDefaultProfile() {
            return this.defaultProfile;
        }

        @Nullable
        public final SelectedStream selectStream(@NotNull StreamCapabilities streamCapabilities, @Nullable String mode, @Nullable String role) {
            Intrinsics.checkNotNullParameter(streamCapabilities, "streamCapabilities");
            StreamProfile defaultProfile = this.defaultProfile;
            if (defaultProfile != null) {
                return defaultProfile.selectStream(streamCapabilities);
            }
            // An unknown mode falls back to the first mode in config order; a null or empty mode
            // yields null.
            if (!this.modes.isEmpty() && mode != null && mode.length() != 0) {
                ModeConfig modeConfig = this.modes.get(mode);
                if (modeConfig == null) {
                    Map<String, ModeConfig> map = this.modes;
                    modeConfig = map.get(CollectionsKt.first(map.keySet()));
                }
                if (modeConfig != null) {
                    return modeConfig.selectProfile(streamCapabilities, role);
                }
                return null;
            }
            return null;
        }
    }

    /**
     * Top of the tree: keeps only the camera and screencast members, and only when their value is
     * an object. Every other member of the JSON is dropped.
     */
    public static final class SubscribeConfig {

        @NotNull
        public final Map<String, CameraConfig> cameras;

        public SubscribeConfig(@NotNull JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            this.cameras = new LinkedHashMap();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                if ((Intrinsics.areEqual(entry.getKey(), CameraStreamSelector.CAMERA_TYPE) || Intrinsics.areEqual(entry.getKey(), CameraStreamSelector.SCREENCAST_TYPE)) && (entry.getValue() instanceof JsonObject)) {
                    if (Intrinsics.areEqual(entry.getKey(), CameraStreamSelector.SCREENCAST_TYPE)) {
                        // screencast entries are stored under the "screen-cast" key
                        this.cameras.put(CameraStreamSelector.SCREEN_CAST_TYPE, new CameraConfig(JsonElementKt.getJsonObject(entry.getValue())));
                    } else {
                        this.cameras.put(entry.getKey(), new CameraConfig(JsonElementKt.getJsonObject(entry.getValue())));
                    }
                }
            }
        }

        @NotNull
        public final Map<String, CameraConfig> getCameras() {
            return this.cameras;
        }

        @Nullable
        public final SelectedStream selectStream(@NotNull StreamCapabilities streamCapabilities, @Nullable String cameraType, @Nullable String mode, @Nullable String role) {
            Intrinsics.checkNotNullParameter(streamCapabilities, "streamCapabilities");
            // Returns null when the device reports no resolutions, the config holds no cameras, or
            // cameraType is null or empty.
            if (!streamCapabilities.resolutions.isEmpty() && !this.cameras.isEmpty() && cameraType != null && cameraType.length() != 0) {
                // Stored keys are camera and screen-cast; a type matching neither falls back to
                // the first stored entry.
                CameraConfig cameraConfig = this.cameras.get(cameraType);
                if (cameraConfig == null) {
                    Map<String, CameraConfig> map = this.cameras;
                    cameraConfig = map.get(CollectionsKt.first(map.keySet()));
                }
                if (cameraConfig != null) {
                    return cameraConfig.selectStream(streamCapabilities, mode, role);
                }
                return null;
            }
            return null;
        }
    }

    /**
     * Leaf settings read from one JSON object: a preferred level, an optional resolution cap, and
     * upper limits for frame rate, bit rate and key-frame interval.
     */
    public static final class StreamProfile {

        /**
         * Comparator bridges identical to the outer ones, used to sort the capabilities before
         * picking.
         */
        public static int compareResolution(Resolution first, Resolution second) {
            return Resolution.Companion.compare(first, second);
        }

        public static final int compareResolutionInOrder(Resolution first, Resolution second) {
            return Resolution.Companion.compare(first, second);
        }

        public final double getMaxBitRate() {
            return this.maxBitRate;
        }

        public final int getMaxFrameRate() {
            return this.maxFrameRate;
        }

        public final int getMaxKeyFrameInterval() {
            return this.maxKeyFrameInterval;
        }

        @Nullable
        public final Resolution getMaxResolution() {
            return this.maxResolution;
        }

        @NotNull
        public final AggregateMode getPreferLevel() {
            return this.preferLevel;
        }

        @NotNull
        public final AggregateMode preferLevel;

        @Nullable
        public final Resolution maxResolution;
        public final int maxFrameRate;
        public final double maxBitRate;
        public final int maxKeyFrameInterval;

        public StreamProfile(@NotNull JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            AggregateMode.Companion levelParser = AggregateMode.Companion;
            JsonElement levelNode = json.get("preferLevel");
            // A missing preferLevel passes null to AggregateMode's parser. A non-primitive value
            // here makes getJsonPrimitive throw.
            this.preferLevel = levelParser.parse(levelNode != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(levelNode)) : null);
            Resolution.Companion resolutionParser = Resolution.Companion;
            JsonElement resolutionNode = json.get("maxResolution");
            // If the parser returns null, pickResolution applies no cap.
            this.maxResolution = resolutionParser.parse(resolutionNode != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(resolutionNode)) : null);
            JsonElement frameRateNode = json.get("maxFrameRate");
            Integer frameRate;
            // A missing or non-integer limit becomes 0. That admits only capability values of 0 or
            // below, so without such values the chosen output is 0. The same holds for the bit
            // rate and key-frame limits below.
            this.maxFrameRate = (frameRateNode == null || (frameRate = JsonElementKt.getIntOrNull(JsonElementKt.getJsonPrimitive(frameRateNode))) == null) ? 0 : frameRate;

            JsonElement bitRateNode = json.get("maxBitRate");
            Double bitRate;
            this.maxBitRate = (bitRateNode == null || (bitRate = JsonElementKt.getDoubleOrNull(JsonElementKt.getJsonPrimitive(bitRateNode))) == null) ? 0.0d : bitRate;

            JsonElement keyFrameNode = json.get("maxKeyFrameInterval");
            Integer keyFrameInterval;
            this.maxKeyFrameInterval = (keyFrameNode == null || (keyFrameInterval = JsonElementKt.getIntOrNull(JsonElementKt.getJsonPrimitive(keyFrameNode))) == null) ? 0 : keyFrameInterval;

        }

        @Nullable
        public final SelectedStream selectStream(@NotNull StreamCapabilities streamCapabilities) {
            Intrinsics.checkNotNullParameter(streamCapabilities, "streamCapabilities");
            // Unlike the level fallback, this path caps the resolution by the profile's
            // maxResolution.
            List<Resolution> sorted = CollectionsKt.sortedWith(streamCapabilities.resolutions, CameraStreamSelector::compareResolutionsInOrder);
            Resolution picked = CameraStreamSelector.helper.pickResolution(sorted, this.preferLevel, this.maxResolution);
            if (picked == null) {
                return null;
            }
            // Same meaning as in selectByLevel: true when the pick is not the greatest supported
            // resolution.
            boolean isDownscaled = Resolution.Companion.compare(picked, CollectionsKt.last(sorted)) != 0;

            // pick the highest supported value that does not exceed each configured limit
            Iterable<Integer> frameRates = streamCapabilities.frameRates;
            Collection allowedFrameRates = new ArrayList();
            for (Object value : frameRates) {
                if (((Number) value).intValue() <= this.maxFrameRate) {
                    allowedFrameRates.add(value);
                }
            }
            // maxOrNull gives null for an empty filtered list, and that null is turned into 0
            // below. For example, frame rates [15, 24, 30, 60] with a limit of 30 give 30; with a
            // limit of 10 they give 0.
            Integer bestFrameRate = CollectionsKt.maxOrNull((Iterable<Integer>) allowedFrameRates);

            Iterable<Double> bitRates = streamCapabilities.bitRates;
            Collection allowedBitRates = new ArrayList();
            for (Object value : bitRates) {
                if (((Number) value).doubleValue() <= this.maxBitRate) {
                    allowedBitRates.add(value);
                }
            }
            // Bit rates compare as doubles, so a limit of 2.5 admits 2.5 but not 2.6.
            Double bestBitRate = CollectionsKt.maxOrNull((Iterable<Double>) allowedBitRates);

            Iterable<Integer> keyFrameIntervals = streamCapabilities.keyFrameIntervals;
            Collection allowedKeyFrameIntervals = new ArrayList();
            for (Object value : keyFrameIntervals) {
                if (((Number) value).intValue() <= this.maxKeyFrameInterval) {
                    allowedKeyFrameIntervals.add(value);
                }
            }
            Integer bestKeyFrameInterval = CollectionsKt.maxOrNull((Iterable<Integer>) allowedKeyFrameIntervals);

            // Each null maximum becomes 0 or 0.0, meaning no capability value fit that limit.
            return new SelectedStream(picked, isDownscaled, bestFrameRate != null ? bestFrameRate.intValue() : 0, bestBitRate != null ? bestBitRate.doubleValue() : 0.0d, bestKeyFrameInterval != null ? bestKeyFrameInterval.intValue() : 0);
        }
    }

    /**
     * Stateless rules shared by the config classes and the level fallback. The access methods only
     * forward to the public ones.
     */
    public static final class Helper {
        public Helper() {
        }

        public Helper(DefaultConstructorMarker marker) {
        }

        public static final boolean accessHasNestedObject(Helper helper, JsonObject json) {
            return helper.hasNestedObject(json);
        }

        public static final Resolution accessPickResolution(Helper helper, List list, AggregateMode level, Resolution maxResolution) {
            return helper.pickResolution(list, level, maxResolution);
        }

        /**
         * Decides which layout a config level has: returns true as soon as any member value is an
         * object. Null or all-scalar input gives false.
         */
        public final boolean hasNestedObject(JsonObject json) {
            if (json == null) {
                return false;
            }
            Iterator<Map.Entry<String, JsonElement>> it = json.entrySet().iterator();
            while (it.hasNext()) {
                if (it.next().getValue() instanceof JsonObject) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Expects the list sorted ascending by Resolution.Companion.compare. Low takes index 0,
         * Middle takes size/2, and any other level takes the last index; for example, Middle gives
         * index 2 for both size 4 and size 5.
         */
        public final Resolution pickResolution(List<? extends Resolution> list, AggregateMode level, Resolution maxResolution) {

            if (list.isEmpty()) {

                return null;
            }
            int index;
            switch (level) {
                case Low:
                    index = 0;
                    break;
                case Middle:
                    index = list.size() / 2;
                    break;
                default:
                    index = list.size() - 1;
                    break;
            }
            if (maxResolution == null) {
                return list.get(index);
            }
            Resolution candidate = list.get(index);
            // A candidate equal to the cap is accepted.
            if (Resolution.Companion.compare(candidate, maxResolution) <= 0) {
                return candidate;
            }
            // step down until a resolution fits the limit, else fall back to the smallest
            for (int i = index - 1; -1 < i; i--) {
                Resolution lower = list.get(i);
                if (Resolution.Companion.compare(lower, maxResolution) <= 0) {

                    return lower;
                }
                candidate = lower;
            }
            return candidate;
        }

    }
}
