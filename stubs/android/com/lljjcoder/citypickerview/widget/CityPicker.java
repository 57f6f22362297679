// Stand-in for citypickerview (com.lljjcoder.citypickerview.widget.CityPicker): three linked
// wheels - province, city, district - over a small list of places shipped here; confirm hands
// province, city, district and the district's administrative code to the listener.
package com.lljjcoder.citypickerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the eight provinces written in PLACES can be picked, each with one or two cities of a few
 * districts, unlike the library, which ships data for the whole of China.
 */
public class CityPicker {

    /** Province|city|district:code,district:code;city|... one province per entry. */
    private static final String[] PLACES = {
            "北京市|北京市|东城区:110101,西城区:110102,朝阳区:110105,海淀区:110108",
            "天津市|天津市|和平区:120101,河西区:120103",
            "上海市|上海市|黄浦区:310101,徐汇区:310104,浦东新区:310115",
            "重庆市|重庆市|渝中区:500103,江北区:500105",
            "江苏省|南京市|玄武区:320102,鼓楼区:320106",
            "浙江省|杭州市|上城区:330102,西湖区:330106",
            "广东省|广州市|越秀区:440104,天河区:440106;深圳市|福田区:440304,南山区:440305",
            "四川省|成都市|锦江区:510104,武侯区:510107",
    };

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    private final Picker picker;
    private OnCityItemClickListener listener;

    private CityPicker(Builder b) {
        picker = new Picker(b);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        picker.show();
    }

    private static String[] cities(int p) {
        return PLACES[p].substring(PLACES[p].indexOf('|') + 1).split(";");
    }

    private static List<String> names(String[] parts, char end) {
        List<String> l = new ArrayList<>();
        for (String s : parts) l.add(s.substring(0, s.indexOf(end)));
        return l;
    }

    private static PickerOptions options(Builder b) {
        PickerOptions o = new PickerOptions(b.context);
        o.textContentTitle = b.title;
        o.bgColorTitle = Color.parseColor(b.titleBackgroundColor);
        o.textColorConfirm = Color.parseColor(b.confirmTextColor);
        o.textColorCancel = Color.parseColor(b.cancelTextColor);
        o.textSizeTitle = b.textSize + 2;
        o.textSizeSubmitCancel = b.textSize + 2;
        return o;
    }

    private final class Picker extends BasePickerView {
        private final WheelView province, city, district;

        Picker(Builder b) {
            super(options(b));
            province = wheel(b, b.provinceCyclic);
            city = wheel(b, b.cityCyclic);
            district = wheel(b, b.districtCyclic);
            province.setAdapter(new ArrayWheelAdapter<>(names(PLACES, '|')));
            province.setOnItemSelectedListener(i -> fillCities());
            city.setOnItemSelectedListener(i -> fillDistricts());
            fillCities();
        }

        private WheelView wheel(Builder b, boolean cyclic) {
            WheelView w = addWheel(null);
            w.setCyclic(cyclic);
            w.setTextSize(b.textSize);
            w.setTextColorCenter(b.textColor);
            w.setItemsVisibleCount(b.visibleItems);
            w.setItemPadding((int) (b.itemPadding * b.context.getResources().getDisplayMetrics().density));
            return w;
        }

        private String[] districts() {
            String c = cities(province.getCurrentItem())[city.getCurrentItem()];
            return c.substring(c.indexOf('|') + 1).split(",");
        }

        private void fillCities() {
            city.setAdapter(new ArrayWheelAdapter<>(names(cities(province.getCurrentItem()), '|')));
            city.setCurrentItem(0);
            fillDistricts();
        }

        private void fillDistricts() {
            district.setAdapter(new ArrayWheelAdapter<>(names(districts(), ':')));
            district.setCurrentItem(0);
        }

        @Override
        protected void onSubmit(View v) {
            String d = districts()[district.getCurrentItem()];
            if (listener != null) {
                listener.onSelected(names(PLACES, '|').get(province.getCurrentItem()),
                        names(cities(province.getCurrentItem()), '|').get(city.getCurrentItem()),
                        d.substring(0, d.indexOf(':')), d.substring(d.indexOf(':') + 1));
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private int textColor = Color.BLACK;
        private boolean provinceCyclic = true, cityCyclic = true, districtCyclic = true;
        private int visibleItems = 5;
        private int itemPadding = 5;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int sp) {
            textSize = sp;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            visibleItems = count;
            return this;
        }

        /** Space above and below each item, in dp. */
        public Builder itemPadding(int dp) {
            itemPadding = dp;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
