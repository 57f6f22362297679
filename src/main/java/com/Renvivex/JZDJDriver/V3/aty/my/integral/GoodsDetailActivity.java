/*
 * Shows one points-redeemable goods item and lets the user exchange it. initData fills the header
 * views from the launching Intent's extras, fires the IntegralGoodsInfo request and builds an
 * AgentWeb view. OnComplete later receives that response and renders its HTML description into the
 * web view, with metaType in front. The exchange button opens a confirmation dialog whose submit
 * sends exchangeGoods, and the matching OnComplete branch shows a toast and closes the screen. The
 * lifecycle overrides and onKeyDown forward to mAgentWeb while it exists; onDestroy clears it, so
 * every use checks it for null first.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.integral;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class GoodsDetailActivity extends BaseNoNetNoTitleActivity {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.also_num)
    TextView also_num;
    @BindView(R.id.validity)
    TextView validity;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.validity_ll)
    LinearLayout validity_ll;
    @BindView(R.id.url_view)
    LinearLayout url_view;

    /**
     * Confirmation dialog on screen; set by showUserDialog and reset to null when either dialog
     * button closes it.
     */
    private CustomDialog exchangeDialog;

    /**
     * Points cost from the "num" extra, kept so the exchange button can show it in the dialog
     * title.
     */
    private String goods_num;

    protected AgentWeb mAgentWeb;

    /**
     * Goods code from the "code" extra; it is the argument of both the details request and the
     * exchange request.
     */
    private String goods_code;

    /**
     * Head markup put in front of the description HTML: a fixed device-width viewport with zooming
     * off, and a rule capping images at 100% width so large pictures shrink to the screen instead
     * of overflowing it.
     */
    private String metaType = "<head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0,user-scalable=no'> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";


    @Override
    protected void initData() {
        // apiInfo must exist before IntegralGoodsInfo is called below; its responses come back
        // through OnComplete.
        apiInfo = new ApiInfo(this, this);
        ImmersionBar.with(this)
                .init();

        // Extras are read as Strings under the same keys IntegralActivity puts for non-physical
        // goods; a missing extra gives null, and a null num would show as "null" before the points
        // suffix.
        String goods_name=getIntent().getStringExtra("name");
        goods_num=getIntent().getStringExtra("num");
        String goods_img=getIntent().getStringExtra("img");
        String goods_also_num=getIntent().getStringExtra("sale");
        String goods_validity=getIntent().getStringExtra("validity");
        goods_code=getIntent().getStringExtra("code");

        //商品名称
        name.setText(goods_name);
        //商品所需积分
        num.setText(goods_num+"积分");
        //调用商品详情接口
        apiInfo.IntegralGoodsInfo(goods_code);
        //商品已兑人数
        goods_also_num=TextUtils.isEmpty(goods_also_num)?"0":goods_also_num;
        // An absent or empty sale count is shown as "0", so the label never reads "null"; e.g.
        // "12" gives 已兑12份.
        also_num.setText("已兑"+goods_also_num+"份");
        //兑换后有效期
        if(TextUtils.isEmpty(goods_validity)||"0".equals(goods_validity)){
            // A validity that is empty or exactly "0" hides the whole row; any other value, e.g.
            // "30", is shown as a 30-day window starting from the exchange date.
            validity_ll.setVisibility(View.GONE);
        }else {
            validity.setText("自兑换日期起 "+goods_validity+" 天内有效");
        }
        //商品图像
        Glide.with(this)
                .load(goods_img)
                .into(img);
        // AgentWeb fills url_view (-1 is MATCH_PARENT for width and height) with no loading
        // indicator; it starts empty and gets content only when the details response arrives.
        mAgentWeb=AgentWeb.with(this)
                .setAgentWebParent(url_view, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .get();
        // Turns off the WebView cache and file access; content here arrives only as an HTML string
        // through loadDataWithBaseURL.
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存:
        mAgentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(false);
    }


    @Override
    public void OnComplete(String responseNumber, String response) {
        // Tags are matched by substring, and the two checks are separate ifs rather than else-if,
        // so a tag containing both names runs both branches. A successful exchange closes this
        // screen after the toast.
        if (responseNumber.contains("exchangeGoods")) {
            Toast.makeText(this, "兑换成功", Toast.LENGTH_SHORT).show();
            finish();
        }

        if(responseNumber.contains("IntegralGoodsInfo")){
            // Parsed with the base class's gson; the description is loaded only when
            // RxTool.isNullString reports that it has content.
            GoodsDetailBean goodsDetailBean=gson.fromJson(response,GoodsDetailBean.class);
            GoodsDetailBean.DataBean goodsDatas=goodsDetailBean.getData();

            if(!RxTool.isNullString(goodsDatas.getDescribes())) {
                // mAgentWeb is null after onDestroy, so a response that arrives late is dropped
                // instead of reaching a destroyed view.
                if(mAgentWeb!=null) {
                    // Uses a null base URL and puts the metaType head before the description; e.g.
                    // "<p>x</p>" becomes the head followed by "<p>x</p>", rendered as UTF-8 HTML.
                    mAgentWeb.getWebCreator()
                            .getWebView()
                            .loadDataWithBaseURL(null, metaType + goodsDatas.getDescribes(), "text/html", "UTF-8", null);
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail;
    }

    @OnClick({R.id.goods_finish, R.id.exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_finish:
                // isFastClick comes from the base class; when it returns true the tap is ignored.
                if(!isFastClick()) {
                    finish();
                }
                break;
            case R.id.exchange:
                if(!isFastClick()) {
                    showUserDialog(goods_num, goods_code);
                }
                break;
        }
    }

    private void showUserDialog(String num, String code) {
        // Binds the dialog_exchange layout. The title shows the cost; submit sends exchangeGoods
        // for code unless isFastClick reports a repeat tap. Both buttons dismiss the dialog and
        // clear exchangeDialog whether or not the request went out.
        exchangeDialog = CustomDialog.build(this, R.layout.dialog_exchange, (dialog, v) -> {
            TextView submit_tv = v.findViewById(R.id.submit_tv);
            TextView cancel_tv = v.findViewById(R.id.cancel_tv);
            TextView user_title_tv = v.findViewById(R.id.user_title_tv);
            user_title_tv.setText("是否消耗" + num + "积分兑换？");
            submit_tv.setOnClickListener(v1 -> {
                if (!isFastClick()) {
                    apiInfo.exchangeGoods(code);
                }
                dialog.doDismiss();
                exchangeDialog = null;
            });
            cancel_tv.setOnClickListener(v12 -> {
                dialog.doDismiss();
                exchangeDialog = null;
            });
        }).setCustomLayoutParams(
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
        // Made non-cancelable so that closing goes through submit or cancel, and both of those
        // reset exchangeDialog.
        exchangeDialog.setCancelable(false);
        exchangeDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives AgentWeb the first chance at each key, e.g. Back stepping through web history.
        // Keys it declines go to the default handling, and so do all keys once mAgentWeb is null.
        if(mAgentWeb==null)
        {
            return super.onKeyDown(keyCode, event);
        }else if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(null!=mAgentWeb)
        {
            mAgentWeb.getWebLifeCycle().onResume();//恢复
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(null!=mAgentWeb)
        {
            mAgentWeb.getWebLifeCycle().onPause();//暂停
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null!=mAgentWeb)
        {
            // Destroys the web view and drops the reference, so the null checks in OnComplete,
            // onKeyDown, onResume and onPause skip it afterwards.
            mAgentWeb.getWebLifeCycle().onDestroy();//销毁
            mAgentWeb=null;
        }
    }

    /**
     * Shows a modal "加载中..." progress dialog when a page starts loading and removes it when the
     * page finishes.
     */
    private WebViewClient mWebViewClient = new WebViewClient(){
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressDialog("加载中...",true, GoodsDetailActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            removeProgressDialog();
        }
    };
}
