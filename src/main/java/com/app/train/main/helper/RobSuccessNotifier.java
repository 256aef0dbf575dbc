/*
 * Shows a "ticket grab succeeded" dialog for a cloud ticket-grab order. checkRobSuccess fetches
 * the grab-order list, runs the seckill reminder on it, then scans for the first order that
 * succeeded and may be displayed, skipping orders stored in shared preferences. It saves that
 * order's number, converts the order to a push model and calls notifyRobSuccess. notifyRobSuccess
 * asks one of two services for a grab count, chosen by whether the popup period is active, and
 * only in the callback builds the dialog on the current activity and hands it to DisplayManager. A
 * count that cannot be read arrives as -1.
 */
package com.app.train.main.helper;

import android.text.TextUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.app.base.business.ServiceCallback;
import com.app.base.business.TZError;
import com.app.base.config.Config;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.model.Passenger;
import com.app.base.model.TrainGrabScreenResponse;
import com.app.base.mvvm.lifecycle.AppForegroudLifecycle;
import com.app.base.utils.AppUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;
import com.app.base.widget.monitor.model.SpringGrabEntranceModel;
import com.app.lib.display.DisplayManager;
import com.app.train.main.order.CloudRobManager;
import com.app.train.main.model.CloudRobModel;
import com.app.train.main.model.push.RobPushReceiveModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.common.MainApplication;
import app.rob.dialog.RobSuccessDialog;
import app.rob.dialog.RobSuccessDialogHelper;
import app.rob.dialog.SeckillRemindHelper;
import app.train.jsapi.TrainJsBridge;

import java.util.List;

/**
 * 抢票成功通知器
 *
 * 职责：
 * 1. 将 CloudRobModel 转换为 RobPushReceiveModel
 * 2. 查询抢票分析数据（抓取次数）
 * 3. 展示抢票成功弹窗
 */
public class RobSuccessNotifier {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Used only for the liveness check and the seckill reminder in checkRobSuccess; the dialog
   * itself is built on MainApplication's current activity.
   */
  private final Context context;

  public RobSuccessNotifier(Context context) {
    this.context = context;
  }

  /**
   * 将 CloudRobModel 转换为 RobPushReceiveModel
   */
  private RobPushReceiveModel toReceiveModel(CloudRobModel robModel) {
    // When PatchProxy reports the call as supported, its result is returned and the body is
    // skipped; every method and callback in this class opens with the same guard.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{robModel}, this, changeQuickRedirect, false, 36685, new Class[]{CloudRobModel.class}, RobPushReceiveModel.class);
    if (proxy.isSupported) {
      return (RobPushReceiveModel) proxy.result;
    }
    // AppMethodBeat.i and AppMethodBeat.o bracket each body with the same id, so every early
    // return calls o first.
    AppMethodBeat.i(37823);
    // Copies only stations, train number, departure date (as the frame date time) and joined
    // passenger names; every other field of the push model keeps its default.
    RobPushReceiveModel robPushReceiveModel = new RobPushReceiveModel();
    robPushReceiveModel.setFromStation(robModel.getFromStationName());
    robPushReceiveModel.setToStation(robModel.getToStationName());
    robPushReceiveModel.setTrainNum(robModel.getTrainNum());
    robPushReceiveModel.setFrameDateTime(robModel.getDepartDate());
    robPushReceiveModel.setPassengers(joinPassengerNames(robModel.getPassengers()));
    AppMethodBeat.o(37823);
    return robPushReceiveModel;
  }

