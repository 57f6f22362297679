/*
 * Keeps four navigation switches stored through RxSPTool as a one-at-a-time group. initData
 * registers this activity as the listener of every switch and then restores their states from the
 * stored keys. onCheckedChanged writes a key with a fixed value when a switch turns on, removes
 * the key when it turns off, and unchecks the other three switches. The back button closes the
 * screen.
 */
package com.Renvivex.JZDJDriver.V3.aty.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.suke.widget.SwitchButton;

/**
 * 导航偏好
 */

public class NavigationPreferenceActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {


    @BindView(R.id.no_block)
    SwitchButton noBlock;
    @BindView(R.id.speed_precedence)
    SwitchButton speedPrecedence;
    @BindView(R.id.no_charge)
    SwitchButton noCharge;
    @BindView(R.id.no_high_speed)
    SwitchButton noHighSpeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        aty_title.setText("导航偏好");
        noBlock.setOnCheckedChangeListener(this);
        noHighSpeed.setOnCheckedChangeListener(this);
        noCharge.setOnCheckedChangeListener(this);
        speedPrecedence.setOnCheckedChangeListener(this);
        // Listeners are attached before the saved state is restored, so any change callback that
        // setChecked raises during initCheck reaches onCheckedChanged.
        initCheck();
    }

    private void initCheck() {
        // Any stored value other than -1 counts as on; only the on case is applied, so a switch
        // whose key reads -1 keeps its layout state.
        int black = RxSPTool.getInt(this, "sp_noBlack");
        int highSpeed = RxSPTool.getInt(this, "sp_noHighSpeed");
        int charge = RxSPTool.getInt(this, "sp_noCharge");
        int speedFirst = RxSPTool.getInt(this, "sp_speedFirst");
        if (black != -1) {
            noBlock.setChecked(true);
        }
        if (highSpeed != -1) {
            noHighSpeed.setChecked(true);
        }
        if (charge != -1) {
            noCharge.setChecked(true);
        }
        if (speedFirst != -1) {
            speedPrecedence.setChecked(true);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_navigation_preference;
    }


    /**
     * The switch is identified by its view id; any other id matches no case and is ignored.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.no_block:
                // Turning a switch on stores its own key and value and sets the other three off.
                // Example: checking no_charge stores 3 under sp_noCharge and sets noBlock,
                // noHighSpeed and speedPrecedence to unchecked.
                if (isChecked) {
                    RxSPTool.putInt(this, "sp_noBlack", 1);
                    noBlock.setChecked(true);
                    noHighSpeed.setChecked(false);
                    noCharge.setChecked(false);
                    speedPrecedence.setChecked(false);
                } else {
                    // Turning a switch off removes only its own key and leaves the other switches
                    // as they are.
                    RxSPTool.remove(this, "sp_noBlack");
                }
                break;
            case R.id.no_high_speed:
                if (isChecked) {
                    noBlock.setChecked(false);
                    noHighSpeed.setChecked(true);
                    noCharge.setChecked(false);
                    speedPrecedence.setChecked(false);
                    RxSPTool.putInt(this, "sp_noHighSpeed", 2);
                } else {
                    RxSPTool.remove(this, "sp_noHighSpeed");
                }
                break;
            case R.id.no_charge:
                if (isChecked) {
                    noBlock.setChecked(false);
                    noHighSpeed.setChecked(false);
                    noCharge.setChecked(true);
                    speedPrecedence.setChecked(false);
                    RxSPTool.putInt(this, "sp_noCharge", 3);
                } else {
                    RxSPTool.remove(this, "sp_noCharge");
                }
                break;
            case R.id.speed_precedence:
                if (isChecked) {
                    noBlock.setChecked(false);
                    noHighSpeed.setChecked(false);
                    noCharge.setChecked(false);
                    speedPrecedence.setChecked(true);
                    RxSPTool.putInt(this, "sp_speedFirst", 4);
                } else {
                    RxSPTool.remove(this, "sp_speedFirst");
                }
                break;
        }
    }


    /**
     * Only back_tv is handled. Clicks on the other listed ids fall through and do nothing.
     */
    @OnClick({R.id.back_tv, 2131232699, 2131232697, 2131233290})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                if (!RxTool.isFastClick()) {
                    finish();
                }
                break;
        }
    }


}
