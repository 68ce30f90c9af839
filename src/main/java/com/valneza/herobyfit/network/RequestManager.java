/*
 * Sends GET and POST requests through one shared OkHttp client, resolves URLs from request codes
 * via ServerConstant, and attaches a token header to each request. Every call is enqueued, so
 * results arrive later on OkHttp's callback thread, not on the caller's thread. The envelope path
 * parses a ResponeData wrapper: on code 200 it forwards the data re-serialized as JSON, and
 * otherwise it forwards the server's code and message. The raw path forwards the body unchanged.
 * Downloads stream the body into a file and report percentage progress. Local failures use 1 for
 * an empty URL, 301 for body handling, 302 for a non-2xx status and 303 for transport or download
 * errors.
 */
package com.valneza.herobyfit.network;

import android.text.TextUtils;

import com.valneza.herobyfit.network.callback.IDownloadCallBack;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.network.constant.ServerConstant;
import com.valneza.herobyfit.network.resp.ResponeData;
import com.valneza.herobyfit.util.GsonUtils;
import com.valneza.herobyfit.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestManager {

    /**
     * Content type for POST bodies; the string body is encoded as UTF-8 to match this charset.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * A single client is shared by every request, so these 10-second connect, read and write
     * limits apply to all calls, including downloads.
     */
    private static OkHttpClient client = new OkHttpClient()
            .newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
            .readTimeout(10, TimeUnit.SECONDS)//设置读取数据超时时间
            .writeTimeout(10, TimeUnit.SECONDS)//设置写入数据超时时间
            .build();

    //get请求
    public static void getRequest(int requestCode, String token, IRequestCallBack<String> callBack) {
        // Passing null params skips query-string building, so the URL from ServerConstant is used
        // unchanged.
        getRequest(requestCode, null, token, callBack);
    }

    public static void getRequest(int requestCode, Map<String, Object> params, String token, IRequestCallBack<String> callBack) {
        String url = ServerConstant.getUrl(requestCode);
        if (TextUtils.isEmpty(url)) {
            // This failure is reported synchronously on the caller's thread, unlike the network
            // failures below, which arrive on OkHttp's thread.
            if (callBack != null) callBack.onFail(1, "网络地址为空");
            return;
        }
        if (params != null && params.size() > 0) {
            // Builds "?k=v&k=v" in the map's iteration order, using String.format, so {a=1, b=x}
            // gives "?a=1&b=x" and a null value becomes the text "null".
            StringBuilder sb = new StringBuilder("?");
            Set<String> keys = params.keySet();
            for (String key : keys) {
                sb.append(String.format("%s=%s&", key, params.get(key)));
            }
            // Removes the trailing '&'. The size check above guarantees at least one pair, so this
            // never removes the '?'.
            sb.deleteCharAt(sb.length() - 1);
            String paramsStr = sb.toString().trim();
            url = String.format("%s%s", url, paramsStr);
            LogUtil.d("GET获取请求,paramsStr = " + paramsStr + ",url = " + url);
        }
        Request request = new Request.Builder().url(url)
                .addHeader("token", token)
                .build();
        // request code 201 returns the raw response body
        if (requestCode == 201) {
            asynchronousRequest2(request, callBack);
        } else {
            asynchronousRequest(request, callBack);
        }
    }

    public static void postRequest(int requestCode, String json, IRequestCallBack<String> callBack) {
        // Sends an empty token header instead of leaving the header out.
        postRequest(requestCode, json, "", callBack);
    }

    public static void postRequest(int requestCode, String json, String token, IRequestCallBack<String> callBack) {
        String url = ServerConstant.getUrl(requestCode);
        if (TextUtils.isEmpty(url)) {
            if (callBack != null) callBack.onFail(1, "网络地址为空");
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", token)
                .post(RequestBody.create(JSON, json))
                .build();
        asynchronousRequest(request, callBack);
    }

    /**
     * Same flow as asynchronousRequest, but skips the ResponeData envelope and passes the body
     * text straight to onSuccess.
     */
    private static void asynchronousRequest2(Request request, IRequestCallBack<String> callBack) {
        Call call = client.newCall(request);
        //在enqueue里自带了线程调度，所以这里的call调用下来，会自动实现异步请求。
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Any IOException is reported as 303 with a timeout message, whether or not it was
                // a timeout.
                if (callBack != null) callBack.onFail(303, "网络请求超时");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body into memory and closes the response.
                        String respStr = response.body().string();
                        LogUtil.d("请求成功,respStr = " + respStr);
                        if (callBack != null) callBack.onSuccess(respStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The catch also covers exceptions thrown by the caller's onSuccess, which
                        // then come back as a 301 onFail.
                        if (callBack != null) callBack.onFail(301, "JSON解析失败");
                    }
                } else {
                    // Closing the unread body releases the connection back to the client.
                    response.close();
                    if (callBack != null) callBack.onFail(302, "网络请求失败");
                }
            }
        });
    }

    private static void asynchronousRequest(Request request, IRequestCallBack<String> callBack) {
        Call call = client.newCall(request);
        //在enqueue里自带了线程调度，所以这里的call调用下来，会自动实现异步请求。
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (callBack != null) callBack.onFail(303, "网络请求超时");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String respStr = response.body().string();
                        LogUtil.d("请求成功,respStr = " + respStr);
                        // A body that is not a valid envelope, or that parses to null, throws here
                        // and ends in the 301 branch.
                        ResponeData responeData = GsonUtils.parserJsonToArrayBean(respStr, ResponeData.class);
                        if (responeData.getCode() == 200) {
                            // Callers receive "" instead of "null" when the data field is absent,
                            // so they must handle an empty string before parsing.
                            if (callBack != null) callBack.onSuccess(responeData.getData() == null ? "" : GsonUtils.toJsonString(responeData.getData()));
                        } else {
                            // Passes through the server's own code and message, so onFail can
                            // receive codes other than the local ones.
                            if (callBack != null) callBack.onFail(responeData.getCode(), responeData.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callBack != null) callBack.onFail(301, "JSON解析失败");
                    }
                } else {
                    response.close();
                    if (callBack != null) callBack.onFail(302, "网络请求失败");
                }
            }
        });
    }

    /**
     * Uses the URL as given, with no request-code lookup, and treats targetFilePath as a
     * directory.
     */
    public static void getDownloadRequest(String token, String url, String targetFilePath, IDownloadCallBack callBack) {
        if (TextUtils.isEmpty(url)) {
            if (callBack != null) callBack.onFail(1, "网络地址为空");
            return;
        }
        Request request = new Request.Builder().url(url)
                .addHeader("token", token)
                .build();
        downloadRequest(request, url, targetFilePath, callBack);
    }

    /**
     * Writes to targetDir/<last URL segment> and overwrites any existing file of that name.
     * Progress is the percentage of Content-Length and is reported after every read of up to 2048
     * bytes, when that length is known.
     */
    private static void downloadRequest(Request request, String url, String targetDir, IDownloadCallBack callBack) {
        Call call = client.newCall(request);
        //在enqueue里自带了线程调度，所以这里的call调用下来，会自动实现异步请求。
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (callBack != null) callBack.onFail(303, "网络请求超时");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    InputStream is = null;
                    byte[] buff = new byte[2048];
                    FileOutputStream fos = null;
                    try {
                        File fDir = new File(targetDir);
                        // The result of mkdirs is not checked; if the directory cannot be created,
                        // opening the file fails and lands in the catch below.
                        if (!fDir.isDirectory()) fDir.mkdirs();
                        is = response.body().byteStream();
                        //获取资源大小
                        long total = response.body().contentLength();
                        String fileName = getFileNameFromUrl(url);
                        File file = new File(fDir, fileName);
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        int len;
                        while ((len = is.read(buff)) != -1) {
                            fos.write(buff, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Computes progress in float, so 1024 of 4096 bytes gives 25;
                                // reports repeat the same value until the next percentage is
                                // reached.
                                int progress = (int) (sum * 1.0f / total * 100);
                                LogUtil.i("下载中 = " + progress);
                                if (callBack != null) callBack.onProgress(progress);
                            }
                        }
                        fos.flush();
                        // onSuccess fires after the flush but before the finally block closes the
                        // streams.
                        if (callBack != null) callBack.onSuccess();
                    } catch (Exception e) {
                        // Every exception, including disk write errors, is reported as 303 with
                        // the timeout message.
                        if (callBack != null) callBack.onFail(303, "网络请求超时");
                    } finally {
                        // Close errors are swallowed so that a failed close cannot override the
                        // result already reported.
                        if(is!=null) try {
                            is.close();
                        } catch (IOException e) {
                        }
                        if(fos!=null) try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                } else {
                    response.close();
                    // A non-2xx status is reported as 303 here, where the other request paths use
                    // 302.
                    if (callBack != null) callBack.onFail(303, "网络请求失败");
                }
            }
        });
    }

    public static String getFileNameFromUrl(String url) {
        // With no '/', index is -1 and the whole URL is returned. A trailing '/' yields "", and a
        // query string stays in the name, so ".../b.apk?x=1" gives "b.apk?x=1".
        int index = url.lastIndexOf("/");
        return url.substring(index + 1);
    }
}
