/*
 * Shows and edits the user's profile: avatar, nickname, sex, age, height, weight and country.
 * initDatas copies the stored PersonInfo into a display value and a picker position per field, and
 * setData pushes them into the item rows. A tap on a row either opens a picker dialog, whose
 * selectItem callback updates the row text and the stored values, or starts NicknameActivity or
 * CountryActivity, whose results come back through onActivityResult. Height and weight are handled
 * in whichever unit system DataManager.isMetric reports, so picker ranges, unit labels and the
 * save conversion all branch on that flag. saveOnClickListener writes everything back and then
 * opens MainActivity or finishes, depending on pageType.
 */
package com.valneza.herobyfit.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.PersonInfo;
import com.valneza.herobyfit.component.PersonInfoItemLayout;
import com.valneza.herobyfit.component.dialog.NumberDialog;
import com.valneza.herobyfit.component.dialog.SelectHeaderDialog;
import com.valneza.herobyfit.component.dialog.StringDialog;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.manager.CountryManager;
import com.valneza.herobyfit.permission.AppPermissionsManager;
import com.valneza.herobyfit.permission.PermissionsUtil;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.PersonInfoCallBack;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.BitmapUtils;
import com.valneza.herobyfit.util.CameraUtil;
import com.valneza.herobyfit.util.DialogUtil;
import com.valneza.herobyfit.util.ImageUtil;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.RealPathFromUriUtils;
import com.valneza.herobyfit.util.UnitChangeUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息
 **/
public class PersonInfoActivity extends TitleActivity {

    /**
     * 头像Item
     **/
    @BindView(R.id.item_header)
    PersonInfoItemLayout itemHeader;

    /**
     * 昵称Item
     **/
    @BindView(R.id.item_nickname)
    PersonInfoItemLayout itemNickname;

    /**
     * 性别Item
     **/
    @BindView(R.id.item_sex)
    PersonInfoItemLayout itemSex;

    /**
     * 年龄Item
     **/
    @BindView(R.id.item_age)
    PersonInfoItemLayout itemAge;

    /**
     * 身高Item
     **/
    @BindView(R.id.item_height)
    PersonInfoItemLayout itemHeight;

    /**
     * 体重Item
     **/
    @BindView(R.id.item_weight)
    PersonInfoItemLayout itemWeight;

    /**
     * 国家Item
     **/
    @BindView(R.id.item_country)
    PersonInfoItemLayout itemCountry;

    /**
     * 拍照权限
     **/
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 1;

    /**
     * 写入权限
     **/
    private static final int PERMISSION_WRITE_REQUEST_CODE = 2;

    /**
     * 拍照
     **/
    private CameraUtil mCameraUtil;

    /**
     * 拍照URI
     **/
    private Uri mCameraUri;

    /**
     * 图片路径
     **/
    private String imagePath;

    /**
     * 拍照文件路径
     **/
    private String mCameraPath;

    /**
     * 昵称
     **/
    private String nickname = "";

    /**
     * 性别
     **/
    private int sexPosition = 0;
    /**
     * Display text of the chosen sex; sexPosition is its index in R.array.arr_sex and is the value
     * that gets saved.
     */
    private String sexItem = "";

    /**
     * 年龄
     **/
    private int agePosition = 18;
    /**
     * ageItem is both shown and saved; agePosition is its index in the age picker, which equals
     * the age itself because AGE_START is 0.
     */
    private Integer ageItem = 18;

    /**
     * 身高
     **/
    private static final int HEIGHT_START = 30;

    /**
     * Height picker bounds for the metric system; the _BRITISH pair is used otherwise, as chosen
     * in getHeight.
     */
    private static final int HEIGHT_END = 250;
    /**
     * Imperial bounds, in inches according to getHeightUnit.
     */
    private static final int HEIGHT_START_BRITISH = 11;
    private static final int HEIGHT_END_BRITISH = 100;

    /**
     * A position is the offset from the range start, so 180 cm sits at index 150; these defaults
     * are replaced in initDatas.
     */
    private int heightPosition = 180 - HEIGHT_START;
    private Integer heightItem = 180;

