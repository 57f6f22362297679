// Stand-in for the contrarywind WheelView library (com.contrarywind.listener): the wheel stopped
// on a new item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
