/*
 * Names two audio source kinds, a microphone and external PCM, with no other data.
 */
package unnamed;

public enum  AudioSource2 {
    MICROPHONE,
    EXTERNAL_PCM,

}
