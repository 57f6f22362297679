// Stand-in for the UnionPay payment plugin's payment screen: it takes no payment and answers at
// once with the pay_result of UPPayAssistEx ("cancel" unless a test set another).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String payResult = UPPayAssistEx.takeResult();
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        setResult("success".equalsIgnoreCase(payResult) ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