    /**
     * 体重
     **/
    private static final int WEIGHT_START = 10;
    /**
     * Weight picker bounds in kilograms; the _BRITISH pair below is in pounds, matching
     * getWeightUnit.
     */
    private static final int WEIGHT_END = 250;
    /**
     * Imperial start and end, chosen by getWeight when isMetric is false.
     */
    private static final int WEIGHT_START_BRITISH = 22;
    private static final int WEIGHT_END_BRITISH = 551;

    /**
     * Defaults only; initDatas overwrites both from the stored profile.
     */
    private int weightPosition = 65;
    private Integer weightItem = 65;

    /**
     * 国家
     **/
    private String country = "";
    /**
     * countryEn is the key saved in PersonInfo and sent to CountryActivity; country is its display
     * name from CountryManager.
     */
    private String countryEn = "";

    /**
     * 国家
     **/
    private static final int REQ_CODE_COUNTRY = 2;

    /**
     * 昵称
     **/
    private static final int REQ_CODE_NICKNAME = 1;

    /**
     * 个人信息
     **/
    private PersonInfo mPersonInfo;

    /**
     * 性别选择Dialog
     **/
    private Dialog mShowSexDialog;

    /**
     * 年龄选择Dialog
     **/
    private Dialog mShowAgeDialog;

    /**
     * 身高选择Dialog
     **/
    private Dialog mShowHeightDialog;

    /**
     * 体重选择Dialog
     **/
    private Dialog mShowWeightDialog;

    /**
     * 头像选择Dialog
     **/
    private Dialog mShowHeaderDialog;

    /** 权限请求 **/
    private PermissionsUtil mPermissionsUtil;

    /** 页面类型 0-注册成功跳转 1-设置页面跳转 **/
    private int pageType;

    /**
     * Layout whose rows are bound to the item fields by PersonInfoActivity_ViewBinding.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_person_info;
    }

    /**
     * Reads pageType from the intent and the profile from DataManager, then derives each row's
     * display value and picker position before setData shows them.
     */
    @Override
    protected void initDatas() {
        mPermissionsUtil = new PermissionsUtil(getActivity());//请求权限
        Intent intent = getIntent();
        // A missing extra defaults to 0, the registration path.
        pageType = intent.getIntExtra("pageType",0);
        if (pageType == 0){ //注册成功跳转 标题隐藏返回按钮
            titleLayout.setVisibleLeft(false);
        }else if (pageType == 1){ //设置页面跳转 标题显示返回按钮
            titleLayout.setVisibleLeft(true);
        }
        mPersonInfo = DataManager.getPersonInfo();
        //绑定数据
        nickname = mPersonInfo.getNickName();
        // Sex 0 maps to the male label; any other value shows female.
        sexItem = getString(mPersonInfo.getSex() == 0 ? R.string.str_sex_male : R.string.str_sex_female);
        sexPosition = mPersonInfo.getSex();
        ageItem = mPersonInfo.getAge();
        // Position is age minus AGE_START; with AGE_START at 0, age 25 is index 25.
        agePosition =  mPersonInfo.getAge() -AGE_START;

        // PersonInfo keeps both unit systems; only the one matching isMetric is shown and edited
        // here.
        heightItem = DataManager.isMetric() ? mPersonInfo.getHeight() : mPersonInfo.getHeightBritish();
        // Example: metric height 175 gives position 175 - 30 = 145; imperial 69 gives 69 - 11 =
        // 58.
        heightPosition = DataManager.isMetric() ? mPersonInfo.getHeight() - HEIGHT_START : mPersonInfo.getHeightBritish() - HEIGHT_START_BRITISH;

        weightItem = DataManager.isMetric() ? mPersonInfo.getWeight() : mPersonInfo.getWeightBritish();
        // Example: 70 kg gives 70 - 10 = 60; 154 lb gives 154 - 22 = 132.
        weightPosition = DataManager.isMetric() ? mPersonInfo.getWeight() - WEIGHT_START : mPersonInfo.getWeightBritish() - WEIGHT_START_BRITISH;

        countryEn = mPersonInfo.getCountry();
        // The stored key is turned into the localized name shown in the row.
        country = CountryManager.getCountryName(getApplicationContext(), countryEn);
        // The avatar path lives in AppLocalData rather than in PersonInfo; saveOnClickListener
        // writes it back there.
        imagePath = AppLocalData.getInstance().getHeaderUrl();
        setData();
    }

