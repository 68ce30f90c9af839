/*
 * Base fragment for most screens: onCreateView inflates getLayoutRes, binds ButterKnife fields,
 * then calls initDatas(Bundle), initDatas() and initEvents in that order, and onDestroyView
 * releases the binding. Most other members are helpers that act through the host activity; they
 * check that the activity exists and is not destroyed, and otherwise do nothing. They cover
 * broadcast receivers, the host's progress dialog, toasts, starting activities with extras copied
 * from a map, and null-tolerant view setters. TAG, built from the runtime subclass name, prefixes
 * the lifecycle logs.
 */
package com.valneza.herobyfit.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valneza.herobyfit.util.CommonUtil;
import com.valneza.herobyfit.util.LogUtil;

import java.io.Serializable;
import java.util.Map;

public abstract class RootFragment extends CustomAdaptFragment {

    /**
     * 获取日志输出标识Tag
     */
    protected final String TAG = getClass().getSimpleName() + "--->>>>";

    /**
     * 布局layout配置
     */
    protected abstract int getLayoutRes();

    /**
     * Set on the first onCreateView and reset to null in onDestroyView, which is what lets the
     * next view bind again.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG + "onCreateView()");
        //初始化设置布局
        View inflate = inflater.inflate(getLayoutRes(), container, false);
        // A null unbinder means no view is bound yet, so the fresh view is bound before any init
        // hook reads a field.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, inflate);
        }
        //初始化数据回调
        initDatas(savedInstanceState);
        //初始化控件
        initDatas();
        //初始化事件
        initEvents();
        // Inflated with attachToRoot false; the fragment manager adds the returned view to
        // container.
        return inflate;
    }

    /**
     * 初始化数据回调
     */
    protected void initDatas(Bundle savedInstanceState) {
    }

    /**
     * 初始化事件
     */
    protected void initEvents() {
    }

    /**
     * 初始化控件
     */
    protected void initDatas() {
    }

    /**
     * 注册回调
     */
    protected void registerCallBacks() {
        // Default only logs; BaseFragment calls this from onCreate, before any view exists, so
        // overrides must not touch bound views.
        LogUtil.d(TAG + "测试懒加载--->>>registerCallBacks()");
    }

