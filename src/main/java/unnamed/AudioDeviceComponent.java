/*
 * Adapts an AudioDeviceHelper, created along with the component, to the BaseComponent lifecycle.
 * Readiness and activity queries are answered by the helper, and sendEvents lets the helper write
 * its stats into the caller's maps. Pause and destroy set the inherited stopped or destroyed flag
 * before stopping or releasing the helper.
 */
package unnamed;

import java.util.Map;

public class AudioDeviceComponent extends BaseComponent {
    public AudioDeviceHelper audioHelper;
    
    public static final String COMPONENT_NAME = "AudioDeviceComponent";
    
    public AudioDeviceComponent() {
        this.audioHelper = new AudioDeviceHelper();
    }
    
    public AudioDeviceHelper getAudioHelper() {
        return this.audioHelper;
    }
    
    public boolean isReady() {
        return this.audioHelper.isReady();
    }
    
    public boolean isActive() {
        return this.audioHelper.isActive();
    }
    
    @Override 
    public void sendEvents(Map<String, String> values, Map<String, Double> metrics) {
        this.audioHelper.collectStats(values, metrics);
    }
    
    @Override 
    public void onDestroy() {
        this.destroyed = true;
        this.audioHelper.release();
    }
    
    @Override 
    public void onPause() {
        this.stopped = true;
        this.audioHelper.stop();
    }
}