    /**
     * Fills every row from the fields set by initDatas; only the avatar depends on a storage
     * permission check.
     */
    private void setData() {
        // The header image is loaded here when this check returns false, or after a grant under
        // request code 257 in onRequestPermissionsResult.
        if (!AppPermissionsManager.checkExternalStoragePermissions(getActivity(), mPermissionsUtil, 257)) {
            setHeaderByUri(ImageUtil.getUri(getActivity(), imagePath));
        }
        setNickname(nickname);
        setSex(sexItem);
        setAge(ageItem);
        setHeight(heightItem);
        setWeight(weightItem);
        setCountry(country);
    }


    /**
     * Registered and removed through registerCallBacks and unregisterCallBacks; on success it
     * leaves the page the same way saveOnClickListener does, and a failure is ignored.
     */
    private PersonInfoCallBack.ICallBack mPersonInfoCallBack = new PersonInfoCallBack.ICallBack() {

        @Override
        public void onSuccess() {
            if (pageType == 0){//注册成功跳转
                toTargetActivityFinish(MainActivity.class);
            }else{//设置页面跳转
                finish();
            }
        }

        @Override
        public void onFail() {

        }
    };

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerPersonInfoCallBack(mPersonInfoCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterPersonInfoCallBack(mPersonInfoCallBack);
    }

    /**
     * Rejects an empty nickname with a toast and stops there; otherwise copies every field into
     * mPersonInfo, persists it and leaves the page.
     */
    @Override
    protected void saveOnClickListener() {
        if (TextUtils.isEmpty(itemNickname.getText())) {
            showToast(R.string.str_nickname_empty);
            return;
        }
        // The chosen avatar path is saved separately from the profile object.
        AppLocalData.getInstance().setHeaderUrl(imagePath);
        // The nickname is read from the row text, which setNickname updates after NicknameActivity
        // returns; the nickname field itself is never refreshed.
        mPersonInfo.setNickName(itemNickname.getText());
        mPersonInfo.setSex(sexPosition);
        mPersonInfo.setAge(ageItem);
        // The edited unit is saved as is and the other is derived, so both stay in step: metric
        // 180 cm is stored and cm2in(180) fills the imperial height.
        if (DataManager.isMetric()) {
            mPersonInfo.setHeight(heightItem);
            mPersonInfo.setWeight(weightItem);
            mPersonInfo.setHeightBritish(UnitChangeUtil.cm2in(heightItem));
            mPersonInfo.setWeightBritish(UnitChangeUtil.kg2lb(weightItem));
        } else {
            mPersonInfo.setHeightBritish(heightItem);
            mPersonInfo.setWeightBritish(weightItem);
            mPersonInfo.setHeight(UnitChangeUtil.in2cm(heightItem));
            mPersonInfo.setWeight(UnitChangeUtil.lb2kg(weightItem));
        }
        mPersonInfo.setCountry(countryEn);

        DataManager.setPersonInfo(mPersonInfo);
        if (pageType == 0){//注册成功跳转
            // Only the registration path clears the first-login and first-install flags.
            AppLocalData.getInstance().setFirstLogin(false);
            AppLocalData.getInstance().setFirstInstallApp(false);
            //跳转主页
            toTargetActivityFinish(MainActivity.class);
        }else{//设置页面跳转
            finish();
        }

    }

