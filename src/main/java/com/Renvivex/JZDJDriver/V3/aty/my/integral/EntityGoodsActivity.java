/*
 * Shows one physical goods item that can be bought with points. The name, points cost, stock and
 * per-person limit come from the launching intent, while the HTML description is fetched by goods
 * code through IntegralGoodsInfo and rendered in an AgentWeb view placed inside url_view. Tapping
 * exchange opens a confirm dialog that cannot be cancelled; its submit button calls exchangeGoods
 * with the same code, and OnComplete then shows a toast and closes the screen. The web view is
 * created in initData, follows the activity's resume, pause and destroy calls, and gets the chance
 * to handle key presses before the activity does.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.integral;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.json.GoodsDetailBean;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.kongzue.dialog.v3.CustomDialog;

/**
 * @describe TODD 实物积分商品
 */

public class EntityGoodsActivity extends BaseNoNetNoTitleActivity {

    /**
     * The confirm dialog currently on screen; either button sets it back to null when it closes
     * the dialog.
     */
    private CustomDialog exchangeDialog;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.also_num)
    TextView also_num;
    @BindView(R.id.limitation_num)
    TextView limitation_num;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.url_view)
    LinearLayout url_view;
    protected AgentWeb mAgentWeb;
    private String goods_code;
    /**
     * The points cost from the intent, kept for the confirm dialog's question text.
     */
    private String goods_num;
    /**
     * A head block put in front of the description HTML: a device-width viewport with zoom turned
     * off, and a style that shrinks images to fit the page width.
     */
    private String metaType = "<head>" +
            "<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0,user-scalable=no'>" +
            " <style>img{max-width: 100%; width:auto; height:auto;}" + "</style>" + "</head>";

    protected int getLayout() {
        return R.layout.activity_entity_goods;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).init();
        apiInfo = new ApiInfo(this, this);
        String goods_name = this.getIntent().getStringExtra("name");
        goods_num = this.getIntent().getStringExtra("num");
        String goods_img = this.getIntent().getStringExtra("img");
        String goods_sale = this.getIntent().getStringExtra("sale");
        String goods_validity = this.getIntent().getStringExtra("validity");
        String exchange_frequency = this.getIntent().getStringExtra("exchange_frequency");
        String inventory = this.getIntent().getStringExtra("inventory");

        // Intent extras are shown as given, so a missing extra appears as the text "null" inside
        // these labels.
        limitation_num.setText("限兑"+exchange_frequency+"份/人");
        goods_code = this.getIntent().getStringExtra("code");
        name.setText(goods_name);
        num.setText(goods_num + "积分");
        // The description request is sent before the web view is built below; OnComplete skips
        // loading while mAgentWeb is null.
        apiInfo.IntegralGoodsInfo(goods_code);
        if (TextUtils.isEmpty(goods_sale))
            goods_sale = "1";
        also_num.setText("库存"+inventory+"份");
        Glide.with(this).load(goods_img).into(img);

        // Places a web view with -1, -1 (MATCH_PARENT) layout params inside url_view with no
        // progress indicator, then turns off its cache and file access.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(url_view, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .get();
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAgentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(false);

    }

    @OnClick({R.id.goods_finish, R.id.exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_finish:
                if (isFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.exchange:
                if (isFastClick()) {
                    return;
                }
                showUserDialog(goods_num, goods_code);
                break;
            default:
                break;
        }
    }

    private void showUserDialog(String integral, String code) {
        // The dialog captures integral and code when it is built; submit sends exchangeGoods and
        // then dismisses, and the result comes back later in OnComplete.
        exchangeDialog = CustomDialog.build(this, R.layout.dialog_exchange, (CustomDialog.OnBindView) (dialog, v) -> {
            TextView submit_tv = v.findViewById(R.id.submit_tv);
            TextView cancel_tv = v.findViewById(R.id.cancel_tv);
            TextView title = v.findViewById(R.id.user_title_tv);
            title.setText("是否消耗" + integral + "积分兑换？");
            submit_tv.setOnClickListener(v1 -> {
                apiInfo.exchangeGoods(code);
                dialog.doDismiss();
                exchangeDialog = null;
            });
            cancel_tv.setOnClickListener(v12 -> {
                dialog.doDismiss();
                exchangeDialog = null;
            });
        }).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Not cancelable, so only the submit and cancel buttons can close it.
        exchangeDialog.setCancelable(false);
        exchangeDialog.show();
    }

    @Override
    public void OnComplete(String code, String date) {
        // Any exchangeGoods reply that reaches this method is treated as success: it shows a toast
        // and closes the screen.
        if (code.contains("exchangeGoods")) {
            Toast.makeText(this, "兑换成功", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (code.contains("IntegralGoodsInfo")) {
            GoodsDetailBean goodsDetailBean = gson.fromJson(date, GoodsDetailBean.class);
            GoodsDetailBean.DataBean data = goodsDetailBean.getData();
            // An empty describes value leaves the web view blank; otherwise the head block is put
            // in front and the HTML is loaded as UTF-8 with a null base URL.
            if(!RxTool.isNullString(data.getDescribes())){
                if (mAgentWeb != null) {
                    mAgentWeb.getWebCreator().getWebView().
                            loadDataWithBaseURL(null, metaType + data.getDescribes(), "text/html", "UTF-8", null);
                }
            }
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressDialog("加载中...", true, EntityGoodsActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            removeProgressDialog();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If AgentWeb consumes the key event, the activity's own handling is skipped.
        if (mAgentWeb != null)
            if (mAgentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            // Keeps the web view's lifecycle in step with the activity's.
            mAgentWeb.getWebLifeCycle().onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            // Cleared after destroy, so the null checks in onKeyDown, onResume, onPause and
            // OnComplete skip the released web view.
            mAgentWeb = null;
        }
    }
}
