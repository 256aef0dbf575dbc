/*
 * Chooses one seckill task from a list and stores it as JSON under the shared-preferences key
 * latestSeckillStr. It can then show a reminder dialog shortly before that task's sale time.
 * handleSeckillList is the only public entry. It calls updateLatestSeckill, which picks the
 * candidate and saves, keeps or clears the stored entry. It then calls remindBeforeSeckill, which
 * reads that stored entry back, decides whether to show SeckillRemindDialog, and writes a reminded
 * flag into the stored JSON. Both steps share state only through that preferences key.
 */
package app.rob.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.app.base.config.ZTConfig;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.utils.DateUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.StringUtil;
import com.app.train.main.dialog.TaskReminderDialog;
import com.app.train.main.model.CloudRobModel;
import com.app.train.main.model.OrderStatusModel;
import app.display.hook.SeckillRemindDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Calendar;
import java.util.List;

public class SeckillRemindHelper {

    TaskReminderDialog dialog = null;
    /**
     * Used to build the dialog. If it is null, showSeckillDialog returns without showing anything.
     */
    private Context context;

    /**
     * Converts the config's minute values into milliseconds, for example 5 × 60000 = 300000. An
     * int times this long is computed as a long, so the product cannot overflow int.
     */
    private static final long ONE_MINUTE_MILLIS = 60 * 1000;
    public static ChangeQuickRedirect changeQuickRedirect;

    public SeckillRemindHelper(Context context) {
        this.context = context;
    }


