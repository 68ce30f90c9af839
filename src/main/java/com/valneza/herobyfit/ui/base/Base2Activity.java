/*
 * Base screen that subclasses extend by supplying a layout id plus the initDatas and initEvents
 * hooks. onCreate registers the activity with ActivityManager, builds the progress dialog helper,
 * makes the status bar immersive, calls init, inflates the layout, binds views with ButterKnife
 * and then runs initDatas and initEvents, in that order. onDestroy destroys the dialog, nulls both
 * fields and deregisters the activity. The remaining methods are helpers for toasts, starting
 * activities with a map of extras, returning a result, and setting view content and visibility,
 * which ignore null or ID_NULL input, plus progress dialog calls that do nothing once the helper
 * has been nulled.
 */
package com.valneza.herobyfit.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.valneza.herobyfit.util.ActivityManager;
import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.ProgressDialogUtil;
import com.valneza.herobyfit.util.StatusBarUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public abstract class Base2Activity extends CustomAdaptActivity {
    /**
     * getClass() resolves to the concrete subclass, so a subclass named MainActivity gets the tag
     * "MainActivity--->>>>>>".
     */
    protected final String TAG = getClass().getSimpleName() + "--->>>>>>";
    /**
     * Points at this activity from onCreate until onDestroy, where it is set back to null.
     */
    private Activity mActivity;
    /**
     * Non-null only between onCreate and onDestroy; every dialog method checks it, so calls made
     * after destruction are skipped.
     */
    private ProgressDialogUtil mProgressDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ActivityManager.remove in onDestroy, so the manager tracks this activity
        // only while it is alive.
        ActivityManager.getInstance().addActivity(this);
        mActivity = this;
        // Built from getActivity(), so mActivity must already be assigned on the line above, or
        // the helper would get null.
        mProgressDialogUtil = new ProgressDialogUtil(getActivity());

        StatusBarUtil.setImmersiveStatusBar(getActivity(), true);
        // init runs before setContentView, so a subclass can act on the saved state before the
        // layout exists, but no bound views are available inside it.
        init(savedInstanceState);
        setContentView(getLayoutRes());
        // Binding must follow setContentView, because the views it looks up only exist after the
        // layout is inflated.
        ButterKnife.bind(this);
        // Runs after binding, so initDatas and initEvents can use the bound view fields; data is
        // set up before listeners are attached.
        initDatas();
        initEvents();
    }


    /**
     * Optional hook that receives the saved state; the default does nothing.
     */
    protected void init(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is destroyed before the helper is nulled, and nulling it turns later show and
        // dismiss calls into no-ops.
        mProgressDialogUtil.destoryProgressDialog();
        mProgressDialogUtil = null;
        mActivity = null;
        ActivityManager.getInstance().remove(this);
    }

    /**
     * 获得当前上下文
     */
    public Activity getActivity() {
        // Returns null once onDestroy has run.
        return mActivity;
    }


    /**
     * 初始化数据
     */
    protected abstract void initDatas();

    /**
     * 初始化事件
     */
    protected abstract void initEvents();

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


    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    protected abstract int getLayoutRes();

    /**
     * Toast提醒
     *
     * @param resId 资源ID
     */
    protected void showToast(@StringRes int resId) {
        this.showToast(resId, Toast.LENGTH_SHORT);
    }

    /**
     * Toast提醒
     *
     * @param toast 提示文字
     */
    protected void showToast(CharSequence toast) {
        this.showToast(toast, Toast.LENGTH_SHORT);
    }

    /**
     * Toast提醒
     *
     * @param resId    资源ID
     * @param duration 默认短，长
     */
    protected void showToast(@StringRes int resId, int duration) {
        // A resource id equal to ID_NULL (0) is treated as "nothing to show" and no toast appears.
        if (resId != Resources.ID_NULL) {
            Toast.makeText(getApplicationContext(), resId, duration).show();
        }
    }

    /**
     * Toast提醒
     *
     * @param toast    提示文字
     * @param duration 默认短，长
     */
    protected void showToast(CharSequence toast, int duration) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(getApplicationContext(), toast, duration).show();
        }
    }


    /**
     * 跳转目标Activity
     *
     * @param toClass 目标Activity类
     */
    protected void toTargetActivity(Class<? extends AppCompatActivity> toClass) {
        if (toClass != null) {
            // A null target class starts nothing.
            startActivity(new Intent(getApplicationContext(), toClass));
        }
    }

    /**
     * 跳转目标Activity
     *
     * @param params  需要传递的参数
     * @param toClass 目标Activity类
     */
    protected void toTargetActivity(Map<String, Object> params, Class<? extends AppCompatActivity> toClass) {
        if (toClass != null) {
            Intent intent = new Intent(getApplicationContext(), toClass);
            // Extras are added only for a non-empty map; a null or empty map still starts the
            // target with a plain intent.
            if (params != null && params.size() > 0) {
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    Object value = params.get(key);
                    // The runtime type picks the putExtra overload, and the order matters:
                    // Integer, Float, Long, String and Byte are also Serializable, so testing them
                    // first stores them as typed extras. For example {"id": 5, "name": "a",
                    // "list": an ArrayList} gives an int, a String and a Serializable extra. A
                    // Bundle is not Serializable, so it reaches the final branch, and null values
                    // match no branch and are dropped.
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
            // Starts only when toClass is non-null; the outer check covers this call.
            startActivity(intent);
        }
    }

    /**
     * 跳转目标Activity，需要结果返回
     *
     * @param params      需要传递的参数
     * @param toClass     目标Activity类
     * @param requestCode 请求码
     */
    protected void toTargetActivityForResult(Map<String, Object> params, Class<? extends AppCompatActivity> toClass, int requestCode) {
        if (toClass != null) {
            Intent intent = new Intent(getApplicationContext(), toClass);
            // Extras are mapped exactly as in toTargetActivity; only the launch call differs.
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
            // The target's result returns to onActivityResult with this requestCode.
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 跳转目标Activity，需要结果返回
     *
     * @param toClass     目标Activity类
     * @param requestCode 请求码
     */
    protected void toTargetActivityForResult(Class<? extends AppCompatActivity> toClass, int requestCode) {
        // Passing null params means the intent carries no extras.
        toTargetActivityForResult(null, toClass, requestCode);
    }


    /**
     * 跳转目标Activity，并关闭当前Activity
     *
     * @param toClass 目标Activity类
     */
    protected void toTargetActivityFinish(Class<? extends AppCompatActivity> toClass) {
        this.toTargetActivity(toClass);
        // finish() runs even when toClass is null, so the current screen closes without opening
        // another.
        this.finish();
    }

    /**
     * 跳转目标Activity，并关闭当前Activity
     *
     * @param params  跳转参数
     * @param toClass 目标Activity类
     */
    protected void toTargetActivityFinish(Map<String, Object> params, Class<? extends AppCompatActivity> toClass) {
        this.toTargetActivity(params, toClass);
        // As above, this screen finishes whether or not the target was started.
        this.finish();
    }

    /**
     * 设置ImageView资源ID
     */
    protected void setImageResource(ImageView imageView, @DrawableRes int resID) {
        // Skips a null view and the ID_NULL id, leaving the current image in place.
        if (imageView != null && resID != Resources.ID_NULL) {
            imageView.setImageResource(resID);
        }
    }

    /**
     * 设置ImageView
     */
    protected void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 设置ImageView
     */
    protected void setImageDrawable(ImageView imageView, Drawable drawable) {
        if (imageView != null && drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * 设置View是否可点击
     */
    protected void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /**
     * 设置TextViev文本
     */
    protected void setText(TextView textView, CharSequence text) {
        // Null text leaves the current text unchanged; an empty string still clears it.
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    protected void setText(TextView textView, @StringRes int resID) {
        if (textView != null && resID != Resources.ID_NULL) {
            textView.setText(resID);
        }
    }

    /**
     * 设置TextViev文本和字体
     */
    protected void setText(TextView textView, CharSequence text, Typeface tf) {
        if (textView != null && text != null) {
            textView.setText(text);
            textView.setTypeface(tf);
        }
    }

    protected void setText(TextView textView, CharSequence text, String fontName) {
        if (textView != null && text != null) {
            textView.setText(text);
            // The font is loaded from assets on every call, at fonts/<fontName>.ttf; for example
            // fontName "X" reads "fonts/X.ttf".
            textView.setTypeface(Typeface.createFromAsset(getResources().getAssets(),
                    "fonts/" + fontName + ".ttf"));
        }
    }


    /**
     * 设置一个View是否显示，不占用空间
     *
     * @param view  view
     * @param visib 是否显示
     */
    protected void setVisibility(View view, boolean visib) {
        if (view != null) {
            // GONE also removes the view from layout, so neighbouring views move into its space.
            view.setVisibility(visib ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置一个View是否显示，占用空间
     */
    protected void setInVisibility(View view, boolean visib) {
        if (view != null) {
            // INVISIBLE hides the view but keeps its space in the layout.
            view.setVisibility(visib ? View.VISIBLE : View.INVISIBLE);
        }
    }


    protected String getText(TextView textView) {
        if (textView == null) {
            // A null view throws instead of returning an empty string.
            throw new NullPointerException("textView不能为空");
        }
        // Trimmed, so text made only of spaces comes back as "".
        return textView.getText().toString().trim();
    }

    protected void setResult(Map<String, Object> params) {
        Intent intent = new Intent();
        // Extras use the same type mapping as toTargetActivity; a null or empty map still returns
        // an intent without extras.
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
        // Always reports RESULT_OK, then closes this screen so the caller receives the result.
        setResult(RESULT_OK, intent);
        finish();
    }


    protected void showProgressDialog(@StringRes int messageResId) {
        if (mProgressDialogUtil != null) {
            // Shown only while the helper exists, that is between onCreate and onDestroy.
            mProgressDialogUtil.show(messageResId);
        }
    }

    protected void showProgressDialog(@DrawableRes int iconResId, @StringRes int messageResId
            , Runnable runnable, long delay) {
        if (mProgressDialogUtil != null) {
            mProgressDialogUtil.show(iconResId, messageResId);
            // The runnable is scheduled only if the dialog was shown; it is not tied to the
            // dialog, so it must dismiss the dialog itself if needed.
            CommonUtil.postDelayed(runnable, delay);
        }
    }

    /**
     * The helper is checked once when scheduling and read again from the field when the runnable
     * fires, so nulling it in onDestroy during the delay is seen.
     */
    public void dismissProgressDialog(long delayMillis) {
        if (mProgressDialogUtil != null) {
            CommonUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 延迟期间Activity可能已销毁
                    if (mProgressDialogUtil != null) {
                        mProgressDialogUtil.dismissProgressDialog();
                    }
                }
            }, delayMillis);
        }
    }

    public void dismissProgressDialog() {
        // Dismisses right away.
        if (mProgressDialogUtil != null) {
            mProgressDialogUtil.dismissProgressDialog();
        }
    }
}
