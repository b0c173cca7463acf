package unnamed;

/**
 * 流量配额计算
 */
public final class QuotaCalculator {

    /**
     * 计算配额差值
     *
     * 请求量不大于 0 时返回 0，否则返回 min(0, 最大限额 - 请求 - 待用 - 已用)。
     *
     * @param totalLimit   最大限额
     * @param activeUsed   已用储量
     * @param requested    请求储量
     * @param pending      待用储量
     * @return 不大于 0 的差值
     */
    public static final int remainingQuota(int totalLimit, int activeUsed, int requested, int pending) {
        // A zero or negative request never reports a shortfall.
        if (requested <= 0) return 0;

        int quotaTotal = Math.min(0,
                totalLimit - requested - pending - activeUsed);

        return quotaTotal;
    }
}
