/*
 * Base fragment that inflates a subclass layout, binds it with ButterKnife and releases the
 * binding when its view is destroyed. It also provides payment helpers. Availability is checked by
 * asking the package manager for the Alipay package, or asking WeChatShareUtils about WeChat.
 * thirdPayWX opens a WeChat mini program page with request headers and parameters passed as JSON
 * in its path; aliPay sends payData through UnifyPayPlugin. Every helper calls getActivity()
 * directly, so the fragment must be attached to an activity when they run.
 */
package com.Renvivex.JZDJDriver.V3.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Renvivex.JZDJDriver.V3.instance.PostMd5;
import com.Renvivex.JZDJDriver.V3.rxtool.RxAppTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selnevo.wechatpay.wxpay.WeChatShareUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment {
    /**
     * Shared instance from GsonFactory, used to turn the header and parameter maps into JSON for
     * the mini program path.
     */
    protected Gson gson = GsonFactory.getSingletonGson();


    protected abstract int getLayout();
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayout(), container, false);
        // The Unbinder is kept so the bound views are released in onDestroyView. It stays null if
        // onCreateView never ran, hence the check there.
        unbinder =  ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroyView without a new onCreateView skips unbinding.
            unbinder = null;
        }
    }

    public boolean  isSupportWx() {
        boolean supportWx = WeChatShareUtils.getInstance(getActivity()).isSupportWX();
        return supportWx;
    }

    public boolean isSupportAliPay() {
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo info;
        boolean alipayIn;
        try {
            // A missing package ends in the catch and returns false; a returned PackageInfo means
            // the app is installed.
            info = pm.getPackageInfo("com.eg.android.AlipayGphone", 0);
            if (info != null) {
                alipayIn = true;
            } else {
                alipayIn = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return alipayIn;
    }

    public void thirdPayWX(String postUrl, Map<String, String> paramarrays) {
        if (isSupportWx()) {

            Map<String, String> header = new HashMap<>();
            // Header values are a hash from PostMd5, strings read through RxSPTool under the keys
            // token, sp_registrationID, city_tag and service_tag, and the app version name;
            // platform and port are fixed.
            String md5 = PostMd5.getInstance().getMd5();
            String token = RxSPTool.getString(getActivity(), "token");
            String registrationId = RxSPTool.getString(getActivity(), "sp_registrationID");
            String VersionName = RxAppTool.getAppVersionName(getActivity());
            String city_tag = RxSPTool.getString(getActivity(), "city_tag");
            String service_tag = RxSPTool.getString(getActivity(), "service_tag");


            header.put("token", token);
            header.put("hash-key", md5);
            header.put("platform", "android");
            header.put("app-version", VersionName);
            header.put("registration-id", registrationId);
            header.put("port", "driver");
            header.put("city-tag", city_tag);
            header.put("service_tag", service_tag);
            IWXAPI api = null;
            api = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "MINI_PROGRAM_ID"; // 填小程序原始id
            // The header and parameter maps are written as JSON into the query, for example
            // header={"platform":"android",...}&postData={"id":"7"}&postUrl= followed by postUrl
            // as given.
            req.path = "pages/thirdPay/pay?header=" + gson.toJson(header) + "&postData=" + gson.toJson(paramarrays) + "&postUrl=" + postUrl;                  //拉起小程序页面的带参路径
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        } else {
            // When WeChat is not supported, no request is sent and only an error toast appears.
            RxToast.error("未安装微信");

        }

    }

    public void aliPay( String payData) {
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo info;
        try {
            info = pm.getPackageInfo("com.eg.android.AlipayGphone", 0);
            if (info != null) {
                UnifyPayRequest msg = new UnifyPayRequest();
                msg.payChannel = "04";
                msg.payData = payData;
                // clean() is called on the plugin before each sendPayRequest.
                UnifyPayPlugin.getInstance(getActivity()).clean();
                UnifyPayPlugin.getInstance(getActivity()).sendPayRequest(msg);
            } else {
                RxToast.error("未安装支付宝");

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing app normally lands here rather than in the else branch, so both paths show
            // the same toast.
            RxToast.error("未安装支付宝");

        }
    }
}
