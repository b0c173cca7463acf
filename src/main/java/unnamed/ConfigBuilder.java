/*
 * Mutable, deprecated settings holder for a forced-save-dialog flag and an optional label, which
 * can be filled from CredentialSaveOptions.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * 配置构造者
 */
@Deprecated
public final class ConfigBuilder {

    /**
     * 是否启用强制保存对话框
     */
    public Boolean enabled = Boolean.FALSE;

    /**
     * 默认配置构造器
     */
    public ConfigBuilder() {
    }

    /**
     * 从配置反向构造
     */
    @ExperimentalApi
    public ConfigBuilder(CredentialSaveOptions configuration) {
        CredentialSaveOptions.getConsumerPackage(configuration);
        // Copies the force-save flag and uses the log session id as the label.
        enabled = configuration.forceSaveDialog;
        label = configuration.logSessionId;
    }

    @Nullable
    public String label;

    /**
     * 设置一个具有唯一标识指示性的字符
     */
    @ExperimentalApi
    public final ConfigBuilder setLabel(String label) {
        // Returns this for chaining.
        this.label = label;
        return this;
    }
}
