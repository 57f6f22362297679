// Stand-in for the kongzue DialogV3 library (com.kongzue.dialog): item listener of BottomMenu.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