    /**
     * Handles results from NicknameActivity, CountryActivity, the album picker under code 101 and
     * the camera under code 100.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 根据请求码操作不同的事件：REQ_CODE_NICKNAME 处理昵称，REQ_CODE_COUNTRY处理 国家
        // 取消选择时，RESULT_CODE 会为 RESULT_CANCELED
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CODE_NICKNAME:
                // Only the row is updated here; the value reaches PersonInfo when
                // saveOnClickListener reads the row text.
                String nicknameValue = data.getStringExtra("nickname");
                setNickname(nicknameValue);
                break;
            case REQ_CODE_COUNTRY:
                // Both key and name are updated, so a later save and a reopened CountryActivity
                // use the new choice.
                countryEn = data.getStringExtra("countryEn");
                country = CountryManager.getCountryName(getApplicationContext(), countryEn);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setCountry(country);
                    }
                });
                break;
            case 101: //相册
                // Content URI of the picked image; setHeaderByUri ignores null.
                Uri albumUri = data.getData();
                setHeaderByUri(albumUri);
                break;
            case 100: //拍照
                // From Android 10 (Q) the capture is read back through the URI that CameraUtil
                // handed over. Below that, it is read from the file path stored in mCameraPath.
                boolean android10 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
                if (android10) {
                    // Without a URI from CameraUtil there is nothing to load, so the header stays
                    // as it was.
                    if (mCameraUri == null) {
                        return;
                    }
                    setHeaderByUri(mCameraUri);
                } else {
                    // mCameraPath is the path jumpToCaptureActivity stored when the capture was
                    // launched.
                    Uri uri = Uri.fromFile(new File(mCameraPath));
                    setHeaderByUri(uri);
                }
                LogUtil.i("imagePath = " + imagePath);
                break;
            default:
                break;
        }
    }

    /**
     * openType 0 opens the camera and any other value the album. CameraUtil is created once on
     * first use; its hooks start the target activity for result, and the capture hook also keeps
     * the URI and path that onActivityResult reads for code 100.
     */
    private void checkPermissionAndCamera(int openType) {
        if (mCameraUtil == null) {
            mCameraUtil = new CameraUtil() {
                @Override
                protected void jumpToCaptureActivity(Intent intent, int requestCode, Uri uri, String path) {
                    mCameraUri = uri;
                    mCameraPath = path;
                    startActivityForResult(intent, requestCode);
                }

                @Override
                protected void jumpToAlbumActivity(Intent intent, int requestCode) {
                    startActivityForResult(intent, requestCode);
                }
            };
        }
        // Each branch uses its own permission request code, which onRequestPermissionsResult maps
        // back to openCamera or openAlbum.
        if (openType == 0) {
            mCameraUtil.checkPermissionAndCamera(getActivity(), openType, PERMISSION_CAMERA_REQUEST_CODE);
        } else {
            mCameraUtil.checkPermissionAndWrite(getActivity(), openType, PERMISSION_WRITE_REQUEST_CODE);
        }
    }

