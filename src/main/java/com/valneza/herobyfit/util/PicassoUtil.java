/*
 * Wraps Picasso loads into an ImageView behind a lazily created singleton that holds no state. The
 * overloads differ in target size, error drawable and whether a CircleImageTransformer is applied.
 * Sizes given in dp are converted with SmartUtil.dp2px before resize.
 */
package com.valneza.herobyfit.util;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valneza.herobyfit.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.squareup.picasso.Picasso;

/**
 * @ClassName PicassoUtil
 */
public class PicassoUtil {

    /**
     * volatile, together with the two null checks in getInstance, makes other threads see the
     * instance fully constructed while locking only around first creation.
     */
    private static volatile PicassoUtil instance;

    private PicassoUtil() {

    }

    public static PicassoUtil getInstance() {
        if (instance == null) {
            synchronized (PicassoUtil.class) {
                if (instance == null) {
                    instance = new PicassoUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 加载默认图
     *
     * @param imageUrl    url
     * @param imageView   imageView
     * @param mIsBanner   是否为Banner图
     */
    public void displayImage(String imageUrl, ImageView imageView, boolean mIsBanner) {
        // A null or empty URL, or a null view, leaves the view unchanged.
        if (TextUtils.isEmpty(imageUrl) || imageView == null) return;
        if (mIsBanner) {
            // Banner images are resized to 80 by 100 dp; using the view's current drawable as
            // placeholder keeps the old image shown until the new one arrives.
            Picasso.get().load(imageUrl)
                    .resize(SmartUtil.dp2px(80), SmartUtil.dp2px(100))
                    .placeholder(imageView.getDrawable())
                    .error(R.mipmap.default_image).into(imageView);
        } else {
            Picasso.get().load(imageUrl)
                    .placeholder(imageView.getDrawable())
                    .error(R.mipmap.default_image).into(imageView);
        }
    }

    /**
     * @param imageUrl  图片url
     * @param imageView imageView
     */
    public void displayImage(final String imageUrl, final ImageView imageView) {
        if (TextUtils.isEmpty(imageUrl) || imageView == null) return;
        // Always resized to a 100 by 100 dp square, which stretches non-square sources.
        Picasso.get().load(imageUrl).resize(SmartUtil.dp2px(100), SmartUtil.dp2px(100))
                .placeholder(imageView.getDrawable())
                .error(R.mipmap.default_image).into(imageView);
    }

    /**
     * @param imageUrl            imageUrl
     * @param imageView           imageView
     * @param width               width
     * @param height              height
     * @param defaultPlaceholders defaultPlaceholders
     */
    public void displayImage(String imageUrl, ImageView imageView, float width, float height, int defaultPlaceholders) {
        if (imageView == null) {
            return;
        }
        // With no URL the placeholder resource itself is loaded at the requested size, so the view
        // still gets the default image.
        if (TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(defaultPlaceholders)
                    .resize(SmartUtil.dp2px(width), SmartUtil.dp2px(height))
                    .placeholder(imageView.getDrawable())
                    .error(defaultPlaceholders).into(imageView);
            return;
        }
        Picasso.get().load(imageUrl)
                .resize(SmartUtil.dp2px(width), SmartUtil.dp2px(height))
                .placeholder(imageView.getDrawable())
                .error(defaultPlaceholders).into(imageView);
    }

    /**
     * @param uri          uri
     * @param imageView    imageView
     * @param uriRotaion   旋转角度
     */
    public void setImageView(Uri uri, ImageView imageView, float uriRotaion) {
        if (uri == null || imageView == null) return;
        // Rotation is in degrees; a failed load shows the default header image, and no placeholder
        // is set here.
        Picasso.get().load(uri).transform(new CircleImageTransformer())
                .error(R.mipmap.icon_default_header).
                rotate(uriRotaion).into(imageView);
    }

    /**
     * @param uri       uri
     * @param imageView imageView
     */
    public void setImageView(Uri uri, ImageView imageView) {
        if (uri == null || imageView == null) return;
        Picasso.get().load(uri).error(R.mipmap.icon_default_header).into(imageView);
    }

    /**
     * @param imageUrl    imageUrl
     * @param imageView   imageView
     */
    public void loadBitmap(String imageUrl, ImageView imageView) {
        // No placeholder is set, so the view keeps its drawable until the load ends; on failure
        // the logo resource is shown.
        Picasso.get().load(imageUrl).error(R.mipmap.icon_logo).into(imageView);
    }


    /**
     * @param imageID   资源id
     * @param imageView imageView
     */
    public void loadBitmap(int imageID, ImageView imageView) {
        Picasso.get().load(imageID).error(R.mipmap.icon_logo).into(imageView);
    }

    /**
     * @param imageUrl    地址
     * @param imageView   imageView
     * @param isCircle    true:显示圆形 false：方形图片
     */
    public void loadBitmap(String imageUrl, ImageView imageView, boolean isCircle) {
        // isCircle only decides whether the CircleImageTransformer is applied; both paths fall
        // back to the logo.
        if (!isCircle) {
            Picasso.get().load(imageUrl).error(R.mipmap.icon_logo).into(imageView);
        } else {
            Picasso.get().load(imageUrl).transform(new CircleImageTransformer())
                    .error(R.mipmap.icon_logo).into(imageView);
        }
    }
}
