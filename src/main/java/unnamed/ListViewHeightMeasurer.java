/*
 * Sets a ListView's height to the total height of all its rows plus the dividers between them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

public class ListViewHeightMeasurer {

    public  static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listView的adapter
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // measure(0, 0) leaves the size unspecified, so each row takes its natural height.
            // Example: three 40 px rows with 2 px dividers give 120 + 2*2 = 124.
            View listItem = listAdapter.getView(i, null, listView);
            //计算子项View 的宽高
            listItem.measure(0, 0);
            //统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 空列表时没有分隔线，避免得到负高度
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