    /**
     * Continues the flows started by CameraUtil and by setData once the user answers a permission
     * prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_CAMERA_REQUEST_CODE:
                // On grant the action that asked is resumed. On denial the settings dialog appears
                // only when no rationale may be shown, which after a denial means the user chose
                // not to be asked again.
                if (AppPermissionsManager.onRequestPermissionsResult(grantResults)) {
                    mCameraUtil.openCamera(getApplicationContext());
                } else {
                    boolean shouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA);
                    if (!shouldShowRequest) {
                        DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.str_camera_permission_denied_message, null, PERMISSION_CAMERA_REQUEST_CODE);
                    }
                }
                break;
            case PERMISSION_WRITE_REQUEST_CODE:
                if (AppPermissionsManager.onRequestPermissionsResult(grantResults)) {
                    mCameraUtil.openAlbum();
                } else {
                    boolean shouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!shouldShowRequest) {
                        DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.str_storage_permission_denied_message, null, PERMISSION_WRITE_REQUEST_CODE);
                    }
                }
                break;
            // Answer to the storage check made in setData; on grant the avatar is loaded here
            // instead.
            case 257: //存储权限
                if (!AppPermissionsManager.onRequestPermissionsResult(grantResults)) {
                    boolean shouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (!shouldShowRequest) {
                        DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.str_storage_permission_denied_message, null, PERMISSION_WRITE_REQUEST_CODE);
                    }
                } else {
                    setHeaderByUri(ImageUtil.getUri(getActivity(), imagePath));
                }
                break;
            default:
                break;
        }
    }

    /**
     * One handler serves all seven rows; the bindings forward each debounced click here.
     */
    @OnClick({R.id.item_age,
            R.id.item_country,
            R.id.item_header,
            R.id.item_height,
            R.id.item_nickname,
            R.id.item_weight,
            R.id.item_sex})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.item_age:
                //显示年龄选择框
                showAgeDialog();
                break;
            case R.id.item_country: {
                //跳转国家选择页面
                Map<String, Object> data = new HashMap<>();
                data.put("countryEn", countryEn);
                toTargetActivityForResult(data, CountryActivity.class, REQ_CODE_COUNTRY);
                break;
            }
            case R.id.item_header:
                //显示头像选择框
                showHeaderDialog();
                break;
            case R.id.item_height:
                //显示身高选择框
                showHeightDialog();
                break;
            case R.id.item_nickname: {
                //跳转昵称编辑页面
                Map<String, Object> data = new HashMap<>();
                // The row text, not the nickname field, is sent, so a nickname already changed on
                // this page is what NicknameActivity receives.
                data.put("nickname", itemNickname.getText());
                toTargetActivityForResult(data, NicknameActivity.class, REQ_CODE_NICKNAME);
                break;
            }
            case R.id.item_sex:
                //显示性别选择框
                showSexDialog();
                break;
            case R.id.item_weight:
                //显示体重选择框
                showWeightDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is built once and reused, and a tap while it is showing does nothing. Both
     * choices first request the storage group through XXPermissions and continue only when all of
     * it is granted.
     */
    private void showHeaderDialog() {
        if (mShowHeaderDialog == null) {
            mShowHeaderDialog = new SelectHeaderDialog(getActivity()) {
                @Override
                protected void selectPicture() {
                    XXPermissions.with(getActivity()).permission(AppPermissionsManager.Group.STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        // selectPicture leads to the camera, selectPhoto below to
                                        // the album.
                                        checkPermissionAndCamera(0);
                                    }
                                }
                            });
                }

