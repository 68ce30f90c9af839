/*
 * Edits the LongsitRemind settings (an on/off switch, start hour, end hour and reminder period)
 * and sends them to the device through HBManager. initDatas loads the stored LongsitRemind bean
 * and the period parameters. Each row then opens a NumberDialog, and a pick there updates both the
 * row text and the in-memory bean. Nothing is sent until save: saveOnClickListener sends the whole
 * bean, and the result arrives through the callback registered in registerCallBacks, which closes
 * the screen on success.
 */
package com.valneza.herobyfit.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.component.dialog.NumberDialog;
import com.valneza.herobyfit.db.DataManager;
import com.valneza.herobyfit.sdk.HBManager;
import com.valneza.herobyfit.sdk.bean.LongsitRemind;
import com.valneza.herobyfit.sdk.bean.LongsitRemindParameter;
import com.valneza.herobyfit.sdk.callback.CallBackManager;
import com.valneza.herobyfit.sdk.callback.SetLongsitRemindCallBack;
import com.valneza.herobyfit.ui.base.TitleActivity;
import com.valneza.herobyfit.util.LogUtil;

public class LongsitRemindActivity extends TitleActivity {

  /**
   * The start and end hour pickers offer 0 through 23 inclusive.
   */
  private static final int HOUR_MAX = 23;
  private static final int HOUR_MIN = 0;

  @BindView(R.id.item_start_time)
  ItemLayout itemStartTime;

  @BindView(R.id.item_end_time)
  ItemLayout itemEndTime;

  @BindView(R.id.item_remind_period)
  ItemLayout itemRemindPeriod;

  @BindView(R.id.item_total)
  MsgItemLayout itemTotal;

  @BindView(R.id.view_longsit)
  View viewLongsit;

  private Dialog mShowStartTimeDialog;
  private Dialog mShowEndTimeDialog;
  private Dialog mShowRemindPeriodDialog;
  private LongsitRemind bean;
  private LongsitRemindParameter parameter;
  /**
   * These picker positions let each dialog reopen on the last choice, and they change only when an
   * item is picked.
   */
  private int mStartHourPosition;
  private int mEndHourPosition;
  private int mPeriodPosition;

  @Override
  protected void initDatas() {
    parameter = HBManager.getInstance().getLongsitRemindParameter();
    bean = DataManager.getLongsitRemind();
    // With HOUR_MIN at 0 the position equals the hour, so a stored start hour of 8 gives position
    // 8.
    mStartHourPosition = bean.getStartHour() + HOUR_MIN;
    mEndHourPosition = bean.getEndHour() + HOUR_MIN;
    // The period value is not an index, so parameter maps it to its position in the period picker.
    mPeriodPosition = parameter.getItemPosition(bean.getPeriod());
    // The row group is shown only while the reminder is on, and the switch is set to match.
    setSwitchOff(bean.isOpen());
    itemTotal.setChecked(bean.isOpen());
    setData(bean.getStartHour(), bean.getEndHour(), bean.getPeriod());
  }

