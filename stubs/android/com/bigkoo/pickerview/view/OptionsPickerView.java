// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): up to three linked wheels of
// options; confirm reports the three indexes.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private WheelView wheel1, wheel2, wheel3;

    public OptionsPickerView() {
    }

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheels.removeAllViews();
        // No wheel is set non-cyclic here, so each one loops, as the stub wheel does by default;
        // the library's options picker keeps its wheels from looping unless the builder's
        // setCyclic asks for it.
        wheel1 = addWheel(options.labels[0]);
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1));
        wheel2 = options2 == null ? null : addWheel(options.labels[1]);
        wheel3 = options3 == null ? null : addWheel(options.labels[2]);
        wheel1.setOnItemSelectedListener(i -> fillSecond());
        if (wheel2 != null) wheel2.setOnItemSelectedListener(i -> fillThird());
        fillSecond();
    }

    private void fillSecond() {
        if (wheel2 == null) return;
        int i1 = wheel1.getCurrentItem();
        wheel2.setAdapter(new ArrayWheelAdapter<>(i1 < options2.size() ? options2.get(i1) : null));
        wheel2.setCurrentItem(0);
        fillThird();
    }

    private void fillThird() {
        if (wheel3 == null) return;
        int i1 = wheel1.getCurrentItem();
        int i2 = wheel2 == null ? 0 : wheel2.getCurrentItem();
        List<List<T>> l = i1 < options3.size() ? options3.get(i1) : null;
        wheel3.setAdapter(new ArrayWheelAdapter<>(l != null && i2 < l.size() ? l.get(i2) : null));
        wheel3.setCurrentItem(0);
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener == null || wheel1 == null) return;
        options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                wheel2 == null ? 0 : wheel2.getCurrentItem(), wheel3 == null ? 0 : wheel3.getCurrentItem(), v);
    }
}
