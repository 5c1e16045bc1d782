// Stand-in for citypickerview's CityPickerView: a bottom dialog with province / city / district
// wheels fed from the app's assets/BRCity.json, a JSON array of provinces
// {"name", "id" (or "code"), "cityList": [{"name", "id", "areaList": [{"name", "id"}]}]}.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class CityPickerView {

    private static class Place {
        final String id, name;
        final List<Place> children = new ArrayList<>();

        Place(JSONObject json, String... childKeys) {
            name = json.optString("name");
            id = json.optString("id", json.optString("code"));
            JSONArray list = childKeys.length == 0 ? null : json.optJSONArray(childKeys[0]);
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject child = list.optJSONObject(i);
                if (child != null) children.add(new Place(child, childKeys.length > 1 ? new String[]{childKeys[1]} : new String[0]));
            }
        }
    }

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<Place> provinces = new ArrayList<>();
    private final WheelView[] wheels = new WheelView[3];

    public void init(Context context) {
        this.context = context;
        provinces.clear();
        try (InputStream in = context.getAssets().open("BRCity.json")) {
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) provinces.add(new Place(array.getJSONObject(i), "cityList", "areaList"));
        } catch (Exception e) {
            // no usable data: the wheels stay empty
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final List<Place> shown = new ArrayList<>();
        for (Place p : provinces) {
            if (config.showGAT || !(p.name.contains("香港") || p.name.contains("澳门") || p.name.contains("台湾"))) shown.add(p);
        }
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text("取消", Gravity.START), title = text(config.title, Gravity.CENTER), ok = text("确定", Gravity.END);
        for (TextView t : new TextView[]{cancel, title, ok}) {
            bar.addView(t, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        boolean[] cyclic = {config.provinceCyclic, config.cityCyclic, config.districtCyclic};
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheels[i] = new WheelView(context);
            wheels[i].setCyclic(cyclic[i]);
            wheels[i].setItemsVisibleCount(config.visibleItemsCount);
            wheels[i].setVisibility(i <= config.wheelType.ordinal() ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    fill(shown, level + 1, null);
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        fill(shown, 0, new String[]{config.province, config.city, config.district});

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onCancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Place p = pick(shown, 0), c = p == null ? null : pick(p.children, 1), d = c == null ? null : pick(c.children, 2);
                if (listener == null || p == null) return;
                listener.onSelected(new ProvinceBean(p.id, p.name),
                        c == null ? new CityBean("", "") : new CityBean(c.id, c.name),
                        d == null ? new DistrictBean("", "") : new DistrictBean(d.id, d.name));
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private Place pick(List<Place> list, int level) {
        int index = wheels[level].getCurrentItem();
        return index < list.size() ? list.get(index) : null;
    }

    /** Fills the wheel at level (and those below it), selecting the named entries if given. */
    private void fill(List<Place> top, int level, String[] names) {
        List<Place> list = top;
        for (int i = 0; i < level && list != null; i++) {
            Place parent = pick(list, i);
            list = parent == null ? null : parent.children;
        }
        for (int i = level; i < 3; i++) {
            List<String> items = new ArrayList<>();
            int selected = 0;
            for (int j = 0; list != null && j < list.size(); j++) {
                items.add(list.get(j).name);
                if (names != null && list.get(j).name.equals(names[i])) selected = j;
            }
            wheels[i].setItems(items);
            wheels[i].setCurrentItem(selected);
            Place parent = list == null ? null : pick(list, i);
            list = parent == null ? null : parent.children;
        }
    }

    private TextView text(String value, int gravity) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setGravity(gravity | Gravity.CENTER_VERTICAL);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
