/*
 * Reacts to broadcasts from the JPush SDK. When a notification arrives, its JSON extra is only
 * logged. When the user opens one, the JSON is parsed and its "Type" field picks the alarm kind.
 * If a MainActivity is registered in ActivityCollector, BaoJingTiShi opens directly; otherwise
 * LoginActivity opens with the same details, so the app starts from login. Most kinds carry a
 * "shibie" code: 1 gas, 2 water level, 3 fuel amount, 4 out of bounds, 5 announcement, 6
 * waterlogging point. A helper finishes a fixed set of screens found through ActivityCollector.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;

public class ProblemService extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        //接收极光推送信息
        if (intent.getAction().equals("cn.jpush.android.intent.NOTIFICATION_RECEIVED")) {
            // On arrival, nothing is started; only the JSON extra is logged, and screens open only
            // once the user taps the notification.
            Log.e("warn", "cn.jpush.android.intent.NOTIFICATION_RECEIVED");
            String extra = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);
            Log.e("warn", String.valueOf(extra));

        }
        //用户点击后 检测Activity是否存在 不存在则开启页面
        if (intent.getAction().equals("cn.jpush.android.intent.NOTIFICATION_OPENED")) {
            // EXTRA_EXTRA carries the custom JSON payload attached to the push.
            String extra = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);

            // Any exception from here on, such as a null or malformed extra, is logged by the
            // catch, and the tap then opens nothing.
            try {
                /**
                 * 1.检测 MainActivity是否存在 存在就跳转把值传过去即可
                 * 2.不存在重开页面跳转至Login 并传值
                 */

                //获取传过来的值 实例化json对象
                JSONObject json = new JSONObject(extra);

                // optString returns "" for a missing key, so mess is never null; an unknown or
                // empty type matches no branch, and the tap opens nothing.
                String mess = json.optString("Type"); //获取通知类型

                Log.e("warn", mess);


                // This lookup picks the route: a non-null result means a MainActivity instance is
                // registered, so its user data can be passed straight to the alarm screen.
                MainActivity mainActivity = ActivityCollector.getActivity(MainActivity.class);

                if (mainActivity != null) {
                    //用户点击后 Activity存在 直接跳入详情界面
                    if (mess.equals("天气")) {
                        //天气推送此时不做跳转

                    } else if (mess.equals("水位")) {
                        //站号
                        String bengzhanID = json.optString("bengzhanID");
                        //站名
                        String bengZhanName = json.optString("bengZhanName");
                        // Water level: the station id and name from the JSON go to BaoJingTiShi
                        // with shibie 2; the gas branch below is the same except for shibie 1.
                        Intent intent1 = new Intent(context, BaoJingTiShi.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed because this context is the receiver's,
                        // not an Activity; starting an activity from such a context without the
                        // flag throws.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("bengzhanID", bengzhanID);
                        intent1.putExtra("bengZhanName", bengZhanName);
                        intent1.putExtra("shibie", "2"); //推送类别
                        // The "personInformation" object is copied from the Intent that started
                        // MainActivity, so the alarm screen gets the same user data as the main
                        // screen.
                        intent1.putExtra("personInformation", mainActivity.getIntent().getSerializableExtra("personInformation"));
                        context.startActivity(intent1);
                    } else if (mess.equals("气体")) {
                        //站号
                        String bengzhanID = json.optString("bengzhanID");
                        //站名
                        String bengZhanName = json.optString("bengZhanName");
                        Intent intent1 = new Intent(context, BaoJingTiShi.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("bengzhanID", bengzhanID);
                        intent1.putExtra("bengZhanName", bengZhanName);
                        intent1.putExtra("shibie", "1"); //推送类别
                        intent1.putExtra("personInformation", mainActivity.getIntent().getSerializableExtra("personInformation"));
                        context.startActivity(intent1);
                    } else if (mess.equals("油量")) {
                        Intent intent1 = new Intent(context, BaoJingTiShi.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The fuel alarm stores the JSON "CarNumber" under the extra key
                        // "CarNumber", while the out-of-bounds branch stores the same field under
                        // "CARNUM". The receiving screen has to read the key that matches its
                        // shibie code.
                        intent1.putExtra("CarNumber", json.optString("CarNumber"));
                        intent1.putExtra("Num", json.optString("Num"));
                        intent1.putExtra("shibie", "3"); //推送类别
                        intent1.putExtra("personInformation", mainActivity.getIntent().getSerializableExtra("personInformation"));
                        context.startActivity(intent1);
                    } else if (mess.equals("越界")) {
                        Intent intent1 = new Intent(context, BaoJingTiShi.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("CARNUM", json.optString("CarNumber"));
                        intent1.putExtra("Num", json.optString("Num"));
                        intent1.putExtra("shibie", "4"); //推送类别
                        intent1.putExtra("personInformation", mainActivity.getIntent().getSerializableExtra("personInformation"));
                        context.startActivity(intent1);
                    } else if (mess.equals("公告")) {
                        // Announcement and waterlogging-point alarms carry only shibie and the
                        // user data; no JSON fields are copied.
                        Intent intent1 = new Intent(context, BaoJingTiShi.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("shibie", "5"); //推送类别
                        intent1.putExtra("personInformation", mainActivity.getIntent().getSerializableExtra("personInformation"));
                        context.startActivity(intent1);
                    } else if (mess.equals("积水点")) {
                        Intent intent1 = new Intent(context, BaoJingTiShi.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("shibie", "6"); //推送类别
                        intent1.putExtra("personInformation", mainActivity.getIntent().getSerializableExtra("personInformation"));
                        context.startActivity(intent1);
                    }
                } else {
                    //用户点击后 Activity未存在
                    if (mess.equals("天气")) {
                        // Without a MainActivity, weather still opens LoginActivity, flagged only
                        // by "WenDu" and with no shibie code.
                        Intent intent1 = new Intent(context, LoginActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("WenDu", "true"); //温度判断 推送信息
                        context.startActivity(intent1);
                    } else if (mess.equals("水位")) {
                        //站号
                        String bengzhanID = json.optString("bengzhanID");
                        //站名
                        String bengZhanName = json.optString("bengZhanName");
                        // None of the LoginActivity routes pass "personInformation"; only the
                        // alarm details travel with the Intent.
                        Intent intent1 = new Intent(context, LoginActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // In this branch, "TuiSong" is set to "true" only for water level and gas;
                        // the fuel, out-of-bounds, announcement and waterlogging routes rely on
                        // shibie alone.
                        intent1.putExtra("TuiSong", "true");
                        intent1.putExtra("shibie", "2"); //推送类别
                        intent1.putExtra("bengzhanID", bengzhanID);
                        intent1.putExtra("bengZhanName", bengZhanName);
                        context.startActivity(intent1);
                    } else if (mess.equals("气体")) {
                        //站号
                        String bengzhanID = json.optString("bengzhanID");
                        //站名
                        String bengZhanName = json.optString("bengZhanName");
                        Intent intent1 = new Intent(context, LoginActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("TuiSong", "true"); //1-气体
                        intent1.putExtra("bengzhanID", bengzhanID);
                        intent1.putExtra("shibie", "1"); //推送类别
                        intent1.putExtra("bengZhanName", bengZhanName);
                        context.startActivity(intent1);
                    } else if (mess.equals("油量")) {
                        Intent intent1 = new Intent(context, LoginActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("CarNumber", json.optString("CarNumber"));
                        intent1.putExtra("shibie", "3"); //推送类别
                        intent1.putExtra("Num", json.optString("Num"));
                        Log.e("warn", json.optString("CarNumber"));
                        context.startActivity(intent1);
                    } else if (mess.equals("越界")) {
                        Intent intent1 = new Intent(context, LoginActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("CARNUM", json.optString("CarNumber"));
                        intent1.putExtra("Num", json.optString("Num"));
                        intent1.putExtra("shibie", "4"); //推送类别
                        context.startActivity(intent1);
                    } else if (mess.equals("公告")) {
                        Intent intent1 = new Intent(context, LoginActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("shibie", "5"); //推送类别
                        context.startActivity(intent1);
                    } else if (mess.equals("积水点")) {
                        Intent intent1 = new Intent(context, LoginActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("shibie", "6"); //推送类别
                        context.startActivity(intent1);
                    }
                }


            } catch (Exception e) {
                // The failure is logged with its stack trace, and the broadcast ends without
                // starting any screen.
                Log.e("warn", "NOTIFICATION_OPENED handling failed", e);
            }
        }

    }


    /**
     * @描述 关闭已开启的Activity
     */
    private void isActivityCunzai() {


        // Each screen class below is looked up separately in ActivityCollector and finished only
        // when an instance is registered; classes with no registered instance are skipped.
        BengZhanShuiWeiActivity activity = ActivityCollector
                .getActivity(BengZhanShuiWeiActivity.class);
        if (activity != null) {
            activity.finish();
        }

        //充值记录
        AddOilHistoryWrite addOilHistoryWrite = ActivityCollector
                .getActivity(AddOilHistoryWrite.class);
        if (addOilHistoryWrite != null) {
            addOilHistoryWrite.finish();
        }

        //加油回显记录
        JiaOilJiLU activity15 = ActivityCollector
                .getActivity(JiaOilJiLU.class);
        if (activity15 != null) {
            activity15.finish();
        }

        //北斗人员资料
        BeiDouPersonInformation beiDouPersonInformation = ActivityCollector
                .getActivity(BeiDouPersonInformation.class);
        if (beiDouPersonInformation != null) {
            beiDouPersonInformation.finish();
        }

        //查看车辆详情页面
        CarInformation carInformation = ActivityCollector
                .getActivity(CarInformation.class);
        if (carInformation != null) {
            carInformation.finish();
        }
        //统计分析页面判断
        TongJiFenXi tongJiFenXi = ActivityCollector
                .getActivity(TongJiFenXi.class);
        if (tongJiFenXi != null) {
            tongJiFenXi.finish();
        }

        //报警查询清单
        BaoJingListActivity activity6 = ActivityCollector
                .getActivity(BaoJingListActivity.class);
        if (activity6 != null) {
            activity6.finish();
        }
        //报警推送页面
        BaoJingChaXun activity7 = ActivityCollector
                .getActivity(BaoJingChaXun.class);
        if (activity7 != null) {
            activity7.finish();
        }

        BaoJingMeauActivity activity10 = ActivityCollector
                .getActivity(BaoJingMeauActivity.class);
        if (activity10 != null) {
            activity10.finish();
        }
        //监控清单关闭
        JianKongList activity11 = ActivityCollector
                .getActivity(JianKongList.class);
        if (activity11 != null) {
            activity11.finish();
        }
        //视频播放关闭
        CameraPlayXXActivity activity12 = ActivityCollector
                .getActivity(CameraPlayXXActivity.class);
        if (activity12 != null) {
            activity12.finish();
        }
        //历史查询页面
        LiShiChaXun activity21 = ActivityCollector
                .getActivity(LiShiChaXun.class);
        if (activity21 != null) {
            activity21.finish();
        }

        //报警推送 站点详情页面
        BengZhanXiangQingActivity bengZhanXiangQingActivity = ActivityCollector
                .getActivity(BengZhanXiangQingActivity.class);
        if (bengZhanXiangQingActivity != null) {
            bengZhanXiangQingActivity.finish();
        }

        //油量报警统计
        YouLiangBaoJingTongJi youLiangBaoJingTongJi = ActivityCollector
                .getActivity(YouLiangBaoJingTongJi.class);
        if (youLiangBaoJingTongJi != null) {
            youLiangBaoJingTongJi.finish();
        }

        //  里程油耗 人员排名页面
        LiChengYouHaoTongJi liChengYouHaoTongJi = ActivityCollector
                .getActivity(LiChengYouHaoTongJi.class);
        if (liChengYouHaoTongJi != null) {
            liChengYouHaoTongJi.finish();
        }

        //  里程油耗 车辆页面
        lichengyouhao_onclick lichengyouhao_onclick = ActivityCollector
                .getActivity(lichengyouhao_onclick.class);
        if (lichengyouhao_onclick != null) {
            lichengyouhao_onclick.finish();
        }

        //油耗预警 车辆页面
        YuLiangChaXunActivity yuLiangChaXunActivity = ActivityCollector
                .getActivity(YuLiangChaXunActivity.class);
        if (yuLiangChaXunActivity != null) {
            yuLiangChaXunActivity.finish();
        }

        //搜索页面
        MapSouSuoActivity mapSouSuoActivity = ActivityCollector
                .getActivity(MapSouSuoActivity.class);
        if (mapSouSuoActivity != null) {
            mapSouSuoActivity.finish();
        }

        // The last two lookups follow the same pattern for the vehicle list and history menu
        // screens.
        BeiDouCarLieBiao beiDouCarLieBiao = ActivityCollector
                .getActivity(BeiDouCarLieBiao.class);
        if (beiDouCarLieBiao != null) {
            beiDouCarLieBiao.finish();
        }

        LiShiMeau liShiMeau = ActivityCollector
                .getActivity(LiShiMeau.class);
        if (liShiMeau != null) {
            liShiMeau.finish();
        }

    }
}
