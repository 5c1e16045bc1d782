package com.lorneria.linkconnect.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneria.linkconnect.app.EmptyConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * How RefreshActivity and RefreshFragment put a loaded page into a list adapter.
 */
final class Pages {

    private Pages() {
    }

    /**
     * Page 1 replaces the adapter's rows, a later page is added after them. pageCount 0 means an
     * empty page ends the list; otherwise any page shorter than pageCount ends it. An empty first
     * page shows emptyView (when not null).
     */
    @SuppressWarnings("unchecked")
    static void show(BaseQuickAdapter adapter, List list, int page, int pageCount, View emptyView) {
        int size = list == null ? 0 : list.size();
        if (page <= 1) {
            // A null list becomes an empty one, so the adapter never holds null.
            adapter.setNewData(list == null ? new ArrayList() : list);
            if (size == 0 && emptyView != null) adapter.setEmptyView(emptyView);
        } else if (size > 0 && list != adapter.getData()) {
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }
        // With pageCount 10, a page of 7 rows ends the list and a page of 10 may have more after
        // it.
        boolean end = pageCount > 0 ? size < pageCount : size == 0;
        // Page 1 passes true, so a list whose first page is already the last shows no end footer.
        if (end) adapter.loadMoreEnd(page <= 1);
        else adapter.loadMoreComplete();
    }

    /** The view shown in a list with no rows: a centred grey line that says what is missing. */
    static View emptyView(Context context, int emptyType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(14);
        // 48dp in pixels, for example 96 at density 2.
        int pad = (int) (48 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setText(emptyType == EmptyConfig.NO_ORDER ? "暂无订单" : "暂无内容");
        return view;
    }
}