    /**
     * 注销回调
     */
    protected void unregisterCallBacks() {
        // Default only logs; BaseFragment calls this from onDestroy, after onDestroyView has
        // already cleared the binding.
        LogUtil.d(TAG + "测试懒加载--->>>unregisterCallBacks()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d(TAG + "onDestroyView()");
        // ButterKnife's unbind clears the bound view fields; the null-tolerant setters below then
        // do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    /**
     * 获取全局Application
     */
    protected Context getApplicationContext() {
        // Only valid while attached: getContext() is null once the fragment is detached.
        return getContext().getApplicationContext();
    }

    /**
     * 创建广播接收器方法，页面已销毁时返回null
     *
     * @param broadcastReceiver 广播接收者
     * @return 广播接收者
     */
    protected <T> T createBroadcastReceiver(T broadcastReceiver) {
        // Returns the receiver unchanged while the host is alive, else null, so a caller can skip
        // registering for a dead page.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return null;
        }
        return broadcastReceiver;
    }

    /**
     * 主动注册广播
     *
     * @param broadcastReceiver 广播接收者
     * @param intentFilter      广播事件
     */
    protected void registerReceiver(BroadcastReceiver broadcastReceiver,
                                    IntentFilter intentFilter) {
        // Registers on the host activity, so unregister through the same activity; a null receiver
        // or filter, or a missing or destroyed host, makes this a no-op.
        if (getActivity() != null && !getActivity().isDestroyed() && broadcastReceiver != null && intentFilter != null) {
            getActivity().registerReceiver(broadcastReceiver, intentFilter);

        }
    }

    /**
     * 主动注销广播
     *
     * @param broadcastReceiver 广播接收者
     */
    protected void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        // Skipped once the host is destroyed; Android throws IllegalArgumentException if the
        // receiver was never registered with this activity.
        if (getActivity() != null && !getActivity().isDestroyed() && broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * 显示进度弹窗
     */
    public void showProgressDialog(int resId) {
        // Only a BaseActivity host owns the dialog; any other host leaves this a no-op.
        if (getActivity() != null && !getActivity().isDestroyed() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(resId);
        }
    }

    /**
     * 关闭进度弹窗
     */
    public void dismissProgressDialog() {
        if (getActivity() != null && !getActivity().isDestroyed() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }

    protected void showToast(CharSequence toastText) {
        showToast(toastText, Toast.LENGTH_SHORT);
    }

    protected void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    protected void showToast(CharSequence toastText, int duration) {
        // Null or empty text shows nothing; the fragment must be attached, since getContext() is
        // dereferenced.
        if (!TextUtils.isEmpty(toastText)) {
            Toast.makeText(getContext().getApplicationContext(), toastText, duration).show();
        }
    }

    protected void showToast(int resId, int duration) {
        // Resource id 0 is treated as no text and skipped.
        if (resId != 0) {
            Toast.makeText(getContext().getApplicationContext(), resId, duration).show();
        }
    }

    /**
     * 跳转页面
     *
     * @param activity
     */
    protected void toTargetActivity(Class<? extends AppCompatActivity> activity) {
        // Explicit intent built on the application context and started through the fragment; a
        // null class or a gone host does nothing.
        if (getActivity() != null && !getActivity().isDestroyed() && activity != null) {
            Intent intent = new Intent(getContext().getApplicationContext(), activity);
            startActivity(intent);
        }
    }

    protected void toTargetActivity(Map<String, Object> dataMap, Class<? extends AppCompatActivity> activity) {
        if (getActivity() != null && !getActivity().isDestroyed() && activity != null) {
            Intent intent = new Intent(getContext().getApplicationContext(), activity);
            // A null or empty map gives a plain intent.
            if (dataMap != null && dataMap.size() > 0) {
                for (String key : dataMap.keySet()) {
                    Object value = dataMap.get(key);
                    // Integer, Float, Long, String and Byte are tested before Serializable because
                    // they all implement it; other Serializable values, such as a Double or an
                    // ArrayList, fall to the generic branch. Bundle is not Serializable, so it has
                    // its own branch, and null or other values are dropped silently. Example:
                    // {id=5, name="a"} puts 5 under "id" and "a" under "name".
                    if (value instanceof Integer) {
                        intent.putExtra(key, (Integer) value);
                    } else if (value instanceof Float) {
                        intent.putExtra(key, (Float) value);
                    } else if (value instanceof Long) {
                        intent.putExtra(key, (Long) value);
                    } else if (value instanceof String) {
                        intent.putExtra(key, (String) value);
                    } else if (value instanceof Byte) {
                        intent.putExtra(key, (Byte) value);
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

    /**
     * Copies extras the same way as toTargetActivity; the started activity's result returns to
     * this fragment's onActivityResult with requestCode.
     */
    protected void toTargetActivityForResult(Map<String, Object> dataMap, Class<? extends AppCompatActivity> activity, int requestCode) {
        if (getActivity() != null && !getActivity().isDestroyed() && activity != null) {
            Intent intent = new Intent(getContext().getApplicationContext(), activity);
            if (dataMap != null && dataMap.size() > 0) {
                for (String key : dataMap.keySet()) {
                    Object value = dataMap.get(key);
                    if (value instanceof Integer) {
                        intent.putExtra(key, (Integer) value);
                    } else if (value instanceof Float) {
                        intent.putExtra(key, (Float) value);
                    } else if (value instanceof Long) {
                        intent.putExtra(key, (Long) value);
                    } else if (value instanceof String) {
                        intent.putExtra(key, (String) value);
                    } else if (value instanceof Byte) {
                        intent.putExtra(key, (Byte) value);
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

    /**
     * 跳转到对应页面并获取返回值
     *
     * @param activity
     */
    protected void toTargetActivityForResult(Class<? extends AppCompatActivity> activity
            , int requestCode) {
        // A null map skips the extras copying, giving a plain intent.
        toTargetActivityForResult(null, activity, requestCode);
    }

    /**
     * 跳转并结束当前页面
     *
     * @param activity
     */
    protected void toTargetActivityFinish(Class<? extends AppCompatActivity> activity) {
        if (getActivity() != null && !getActivity().isDestroyed() && activity != null) {
            Intent intent = new Intent(getContext().getApplicationContext(), activity);
            startActivity(intent);
            // Finishes the host after launching, so pressing back on the new page does not return
            // here.
            getActivity().finish();
        }
    }

    /**
     * 跳转并结束当前页面
     *
     * @param activity
     */
    protected void toTargetActivityFinish(Map<String, Object> dataMap
            , Class<? extends AppCompatActivity> activity) {
        if (getActivity() != null && !getActivity().isDestroyed() && activity != null) {
            Intent intent = new Intent(getContext().getApplicationContext(), activity);
            // Extras are copied exactly as in toTargetActivity before the host is finished.
            if (dataMap != null && dataMap.size() > 0) {
                for (String key : dataMap.keySet()) {
                    Object value = dataMap.get(key);
                    if (value instanceof Integer) {
                        intent.putExtra(key, (Integer) value);
                    } else if (value instanceof Float) {
                        intent.putExtra(key, (Float) value);
                    } else if (value instanceof Long) {
                        intent.putExtra(key, (Long) value);
                    } else if (value instanceof String) {
                        intent.putExtra(key, (String) value);
                    } else if (value instanceof Byte) {
                        intent.putExtra(key, (Byte) value);
                    } else if (value instanceof Serializable) {
                        intent.putExtra(key, (Serializable) value);
                    } else if (value instanceof Bundle) {
                        intent.putExtra(key, (Bundle) value);
                    }
                }
            }
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * 设置控件显隐
     *
     * @param isShow true 显示
     */
    protected void setVisibility(View view, boolean isShow) {
        if (view != null) {
            // GONE removes the view from layout; setInVisibility below keeps its space instead.
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置控件显隐
     *
     * @param isShow true 显示
     */
    protected void setInVisibility(View view, boolean isShow) {
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    protected void setImageResource(ImageView view, int resId) {
        // Resource id 0 is skipped, leaving the current image.
        if (view != null && resId != 0) {
            view.setImageResource(resId);
        }
    }

    protected void setText(TextView view, CharSequence text) {
        // Null or empty text is ignored, so this overload cannot clear a view; the Typeface
        // overload accepts empty text.
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    protected void setText(TextView view, int resId) {
        if (view != null && resId != 0) {
            view.setText(resId);
        }
    }

    protected void setText(TextView view, CharSequence text, Typeface typeface) {
        // Only null text is skipped here, so an empty string does clear the view; the typeface is
        // applied independently of the text.
        if (view != null && text != null) {
            view.setText(text);
        }

        if (view != null && typeface != null) {
            view.setTypeface(typeface);
        }
    }

    protected void setText(TextView view, CharSequence text, String fontName) {
        // Loads the font asset on every call; fontName "BEBAS-1" becomes fonts/BEBAS-1.ttf.
        setText(view, text, Typeface.createFromAsset(getResources().getAssets(), "fonts/" + fontName + ".ttf"));
    }

    protected void setTextBebas(TextView view, CharSequence text) {
        setText(view, text, "BEBAS-1");
    }

    protected String getTextViewText(TextView textView) {
        if (textView == null) {
            // Null is rejected with an exception rather than skipped like the setters; the result
            // is trimmed, so "  42 " yields "42".
            throw new NullPointerException("textView不能为空");
        }
        return textView.getText().toString().trim();
    }

    protected void runOnUiThread(Runnable action) {
        // The action is dropped when the host is missing or destroyed.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            getActivity().runOnUiThread(action);
        }
    }

    protected void setLeftCompoundDrawables(TextView textView, Drawable drawable) {
        // Passes null for the other sides, which clears any top, right or bottom drawable the view
        // had.
        setCompoundDrawables(textView, drawable, null, null, null);
    }

    protected void setCompoundDrawables(TextView textView, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (textView != null) {
            // Bounds and assignment are handed together to CommonUtil.runOnMainThread.
            CommonUtil.runOnMainThread(() -> {
                if (left != null) {
                    // setCompoundDrawables uses each drawable's existing bounds, so they are set
                    // to the minimum size first; without this, a drawable with empty bounds would
                    // not show.
                    left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                }
                if (top != null) {
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                }
                if (right != null) {
                    right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                }
                if (bottom != null) {
                    bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
                }
                // A null side clears that position.
                textView.setCompoundDrawables(left, top, right, bottom);
            });
        }
    }
}
