/*
 * Mutable bean carrying a ConfPreset, a string parameter map, display text, and the joiner's nick,
 * original nick and organisation name. Every getter returns the stored field itself, so a caller
 * that changes the returned map changes this config.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.ConfPreset;

import java.util.Map;

public class PresetConfig {
    public ConfPreset preset;
    public Map<String, String> params;
    public String title;
    public String description;
    public String subtitle;

    public Map<String, String> getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ConfPreset getPreset() {
        return preset;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPreset(ConfPreset preset) {
        this.preset = preset;
    }

    // The accept options of an incoming conference (MoziConfSession.accept) carry the
    // joiner's nick and organisation as the join and create requests do.
    public String nick;
    /**
     * nick, originalNick and orgName have getters only; they are set by writing the public fields
     * directly.
     */
    public String originalNick;
    public String orgName;

    public String getNick() {
        return nick;
    }

    public String getOriginalNick() {
        return originalNick;
    }

    public String getOrgName() {
        return orgName;
    }
}
