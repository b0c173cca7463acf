package unnamed;

import com.alibaba.dingtalk.holmesinterface.HolmesContext;

/**
 * Handles a subscription's file that Holmes submits (uploads it) and answers through the receipt.
 */
public interface GlobalHandler {
    void handle(int type, String filePath, long fileSize, boolean isFinish, HolmesContext ctx,
            boolean isSuccess, HolmesReceiptCallback receipt);
}
