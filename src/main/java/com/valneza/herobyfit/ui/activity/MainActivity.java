/*
 * Hosts the app's four main tabs and switches among their fragments by hiding and showing them
 * inside one container. initDatas builds the fragment list once and opens the tab named by the
 * pageType intent extra. It may also show a permission dialog whose buttons request permissions
 * and schedule an app-update check through mHandler. Tab clicks and the start page both go through
 * OnClickChangePage, which sets the tab highlights and then calls changeFragment, which tracks the
 * visible fragment in currentFragment. The back button needs two presses within three seconds,
 * then moves the task to the background instead of finishing.
 */
package com.valneza.herobyfit.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.App;
import com.valneza.herobyfit.R;
import com.valneza.herobyfit.bean.AppUpdate;
import com.valneza.herobyfit.component.TabLayout;
import com.valneza.herobyfit.db.preferences.AppLocalData;
import com.valneza.herobyfit.map.LocationUtil;
import com.valneza.herobyfit.network.callback.IRequestCallBack;
import com.valneza.herobyfit.permission.AppPermissionsManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.ui.base.BaseActivity;
import com.valneza.herobyfit.ui.fragment.DeviceFragment;
import com.valneza.herobyfit.ui.fragment.HomeFragment;
import com.valneza.herobyfit.ui.fragment.MineFragment;
import com.valneza.herobyfit.ui.fragment.SportFragment;
import com.valneza.herobyfit.util.BaseDialog;
import com.valneza.herobyfit.util.DialogUtil;
import com.valneza.herobyfit.util.MarketUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

  /**
   * Delay in milliseconds (15 s) before the update check when the permission dialog's right button
   * is used.
   */
  private static final long DELAY_UPDATE_APP = 15000;
  private static final int WHAT_UPDATE_APP = 0;

  @BindView(R.id.tab_home_page)
  TabLayout tabHomePage;

  @BindView(R.id.tab_sport)
  TabLayout tabSport;

  @BindView(R.id.tab_device_page)
  TabLayout tabDevicePage;

  @BindView(R.id.tab_mine_page)
  TabLayout tabMinePage;

  /**
   * The list order fixes each tab's index (0 home, 1 sport, 2 device, 3 mine), which
   * OnClickChangePage and the pageType extra both rely on.
   */
  private List<Fragment> fragments = new ArrayList<>();
  /**
   * Starts as a bare fragment that is never in the list, so the first changeFragment call always
   * runs a transaction.
   */
  private Fragment currentFragment = new Fragment();

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_main;
  }

  @Override
  protected void initDatas() {
    fragments.add(new HomeFragment());
    fragments.add(new SportFragment());
    fragments.add(new DeviceFragment());
    fragments.add(new MineFragment());
    // pageType defaults to 0, the home tab. A value outside 0 to 3 leaves every tab unselected and
    // makes fragments.get throw.
    OnClickChangePage(getIntent().getIntExtra("pageType", 0));
    showPermissionDialog();
    LocationUtil.getInstance().getLastLocation();
  }

  private void test() {
  }

  private void checkUpdate() {
    // A failed check is ignored, so no dialog appears.
    HBManager.getInstance().checkAppUpdate(new IRequestCallBack<AppUpdate>() {
      @Override
      public void onSuccess(final AppUpdate appUpdate) {
        final String title = MainActivity.this.getString(R.string.str_new_version, appUpdate.getTitle());
        // The dialog is posted with runOnUiThread, so it is built on the main thread whichever
        // thread delivers the result.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            DialogUtil.showUpdateDialog(getActivity(), title, appUpdate.getContent(), new BaseDialog.ICallBack() {
              @Override
              public void onLeft() {
                // NO-op
              }

              @Override
              public void onRight() {
                MarketUtil.goToMarket(getActivity(), "");
              }
            });
          }
        });
      }

      @Override
      public void onFail(int code, String msg) {
        // NO-op
      }
    }, true);
  }

  /**
   * The handler is tied to the main looper, so checkUpdate runs on the main thread, and onDestroy
   * removes its pending messages.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case WHAT_UPDATE_APP:
          checkUpdate();
          break;
      }
    }
  };

  private void showPermissionDialog() {
    // Once requestPermissions has set the flag, this returns early and no update check is
    // scheduled from here.
    if (App.showPermissionDialog) {
      return;
    }

    DialogUtil.showPermissionDialog(getActivity(), new BaseDialog.ICallBack() {
      @Override
      public void onLeft() {
        // The left button checks for updates right away, while the right button waits
        // DELAY_UPDATE_APP.
        requestPermissions();
        mHandler.sendEmptyMessage(WHAT_UPDATE_APP);
      }

      @Override
      public void onRight() {
        requestPermissions();
        mHandler.sendEmptyMessageDelayed(WHAT_UPDATE_APP, DELAY_UPDATE_APP);
      }
    });
  }

  private void requestPermissions() {
    // The flag is set before the bound-device check, so the dialog is not shown again even when no
    // permissions are requested.
    App.showPermissionDialog = true;
    // Runtime permissions are requested only when a device is bound.
    if (!HBManager.getInstance().isBindDevice()) {
      return;
    }
    XXPermissions.with(getActivity()).permission(AppPermissionsManager.Group.SMS_AND_PHONE)
        .permission(AppPermissionsManager.Group.CONTACTS).request(new OnPermissionCallback() {
          @Override
          public void onGranted(List<String> permissions, boolean all) {
          }
        });
  }

  @OnClick({R.id.tab_device_page, R.id.tab_home_page, R.id.tab_mine_page, R.id.tab_sport})
  public void OnClickEvent(View view) {
    switch (view.getId()) {
      case R.id.tab_device_page:
        OnClickChangePage(2);
        break;
      case R.id.tab_home_page:
        OnClickChangePage(0);
        break;
      case R.id.tab_mine_page:
        OnClickChangePage(3);
        break;
      case R.id.tab_sport:
        OnClickChangePage(1);
        break;
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // The sync flag is cleared only when the home tab is visible. Otherwise it stays set until a
    // later restart with home showing.
    if (AppLocalData.getInstance().isNeedAutoSync()) {
      if (currentFragment instanceof HomeFragment) {
        ((HomeFragment) currentFragment).autoRefresh();
        AppLocalData.getInstance().setNeedAutoSync(false);
      }
    }
  }

  private void OnClickChangePage(int id) {
    switch (id) {
      case 0:
        tabHomePage.setSelected();
        tabSport.setUnSelected();
        tabDevicePage.setUnSelected();
        tabMinePage.setUnSelected();
        break;
      case 1:
        tabHomePage.setUnSelected();
        tabSport.setSelected();
        tabDevicePage.setUnSelected();
        tabMinePage.setUnSelected();
        break;
      case 2:
        tabHomePage.setUnSelected();
        tabSport.setUnSelected();
        tabDevicePage.setSelected();
        tabMinePage.setUnSelected();
        break;
      case 3:
        tabHomePage.setUnSelected();
        tabSport.setUnSelected();
        tabDevicePage.setUnSelected();
        tabMinePage.setSelected();
        break;
    }
    changeFragment(id);
  }

  private void changeFragment(int id) {
    Fragment toFragment = fragments.get(id);
    // Selecting the tab that is already visible does nothing.
    if (currentFragment == toFragment) {
      return;
    }
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // A fragment is added to the container on its first visit and only shown afterwards.
    // commitAllowingStateLoss lets the switch go through even after the activity state is saved,
    // though the change may then be lost if the activity is recreated.
    if (!toFragment.isAdded()) {
      // 隐藏当前的Fragment
      transaction.hide(currentFragment)
          // 把需要切换的Fragment 添加到Activity中
          .add(R.id.view_content, toFragment).commitAllowingStateLoss();
    } else {
      transaction
          // 隐藏当前的Fragment
          .hide(currentFragment)
          // 把需要切换的Fragment 重新显示出来
          .show(toFragment).commitAllowingStateLoss();
    }
    // Updated in both branches, so the next switch hides this fragment.
    currentFragment = toFragment;
  }

  @Override
  protected void onDestroy() {
    // Drops a pending delayed update check so it cannot show a dialog after the activity is gone.
    mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  private long lastTime;

  @Override
  public void onBackPressed() {
    // lastTime starts at 0, so the first press always shows the toast. For example, presses at
    // 10,000 ms and 11,500 ms are 1,500 ms apart, so the second one sends the task back.
    if (System.currentTimeMillis() - lastTime >= 3000) {
      lastTime = System.currentTimeMillis();
      showToast(R.string.str_onclick_again);
    } else {
      // moveTaskToBack keeps the activity alive instead of finishing it.
      moveTaskToBack(true);
    }
  }
}
