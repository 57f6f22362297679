/*
 * Shows nine check boxes for partner statuses and keeps each one's state in shared preferences
 * through RxSPTool. initData registers this activity as the change listener on every box, then
 * calls getParentStatus, which sets each box from its stored value. After that, onCheckedChanged
 * writes each change back under the same key. A checked box is stored as the int 1, and an
 * unchecked box removes its key, so only a stored 1 reads back as checked. The listeners are
 * attached before the boxes are loaded, so any load that changes a box also passes through
 * onCheckedChanged and stores the same value again.
 */
package com.Renvivex.JZDJDriver.V3.aty.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;

public class ParentStatusActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Back control; initData makes a tap on it finish this activity.
     */
    @BindView(R.id.back_tv)
    TextView back_tv;
    @BindView(R.id.no_listen_order)
    CheckBox noListenOrder;
    @BindView(R.id.listening_order)
    CheckBox listeningOrder;
    @BindView(R.id.rob_order)
    CheckBox robOrder;
    @BindView(R.id.join_order)
    CheckBox joinOrder;
    @BindView(R.id.go_on_way)
    CheckBox goOnWay;
    @BindView(R.id.wait_order)
    CheckBox waitOrder;
    @BindView(R.id.servicing)
    CheckBox servicing;
    @BindView(R.id.service_wait)
    CheckBox serviceWait;
    @BindView(R.id.wait_pay)
    CheckBox waitPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Layout id handed to BaseActivity for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_parent_status;
    }

    @Override
    protected void initData() {

        aty_title.setText("伙伴状态");

        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // One listener serves all nine boxes, and onCheckedChanged tells them apart by view id.
        noListenOrder.setOnCheckedChangeListener(this);
        listeningOrder.setOnCheckedChangeListener(this);
        robOrder.setOnCheckedChangeListener(this);
        joinOrder.setOnCheckedChangeListener(this);
        goOnWay.setOnCheckedChangeListener(this);
        waitOrder.setOnCheckedChangeListener(this);
        servicing.setOnCheckedChangeListener(this);
        serviceWait.setOnCheckedChangeListener(this);
        waitPay.setOnCheckedChangeListener(this);

        // Stored states are loaded last, once every box has its listener.
        getParentStatus();
    }

    /**
     * Keys sp_parent_one through sp_parent_nine map onto the boxes in field order. These keys must
     * match the ones written in onCheckedChanged, or a saved state will not be found.
     */
    private void getParentStatus() {

        // Example: after no_listen_order is checked, sp_parent_one holds 1, and the box comes back
        // checked on the next visit.
        if (RxSPTool.getInt(this, "sp_parent_one") == 1) {
            noListenOrder.setChecked(true);
        } else {
            noListenOrder.setChecked(false);
        }
        if (RxSPTool.getInt(this, "sp_parent_two") == 1) {
            listeningOrder.setChecked(true);
        } else {
            listeningOrder.setChecked(false);
        }
        if (RxSPTool.getInt(this, "sp_parent_three") == 1) {
            robOrder.setChecked(true);
        } else {
            robOrder.setChecked(false);
        }
        if (RxSPTool.getInt(this, "sp_parent_four") == 1) {
            joinOrder.setChecked(true);
        } else {
            joinOrder.setChecked(false);
        }
        if (RxSPTool.getInt(this, "sp_parent_five") == 1) {
            goOnWay.setChecked(true);
        } else {
            goOnWay.setChecked(false);
        }
        if (RxSPTool.getInt(this, "sp_parent_six") == 1) {
            waitOrder.setChecked(true);
        } else {
            waitOrder.setChecked(false);
        }
        if (RxSPTool.getInt(this, "sp_parent_seven") == 1) {
            servicing.setChecked(true);
        } else {
            servicing.setChecked(false);
        }
        if (RxSPTool.getInt(this, "sp_parent_eight") == 1) {
            serviceWait.setChecked(true);
        } else {
            serviceWait.setChecked(false);
        }
        if (RxSPTool.getInt(this, "sp_parent_nine") == 1) {
            waitPay.setChecked(true);
        } else {
            waitPay.setChecked(false);
        }

    }

    /**
     * Called by each of the nine boxes, with b as the new checked state. Checking stores 1 under
     * the box's key, and unchecking removes the key instead of storing 0. An id that is not listed
     * here is ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // Each case must use the same key that getParentStatus reads for that box.
        switch (compoundButton.getId()) {
            case R.id.no_listen_order:
                if (b) {
                    RxSPTool.putInt(this, "sp_parent_one", 1);
                } else {
                    RxSPTool.remove(this, "sp_parent_one");
                }
                break;
            case R.id.listening_order:
                if (b) {
                    RxSPTool.putInt(this, "sp_parent_two", 1);
                } else {
                    RxSPTool.remove(this, "sp_parent_two");
                }
                break;
            case R.id.rob_order:
                if (b) {
                    RxSPTool.putInt(this, "sp_parent_three", 1);
                } else {
                    RxSPTool.remove(this, "sp_parent_three");
                }
                break;
            case R.id.join_order:
                if (b) {
                    RxSPTool.putInt(this, "sp_parent_four", 1);
                } else {
                    RxSPTool.remove(this, "sp_parent_four");
                }
                break;
            case R.id.go_on_way:
                if (b) {
                    RxSPTool.putInt(this, "sp_parent_five", 1);
                } else {
                    RxSPTool.remove(this, "sp_parent_five");
                }
                break;
            case R.id.wait_order:
                if (b) {
                    RxSPTool.putInt(this, "sp_parent_six", 1);
                } else {
                    RxSPTool.remove(this, "sp_parent_six");
                }
                break;
            case R.id.servicing:
                if (b) {
                    RxSPTool.putInt(this, "sp_parent_seven", 1);
                } else {
                    RxSPTool.remove(this, "sp_parent_seven");
                }
                break;
            case R.id.service_wait:
                if (b) {
                    RxSPTool.putInt(this, "sp_parent_eight", 1);
                } else {
                    RxSPTool.remove(this, "sp_parent_eight");
                }
                break;
            // The last box follows the same store-or-remove rule as the others.
            case R.id.wait_pay:
                if (b) {
                    RxSPTool.putInt(this, "sp_parent_nine", 1);
                } else {
                    RxSPTool.remove(this, "sp_parent_nine");
                }
                break;

        }
    }
}
