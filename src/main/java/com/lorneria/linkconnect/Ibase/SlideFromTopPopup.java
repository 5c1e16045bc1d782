/*
 * Drops a list of area entries down from the top of the screen and reports which entry was tapped.
 * The caller builds it with a size, calls setlistData with the entries and a type value, and sets
 * a listener. A tap sends that entry's String id and name, plus the stored type, to the listener.
 * InnerPopupAdapter puts each entry's name into an item_selector row and reuses rows as the list
 * scrolls.
 */
package com.lorneria.linkconnect.Ibase;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.bean.shop.ResAreaInfo;
import com.dorrivex.baselibrary.utils.DisplayUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SlideFromTopPopup extends BasePopupWindow {
    private Context context;
    private List<ResAreaInfo> mList;
    /**
     * The list does not use this value itself. It is only echoed back with each tap, so one
     * listener can tell several such popups apart.
     */
    private int mType;
    private ListView listView;

    public SlideFromTopPopup(Context context, int width, int height) {
        super(context, width, height);
        this.context = context;
        //开启返回键
        setBackPressEnable(true);
        //背景与弹窗对齐
        setAlignBackground(true);

        // Makes the backdrop behind the popup transparent, so the page stays visible under the
        // dropped list.
        setBackgroundColor(Color.TRANSPARENT);

        // The list starts empty and gets rows only once setlistData is called.
        listView = (ListView) findViewById(R.id.listview);
    }

    public void setlistData(List<ResAreaInfo> list, int type) {
        this.mList = list;
        this.mType = type;
        // Each call replaces both the adapter and the click handler, so a new list and type fully
        // replace the previous ones.
        listView.setAdapter(new InnerPopupAdapter(context, mList));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes mList, which is the same list the adapter shows, so
                // the reported id and name match the row that was tapped.
                listener.getClickId(mList.get(position).getId(), mList.get(position).getName(), mType);
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        //定义动画 从上方向下平移到当前位置
        TranslateAnimation ta = new TranslateAnimation(0, 0, -DisplayUtil.dip2px(getContext(), 350), 0);
        ta.setDuration(450);
        // A tension of 1 lets the list pass its resting spot slightly before it settles back.
        ta.setInterpolator(new OvershootInterpolator(1));
        return ta;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        //相反，关闭时 从当前位置，向上平移
        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, -DisplayUtil.dip2px(getContext(), 350));
        ta.setDuration(450);
        // With a tension of -4 the overshoot curve first dips below zero, reaching about -0.05 at
        // a tenth of the duration. The list therefore nudges down by roughly 5% of the 350dp
        // before it slides up out of view.
        ta.setInterpolator(new OvershootInterpolator(-4));
        return ta;
    }

    @Override
    public View onCreateContentView() {
        //创建一个layout布局
        return createPopupById(R.layout.layout_popup_select_from_top);
    }

    public OnClickListener listener;

    public void setOnClickListener(OnClickListener mlistener) {
        this.listener = mlistener;

    }


    // 创建一个接口
    public interface OnClickListener {
        //回调方法  string类型的id,   String类型的name,   type类型
        void getClickId(String clickId, String clickName, int type);

    }

    private static class InnerPopupAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<ResAreaInfo> mItemList;

        public InnerPopupAdapter(Context context, @NonNull List<ResAreaInfo> itemList) {
            mItemList = itemList;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mItemList.size();
        }

        @Override
        public ResAreaInfo getItem(int position) {
            return mItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, since the entries' own ids are Strings.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            // A row is inflated only when the list offers no recycled view. On reuse, the holder
            // stored in the view's tag avoids another findViewById.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_selector, parent, false);
                mViewHolder.mTextView = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            mViewHolder.mTextView.setText(getItem(position).getName());
            return convertView;
        }

        class ViewHolder {
            public TextView mTextView;
        }
    }

}
