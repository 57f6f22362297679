// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): wheels for the date/time fields
// chosen by the builder's type, starting at the current time; confirm reports the Date.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900, END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheel = new WheelView[6];
    private final Calendar now = Calendar.getInstance();

    public TimePickerView() {
    }

    public TimePickerView(PickerOptions options) {
        super(options);
        // Only the type flags and labels are read from the options, so the wheels start at the
        // current time, span 1900 to 2100 and loop; the library also applies the builder's
        // setDate, setRangDate and setCyclic, and by default its wheels do not loop.
        for (int f = 0; f < 6; f++) {
            if (!options.type[f]) continue;
            wheel[f] = addWheel(options.labels[f]);
            wheel[f].setAdapter(new ArrayWheelAdapter<>(range(min(f), max(f, now))));
            wheel[f].setCurrentItem(now.get(FIELDS[f]) + (f == 1 ? 1 : 0) - min(f));
        }
        if (wheel[2] != null) {
            if (wheel[0] != null) wheel[0].setOnItemSelectedListener(i -> fitDays());
            if (wheel[1] != null) wheel[1].setOnItemSelectedListener(i -> fitDays());
        }
    }

    private static int min(int f) {
        return f == 0 ? START_YEAR : f == 1 || f == 2 ? 1 : 0;
    }

    private static int max(int f, Calendar c) {
        switch (f) {
            case 0: return END_YEAR;
            case 1: return 12;
            case 2: return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3: return 23;
            default: return 59;
        }
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> l = new ArrayList<>();
        for (int i = from; i <= to; i++) l.add(i);
        return l;
    }

    /** The selected date, fields without a wheel taken from the current time. */
    private Calendar selected() {
        Calendar c = (Calendar) now.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int f = 0; f < 6; f++) {
            if (wheel[f] == null || f == 2) continue;
            int v = wheel[f].getCurrentItem() + min(f);
            c.set(FIELDS[f], f == 1 ? v - 1 : v);
        }
        int day = wheel[2] != null ? wheel[2].getCurrentItem() + 1 : now.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private void fitDays() {
        Calendar c = selected();
        wheel[2].setAdapter(new ArrayWheelAdapter<>(range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH))));
        wheel[2].setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(selected().getTime(), v);
    }
}
