/*
 * Declares the calls that list app packages from the server and download one APK file to a local
 * path.
 */
package com.valneza.herobyfit.network.inter;

import com.valneza.herobyfit.bean.ApkBean;
import com.valneza.herobyfit.network.callback.IDownloadCallBack;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.callback.IRequestMoreCallBack;

public interface IApkModel {
    /**
     * Paged query: page and rownum choose the slice, sort the order, and results arrive through
     * the multi-result callback.
     */
    void get(String supplier_code, String type, int flag, int page, int rownum, int sort, IRequestMoreCallBack<ApkBean> callBack);

    /**
     * @param json_param 自定义查询命令
     */
    void get(String supplier_code, String type, int flag, String json_param, int rownum, IRequestCallBack<ApkBean> callBack);

    /**
     * @param json_param 自定义查询命令
     */
    void get(String supplier_code, String type, String json_param, IRequestMoreCallBack<ApkBean> callBack);

    /**
     * @param url  下载地址
     * @param path 保存地址
     */
    void downloadApk(String url, String path, IDownloadCallBack callBack);

}
