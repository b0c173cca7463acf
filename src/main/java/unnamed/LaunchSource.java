/*
 * Lists the sources a launch can come from, each paired with a fixed string that the constructor
 * stores in value.
 */
package unnamed;

public enum LaunchSource {

    /**
     * 接入apk版本升级流程
     */
    FROM_APP_STARTUP_APK_UPDATE("startup_apk_update"),

    /**
     * 从拉取流程
     */
    FROM_APP_STARTUP_PULL("startup_pull"),

    FROM_ICU_MODE("icu_mode"),

    /**
     * gaea推送
     */
    FROM_GAEA_PUSH("gaea_push"),

    /**
     * 扫码测试
     */
    FROM_QRCODE_TEST("qrcode_test"),

    /**
     * 初始化应用
     */
    FROM_INIT_APPLY("init_apply");

    public String value;

    LaunchSource(String value) {
        this.value = value;
    }

}
