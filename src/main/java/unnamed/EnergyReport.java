package unnamed;

/**
 * One audio energy report of the engine (the kMcsAudioEnergy event's JSON attribute,
 * read by field name): the window's duration, how long it recorded and played out (ms), the
 * callbacks counted in each, and the peak recording and playout levels.
 */
public class EnergyReport {
    public int duration;
    public int recDuration;
    public int recCallbacks;
    public int maxLevel;
    public int playDuration;
    public int playCallbacks;
    public int playMaxLevel;
}
