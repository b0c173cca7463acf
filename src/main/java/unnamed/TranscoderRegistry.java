package unnamed;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;

/**
 * Holds registered {@link Transcoder}s and looks them up by resource and transcode class.
 */
public class TranscoderRegistry {
    /**
     * Searched in registration order, so in getTranscoder the first match wins.
     */
    public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

    public synchronized <Z, R> void register(@NonNull Class<Z> resourceClass,
        @NonNull Class<R> transcodeClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
        transcoders.add(new TranscoderEntry<>(resourceClass, transcodeClass, transcoder));
    }

    /**
     * Returns the {@link Transcoder} registered for the given classes.
     *
     * @param <Z> The resource type for which the {@link Transcoder} was registered.
     * @param <R> The transcode type of the {@link Transcoder} returned.
     *
     * @throws IllegalArgumentException If no transcoder has been registered for the given pair.
     */
    @NonNull
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(@NonNull Class<Z> decodedClass,
        @NonNull Class<R> transcodedClass) {
        // A decoded class already assignable to the target gets the identity transcoder;
        // registrations are not consulted.
        if (transcodedClass.isAssignableFrom(decodedClass)) {
            @SuppressWarnings("unchecked") ResourceTranscoder<Z, R> result =
                (ResourceTranscoder<Z, R>) IdentityTransformation.identity();
            return result;
        }
        for (TranscoderEntry<?, ?> entry : transcoders) {
            // Matches when the entry accepts a supertype of the decoded class and produces a
            // subtype of the requested class.
            if (entry.matches(decodedClass, transcodedClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from "
            + decodedClass + " to " + transcodedClass);
    }

    /**
     * Returns a list of transcode classes that can be transcoded from resourceClass to transcodeClass.
     *
     * @param <Z>             The type of resource that will be transcoded from.
     * @param <R>             The type of resource that will be transcoded to.
     * @param resourceClass   The type of resource that will be transcoded from.
     * @param transcodeClass  The type of resource that will be transcoded to.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(@NonNull Class<Z> resourceClass,
                                                                  @NonNull Class<R> transcodeClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();

        // An assignable pair yields only transcodeClass itself; registered entries are not added.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }

        // Results keep registration order. No match gives an empty list, not an exception as in
        // getTranscoder.
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.matches(resourceClass, transcodeClass)
                // Never return duplicates.
                && !transcodeClasses.contains(entry.transcodedClass)) {
                transcodeClasses.add((Class<R>) entry.transcodedClass);
            }
        }

        return transcodeClasses;
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> decodedClass;
        public final Class<R> transcodedClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(@NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass,
            @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.decodedClass = decodedClass;
            this.transcodedClass = transcodedClass;
            this.transcoder = transcoder;
        }

        /**
         * Example: an entry registered Object to String matches a request Integer to CharSequence,
         * since Object accepts Integer and String is a CharSequence.
         */
        public boolean matches(@NonNull Class<?> decodedClass, @NonNull Class<?> transcodedClass) {
            return this.decodedClass.isAssignableFrom(decodedClass) && transcodedClass
                .isAssignableFrom(this.transcodedClass);
        }
    }
}
