// Stand-in for the GDT ads SDK (com.qq.e): called when the user's complaint about an ad is taken.
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
