/*
 * Login variant of the no-title base. It sets the login frame layout, inflates the subclass layout
 * into its ConstraintLayout container, binds views with ButterKnife, and then calls initData. It
 * adds no status bar theming and no navigation callbacks.
 */
package com.Renvivex.JZDJDriver.V3.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.Renvivex.JZDJDriver.V3.R;

public abstract class BaseNoTitleLogin extends ParentActivity {

    private ConstraintLayout base_linear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_no_title_login_base);

        base_linear = (ConstraintLayout) findViewById(R.id.base_linear);
        View contentView = LayoutInflater.from(this).inflate(getLayout(), base_linear, true);
        ButterKnife.bind(this, contentView);
        initData();
    }

    protected abstract int getLayout();

    protected abstract void initData();


}
