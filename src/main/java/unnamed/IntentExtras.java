/*
 * Shared key names for values that screens pass to one another. The sender and the receiver must
 * use the same constant, or the lookup finds nothing.
 */
package unnamed;

public class IntentExtras {
    public static final String ACTIVATE_REASON = "activateReason";
    public static final String BIZ_ORDER = "bizOrder";
    public static final String BIZ_TYPE = "bizType";
    /**
     * Only the exact string matters, not the constant's name. Some keys are camelCase and others,
     * like this one and from_rejoin, use underscores, so the spelling must be copied exactly.
     */
    public static final String COMMERCE_RESULT = "commerce_result";
    public static final String CORP_ID = "corpId";
    public static final String DEVICE_ID = "deviceId";
    public static final String DIY_TEMPLATE_KEY = "diyTemplateKey";
    public static final String DIY_TEMPLATE_VERSION = "diyTemplateVersion";
    public static final String ENABLE_RECORD_AUDIO = "enableRecordAudio";
    public static final String EXTEND_INFO = "extendInfo";
    public static final String FROM_REJOIN = "from_rejoin";
    public static final String MINUTES_ORG_ID = "minutesOrgId";
    public static final String RECORD_TYPE = "recordType";
    public static final String SCENE = "scene";
    public static final String TASK_ID = "taskId";
    public static final String TASK_UUID = "taskUuid";
    public static final String TEMPLATE_ID = "templateId";
    public static final String TITLE = "title";
}
