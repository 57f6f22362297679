// Stand-in for the kongzue DialogV3 library (com.kongzue.dialog.v3.InputDialog): a MessageDialog
// with an EditText whose text goes to the OK listener.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.InputInfo;

public class InputDialog extends MessageDialog {

    private EditText editText;
    private String inputText = "";
    private InputInfo inputInfo;
    private OnInputDialogButtonClickListener onOkInputListener;

    public InputDialog() {
    }

    public static InputDialog show(AppCompatActivity activity, String title, CharSequence message, String okText, String cancelText) {
        InputDialog d = new InputDialog();
        d.init(activity, title, message, okText, cancelText, null);
        d.showDialog();
        return d;
    }

    @Override
    protected View extraView(Context c) {
        editText = new EditText(c);
        editText.setSingleLine(true);
        applyInput();
        return editText;
    }

    private void applyInput() {
        if (editText == null) return;
        if (inputInfo != null) {
            if (inputInfo.getInputType() != 0) editText.setInputType(inputInfo.getInputType());
            editText.setFilters(inputInfo.getMAX_LENGTH() > 0
                    ? new InputFilter[]{new InputFilter.LengthFilter(inputInfo.getMAX_LENGTH())} : new InputFilter[0]);
        }
        editText.setText(inputText);
        editText.setSelection(editText.getText().length());
    }

    @Override
    protected boolean onOkClick(View v) {
        if (onOkInputListener == null) return super.onOkClick(v);
        String s = editText == null ? inputText : editText.getText().toString();
        return onOkInputListener.onClick(this, v, s);
    }

    public InputDialog setOnOkButtonClickListener(OnInputDialogButtonClickListener listener) {
        onOkInputListener = listener;
        return this;
    }

    public InputDialog setInputText(String text) {
        inputText = text == null ? "" : text;
        applyInput();
        return this;
    }

    public InputDialog setInputInfo(InputInfo info) {
        inputInfo = info;
        applyInput();
        return this;
    }
}
