/*
 * Shows a web page chosen by the `pageIndex` extra: 0 is the usage tutorial, 10 the privacy policy
 * and 20 the user agreement. The same extra picks the title. `initDatas` runs the internet
 * permission check with request code 264. When the check returns false, the page loads at once;
 * otherwise loading waits for `onRequestPermissionsResult`. Connectivity decides whether the web
 * view or the no-network text is shown.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.network.constant.ServerConstant;
import com.valneza.herobyfit.permission.AppPermissionsManager;
import com.valneza.herobyfit.permission.PermissionsUtil;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.ui.base.LeftTitleActivity;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.NetUtil;

public class H5ProtocolActivity extends LeftTitleActivity {
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.tv_no_work) TextView tvNoWork;

    @Override protected int getLayoutRes() {
        return R.layout.activity_h5_protocol;
    }

    @Override protected CharSequence getTextTitle() {
        // Any other index, or a missing extra that defaults to 0 in that case, falls back as
        // traced: 10 gives the privacy policy title, 7 the parent's title.
        int pageIndex = getIntent().getIntExtra("pageIndex", 0);
        switch (pageIndex){
            case 0:
                return getString(R.string.str_use_tutorial);
            case 10: // 隐私政策
                return getString(R.string.str_privacy_policy);
            case 20: // 用户协议
                return getString(R.string.str_user_agreement);
            default:
                return super.getTextTitle();

        }
    }

    @Override protected void initDatas() {
        super.initDatas();

        PermissionsUtil permissionsUtil = new PermissionsUtil(getApplicationContext());

        if (!AppPermissionsManager.checkInternetPermissions(getActivity(), permissionsUtil, 264)) {
            toTargetHtml();
        }

        // This check is separate from loading, so offline the page may still be requested while
        // the web view stays hidden.
        if (NetUtil.isConnected(getApplicationContext())){
            setVisibility(progressBar, true);
            setVisibility(webView, true);
            setVisibility(tvNoWork, false);
        }else {
            setVisibility(progressBar, false);
            setVisibility(webView, false);
            setVisibility(tvNoWork, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 264){
            // 任一权限被拒绝则不加载
            boolean granted = true;
            // A null or empty result array leaves `granted` true, so the page still loads.
            if (grantResults != null && grantResults.length > 0) {
                for (int result : grantResults) {
                    // -1 is `PackageManager.PERMISSION_DENIED`; one denial is enough to skip
                    // loading.
                    if (result == -1) {
                        granted = false;
                        break;
                    }
                }
            }
            if (granted){
                toTargetHtml();
            }
        }
    }

    private void toTargetHtml() {
        int pageIndex = getIntent().getIntExtra("pageIndex", 0);
        // An index outside 0, 10 and 20 loads no URL, though the settings and clients below are
        // still applied.
        switch (pageIndex){
            case 0:
                webView.loadUrl(getUrl("getUseTutorial"));
                break;
            case 10: // 隐私政策
                webView.loadUrl(getUrl("getPrivacyAgreement"));
                break;
            case 20: // 用户协议
                webView.loadUrl(getUrl("getUserAgreement"));
                break;
        }
        WebSettings webSettings = webView.getSettings();
        //设置支持javascript
        webSettings.setJavaScriptEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置支持缩放 --- 关闭，防止太麻烦！
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // Returning true after loading the link here keeps every navigation inside this web view.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                webView.loadUrl(url);
                //返回true
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //网页加载完成进度条消失
                if (newProgress == 100) {
                    // At 100 the bar is hidden; any lower value shows it again with the current
                    // progress.
                    progressBar.setVisibility(View.GONE);
                }else {
                    //开始加载网页时显示进度条
                    progressBar.setVisibility(View.VISIBLE);
                    //设置进度值
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    private String getUrl(String methodName){
        // The language code comes from `HBManager` rather than from the device locale used for the
        // title strings.
        return getUrl(methodName, HBManager.getInstance().getLanguageType());
    }

    private String getUrl(String methodName, int language){
        String packageName = AppUtil.getPackageName(getApplicationContext());
        LogUtil.i("获取包名 = " + packageName);
        // The package name is joined into the format string, then `%s` receives `methodName` and
        // `%d` receives `language`. For example, `("getUserAgreement", 1)` yields a URL ending in
        // `getUserAgreement?packageName=<package>&language=1`, where the `%s` placeholder is the
        // one in the string returned by `ServerConstant.host`.
        return String.format(ServerConstant.host("http://www.protocol.example/api/protocol/%s?packageName=") + packageName + "&language=%d", methodName, language);
    }
}
