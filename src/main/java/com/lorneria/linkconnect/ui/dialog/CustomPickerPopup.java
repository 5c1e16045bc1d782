/*
 * Defines a popup whose content comes from the layout_picker_custom layout. The layout holds
 * preset range buttons, start and end time buttons, and confirm and cancel buttons. Only the
 * three-argument constructor stores the context and runs initView, so the other two constructors
 * leave every view field null. initView routes clicks from both action buttons, both time buttons
 * and all four presets to this object's onClick. Callers hand in an OnDateSelectedListener through
 * setSelectedListener to receive a from and a to string.
 */
package com.lorneria.linkconnect.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.widget.BorderTextView;

import java.util.Calendar;

import razerdp.basepopup.BasePopupWindow;

public class CustomPickerPopup extends BasePopupWindow implements View.OnClickListener{
    public BorderTextView tv_sure,tv_cancel;
    public RadioButton rb_open_time,rb_end_time;
    public View view_end,view_open;
    private Context mContext;

    public RadioGroup rg_date,rg_date_picker;
    public RadioButton rb_date_seven,rb_date_fifteen,rb_date_month,rb_date_three_month;

    public CustomPickerPopup(Context context) {
        super(context);
    }

    public CustomPickerPopup(Context context, boolean delayInit) {
        super(context, delayInit);
    }

    /**
     * Width and height go to the base popup before initView looks up the child views.
     */
    public CustomPickerPopup(Context context, int width, int height) {
        super(context, width, height);
        mContext=context;
        initView();
    }

    /**
     * Runs once per popup, from the three-argument constructor; every listener it sets is this
     * popup, so all eight clickable views report to the single onClick method.
     */
    public void initView() {
        rg_date= (RadioGroup) findViewById(R.id.rg_date);
        rg_date_picker= (RadioGroup) findViewById(R.id.rg_date_picker);
        rb_date_seven= (RadioButton) findViewById(R.id.rb_date_seven);
        rb_date_fifteen= (RadioButton) findViewById(R.id.rb_date_fifteen);
        rb_date_month= (RadioButton) findViewById(R.id.rb_date_month);
        rb_date_three_month= (RadioButton) findViewById(R.id.rb_date_three_month);

        rb_open_time= (RadioButton) findViewById(R.id.rb_open_time);
        rb_end_time= (RadioButton) findViewById(R.id.rb_end_time);
        view_end=findViewById(R.id.view_end);
        view_open=findViewById(R.id.view_open);

        tv_cancel= (BorderTextView) findViewById(R.id.tv_cancel);
        tv_sure= (BorderTextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        initLunarPicker();
        rg_date_picker.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        rg_date.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        rb_open_time.setOnClickListener(this);
        rb_end_time.setOnClickListener(this);
        rb_date_seven.setOnClickListener(this);
        rb_date_three_month.setOnClickListener(this);
        rb_date_month.setOnClickListener(this);
        rb_date_fifteen.setOnClickListener(this);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return super.onCreateShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return super.onCreateDismissAnimation();
    }

    @Override
    public View onCreateContentView() {
        // The content comes from layout_picker_custom, which must hold every id that initView
        // looks up, with views of the cast types.
        return createPopupById(R.layout.layout_picker_custom);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Kept until a caller replaces it; it is public, so it can also be set without
     * setSelectedListener.
     */
    public OnDateSelectedListener mListener;

    public interface OnDateSelectedListener{

        /**
         * from and to carry the chosen range as strings.
         */
        void dateSelected(String from, String to);
    }

    public void setSelectedListener(OnDateSelectedListener mListener){
        this.mListener=mListener;
    }

    /**
     * Calendar months count from zero, so the month argument 1 in the set call means the second
     * month; set changes only year, month and day, so dateStart keeps the time of day at which it
     * was created.
     */
    private void initLunarPicker() {
        Calendar c = Calendar.getInstance();

        Calendar dateStart = Calendar.getInstance();
        dateStart.set(2019,1,23);

        Calendar dateTo=Calendar.getInstance();
    }
}