                @Override
                protected void selectPhoto() {
                    XXPermissions.with(getActivity()).permission(AppPermissionsManager.Group.STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        checkPermissionAndCamera(1);
                                    }
                                }
                            });
                }
            };
        }
        if (mShowHeaderDialog.isShowing()) {
            return;
        }
        mShowHeaderDialog.show();

    }

    /**
     * Built on first use and kept; selectItem updates the row, the label and the index that is
     * saved.
     */
    private void showSexDialog() {
        if (mShowSexDialog == null) {
            mShowSexDialog = new StringDialog(getActivity()) {
                @Override
                protected int getCurrentPosition() {
                    return sexPosition;
                }

                @Override
                protected List<String> createData() {
                    return Arrays.asList(getResources().getStringArray(R.array.arr_sex));
                }

                @Override
                protected void selectItem(String item, int position) {
                    setSex(item);
                    sexItem = item;
                    // The index in arr_sex is saved as the sex value, so the array order must put
                    // male at 0 to match the mapping in initDatas.
                    sexPosition = position;
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_sex;
                }

            };
        }
        if (mShowSexDialog.isShowing()) {
            return;
        }
        mShowSexDialog.show();
    }

    /**
     * Age picker bounds; because the start is 0, a picker position and an age are the same number.
     */
    private static final int AGE_START = 0;
    private static final int AGE_END = 150;

    /**
     * selectItem receives the value and its index; the value is saved and the index feeds
     * getCurrentPosition.
     */
    private void showAgeDialog() {
        if (mShowAgeDialog == null) {
            mShowAgeDialog = new NumberDialog(getActivity(), AGE_START, AGE_END) {
                @Override
                protected int getCurrentPosition() {
                    return agePosition;
                }

                @Override
                protected void selectItem(Integer item, int position) {
                    setAge(item);
                    ageItem = item;
                    agePosition = position;
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_age;
                }

                @Override
                protected int getIndicatorText() {
                    return R.string.str_unit_age;

                }
            };
        }
        if(mShowAgeDialog.isShowing()) {
            return;
        }
        mShowAgeDialog.show();
    }

    /**
     * The range is fixed when the dialog is first built, using the unit system at that moment.
     */
    private void showHeightDialog() {
        if (mShowHeightDialog == null) {
            mShowHeightDialog = new NumberDialog(getActivity(), getHeight(true), getHeight(false)) {
                @Override
                protected int getCurrentPosition() {
                    return heightPosition;
                }

                @Override
                protected int getIndicatorText() {
                    return getHeightUnit();
                }

                @Override
                protected void selectItem(Integer item, int position) {
                    setHeight(item);
                    heightItem = item;
                    heightPosition = position;
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_height;
                }

            };
        }
        if(mShowHeightDialog.isShowing()) {
            return;
        }
        mShowHeightDialog.show();
    }

    /**
     * Same pattern as the height picker, with weight bounds and units.
     */
    private void showWeightDialog() {
        if (mShowWeightDialog == null) {
            mShowWeightDialog = new NumberDialog(getActivity(), getWeight(true), getWeight(false)) {
                @Override
                protected int getCurrentPosition() {
                    return weightPosition;
                }

                @Override
                protected int getIndicatorText() {
                    return getWeightUnit();

                }

                @Override
                protected void selectItem(Integer item, int position) {
                    setWeight(item);
                    weightItem = item;
                    weightPosition = position;
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.str_weight;
                }

            };
        }
        if(mShowWeightDialog.isShowing()) {
            return;
        }
        mShowWeightDialog.show();
    }

    /**
     * Returns the start bound when isStart is true and the end bound otherwise, in the current
     * unit system: metric 30 and 250, imperial 11 and 100.
     */
    private int getHeight(boolean isStart){
        return isStart? (DataManager.isMetric() ? HEIGHT_START : HEIGHT_START_BRITISH)
                : (DataManager.isMetric() ? HEIGHT_END : HEIGHT_END_BRITISH);
    }

    /**
     * String resource for the unit label shown beside the height picker.
     */
    private int getHeightUnit(){
        return DataManager.isMetric() ? R.string.str_unit_cm : R.string.str_unit_in;
    }

    /**
     * Same as getHeight for weight: metric 10 and 250, imperial 22 and 551.
     */
    private int getWeight(boolean isStart){
        return isStart? (DataManager.isMetric() ? WEIGHT_START : WEIGHT_START_BRITISH)
                : (DataManager.isMetric() ? WEIGHT_END : WEIGHT_END_BRITISH);
    }

    private int getWeightUnit(){
        return DataManager.isMetric() ? R.string.str_unit_kg : R.string.str_unit_lb;
    }

    /**
     * Shows the image at uri in the header row and records its file path as imagePath, which
     * saveOnClickListener stores. The rotation angle read from that file is passed to the row
     * together with the uri.
     */
    private void setHeaderByUri(Uri uri) {
        // A null uri leaves both the header and imagePath unchanged.
        if (uri == null) {
            return;
        }
        imagePath = RealPathFromUriUtils.getRealPathFromUri(getApplicationContext(), uri);
        int degree = BitmapUtils.readPictureDegree(imagePath);
        LogUtil.i("图片旋转角度 = " + degree);
        itemHeader.setImageView(uri, degree);
    }

    private void setNickname(CharSequence nickname){
        itemNickname.setText(nickname);
    }

    private void setSex(CharSequence sex){
        itemSex.setText(sex);
    }

    private void setAge(int age){
        // Example: age 25 shows as 25, a space, then the age unit string.
        itemAge.setText(String.format("%d %s",age,getString(R.string.str_unit_age)));
    }

    private void setHeight(int height){
        // The unit label follows isMetric at call time, the same flag that chose heightItem's
        // unit.
        itemHeight.setText(String.format("%d %s",height,getString(DataManager.isMetric()?R.string.str_unit_cm:R.string.str_unit_in)));
    }

    private void setWeight(int weight){
        // Same as setHeight, with kilograms or pounds.
        itemWeight.setText(String.format("%d %s",weight,getString(DataManager.isMetric()?R.string.str_unit_kg:R.string.str_unit_lb)));
    }

    private void setCountry(CharSequence country){
        itemCountry.setText(country);
    }
}
