/*
 * Handles pushes registered under "biz/n" that carry a NoticeListModel. It drops a null model or
 * one with no notice list, completes the callbacks, copies each notice's type and content into a
 * new NoticeItem, and passes the whole list to ListenerRegistry2.dispatchMessages.
 */
package unnamed;

import android.util.Log;

import com.alibaba.wukong.idl.push.models.NoticeListModel;
import com.alibaba.wukong.idl.push.models.NoticeModel;

import java.util.ArrayList;

public class NoticeListPushHandler extends ReceiverMessageHandler<NoticeListModel> {
    public NoticeListPushHandler() {
        super("biz/n", NoticeListModel.class);
    }

    @Override
    public void onNoticeList(NoticeListModel model, MessageCallbacks callbacks) {
        Log.v("CustomPushHandler", "receive NoticeListModel");
        if (model == null || model.noticeModels == null) {
            Log.w("CustomPushHandler", "received model is invalid");
            return;
        }

        // Reached only for a valid model; the early return above leaves the callbacks uncompleted.
        CallbackUtils6.complete(callbacks, false);

        ArrayList<NoticeItem> list = new ArrayList<NoticeItem>();
        for (NoticeModel noticeModel : model.noticeModels) {
            NoticeItem noticeItem = new NoticeItem();
            noticeItem.type = noticeModel.type;
            noticeItem.content = noticeModel.content;
            list.add(noticeItem);
        }

        ListenerRegistry2.dispatchMessages(list);
    }
}
