/*
 * Base screen that subclasses extend by supplying a layout id and initDatas, with optional
 * initEvents and callback hooks. onCreate registers the activity with ActivityManager, makes the
 * status bar immersive, inflates the layout, binds views, creates the progress dialog helper, then
 * runs initDatas, initEvents and registerCallBacks in that order; onDestroy unwinds this and calls
 * unregisterCallBacks last. Most helpers ignore null or ID_NULL input. A family of loading,
 * success and fail dialog methods feeds two core showProgressDialog overloads that pick a preset
 * icon and message and schedule either a caller's runnable or an automatic dismiss. Keep-alive
 * service start and stop helpers round out the class.
 */
package com.valneza.herobyfit.ui.base;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.util.ActivityManager;
import com.valneza.herobyfit.util.AppUtil;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.ProgressDialogUtil;
import com.valneza.herobyfit.util.StatusBarUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public abstract class BaseActivity extends CustomAdaptActivity {
    /**
     * getClass() is the concrete subclass, so the tag reads like "MainActivity--->>>>>>".
     */
    protected final String TAG = getClass().getSimpleName() + "--->>>>>>";
    private Activity activity;
    private Unbinder unbinder;
    private ProgressDialogUtil mProgressDialogUtil;

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ActivityManager.remove in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        this.activity = this;
        // The status bar is set before the layout is inflated.
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // getLayoutRes is called here, so subclasses must return a valid layout id before any of
        // their own setup runs.
        setContentView(getLayoutRes());
        if (unbinder == null) {
            // Runs after setContentView, because the views being bound only exist once the layout
            // is inflated.
            ButterKnife.bind(this);
        }
        // Uses getActivity(), which is assigned above, and is created after binding; onDestroy
        // does not null it, so dialog calls still reach the helper after destruction.
        mProgressDialogUtil = new ProgressDialogUtil(this.getActivity());
        // initDatas, initEvents and then registerCallBacks run in that order, all after binding,
        // so callbacks are registered only once views and data are ready.
        initDatas();
        initEvents();
        registerCallBacks();

    }


    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Ignores nonRoot and always passes true, so the task moves to the back even when this
        // activity is not the root of its task.
        return super.moveTaskToBack(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper's dialog is destroyed first; the helper itself stays assigned.
        mProgressDialogUtil.destoryProgressDialog();
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
        this.activity = null;
        ActivityManager.getInstance().remove(this);
        // Unregistering happens last, after the activity has left ActivityManager.
        unregisterCallBacks();
    }

    /**
     * 初始化数据
     */
    protected abstract void initDatas();

    /**
     * 初始化事件
     */
    protected void initEvents() {
    }

    /**
     * 注册回调
     */
    protected void registerCallBacks() {
    }

    /**
     * 反注册回调
     */
    protected void unregisterCallBacks() {
    }

    protected abstract int getLayoutRes();

    protected void showToast(@StringRes int resId) {
        this.showToast(resId, Toast.LENGTH_SHORT);
    }

    protected void showToast(CharSequence toast) {
        this.showToast(toast, Toast.LENGTH_SHORT);
    }

    protected void showToast(@StringRes int resId, int duration) {
        // An ID_NULL (0) id shows no toast.
        if (resId != Resources.ID_NULL) {
            Toast.makeText(getApplicationContext(), resId, duration).show();
        }
    }

    protected void showToast(CharSequence toast, int duration) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(getApplicationContext(), toast, duration).show();
        }
    }

    protected void toTargetActivity(Class<? extends AppCompatActivity> toClass) {
        if (toClass != null) {
            startActivity(new Intent(getApplicationContext(), toClass));
        }
    }

    protected void toTargetActivity(Map<String, Object> params, Class<? extends AppCompatActivity> toClass) {
        if (toClass != null) {
            Intent intent = new Intent(getApplicationContext(), toClass);
            // A null or empty map still starts the target with a plain intent.
            if (params != null && params.size() > 0) {
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    Object value = params.get(key);
                    // Branch order matters: boxed numbers and String are Serializable too, so
                    // checking them first stores them as typed extras. A Bundle, which is not
                    // Serializable, reaches the last branch, and null values are dropped. For
                    // example {"id": 5, "name": "a"} becomes an int and a String extra.
                    if (value instanceof Integer) {
                        intent.putExtra(key, (int) value);
                    } else if (value instanceof Float) {
                        intent.putExtra(key, (float) value);
                    } else if (value instanceof Long) {
                        intent.putExtra(key, (long) value);
                    } else if (value instanceof String) {
                        intent.putExtra(key, (String) value);
                    } else if (value instanceof Byte) {
                        intent.putExtra(key, (byte) value);
                    } else if (value instanceof Serializable) {
                        intent.putExtra(key, (Serializable) value);
                    } else if (value instanceof Bundle) {
                        intent.putExtra(key, (Bundle) value);
                    }
                }
            }
            startActivity(intent);
        }
    }

    protected void toTargetActivityForResult(Map<String, Object> params, Class<? extends AppCompatActivity> toClass, int requestCode) {
        if (toClass != null) {
            Intent intent = new Intent(getApplicationContext(), toClass);
            // Same type mapping as toTargetActivity; only the launch call differs.
            if (params != null && params.size() > 0) {
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    Object value = params.get(key);
                    if (value instanceof Integer) {
                        intent.putExtra(key, (int) value);
                    } else if (value instanceof Float) {
                        intent.putExtra(key, (float) value);
                    } else if (value instanceof Long) {
                        intent.putExtra(key, (long) value);
                    } else if (value instanceof String) {
                        intent.putExtra(key, (String) value);
                    } else if (value instanceof Byte) {
                        intent.putExtra(key, (byte) value);
                    } else if (value instanceof Serializable) {
                        intent.putExtra(key, (Serializable) value);
                    } else if (value instanceof Bundle) {
                        intent.putExtra(key, (Bundle) value);
                    }
                }
            }
            startActivityForResult(intent, requestCode);
        }
    }

    protected void toTargetActivityForResult(Class<? extends AppCompatActivity> toClass, int requestCode) {
        // Null params means no extras.
        toTargetActivityForResult(null, toClass, requestCode);
    }

    protected void toTargetActivityFinish(Class<? extends AppCompatActivity> toClass) {
        this.toTargetActivity(toClass);
        // finish() runs even if toClass was null, closing this screen without navigating.
        this.finish();
    }

    protected void toTargetActivityFinish(Map<String, Object> params, Class<? extends AppCompatActivity> toClass) {
        this.toTargetActivity(params, toClass);
        // As above, the screen finishes whether or not the target started.
        this.finish();
    }

    protected void setImageResource(ImageView imageView, @DrawableRes int resID) {
        if (imageView != null && resID != Resources.ID_NULL) {
            imageView.setImageResource(resID);
        }
    }

    protected void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    protected void setImageDrawable(ImageView imageView, Drawable drawable) {
        if (imageView != null && drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }


    protected void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    protected void setText(TextView textView, CharSequence text) {
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    protected void setText(TextView textView, @StringRes int resID) {
        if (textView != null && resID != Resources.ID_NULL) {
            textView.setText(resID);
        }
    }

    protected void setText(TextView textView, CharSequence text, Typeface tf) {
        if (textView != null && text != null) {
            textView.setText(text);
            textView.setTypeface(tf);
        }
    }


    protected void setText(TextView textView, CharSequence text, String fontName) {
        if (textView != null && text != null) {
            textView.setText(text);
            // Loaded from assets on every call at fonts/<fontName>.ttf.
            textView.setTypeface(Typeface.createFromAsset(getResources().getAssets(),
                    "fonts/" + fontName + ".ttf"));
        }
    }

    protected void setTextDINCondensedBold(TextView textView, CharSequence text) {
        // Resolves to the asset path fonts/DIN-Condensed-Bold-2.ttf.
        setText(textView, text, "DIN-Condensed-Bold-2");
    }

    protected void setTextBebas(TextView textView, CharSequence text) {
        // Resolves to the asset path fonts/BEBAS-1.ttf.
        setText(textView, text, "BEBAS-1");
    }


    protected void setVisibility(View view, boolean visib) {
        if (view != null) {
            // GONE frees the view's layout space; setInVisibility below keeps it.
            view.setVisibility(visib ? View.VISIBLE : View.GONE);
        }
    }

    protected void setInVisibility(View view, boolean visib) {
        if (view != null) {
            view.setVisibility(visib ? View.VISIBLE : View.INVISIBLE);
        }
    }


    protected String getText(TextView textView) {
        if (textView == null) {
            // A null view throws instead of returning "".
            throw new NullPointerException("textView不能为空");
        }
        // Trimmed, so whitespace-only text returns "".
        return textView.getText().toString().trim();
    }

    protected void setResult(Map<String, Object> params) {
        Intent intent = new Intent();
        // Same type mapping as toTargetActivity; a null or empty map yields an intent without
        // extras.
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                Object value = params.get(key);
                if (value instanceof Integer) {
                    intent.putExtra(key, (int) value);
                } else if (value instanceof Float) {
                    intent.putExtra(key, (float) value);
                } else if (value instanceof Long) {
                    intent.putExtra(key, (long) value);
                } else if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Byte) {
                    intent.putExtra(key, (byte) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra(key, (Serializable) value);
                } else if (value instanceof Bundle) {
                    intent.putExtra(key, (Bundle) value);
                }
            }
        }
        // Always RESULT_OK, followed by finish() so the caller receives it.
        setResult(RESULT_OK, intent);
        finish();
    }

    public void showProgressDialog(@StringRes int messageResId) {
        if (mProgressDialogUtil != null) {
            mProgressDialogUtil.show(messageResId);
        }
    }

    public void showLoadingProgressDialog(Runnable runnable) {
        // Shows the default loading message and, through the overload below, runs the runnable
        // after 500; a separate safety dismiss is then queued 20000 after the call.
        showLoadingProgressDialog(R.string.str_set_cmd, runnable);
        // This timeout fires regardless of what happened in between, so whichever dialog is
        // showing at that moment is dismissed.
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, 20000);
    }

    public void showLoadingProgressDialog(Runnable runnable,long timeOut) {
        // Same as above but with a caller-chosen timeout; for example a timeOut of 5000 runs the
        // runnable at 500 and dismisses at 5000.
        showLoadingProgressDialog(R.string.str_set_cmd, runnable);
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, timeOut);
    }

    public void showLoadingProgressDialog(@StringRes int messageResId, long delay) {
        if (mProgressDialogUtil != null) {
            mProgressDialogUtil.show(messageResId);
            // The auto-dismiss is queued only if the dialog was shown.
            CommonUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            }, delay);
        }
    }

    public void showLoadingProgressDialog(@StringRes int messageResId, Runnable runnable) {
        if (mProgressDialogUtil != null) {
            mProgressDialogUtil.show(messageResId);
            // A null runnable is skipped; otherwise it runs 500 after the dialog appears.
            if(runnable!=null){
                CommonUtil.postDelayed(runnable, 500);
            }
        }
    }


    public void showSuccessProgressDialog(Runnable runnable) {
        // Only the runnable runs after 500; this overload never dismisses on its own, so the
        // runnable must do it.
        showSuccessProgressDialog(R.string.str_set_success, runnable, 500);
    }

    public void showSuccessProgressDialog(@StringRes int messageResId) {
        // Shows the success icon with the given message and dismisses it 500 later.
        showSuccessProgressDialog(messageResId, new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, 500);
    }

    public void showSuccessProgressDialog(@StringRes int messageResId, Runnable runnable) {
        // Same as the three-argument form but with a shorter 200 delay.
        showSuccessProgressDialog(messageResId, runnable, 200);
    }

    public void showSuccessProgressDialog(@StringRes int messageResId, Runnable runnable, long delay) {
        // Every success variant ends here, adding the success icon.
        showProgressDialog(R.mipmap.icon_loading_success, messageResId, runnable, delay);
    }

    public void showFailProgressDialog() {
        // Chains to the default fail message, a 500 delay and then an automatic dismiss.
        showFailProgressDialog(R.string.str_set_fail);
    }

    public void showFailProgressDialog(@StringRes int messageResId) {
        showFailProgressDialog(messageResId, 500);
    }

    public void showFailProgressDialog(@StringRes int messageResId, long delay) {
        // Wraps dismissProgressDialog as the runnable, so the fail dialog closes itself after
        // delay.
        showFailProgressDialog(messageResId, new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, delay);
    }

    public void showFailProgressDialog(@StringRes final int messageResId, Runnable runnable, long delay) {
        // Every fail variant ends here, adding the fail icon.
        showProgressDialog(R.mipmap.icon_loading_fail, messageResId, runnable, delay);
    }


    public void showProgressDialog(@DrawableRes int iconResId, @StringRes int messageResId
            , Runnable runnable, long delay) {
        if (mProgressDialogUtil != null) {
            // The runnable is scheduled only if the dialog was shown; it runs after delay whether
            // or not the dialog is still visible.
            mProgressDialogUtil.show(iconResId, messageResId);
            CommonUtil.postDelayed(runnable, delay);
        }
    }


    public void showProgressDialog(@DrawableRes int iconResId, @StringRes int messageResId) {
        if (mProgressDialogUtil != null) {
            // Shows with no timer; the caller must dismiss it.
            mProgressDialogUtil.show(iconResId, messageResId);
        }
    }

    public void dismissProgressDialog(long delayMillis) {
        if (mProgressDialogUtil != null) {
            // Scheduled only if the helper exists; the runnable reads the helper field when it
            // fires.
            CommonUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressDialogUtil.dismissProgressDialog();
                }
            }, delayMillis);
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialogUtil != null) {
            // Dismisses right away.
            mProgressDialogUtil.dismissProgressDialog();
        }
    }


    /**
     * 启动保活服务
     */
    protected void startKeepLiveService(Class<? extends Service> serviceClass) {
        // Checks by fully qualified class name and returns early, so repeated calls do not start a
        // second copy.
        if (AppUtil.isServiceRunning(getApplicationContext(), serviceClass.getName())) {
            LogUtil.i("不需要启动保活服务," + "【" + serviceClass.getName() + "】还在运行");
            return;
        } else {
            LogUtil.i("启动保活服务" + "【" + serviceClass.getName() + "】");
            // From Android O on, the service is started in the foreground, and Android requires
            // such a service to call startForeground soon after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(getApplicationContext(), serviceClass));
            } else {
                startService(new Intent(getApplicationContext(), serviceClass));
            }
        }
    }

    protected void stopKeepLiveService(Class<? extends Service> serviceClass) {
        // Stops only when the service is reported running; otherwise it does nothing.
        if (AppUtil.isServiceRunning(getApplicationContext(), serviceClass.getName())) {
            LogUtil.i("关闭保活服务" + "【" + serviceClass.getName() + "】");
            stopService(new Intent(getApplicationContext(), serviceClass));
        }
    }

}
