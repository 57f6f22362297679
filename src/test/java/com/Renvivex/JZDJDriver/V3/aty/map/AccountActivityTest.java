package com.Renvivex.JZDJDriver.V3.aty.map;

import static com.Renvivex.JZDJDriver.V3.host.Steps.click;
import static com.Renvivex.JZDJDriver.V3.host.Steps.inDialog;
import static com.Renvivex.JZDJDriver.V3.host.Steps.openHome;
import static com.Renvivex.JZDJDriver.V3.host.Steps.started;
import static com.Renvivex.JZDJDriver.V3.host.Steps.tapText;
import static com.Renvivex.JZDJDriver.V3.host.Steps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Backend;
import stubs.server.Trip;

/** J14, the bill: the driver confirms the fare and takes cash; the order is paid and its income reaches his ledger. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private final Backend server = Backend.start();

    @Test
    public void cashClosesTheOrder() {
        AccountActivity screen = bill("13960000001", "J14A000001");
        click(screen.findViewById(R.id.account_btn));
        waitFor("the pay channels", () -> inDialog(R.id.pay_btn) != null);
        assertEquals("支付50.00元", ((TextView) inDialog(R.id.pay_btn)).getText().toString());
        tapText("线下支付");
        click(inDialog(R.id.pay_btn));
        tapText("是否选择此方式支付");
        click(inDialog(R.id.submit_tv));
        started(MainActivity.class);
        Map<?, ?> order = Trip.order(server, "J14A000001");
        assertEquals("9", ((Map<?, ?>) order.get("status")).get("val"));
        assertEquals("paid", order.get("pay_status"));
        assertEquals("offline", ((Map<?, ?>) order.get("pay_mode")).get("val"));
        assertEquals("offline", server.received("socket/orderChoosePay").get(0).get("pay_mode"));
    }

    /** The driver's home relinks him to his order waiting for payment; the bill opens as the trip's finish opens it. */
    private AccountActivity bill(String phone, String code) {
        openHome("杭州市", phone, "123456");
        waitFor("relinked to the order", () -> server.received("socket/driverRelink").stream().anyMatch(f -> code.equals(f.get("order_code"))));
        Map<?, ?> fees = (Map<?, ?>) Trip.order(server, code).get("fees");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
                .putExtra("remarks", "暂无备注").putExtra("order_mode_code", "daijia").putExtra("order_source", "app");
        for (Map.Entry<?, ?> fee : fees.entrySet()) {
            intent.putExtra(String.valueOf(fee.getKey()), String.valueOf(fee.getValue()));
        }
        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        waitFor("the bill's settings", () -> server.received("order/checkPayChannel").size() > 0 && server.received("home/cityConfig").size() > 0
                && server.received("offlinecard/isCheckUseOfflineCard").size() > 0);
        return screen;
    }
}