    /**
     * Overwrites the stored entry with the full model as JSON, including its reminded flag. The
     * other two methods read the same key back.
     */
    private void saveLatestSeckill(CloudRobModel model) {
        // Robust patch check, as in every method here. When a patch reports isSupported, the
        // method body is skipped.
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 37977, new Class[]{CloudRobModel.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(2738);
        String jsonString = JsonTools.getJsonString(model);
        ZTSharePrefs.getInstance().putString("latestSeckillStr", jsonString);
        AppMethodBeat.o(2738);
    }


    /**
     * 更新用户最晚要秒杀的抢票任务
     */
    private void updateLatestSeckill(List<CloudRobModel> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 37976, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(2727);
        CloudRobModel latestRobModel = null;
        // A null list throws a NullPointerException at size(). An empty list leaves no candidate,
        // and the stored entry is then cleared.
        for (int i = 0; i < list.size(); i++) {
            CloudRobModel item = list.get(i);
            OrderStatusModel orderStatusInfo = item.getOrderStatusInfo();
            // Items without order status keep -1, so they can never match status 201.
            int status = -1;
            if (orderStatusInfo != null) {
                status = orderStatusInfo.getCode();
            }

            // Only items with canSeckill equal to 1, a non-empty preSaleTime and status code 201
            // take part.
            if (item.getCanSeckill() == 1 && StringUtil.strIsNotEmpty(item.getPreSaleTime())
                    && status == 201) {
                // The first matching item is taken as is; later items must beat it.
                if (latestRobModel == null) {
                    latestRobModel = item;
                } else {
                    String preSaleTime1 = item.getPreSaleTime();
                    String createTime = item.getCreateTime();
                    String preSaleTime2 = latestRobModel.getPreSaleTime();
                    String createTime2 = latestRobModel.getCreateTime();
                    if (preSaleTime1 == null || preSaleTime2 == null) {
                        continue;
                    }
                    Calendar src = DateUtil.strToCalendar(preSaleTime1, "yyyy-MM-dd HH:mm:ss");
                    Calendar dest = DateUtil.strToCalendar(preSaleTime2, "yyyy-MM-dd HH:mm:ss");

                    // Keeps the earliest sale time. A candidate selling at 09:30 replaces one
                    // selling at 10:00. If either time fails to parse, before() is false, so the
                    // current choice stays.
                    if (src != null && src.before(dest)) {
                        //候选者开售时间比之前的更早
                        latestRobModel = item;
                    } else if (src != null && dest != null && src.compareTo(dest) == 0) {
                        //开售时间相同时，根据秒杀创建时间判断
                        if (TextUtils.isEmpty(createTime) || TextUtils.isEmpty(createTime2)) {
                            continue;
                        }
                        Calendar createTime3 = DateUtil.strToCalendar(createTime,
                                "yyyy-MM-dd HH:mm:ss");

                        Calendar createTime4 = DateUtil.strToCalendar(createTime2,
                                "yyyy-MM-dd HH:mm:ss");
                        // When sale times are equal, the earlier-created task wins. With equal
                        // creation times, the item found first in the list stays.
                        if (createTime3 != null && createTime4 != null && createTime3.compareTo(createTime4) < 0) {
                            //候选任务比最晚任务更早创建了
                            latestRobModel = item;
                        }
                    }
                }

            }
        }

        // The stored entry from an earlier call decides whether the new choice is saved.
        String latestSeckillStr = ZTSharePrefs.getInstance().getString("latestSeckillStr");
        if (latestRobModel != null) {
            if (StringUtil.strIsEmpty(latestSeckillStr)) {
                //没有存储的最晚秒杀任务
                saveLatestSeckill(latestRobModel);
            } else {
                //已经存储了最晚秒杀任务，判断是否与当前最晚秒杀任务相同
                CloudRobModel latestSeckill = JsonTools.getBean(latestSeckillStr, CloudRobModel.class);
                // Stored JSON that cannot be read back as a model is left untouched. The reminder
                // step that follows hits the same null and also returns.
                if (latestSeckill == null) {
                    AppMethodBeat.o(2727);
                    return;
                }
                // The stored entry is replaced only when it has an order number that differs from
                // the new choice. If the numbers match, the stored copy stays and keeps its
                // reminded flag, so the same task is not reminded again.
                if (latestSeckill.getOrderNumber() != null && !latestSeckill.getOrderNumber().equals(latestRobModel.getOrderNumber())) {
                    //不相同，更新缓存
                    saveLatestSeckill(latestRobModel);
                }
            }

        } else {
            // 没有最晚秒杀显示的任务，清空存储
            ZTSharePrefs.getInstance().putString("latestSeckillStr", "");
        }
        AppMethodBeat.o(2727);
    }

    /**
     * 秒杀之前的提醒
     */
    private void remindBeforeSeckill() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37978, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(2769);
        // This reads what updateLatestSeckill just wrote, so it sees the entry chosen by the same
        // call.
        String latestSeckillStr = ZTSharePrefs.getInstance().getString("latestSeckillStr");
        if (StringUtil.strIsNotEmpty(latestSeckillStr)) {
            CloudRobModel latestSeckill = JsonTools.getBean(latestSeckillStr, CloudRobModel.class);
            if (latestSeckill == null) {
                AppMethodBeat.o(2769);
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            String preSaleTime = latestSeckill.getPreSaleTime();

            //用户当前抢票任务是否有未开售任务
            if (!latestSeckill.isHasRemindUserToSeckillPage() && StringUtil.strIsNotEmpty(preSaleTime)) {
                //用户当前任务还没有被提醒过，且有未开始秒杀的车票
                Calendar calendar = DateUtil.strToCalendar(latestSeckill.getPreSaleTime(),
                        "yyyy-MM-dd HH:mm:ss");
                // A sale time that cannot be parsed ends the step without showing a dialog or
                // changing the stored entry.
                if (calendar == null) {
                    AppMethodBeat.o(2769);
                    return;
                }
                long preSaleTimeStamp = calendar.getTimeInMillis();
                //秒杀开始时间与当前时间比较
                int startInt = ZTConfig.getInt("train_config", "showSeckillDialogStartTime", 0);
                // Both bounds are strict, and both come from train_config in minutes, with
                // defaults 0 and 5. With the defaults, a sale 3 minutes ahead gives 180000, which
                // is below 300000 and above 0, so the dialog shows. A sale already past gives a
                // negative gap and shows nothing.
                if ((preSaleTimeStamp - currentTimeMillis) < ZTConfig.getInt("train_config", "showSeckillDialogEndTime", 5) * ONE_MINUTE_MILLIS
                        && (preSaleTimeStamp - currentTimeMillis) > startInt * ONE_MINUTE_MILLIS) {
                    //弹窗提醒用户可以去抢秒了
                    showSeckillDialog(latestSeckill);
                    //标识为已经提醒过用户
                    latestSeckill.setHasRemindUserToSeckillPage(true);
                    // Saving the flag makes later calls skip this task, as long as
                    // updateLatestSeckill keeps the stored copy.
                    String jsonString = JsonTools.getJsonString(latestSeckill);
                    ZTSharePrefs.getInstance().putString("latestSeckillStr", jsonString);
                }
            }
        }
        AppMethodBeat.o(2769);
    }

    private void showSeckillDialog(CloudRobModel seckillData) {
        if (PatchProxy.proxy(new Object[]{seckillData}, this, changeQuickRedirect, false, 37979, new Class[]{CloudRobModel.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(2782);
        // When this returns early, remindBeforeSeckill still sets and saves the reminded flag
        // afterwards.
        if (context == null || seckillData == null) {
            AppMethodBeat.o(2782);
            return;
        }

        if (dialog == null) {
            dialog = new TaskReminderDialog(context);
        }

        // A new SeckillRemindDialog is created on every call, filled with the task data and shown
        // at once.
        SeckillRemindDialog dialogIns = new SeckillRemindDialog(context);
        dialogIns.setData(seckillData).show();

        AppMethodBeat.o(2782);
    }


    /**
     * 处理抢秒提醒任务
     */
    public void handleSeckillList(List<CloudRobModel> seckillList) {
        if (PatchProxy.proxy(new Object[]{seckillList}, this, changeQuickRedirect, false, 37975, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(2669);
        //更新当前最晚开始的抢票任务
        updateLatestSeckill(seckillList);
        // This must run after updateLatestSeckill, because it acts only on the stored entry that
        // the update leaves behind.
        remindBeforeSeckill();
        AppMethodBeat.o(2669);
    }
}
