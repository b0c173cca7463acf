// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): an engine event
// (module, level, code from McsCode, description, attributes text) as the engine reports it and
// as the Java side also raises it itself.
package org.webrtc.mozi;

public class McsEvent {
    public enum McsEventLevel {
        kMcsEventInfo(0), kMcsEventWarning(1), kMcsEventError(2);

        private final int code;

        McsEventLevel(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public final String module;
    public final int level;
    public final int code;
    public final String desc;
    public String attr;

    public McsEvent(String module, int level, int code, String desc, String attr) {
        this.module = module;
        this.level = level;
        this.code = code;
        this.desc = desc;
        this.attr = attr;
    }

    public String getModule() {
        return module;
    }

    public int getLevel() {
        return level;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    @Override
    public String toString() {
        return "McsEvent{" + module + ", level=" + level + ", code=" + code + ", " + desc + ", " + attr + "}";
    }
}