  @Override
  protected void initEvents() {
    super.initEvents();
    // Toggling changes only the in-memory bean and the visibility, and nothing is sent until save.
    itemTotal.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        bean.setOpen(isChecked);
        setSwitchOff(isChecked);
      }
    });
  }

  @Override
  protected void saveOnClickListener() {
    // Without a connection no command is attempted and the screen stays open with its edits.
    if (!HBManager.getInstance().isConnected()) {
      showToast(R.string.str_device_unconnect);
      return;
    }
    // The send runs behind a loading dialog, and its outcome is reported later to
    // mSetLongsitRemindCallBack rather than returned here.
    showLoadingProgressDialog(new Runnable() {
      @Override
      public void run() {
        HBManager.getInstance().setLongsitRemind(bean);
      }
    });
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_longsit_remind;
  }

  @OnClick({R.id.item_start_time, R.id.item_end_time, R.id.item_remind_period})
  public void OnClickEvent(View view) {
    switch (view.getId()) {
      case R.id.item_start_time:
        showStartTimeDialog();
        break;
      case R.id.item_end_time:
        showEndTimeDialog();
        break;
      case R.id.item_remind_period:
        showRemindPeriodDialog();
        break;
    }
  }

  private void showStartTimeDialog() {
    // The dialog is created on first use and reused afterwards. Its overrides read the activity's
    // fields, so the same instance sees later changes to mStartHourPosition.
    if (mShowStartTimeDialog == null) {
      mShowStartTimeDialog = new NumberDialog(getActivity(), HOUR_MIN, HOUR_MAX) {
        @Override
        protected int getCurrentPosition() {
          return mStartHourPosition;
        }

        @Override
        protected void selectItem(Integer item, int position) {
          // A null item means nothing was selected, so the row, the bean and the position stay as
          // they were.
          if (item == null) {
            return;
          }
          setStartHour(item);
          bean.setStartHour(item);
          mStartHourPosition = position;
        }

        @Override
        protected int getCenterTitle() {
          return R.string.str_start_time;
        }

        @Override
        protected int getIndicatorText() {
          return R.string.str_unit_hour;
        }
      };
    }
    // Prevents a second show while the dialog is already open, for example after a quick double
    // tap.
    if (mShowStartTimeDialog.isShowing()) {
      return;
    }
    mShowStartTimeDialog.show();
  }

  private void showEndTimeDialog() {
    if (mShowEndTimeDialog == null) {
      mShowEndTimeDialog = new NumberDialog(getActivity(), HOUR_MIN, HOUR_MAX) {
        @Override
        protected int getCurrentPosition() {
          return mEndHourPosition;
        }

        @Override
        protected void selectItem(Integer item, int position) {
          if (item == null) {
            return;
          }
          setEndHour(item);
          bean.setEndHour(item);
          mEndHourPosition = position;
        }

        @Override
        protected int getCenterTitle() {
          return R.string.str_end_time;
        }

        @Override
        protected int getIndicatorText() {
          return R.string.str_unit_hour;
        }
      };
    }
    if (mShowEndTimeDialog.isShowing()) {
      return;
    }
    mShowEndTimeDialog.show();
  }

  private void showRemindPeriodDialog() {
    if (mShowRemindPeriodDialog == null) {
      // The period picker's range and step come from the device parameters, not from fixed hours.
      mShowRemindPeriodDialog =
          new NumberDialog(getActivity(), parameter.getStartIndex(), parameter.getEndIndex(), parameter.getSpace()) {
            @Override
            protected int getCurrentPosition() {
              return mPeriodPosition;
            }

            @Override
            protected void selectItem(Integer item, int position) {
              if (item == null) {
                return;
              }
              setRemindPeriod(item);
              bean.setPeriod(item);
              mPeriodPosition = position;
            }

            @Override
            protected int getCenterTitle() {
              return R.string.str_remind_period;
            }

            @Override
            protected int getIndicatorText() {
              return R.string.str_unit_minute;
            }
          };
    }
    if (mShowRemindPeriodDialog.isShowing()) {
      return;
    }
    mShowRemindPeriodDialog.show();
  }

  /**
   * Reports the result of the setLongsitRemind call started in saveOnClickListener. It is
   * registered in registerCallBacks and removed in unregisterCallBacks.
   */
  private SetLongsitRemindCallBack.ICallBack mSetLongsitRemindCallBack = new SetLongsitRemindCallBack.ICallBack() {
    @Override
    public void onSuccess() {
      // On success the activity finishes inside the success dialog's runnable, returning the user
      // to the previous screen.
      showSuccessProgressDialog(new Runnable() {
        @Override
        public void run() {
          LogUtil.i(R.string.str_cmd_send_success);
          dismissProgressDialog();
          finish();
        }
      });
    }

    @Override
    public void onFail() {
      LogUtil.e(R.string.str_cmd_send_fail);
      // On failure the activity stays open with the edited values, so saving can be retried.
      showFailProgressDialog();
    }
  };

  @Override
  protected void registerCallBacks() {
    CallBackManager.getInstance().registerSetLongsitRemindCallBack(mSetLongsitRemindCallBack);
  }

  @Override
  protected void unregisterCallBacks() {
    CallBackManager.getInstance().unregisterSetLongsitRemindCallBack(mSetLongsitRemindCallBack);
  }

  private void setSwitchOff(boolean open) {
    setVisibility(viewLongsit, open);
  }

  private void setData(int start, int end, int remindPeriod) {

    setStartHour(start);
    setEndHour(end);
    setRemindPeriod(remindPeriod);
  }

  private void setStartHour(Integer hour) {
    // Formats the number followed directly by the unit string with no space, so hour 8 shows as 8
    // plus the hour unit text.
    itemStartTime.setRightText(String.format("%d%s", hour, getString(R.string.str_unit_hour)));
  }

  private void setEndHour(Integer hour) {
    itemEndTime.setRightText(String.format("%d%s", hour, getString(R.string.str_unit_hour)));
  }

  private void setRemindPeriod(Integer time) {
    itemRemindPeriod.setRightText(String.format("%d%s", time, getString(R.string.str_unit_minute)));
  }
}
