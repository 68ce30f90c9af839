/*
 * Wires a device fragment's inflated layout to the fragment. The constructor looks up each
 * required view by id, stores it in a fragment field, and attaches debounced click listeners that
 * forward clicks to the fragment's OnRemoveBind or OnClickEvent handler. All wiring happens in
 * that one call, so the fragment's fields are filled only after it returns. unbind reverses it by
 * nulling the same 37 fragment fields and detaching all 30 listeners. The binding keeps its own
 * reference to every view that got a listener, because five of those views have no fragment field
 * and unbind still has to reach them.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;

/**
 * Holds the fragment plus one private reference per clickable view. An instance serves one bind
 * and one unbind, then refuses further use.
 */
public class DeviceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects that it has
   * already run.
   */
  private DeviceFragment target;

  /**
   * Each private View field below mirrors a view that has a listener, so unbind can call
   * setOnClickListener(null) on it whether or not the fragment kept a field for it.
   */
  private View viewUnbind;

  private View itemSmartClock;

  private View itemMusicPlay;

  private View itemPictureControl;

  private View itemDndMode;

  private View itemMessageNotification;

  private View itemFindBracelet;

  private View itemSmartWatchLanguage;

  private View itemWeatherForecast;

  private View itemFactory;

  private View itemPhoneRemind;

  private View itemShutdown;

  private View itemRestartDevice;

  private View itemHeartRateRemind;

  private View itemLongsitRemind;

  private View itemDrinkWaterRemind;

  private View itemPhysiologicalCycle;

  private View itemTimeSy;

  private View itemTempUnit;

  private View itemUnitSet;

  private View itemWearStyle;

  private View itemShowStyle;

  private View itemStepLengthSet;

  private View itemDisplayTime;

  private View viewAdd;

  private View itemRemoveBind;

  private View itemWatchfaceSetting;

  private View itemSmartwatchTime;

  private View viewDeviceInfo;

  private View itemFirmwareUpdate;

  /**
   * Precondition: source must already contain every id looked up below, since each required lookup
   * throws instead of returning null. The fragment's fields are written directly, so they must be
   * accessible from this package.
   */
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the library's error message when the id is missing, naming
    // the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.view_unbind, "field 'viewUnbind' and method 'OnRemoveBind'");
    target.viewUnbind = view;
    viewUnbind = view;
    // The anonymous listener captures the constructor's target parameter, not this.target, so it
    // keeps calling the fragment until the listener itself is removed. The debouncing base class
    // drops clicks that arrive before its posted re-enable step has run, so a burst of taps
    // reaches a handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRemoveBind(p0);
      }
    });
    // Views bound from here through tvBluetooth only fill a fragment field; they get no listener
    // and no private copy, so unbind only nulls the fragment's reference to them.
    target.viewMarket = Utils.findRequiredView(source, R.id.view_market, "field 'viewMarket'");
    target.viewBind = Utils.findRequiredView(source, R.id.view_bind, "field 'viewBind'");
    // The AsType lookup also casts, so a layout where this id is not an ImageView fails here at
    // bind time rather than later inside the fragment.
    target.ivDeviceImg = Utils.findRequiredViewAsType(source, R.id.iv_device_img, "field 'ivDeviceImg'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.tvFirmware = Utils.findRequiredViewAsType(source, R.id.tv_firmware, "field 'tvFirmware'", TextView.class);
    target.tvBluetooth = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth, "field 'tvBluetooth'", TextView.class);
    // Items that both fill a field and take a click are looked up once as a plain View, cast for
    // the field, and the uncast View kept for unbinding.
    view = Utils.findRequiredView(source, R.id.item_smart_clock, "field 'itemSmartClock' and method 'OnClickEvent'");
    // castView checks the found view against ItemLayout, and a mismatch throws with this field's
    // name, so the layout and the field type must agree.
    target.itemSmartClock = Utils.castView(view, R.id.item_smart_clock, "field 'itemSmartClock'", ItemLayout.class);
    // The uncast View is stored because unbind only needs setOnClickListener, which View already
    // provides.
    itemSmartClock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every item from here through itemDisplayTime, plus itemWatchfaceSetting and
        // itemSmartwatchTime, shares this one handler, 25 views in all, so OnClickEvent gets the
        // clicked view as p0 to tell them apart.
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_music_play, "field 'itemMusicPlay' and method 'OnClickEvent'");
    target.itemMusicPlay = Utils.castView(view, R.id.item_music_play, "field 'itemMusicPlay'", ItemLayout.class);
    itemMusicPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_picture_control, "field 'itemPictureControl' and method 'OnClickEvent'");
    target.itemPictureControl = Utils.castView(view, R.id.item_picture_control, "field 'itemPictureControl'", ItemLayout.class);
    itemPictureControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_dnd_mode, "field 'itemDndMode' and method 'OnClickEvent'");
    target.itemDndMode = Utils.castView(view, R.id.item_dnd_mode, "field 'itemDndMode'", ItemLayout.class);
    itemDndMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    // These two MsgItemLayout items get a typed fragment field but no listener from this binding,
    // hence no private reference.
    target.itemBandLost = Utils.findRequiredViewAsType(source, R.id.item_band_lost, "field 'itemBandLost'", MsgItemLayout.class);
    target.itemWristBright = Utils.findRequiredViewAsType(source, R.id.item_wrist_bright, "field 'itemWristBright'", MsgItemLayout.class);
    view = Utils.findRequiredView(source, R.id.item_message_notification, "field 'itemMessageNotification' and method 'OnClickEvent'");
    target.itemMessageNotification = Utils.castView(view, R.id.item_message_notification, "field 'itemMessageNotification'", ItemLayout.class);
    itemMessageNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_find_bracelet, "field 'itemFindBracelet' and method 'OnClickEvent'");
    target.itemFindBracelet = Utils.castView(view, R.id.item_find_bracelet, "field 'itemFindBracelet'", ItemLayout.class);
    itemFindBracelet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_smartwatch_language, "field 'itemSmartWatchLanguage' and method 'OnClickEvent'");
    target.itemSmartWatchLanguage = Utils.castView(view, R.id.item_smartwatch_language, "field 'itemSmartWatchLanguage'", ItemLayout.class);
    itemSmartWatchLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_weather_forecast, "field 'itemWeatherForecast' and method 'OnClickEvent'");
    target.itemWeatherForecast = Utils.castView(view, R.id.item_weather_forecast, "field 'itemWeatherForecast'", ItemLayout.class);
    itemWeatherForecast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_factory, "field 'itemFactory' and method 'OnClickEvent'");
    target.itemFactory = Utils.castView(view, R.id.item_factory, "field 'itemFactory'", ItemLayout.class);
    itemFactory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_phone_remind, "field 'itemPhoneRemind' and method 'OnClickEvent'");
    target.itemPhoneRemind = Utils.castView(view, R.id.item_phone_remind, "field 'itemPhoneRemind'", ItemLayout.class);
    itemPhoneRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_shutdown, "field 'itemShutdown' and method 'OnClickEvent'");
    target.itemShutdown = Utils.castView(view, R.id.item_shutdown, "field 'itemShutdown'", ItemLayout.class);
    itemShutdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_restart_device, "field 'itemRestartDevice' and method 'OnClickEvent'");
    target.itemRestartDevice = Utils.castView(view, R.id.item_restart_device, "field 'itemRestartDevice'", ItemLayout.class);
    itemRestartDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    // Same pattern as itemBandLost: three more MsgItemLayout fields with no click wiring, which
    // unbind touches only through the fragment.
    target.itemHrDetection = Utils.findRequiredViewAsType(source, R.id.item_hr_detection, "field 'itemHrDetection'", MsgItemLayout.class);
    target.itemPressure = Utils.findRequiredViewAsType(source, R.id.item_pressure, "field 'itemPressure'", MsgItemLayout.class);
    target.itemOxygen = Utils.findRequiredViewAsType(source, R.id.item_oxygen, "field 'itemOxygen'", MsgItemLayout.class);
    view = Utils.findRequiredView(source, R.id.item_heart_rate_remind, "field 'itemHeartRateRemind' and method 'OnClickEvent'");
    target.itemHeartRateRemind = Utils.castView(view, R.id.item_heart_rate_remind, "field 'itemHeartRateRemind'", ItemLayout.class);
    itemHeartRateRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_longsit_remind, "field 'itemLongsitRemind' and method 'OnClickEvent'");
    target.itemLongsitRemind = Utils.castView(view, R.id.item_longsit_remind, "field 'itemLongsitRemind'", ItemLayout.class);
    itemLongsitRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_drink_water_remind, "field 'itemDrinkWaterRemind' and method 'OnClickEvent'");
    target.itemDrinkWaterRemind = Utils.castView(view, R.id.item_drink_water_remind, "field 'itemDrinkWaterRemind'", ItemLayout.class);
    itemDrinkWaterRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_physiological_cycle, "field 'itemPhysiologicalCycle' and method 'OnClickEvent'");
    target.itemPhysiologicalCycle = Utils.castView(view, R.id.item_physiological_cycle, "field 'itemPhysiologicalCycle'", ItemLayout.class);
    itemPhysiologicalCycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_time_sy, "field 'itemTimeSy' and method 'OnClickEvent'");
    target.itemTimeSy = Utils.castView(view, R.id.item_time_sy, "field 'itemTimeSy'", ItemLayout.class);
    itemTimeSy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_temp_unit, "field 'itemTempUnit' and method 'OnClickEvent'");
    target.itemTempUnit = Utils.castView(view, R.id.item_temp_unit, "field 'itemTempUnit'", ItemLayout.class);
    itemTempUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_unit_set, "field 'itemUnitSet' and method 'OnClickEvent'");
    target.itemUnitSet = Utils.castView(view, R.id.item_unit_set, "field 'itemUnitSet'", ItemLayout.class);
    itemUnitSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_wear_style, "field 'itemWearStyle' and method 'OnClickEvent'");
    target.itemWearStyle = Utils.castView(view, R.id.item_wear_style, "field 'itemWearStyle'", ItemLayout.class);
    itemWearStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_show_style, "field 'itemShowStyle' and method 'OnClickEvent'");
    target.itemShowStyle = Utils.castView(view, R.id.item_show_style, "field 'itemShowStyle'", ItemLayout.class);
    itemShowStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_step_length_set, "field 'itemStepLengthSet' and method 'OnClickEvent'");
    target.itemStepLengthSet = Utils.castView(view, R.id.item_step_length_set, "field 'itemStepLengthSet'", ItemLayout.class);
    itemStepLengthSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_display_time, "field 'itemDisplayTime' and method 'OnClickEvent'");
    target.itemDisplayTime = Utils.castView(view, R.id.item_display_time, "field 'itemDisplayTime'", ItemLayout.class);
    itemDisplayTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    // viewAdd routes to OnRemoveBind, as do viewUnbind, itemRemoveBind, viewDeviceInfo and
    // itemFirmwareUpdate. That handler therefore serves five different views and has to branch on
    // p0.
    view = Utils.findRequiredView(source, R.id.view_add, "field 'viewAdd' and method 'OnRemoveBind'");
    target.viewAdd = view;
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRemoveBind(p0);
      }
    });
    // From here on the views only take a click. The description names just the method, the
    // fragment gets no field, and the private reference below is the only handle unbind has on
    // them.
    view = Utils.findRequiredView(source, R.id.item_remove_bind, "method 'OnRemoveBind'");
    itemRemoveBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRemoveBind(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_device_info, "method 'OnRemoveBind'");
    viewDeviceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRemoveBind(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_firmware_update, "method 'OnRemoveBind'");
    itemFirmwareUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRemoveBind(p0);
      }
    });
    // Listener-only views that send clicks to OnClickEvent, so that handler also receives clicks
    // from views the fragment holds no field for.
    view = Utils.findRequiredView(source, R.id.item_watchface_setting, "method 'OnClickEvent'");
    itemWatchfaceSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_smartwatch_time, "method 'OnClickEvent'");
    itemSmartwatchTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  /**
   * Must run at most once. Afterwards the fragment's bound fields are null and no bound view calls
   * back into it; a second call throws.
   */
  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // A repeat call fails here because the first call nulled this.target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because this is cleared before anything else, a repeat call is rejected even if a later step
    // in this method threw.
    this.target = null;

    // Nulls all 37 fragment fields the constructor filled: the 12 field-only views and the 25 that
    // also took listeners. The local copy of target is used because this.target is already null.
    target.viewUnbind = null;
    target.viewMarket = null;
    target.viewBind = null;
    target.ivDeviceImg = null;
    target.tvDeviceName = null;
    target.tvBattery = null;
    target.tvFirmware = null;
    target.tvBluetooth = null;
    target.itemSmartClock = null;
    target.itemMusicPlay = null;
    target.itemPictureControl = null;
    target.itemDndMode = null;
    target.itemBandLost = null;
    target.itemWristBright = null;
    target.itemMessageNotification = null;
    target.itemFindBracelet = null;
    target.itemSmartWatchLanguage = null;
    target.itemWeatherForecast = null;
    target.itemFactory = null;
    target.itemPhoneRemind = null;
    target.itemShutdown = null;
    target.itemRestartDevice = null;
    target.itemHrDetection = null;
    target.itemPressure = null;
    target.itemOxygen = null;
    target.itemHeartRateRemind = null;
    target.itemLongsitRemind = null;
    target.itemDrinkWaterRemind = null;
    target.itemPhysiologicalCycle = null;
    target.itemTimeSy = null;
    target.itemTempUnit = null;
    target.itemUnitSet = null;
    target.itemWearStyle = null;
    target.itemShowStyle = null;
    target.itemStepLengthSet = null;
    target.itemDisplayTime = null;
    // viewAdd and viewUnbind were assigned without a cast, so their fragment fields are typed as
    // View or a supertype.
    target.viewAdd = null;

    // Listeners are detached because each one holds the fragment. Left on views that outlive this
    // binding, they would keep the fragment reachable and let a late click call into it after its
    // fields are null.
    viewUnbind.setOnClickListener(null);
    viewUnbind = null;
    itemSmartClock.setOnClickListener(null);
    itemSmartClock = null;
    itemMusicPlay.setOnClickListener(null);
    itemMusicPlay = null;
    itemPictureControl.setOnClickListener(null);
    itemPictureControl = null;
    itemDndMode.setOnClickListener(null);
    itemDndMode = null;
    itemMessageNotification.setOnClickListener(null);
    itemMessageNotification = null;
    itemFindBracelet.setOnClickListener(null);
    itemFindBracelet = null;
    itemSmartWatchLanguage.setOnClickListener(null);
    itemSmartWatchLanguage = null;
    itemWeatherForecast.setOnClickListener(null);
    itemWeatherForecast = null;
    itemFactory.setOnClickListener(null);
    itemFactory = null;
    itemPhoneRemind.setOnClickListener(null);
    itemPhoneRemind = null;
    itemShutdown.setOnClickListener(null);
    itemShutdown = null;
    itemRestartDevice.setOnClickListener(null);
    itemRestartDevice = null;
    itemHeartRateRemind.setOnClickListener(null);
    itemHeartRateRemind = null;
    itemLongsitRemind.setOnClickListener(null);
    itemLongsitRemind = null;
    itemDrinkWaterRemind.setOnClickListener(null);
    itemDrinkWaterRemind = null;
    itemPhysiologicalCycle.setOnClickListener(null);
    itemPhysiologicalCycle = null;
    itemTimeSy.setOnClickListener(null);
    itemTimeSy = null;
    itemTempUnit.setOnClickListener(null);
    itemTempUnit = null;
    itemUnitSet.setOnClickListener(null);
    itemUnitSet = null;
    itemWearStyle.setOnClickListener(null);
    itemWearStyle = null;
    itemShowStyle.setOnClickListener(null);
    itemShowStyle = null;
    itemStepLengthSet.setOnClickListener(null);
    itemStepLengthSet = null;
    itemDisplayTime.setOnClickListener(null);
    itemDisplayTime = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    // The five listener-only views are cleared last, in a different order from binding; each step
    // touches only its own view, so the order has no effect.
    itemRemoveBind.setOnClickListener(null);
    itemRemoveBind = null;
    itemWatchfaceSetting.setOnClickListener(null);
    itemWatchfaceSetting = null;
    itemSmartwatchTime.setOnClickListener(null);
    itemSmartwatchTime = null;
    viewDeviceInfo.setOnClickListener(null);
    viewDeviceInfo = null;
    // After this line all 30 private references are null, so the binding holds neither views nor
    // the fragment.
    itemFirmwareUpdate.setOnClickListener(null);
    itemFirmwareUpdate = null;
  }
}
