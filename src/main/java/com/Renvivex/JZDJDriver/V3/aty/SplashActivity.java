/*
 * Shows a splash screen with an ad image cached in shared preferences, then after three seconds
 * routes to the login or main screen, depending on whether a "token" is stored. The countdown
 * runnable is posted from onCreate and onRestart and removed in onStop, so leaving the screen
 * pauses it and coming back starts a fresh three seconds. Tapping the image opens the ad details
 * with the cached ad values, and tapping the text skips the wait. The back key is swallowed, so
 * the timer and the two taps are the only ways out.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.advert_img)
    ImageView advertImg;
    @BindView(R.id.advert_txt)
    TextView advertTxt;


    /**
     * Created while the activity is constructed on the main thread, so the runnable runs on the UI
     * thread, where navigation and finish() belong.
     */
    Handler handler = new Handler();

    /**
     * Filled in initData; three of these are forwarded to the ad details screen, while the cover
     * image only decides whether an image is loaded.
     */
    private String adver_val ;
    private String adver_cover_img ;
    private String adver_code ;
    private String adver_link_url ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);
        // Must come before initData, which loads into advertImg.
        ButterKnife.bind(this);
        initData();
        goHome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparency, 0f)
                .init();

        adver_val = RxSPTool.getString(SplashActivity.this,"adver_val");
        adver_code = RxSPTool.getString(SplashActivity.this,"adver_code");
        adver_link_url = RxSPTool.getString(SplashActivity.this,"adver_link_url");

        adver_cover_img = RxSPTool.getString(SplashActivity.this,"adver_cover_img");

        // Without a stored cover URL the image view keeps whatever the layout gives it.
        if(!RxTool.isNullString(adver_cover_img)){
            DeviceUtils.GlideImg(SplashActivity.this, adver_cover_img, advertImg);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back means the splash cannot be left before it routes somewhere.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goHome() {
        // First check comes 3000 ms after posting; opened at 0 s, the route happens at 3 s.
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Re-posts itself after routing; since checkHome finishes the activity, the following onStop
     * removes that repeat before it is due.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            checkHome();
            handler.postDelayed(this, 3000);
        }
    };

    /**
     * An empty or missing token goes to login, any other value to the main screen; both finish so
     * the splash leaves the back stack.
     */
    private void checkHome(){
        if (RxTool.isNullString(RxSPTool.getString(SplashActivity.this, "token"))) {
            ARouter.getInstance().build("/login/LoginAty").navigation();
            finish();
        } else {
            ARouter.getInstance().build("/app/MainAty").navigation();
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown while the screen is hidden, e.g. behind the ad details or the next
        // screen.
        handRemove();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the full 3000 ms delay rather than resuming the old one.
        goHome();
    }

    private void handRemove(){
        if(runnable != null){
            // Removes every pending post of this runnable, including the one run() re-posts.
            handler.removeCallbacks(runnable);
        }
    }

    @OnClick({R.id.advert_img, R.id.advert_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advert_img:
                // 跳转广告详情
                Intent intent = new Intent(SplashActivity.this, AdvertDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("adver_val", adver_val);
                intent.putExtra("adver_code", adver_code);
                intent.putExtra("adver_link_url", adver_link_url);
                startActivity(intent);
                // finish() and handRemove() run in the same main-thread turn, so the timer cannot
                // fire between them.
                finish();
                // 清空计时
                handRemove();
                break;
            // Skipping takes the same route as the timer would, just without waiting.
            case R.id.advert_txt:
                // 跳过
                checkHome();
                // 清楚计时
                handRemove();
                break;
        }
    }
}