  private String joinPassengerNames(List<Passenger> list) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 36686, new Class[]{List.class}, String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    AppMethodBeat.i(37851);
    // A null or empty list gives an empty string rather than a failure.
    if (list == null || list.size() == 0) {
      AppMethodBeat.o(37851);
      return "";
    }
    StringBuilder sb = new StringBuilder("");
    // At most the first two names are joined. ["A","B","C"] gives "A、B等", ["A","B"] gives "A、B"
    // and ["A"] gives "A".
    int min = list.size() > 2 ? 2 : list.size();
    for (int i = 0; i < min; i++) {
      if (i != min - 1) {
        sb.append(list.get(i).getPassengerName());
        sb.append("、");
      } else {
        if (list.size() > 2) {
          sb.append(list.get(i).getPassengerName());
          sb.append("等");
        } else {
          sb.append(list.get(i).getPassengerName());
        }
      }
    }
    String names = sb.toString();
    AppMethodBeat.o(37851);
    return names;
  }

  /**
   * 查询抓取次数并回调，失败时回调 -1
   *
   * 根据是否在时间段内，调用不同的接口：
   * - 在时间段内：getTicketGrabbingCalendar
   * - 不在时间段：getGrabScreen
   */
  private void queryGrabCount(final GrabCountCallback callback) {
    // The count is delivered asynchronously through the callback, so this method returns before
    // any count exists.
    if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 36680, new Class[]{GrabCountCallback.class}, Void.TYPE).isSupported) {
      return;
    }

    AppMethodBeat.i(37775);
    // 根据时间段选择接口
    if (RobSuccessDialogHelper.isWithinPopPeriod()) {
      // 在时间段内，调用抢票日历接口
      TrainJsBridge.getInstance().getTicketGrabbingCalendar(0, new ServiceCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // The calendar count is passed on unchanged; no -1 fallback is applied on this path.
        public void handleGrabEntrance(SpringGrabEntranceModel springModel) {
          if (PatchProxy.proxy(new Object[]{springModel}, this, changeQuickRedirect, false, 36690, new Class[]{SpringGrabEntranceModel.class}, Void.TYPE).isSupported) {
            return;
          }
          AppMethodBeat.i(19590);
          if (springModel != null) {
            callback.onGrabCount(springModel.getGrabCount());
          }
          AppMethodBeat.o(19590);
        }

        @Override
        public void onError(TZError terror) {
          if (PatchProxy.proxy(new Object[]{terror}, this, changeQuickRedirect, false, 36691, new Class[]{TZError.class}, Void.TYPE).isSupported) {
            return;
          }
          AppMethodBeat.i(19599);
          // Any service error becomes -1, so the dialog is still shown, just without a count.
          callback.onGrabCount(-1);
          AppMethodBeat.o(19599);
        }

        @Override
        public void onSuccess(Object obj) {
          if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 36692, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
          }
          AppMethodBeat.i(19605);
          handleGrabEntrance((SpringGrabEntranceModel) obj);
          AppMethodBeat.o(19605);
        }
      });
    } else {
      // 不在时间段，调用抢票大屏接口
      TrainJsBridge.getInstance().getGrabScreen(2, new ServiceCallback(AppForegroudLifecycle.INSTANCE.getLifecycle()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void handleGrabScreen(TrainGrabScreenResponse response) {
          if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 36693, new Class[]{TrainGrabScreenResponse.class}, Void.TYPE).isSupported) {
            return;
          }
          AppMethodBeat.i(17348);
          // Stays -1 when the response or its big-screen data is null.
          long grabCount = -1;
          if (response != null && response.getBigScreenData() != null) {
            String count = response.getBigScreenData().getGrabCount();
            // Only a non-empty, all-digit string is parsed: "12345" gives 12345, while "-5" or
            // "1.2" gives -1.
            grabCount = !TextUtils.isEmpty(count) && TextUtils.isDigitsOnly(count) ? Long.parseLong(count) : -1;
          }
          callback.onGrabCount(grabCount);
          AppMethodBeat.o(17348);
        }

        @Override
        public void onError(TZError terror) {
          if (PatchProxy.proxy(new Object[]{terror}, this, changeQuickRedirect, false, 36694, new Class[]{TZError.class}, Void.TYPE).isSupported) {
            return;
          }
          AppMethodBeat.i(17354);
          callback.onGrabCount(-1);
          AppMethodBeat.o(17354);
        }

        @Override
        public void onSuccess(Object obj) {
          if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 36695, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
          }
          AppMethodBeat.i(17367);
          handleGrabScreen((TrainGrabScreenResponse) obj);
          AppMethodBeat.o(17367);
        }
      });
    }
    AppMethodBeat.o(37775);
  }

  /**
   * A null context is never alive. An Activity is alive only when it is neither destroyed nor
   * finishing. Any other non-null context counts as alive.
   */
  private boolean isContextAlive(Context context) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36684, new Class[]{Context.class}, Boolean.TYPE);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    AppMethodBeat.i(37804);
    boolean alive = false;
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (context != null && !activity.isDestroyed() && !activity.isFinishing()) {
        alive = true;
      }
      AppMethodBeat.o(37804);
      return alive;
    }
    if (context != null) {
      alive = true;
    }
    AppMethodBeat.o(37804);
    return alive;
  }

  /**
   * 展示抢票成功弹窗
   */
  private void showSuccessDialog(RobPushReceiveModel rxModel, CloudRobModel robModel, long grabCount) {
    if (PatchProxy.proxy(new Object[]{rxModel, robModel, new Long(grabCount)}, this, changeQuickRedirect, false, 36682, new Class[]{RobPushReceiveModel.class, CloudRobModel.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    AppMethodBeat.i(37788);
    // grabCount may be -1 here; bind receives it as is.
    RobSuccessDialog dialog = new RobSuccessDialog(MainApplication.getCurrentActivity()).bind(rxModel, robModel, grabCount);
    // The analytics event tagged with the client type fires only when the dialog actually appears,
    // not when it is queued.
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onShow(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 36697, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
          return;
        }
        AppMethodBeat.i(22451);
        AppUtil.addUmentEventWatch("train_rob_success_query_notify", Config.clientType.toString());
        AppMethodBeat.o(22451);
      }
    });
    // The dialog is queued with DisplayManager rather than shown directly.
    DisplayManager.addDisplay(dialog);
    AppMethodBeat.o(37788);
  }

  /**
   * 通知抢票成功（完整流程：查询抓取次数 + 展示弹窗）
   *
   * @param rxModel 推送模型
   * @param robModel 抢票数据模型
   */
  public void notifyRobSuccess(final RobPushReceiveModel rxModel, final CloudRobModel robModel) {
    // Can also be called directly with a push model. The dialog appears only once the grab-count
    // callback fires.
    if (PatchProxy.proxy(new Object[]{rxModel, robModel}, this, changeQuickRedirect, false, 36681, new Class[]{RobPushReceiveModel.class, CloudRobModel.class}, Void.TYPE).isSupported) {
      return;
    }
    AppMethodBeat.i(37780);
    queryGrabCount(new GrabCountCallback() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onGrabCount(long grabCount) {
        if (PatchProxy.proxy(new Object[]{new Long(grabCount)}, this, changeQuickRedirect, false, 36696, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
          return;
        }
        AppMethodBeat.i(22061);
        showSuccessDialog(rxModel, robModel, grabCount);
        AppMethodBeat.o(22061);
      }
    });
    AppMethodBeat.o(37780);
  }

  /**
   * 检查抢票成功并展示弹窗
   */
  public void checkRobSuccess() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36683, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    AppMethodBeat.i(37792);
    CloudRobManager.getInstance().queryRobList(0, new ServiceCallback() {
      public static ChangeQuickRedirect changeQuickRedirect;

      // Reached through the Object overload below, which casts the raw result to a List.
      public void onSuccess(List<CloudRobModel> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 36698, new Class[]{List.class}, Void.TYPE).isSupported) {
          return;
        }
        AppMethodBeat.i(13497);
        // If the context is gone, nothing happens, not even the seckill reminder.
        if (!isContextAlive(context)) {
          AppMethodBeat.o(13497);
          return;
        }
        // The reminder sees the whole list, including a null or empty one, before the dialog scan.
        new SeckillRemindHelper(context).handleSeckillList(list);

        if (!PubFun.isEmpty(list)) {
          for (CloudRobModel robModel : list) {
            String showedNum = ZTSharePrefs.getInstance().getString("showed_rob_success_dialog_ordernum", "");
            String notShowNum = ZTSharePrefs.getInstance().getString("main_page_not_show_dialog_rob_list", "");
            String currNum = robModel.getOrderNumber();
            // 已经展示过的不再弹窗
            if (StringUtil.strIsNotEmpty(showedNum) && StringUtil.strIsNotEmpty(currNum) && currNum.equals(showedNum)) {
              break;
            }
            // contains is a substring test on the stored string, so an order is skipped whenever
            // its number appears anywhere in that value.
            if (currNum != null && notShowNum.contains(currNum)) {
              continue;
            }

            // Only the first qualifying order is shown. Its number is saved before the count query
            // starts, so a later check stops at it.
            if (robModel.orderSuccess() && robModel.getDisplayable()) {
              ZTSharePrefs.getInstance().putString("showed_rob_success_dialog_ordernum", currNum);
              notifyRobSuccess(toReceiveModel(robModel), robModel);
              break;
            }
          }
        }
        AppMethodBeat.o(13497);
      }

      @Override
      public void onSuccess(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 36699, new Class[]{Object.class}, Void.TYPE).isSupported) {
          return;
        }
        AppMethodBeat.i(13503);
        onSuccess((List) obj);
        AppMethodBeat.o(13503);
      }
    });
    AppMethodBeat.o(37792);
  }

  /**
   * 抓取次数查询回调
   */
  public interface GrabCountCallback {
    /**
     * Receives -1 when the count could not be obtained.
     */
    void onGrabCount(long grabCount);
  }
}
