/*
 * Popup with a transparent background that lists ResAreaInfo entries by name in a ListView. A
 * tapped row reports its id and name to the listener set by setOnClickListener, together with the
 * type number given with the data. The caller builds it with a window size, then calls setlistData
 * to fill the list before any tap. It opens by sliding down from 350 dp above with a slight
 * overshoot, and closes by sliding back up over the same distance.
 */
package com.lorneria.linkconnect.base;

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

    private Context    context;
    private     List<ResAreaInfo>      mList;
    public OnClickListener listener;
    private ListView listView;
    /**
     * Caller-defined tag echoed back in every click callback, so one listener can tell which list
     * was shown.
     */
    private int mType;

    public SlideFromTopPopup(Context context, int windowWidth, int windowHeight) {
        super(context, windowWidth, windowHeight);
        this.context = context;
        setBackPressEnable(true);
        setAlignBackground(true);
        setBackgroundColor(Color.TRANSPARENT);
        // setlistData depends on this lookup, so the content layout must contain a ListView with
        // id listview.
        listView = (ListView) findViewById(R.id.listview);
    }

    /**
     * Each call replaces the list, the type and the adapter, so the latest data and type apply to
     * later clicks.
     */
    public void setlistData(List<ResAreaInfo> list,int type) {
        this.mList=list;
        mType=type;
        InnerPopupAdapter mAdapter = new InnerPopupAdapter(context, this.mList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from mList at click time, using the same list the adapter shows so
                // positions match. The listener is not null-checked.
                listener.getClickId(SlideFromTopPopup.this.mList.get(position).getId(),
                        SlideFromTopPopup.this.mList.get(position).getName(),mType);
            }
        });
    }

    public interface OnClickListener {
        void getClickId(String id,String name,int type);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Starts 350 dp above its place, converted to pixels, and reaches it in 450 ms. A tension
        // of 1 makes it pass the end slightly and settle back.
        TranslateAnimation slideFromTop = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, -DisplayUtil.dip2px(getContext(),350),
                Animation.ABSOLUTE, 0.0f);
        slideFromTop.setDuration(450);
        slideFromTop.setInterpolator(new OvershootInterpolator(1));
        return slideFromTop;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirrors the show animation, moving from the resting place to 350 dp above it in 450 ms.
        TranslateAnimation slideToTop = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, -DisplayUtil.dip2px(getContext(),350));
        slideToTop.setDuration(450);
        slideToTop.setInterpolator(new OvershootInterpolator(-4.0f));
        return slideToTop;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_popup_select_from_top);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the list passed in rather than a copy, so its rows and the click handler's rows are
     * the same objects.
     */
    private static class InnerPopupAdapter extends BaseAdapter {

        private List<ResAreaInfo>       mItemList;
        private LayoutInflater mInflater;

        public InnerPopupAdapter(Context context, @NonNull List<ResAreaInfo> list) {
            mItemList = list;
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
            // Row position serves as the id, since the callback reports the entry's own string id
            // instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is offered, and stores its holder as the
            // tag so reused rows skip the view lookup.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_selector, parent, false);
                holder.mTextView = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTextView.setText(getItem(position).getName());
            return convertView;
        }

        class ViewHolder {
            public TextView  mTextView;
        }
    }
}
