/*
 * Builds the home screen: a banner carousel fed from the images held by SingletonTest, and a grid
 * of menu entries filtered from the logged-in person's entries by ID and power level. After
 * building the grid list, init asks the server for the person's state; replies come back through
 * the PublicInterface callbacks, which post Messages to the handler. There, case 0 decides whether
 * a snow-clearing session is still open, reorders the grid and installs the adapter. Tapping the
 * session toggle sends a start or end request, and case 10 reads that reply, flips isStartOREnd
 * and starts or stops location updates, each of which is uploaded with a session ID.
 */
package com.example.administrator.benzhanzidonghua;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Model.GUIJIstartTime;
import com.Model.ZhuYeChuXueRunnable;
import com.Model.getStateRunnable;
import com.Model.guijiENDTIME;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.com.pelvetec.Adapter.ZhuYe_GridViewAdapter;
import com.esri.core.geometry.Point;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.DengLuData;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;
import com.pelvetec.javabeen.SingletonTest;
import com.viewpagerlunbo.OnItemClickListener;
import com.viewpagerlunbo.RollPagerView;
import com.viewpagerlunbo.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//主页
public class ZhuYeFragment extends Fragment implements PublicInterface {
    //定位权限
    private static final int REQUEST_EXTERNAL_STORAGE1 = 2;
    /**
     * Asked for with request code REQUEST_EXTERNAL_STORAGE1 when neither location permission is
     * granted; onRequestPermissionsResult matches on that same code.
     */
    private static String[] PERMISSIONS_STORAGE1 = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Set in onAttach by casting the host activity, so the host must implement OnMyClikListener or
     * the cast throws ClassCastException.
     */
    OnMyClikListener myListener;
    private View rootView;
    private GridView ZhuYe_mGridview, ZhuYe_mGridview_top;
    private ImageLoader imageLoader;
    /**
     * Height read from the arguments and passed unchanged to the grid adapter.
     */
    private int topheight;

    private RollPagerView mRollPagerView;
    private RequestQueue queue;
    private String User;
    /**
     * Last record list delivered to onGetDataPBSuccess; each such reply replaces it. The handler,
     * the location listener and the end request all read list.get(0) from it.
     */
    private List<PublicBeen> list;
    /**
     * Grid entries in display order, built in init and reordered once the state reply arrives.
     */
    private List<DengLuData> list1;
    private PublicBeen personBeen;
    /**
     * Power level from personBeen; "2" and "0" change which entries appear and what some of them
     * do.
     */
    private String power = "";
    private List<Bitmap> Bitmap_list = new ArrayList<>();
    private int i = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zhuyefragment_layout, container, false);
        init(view);
        queue = Volley.newRequestQueue(getActivity());
        // Image loader backed by BitmapCache, used by the carousel pages and by
        // loadImageByImageLoader.
        imageLoader = new ImageLoader(queue, new BitmapCache());
        return view;
    }

    private void init(View view) {
        mRollPagerView = (RollPagerView) view.findViewById(R.id.mRollPagerView);
        ZhuYe_mGridview = (GridView) view.findViewById(R.id.ZhuYe_mGridview);
        // 轮播图由登录页载入 SingletonTest
        if (SingletonTest.getInstancei().getImgUrl() != null) {
            // Without an image list the carousel gets no adapter, so it shows no pages.
            rollPagerViewSet(mRollPagerView);
        }
        mRollPagerView.setOnItemClickListener(new mRollPagerViewItemClick());
        Bundle bundle = getArguments();
        // The arguments must carry "personInformation", "height" and "key"; with no arguments
        // bundle is null and this line throws NullPointerException.
        personBeen = (PublicBeen) bundle.getSerializable("personInformation");
        topheight = bundle.getInt("height");
        User = bundle.getString("key");
        power = personBeen.getPower();
        Log.e("warn", "主页" + User);
        list1 = new ArrayList<>();
        // Each entry passes through setImageAndText, which keeps only allowed IDs in their
        // incoming order.
        if (personBeen.getList_DL() != null) {
            for (int i = 0; i < personBeen.getList_DL().size(); i++) {
                setImageAndText(personBeen.getList_DL().get(i), list1, power);
            }
        }
        // Unless power is "2", a synthetic exit entry with ID "tuichuxitong" is appended last. For
        // power "2", setImageAndText renames one existing entry to the exit label instead, and
        // ItemClick logs out through it.
        if (!power.equals("2")) {
            DengLuData dengLuData = new DengLuData();
            dengLuData.setName("退出系统");
            dengLuData.setIsPower("true");
            dengLuData.setID("tuichuxitong");
            list1.add(dengLuData);
        }
        // Dismissed by cancelprogressDialog when the first message reaches the handler, whatever
        // its kind.
        progressDialog = new MyProgressDialog(getActivity(), false, "");
        // State request; its reply carries no RETURNNUM, so onGetDataPBSuccess routes it to case
        // 0.
        new getStateRunnable(personBeen.getPerid()).getShopsData(this);

    }

    private void rollPagerViewSet(RollPagerView mRollPagerView) {
        // Pages advance every 3000 ms, with a 500 ms slide animation.
        mRollPagerView.setPlayDelay(3000);
        mRollPagerView.setAnimationDurtion(500);
        mRollPagerView.setAdapter(new rollViewpagerAdapter());
    }

    private MyProgressDialog progressDialog;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Replies can arrive after the fragment has detached; with no activity there is
            // nothing to toast or draw into.
            if (getActivity() == null) {
                return;
            }
            // Every reply, success or error, ends the waiting dialog.
            cancelprogressDialog();
            switch (msg.what) {
                case 1:

                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 2:

                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    if (list != null) {

                        // The first record decides the session state: both times null means no
                        // session ever ran, a non-empty end time means the last one closed, and an
                        // empty end time means one is still open. An open one is resumed by
                        // storing its ID and restarting updates with is = 0, so no toast is shown.
                        if (list.get(0).getStartTime() == null && list.get(0).getENDTime() == null) {
                            Log.e("warn", "从未定位过");
                            isStartOREnd = false;
                        } else {
                            if (!list.get(0).getENDTime().equals("")) {
                                isStartOREnd = false;
                            } else {
                                isStartOREnd = true;
                                SnowID = list.get(0).getID();
                                getLocation(0);
                            }
                        }

                        // Moves four known IDs: one to the front, the others near the end. For
                        // example, with 8 entries the second-to-last mover is removed, leaving 7,
                        // and reinserted at 5, so two entries follow it; the last mover goes in at
                        // 6 and has one after it.
                        for (int i = 0; i < list1.size(); i++) {
                            if (list1.get(i).getID().equals("a057ef5c-5b44-40c0-839b-3721210ee620")) {
                                DengLuData data = list1.get(i);
                                list1.remove(i);
                                // With n items, removing one and inserting at size()-3 leaves the
                                // item at index n-4, with three items after it. For example, with
                                // 8 items it lands at index 4. With fewer than four it goes first.
                                list1.add(Math.max(0, list1.size() - 3), data);
                            }
                            if (list1.get(i).getID().equals("6fc0a761-2170-4467-bb33-6876706f89b6")) {
                                DengLuData data = list1.get(i);
                                list1.remove(i);
                                list1.add(0, data);
                            }
                            if (list1.get(i).getID().equals("27a5863f-5e4d-4001-b2d8-806042a9a2e4")) {
                                DengLuData data = list1.get(i);
                                list1.remove(i);
                                list1.add(Math.max(0, list1.size() - 2), data);
                            }
                            if (list1.get(i).getID().equals("f5feb608-5bdf-4312-b6f8-eg346sdff1345")) {
                                DengLuData data = list1.get(i);
                                list1.remove(i);
                                list1.add(Math.max(0, list1.size() - 1), data);
                            }
                        }
                        // The adapter gets the session flag and dialogControl, through which its
                        // own taps reach ItemClick.
                        if (list1.size() > 0) {
                            ZhuYe_GridViewAdapter adapter = new ZhuYe_GridViewAdapter(getActivity(), list1, topheight, power, dialogControl, isStartOREnd);
                            ZhuYe_mGridview.setAdapter(adapter);
                        }
                        // Installed even when the list is empty; GridviewItemClick decides what
                        // each position means.
                        ZhuYe_mGridview.setOnItemClickListener(new GridviewItemClick());

                    }
                    break;
                // Reply to a start or end request: Name says which one, and RETURNNUM "1" means
                // the server accepted it.
                case 10:
                    if (list.get(0).getName().equals("开始定位")) {
                        if (list.get(0).getRETURNNUM().equals("1")) {
                            // 开始定位，获取位置信息
                            isStartOREnd = true;
                            // Kept so that a later end request can name this session.
                            SnowID = list.get(0).getID();
                            // is = 1 shows the toast confirming that clearing has started.
                            getLocation(1);
                            tv.setText("结束除雪作业");
                        } else {
                            Toast.makeText(getActivity(), "开始定位失败", Toast.LENGTH_SHORT).show();

                        }
                    } else if (list.get(0).getName().equals("结束定位")) {
                        if (list.get(0).getRETURNNUM().equals("1")) {
                            //结束定位
                            isStartOREnd = false;
                            // Cleared so no later end request reuses a closed session's ID.
                            SnowID = "";
                            // Removes the listener; is = 1 shows the toast confirming that
                            // clearing has ended.
                            stopDingWei(1);
                            tv.setText("开始除雪作业");
                        } else {
                            Toast.makeText(getActivity(), "结束定位失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

            }


        }
    };

    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list) {

    }

    @Override
    public void onGetDataPBSuccess(List<PublicBeen> list) {
        // A non-null RETURNNUM marks a start or end reply (case 10); otherwise it is the state
        // reply (case 0). The list is stored before posting because the handler reads the field,
        // not the message.
        if (list.get(0).getRETURNNUM() != null) {
            this.list = list;
            Message message = Message.obtain();
            message.what = 10;
            handler.sendMessage(message);
        } else {
            this.list = list;
            Message message = Message.obtain();
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onGetDataError(String str) {
        // The error text rides in msg.obj and is toasted by case 1; onEmptyData does the same
        // through case 2.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = str;
        handler.sendMessage(message);

    }

    @Override
    public void onEmptyData(String str) {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = str;
        handler.sendMessage(message);

    }

    /**
     * Set to null after dismissing, so later messages skip it until a toggle tap creates a new
     * dialog.
     */
    private void cancelprogressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }


    private int index;

    /**
     * Splits on ";" and keeps the text after the first "=" in each part, recording in index the
     * last part that contained "Power". Example: "a=1;Power=2" gives ["1","2"] with index 1. A
     * part without "=" stays whole, since indexOf returns -1 and substring(0) keeps it all.
     */
    private String[] setFenGe(String str) {

        String[] fenge;
        fenge = str.split(";");
        Log.e("warn", String.valueOf(fenge.length));
        for (int i = 0; i < fenge.length; i++) {
            if (fenge[i].contains("Power")) {
                index = i;
            }
            fenge[i] = fenge[i].substring(fenge[i].indexOf("=") + 1);
            Log.e("warn", fenge[i]);
        }
        return fenge;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast below runs only if the activity has a decor view.
        rootView = activity.getWindow().getDecorView();
        if (rootView != null) {
            myListener = (OnMyClikListener) getActivity();
        }
    }

    /**
     * Hosting activity receives a number for each menu entry; 10 follows a logout.
     */
    interface OnMyClikListener {
        void onclik(int text);
    }

    private void loadImageByImageLoader(NetworkImageView networkImageView, String url) {
        // The same placeholder is shown while loading and when the load fails.
        networkImageView.setDefaultImageResId(R.mipmap.car_weixianshi);
        networkImageView.setErrorImageResId(R.mipmap.car_weixianshi);
        networkImageView.setImageUrl(url, imageLoader);
    }

    /**
     * Keeps an entry only when IsPower is "true" and its ID is one of those listed. Six IDs also
     * need power "0", and one is relabelled as exit when power is "2". Any other ID is dropped, so
     * an unknown entry never reaches the grid.
     */
    private void setImageAndText(DengLuData data, List<DengLuData> dengLuData_list, String str) {

        if (data.getIsPower().equals("true")) {
            String ID = data.getID();
            if (ID.equals("985eb864-bd24-4a65-a488-3936c9fd3623")) {
                dengLuData_list.add(data);
            } else if (ID.equals("6fc0a761-2170-4467-bb33-6876706f89b6")) {
                dengLuData_list.add(data);
            } else if (ID.equals("2a7f4273-3a74-4266-8438-d52bda42c458")) {
                dengLuData_list.add(data);
            } else if (ID.equals("4755ec55-e5e3-4643-9267-dad20a11a1d1")) {
                dengLuData_list.add(data);
            } else if (ID.equals("2fa585f3-2a56-4f0a-bb59-0de3c996682b")) {
                dengLuData_list.add(data);
            } else if (ID.equals("1134849e-863c-4e5e-87df-9497473f6f0b")) {
                dengLuData_list.add(data);
            } else if (ID.equals("53d8e482-6e75-4a93-a585-df5205b86c18")) {
                dengLuData_list.add(data);
            } else if (ID.equals("9be57072-46c4-4360-9f41-a02b14c0cede")) {
                dengLuData_list.add(data);
            } else if (ID.equals("14e2b96c-e60a-41e9-ac80-a843e59e585a")) {
                dengLuData_list.add(data);
            } else if (ID.equals("7c1b0a61-6ca2-47bc-9f57-b99c0a3af4ac")) {
                dengLuData_list.add(data);
            } else if (ID.equals("8ad0b923-148c-4235-a160-53aacad86a68")) {

                dengLuData_list.add(data);
            } else if (ID.equals("5805e6d2-7d3b-4e63-98b8-3957e52dbc3a")) {

                if (str.equals("2")) {
                    data.setName("退出系统");
                }
                dengLuData_list.add(data);
            } else if (ID.equals("786aa543-a857-4da1-af12-62542f301a4a")) {
                if (str.equals("0")) {
                    dengLuData_list.add(data);
                }
            } else if (ID.equals("747e78aa-a88e-4585-bb62-a6e7ccd43259")) {
                if (str.equals("0")) {
                    dengLuData_list.add(data);
                }
            } else if (ID.equals("02bc6289-4b6a-48f6-a152-420b93efee52")) {
                if (str.equals("0")) {
                    dengLuData_list.add(data);
                }
            } else if (ID.equals("27d39900-5212-40e3-be0b-73a1bde4d872")) {
                if (str.equals("0")) {
                    dengLuData_list.add(data);
                }
            } else if (ID.equals("b3123d7c-3dd0-4264-aa68-e9f836fdb408")) {
                if (str.equals("0")) {
                    dengLuData_list.add(data);
                }
            } else if (ID.equals("f5559026-f817-4409-9caf-4b92868f47cb")) {
                if (str.equals("0")) {
                    dengLuData_list.add(data);
                }
            } else if (ID.equals("4d875821-7288-42ec-b394-24742f32499d")) {
                dengLuData_list.add(data);
            } else if (ID.equals("87d7cfce-fd2a-4760-83ea-5af485a89f30")) {
                dengLuData_list.add(data);
            } else if (ID.equals("a057ef5c-5b44-40c0-839b-3721210ee620")) {
                dengLuData_list.add(data);
            } else if (ID.equals("27a5863f-5e4d-4001-b2d8-806042a9a2e4")) {
                dengLuData_list.add(data);
            } else if (ID.equals("f5feb608-5bdf-4312-b6f8-eg346sdff1345")) {
                dengLuData_list.add(data);
            }

        }
    }


    /**
     * Dispatches a tapped entry by ID: either a number sent to the host through myListener or an
     * activity started directly. The session toggle ID does nothing here.
     */
    private void ItemClick(DengLuData data) {
        String str = data.getID();

        if (str.equals("985eb864-bd24-4a65-a488-3936c9fd3623")) {
            myListener.onclik(3);

        } else if (str.equals("6fc0a761-2170-4467-bb33-6876706f89b6")) {
            myListener.onclik(0);

        } else if (str.equals("2a7f4273-3a74-4266-8438-d52bda42c458")) {
            myListener.onclik(6);

        } else if (str.equals("4755ec55-e5e3-4643-9267-dad20a11a1d1")) {
            myListener.onclik(7);

        } else if (str.equals("2fa585f3-2a56-4f0a-bb59-0de3c996682b")) {
            myListener.onclik(1);

        } else if (str.equals("1134849e-863c-4e5e-87df-9497473f6f0b")) {
            myListener.onclik(4);

        } else if (str.equals("53d8e482-6e75-4a93-a585-df5205b86c18")) {
            myListener.onclik(8);

        } else if (str.equals("9be57072-46c4-4360-9f41-a02b14c0cede")) {
            myListener.onclik(2);

        } else if (str.equals("14e2b96c-e60a-41e9-ac80-a843e59e585a")) {
            myListener.onclik(5);

        } else if (str.equals("7c1b0a61-6ca2-47bc-9f57-b99c0a3af4ac")) {
            Intent intent = new Intent(getActivity(), BuJianLieBiao.class);
            getActivity().startActivity(intent);
        } else if (str.equals("8ad0b923-148c-4235-a160-53aacad86a68")) {
            Intent intent = new Intent(getActivity(), ShangBaoActivity.class);
            intent.putExtra("personInformation", personBeen);
            intent.putExtra("power", power);
            intent.putExtra("user", User);
            getActivity().startActivity(intent);
        } else if (str.equals("5805e6d2-7d3b-4e63-98b8-3957e52dbc3a")) {
            //统计分析
            if (power.equals("2")) {
                POP_TuiChu();
                myListener.onclik(10);

            } else {
                Intent intent = new Intent(getActivity(), TongJiFenXi.class);
                intent.putExtra("personInformation", personBeen);
                getActivity().startActivity(intent);
            }


        } else if (str.equals("786aa543-a857-4da1-af12-62542f301a4a")) {
            Intent intent = new Intent(getActivity(), JiangYuPaiShuiFenXiActivity.class);
            getActivity().startActivity(intent);
        } else if (str.equals("747e78aa-a88e-4585-bb62-a6e7ccd43259")) {
            Intent intent = new Intent(getActivity(), ChengShiNeiLaoFenXiActivity.class);
            getActivity().startActivity(intent);
        } else if (str.equals("02bc6289-4b6a-48f6-a152-420b93efee52")) {
            Intent intent = new Intent(getActivity(), CarYngYouTongJiActivity.class);
            getActivity().startActivity(intent);
        } else if (str.equals("27d39900-5212-40e3-be0b-73a1bde4d872")) {
            Intent intent = new Intent(getActivity(), CarLiChengTongJiActivity.class);
            getActivity().startActivity(intent);
        } else if (str.equals("b3123d7c-3dd0-4264-aa68-e9f836fdb408")) {
            Intent intent = new Intent(getActivity(), BengZhanPaiShuiActivity.class);
            getActivity().startActivity(intent);
        } else if (str.equals("f5559026-f817-4409-9caf-4b92868f47cb")) {
            Intent intent = new Intent(getActivity(), JiChuSheShiActivity.class);
            getActivity().startActivity(intent);
        } else if (str.equals("tuichuxitong")) {
            //退出系统
            if (isStartOREnd) {
                Toast.makeText(getActivity(), "请先关闭定位，再退出应用", Toast.LENGTH_SHORT).show();
            } else {
                POP_TuiChu();
                myListener.onclik(10);
            }

        } else if (str.equals("4d875821-7288-42ec-b394-24742f32499d")) {
            // 除雪作业开关不在此处处理

        } else if (str.equals("87d7cfce-fd2a-4760-83ea-5af485a89f30")) {
            //提报除雪雪情
            Intent intent = new Intent(getActivity(), TiBaoChuXueXX.class);
            intent.putExtra("userID", personBeen.getPerid());
            startActivity(intent);
        } else if (str.equals("a057ef5c-5b44-40c0-839b-3721210ee620")) {
            //除雪轨迹
            Intent intent = new Intent(getActivity(), ChuXueGuiJi.class);
            intent.putExtra("userID", personBeen.getPerid());
            startActivity(intent);
        } else if (str.equals("27a5863f-5e4d-4001-b2d8-806042a9a2e4")) {
            //除雪情况
            startActivity(new Intent(getActivity(), ChuXueQingKuang.class));
        } else if (str.equals("f5feb608-5bdf-4312-b6f8-eg346sdff1345")) {
            //除雪审核
            Intent intent = new Intent(getActivity(), ChuXueShenHe.class);
            intent.putExtra("userID", personBeen.getPerid());
            startActivity(intent);
        }

    }

    /**
     * Overwrites the saved credentials in the "user" and "alias" preferences with "0"; commit
     * writes them synchronously before the host handles code 10.
     */
    private void POP_TuiChu() {

        SharedPreferences pref = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = pref.edit();
        editor.putString("use", "0");
        editor.putString("pwd", "0");
        editor.commit();

        SharedPreferences pref1 = getActivity().getSharedPreferences("alias", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor1 = pref1.edit();
        editor1.putString("key", "0");
        editor1.putString("user", "0");
        editor1.commit();


    }

    private LocationManager locationManager;

    private TextView tv;
    private String SnowID = "";
    /**
     * Handed to the grid adapter so taps handled inside it go through the same ItemClick dispatch.
     */
    private ZhuYe_GridViewAdapter.IDialogControl dialogControl = new ZhuYe_GridViewAdapter.IDialogControl() {

        @Override
        public void onShowDialog(DengLuData text) {
            ItemClick(text);
        }
    };

    /**
     * Acts only if getLocation has created the manager. is = 0 stops without a toast, as onDestroy
     * needs.
     */
    private void stopDingWei(int is) {
        if (locationManager != null) {
            locationManager.removeUpdates(dingwei_locationListener);
            if (tv != null) {
                tv.setText("开始除雪作业");
            }
            if (is != 0) {
                Toast.makeText(getActivity(), "已结束除雪", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void getLocation(int is) {

        // Permission is requested only when neither fine nor coarse access is held; once granted,
        // onRequestPermissionsResult calls getLocation(1) again.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_STORAGE1, REQUEST_EXTERNAL_STORAGE1);
        } else {
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            String bestProvider = getBestLocation(locationManager);
            // An empty provider means getBestLocation already showed its toast, so no updates are
            // requested.
            if (!bestProvider.equals("")) {
                if (is != 0) {
                    Toast.makeText(getActivity(), "已开启除雪", Toast.LENGTH_SHORT).show();
                }
                // Updates arrive at most every 10000 ms, with a minimum distance of 0, so standing
                // still still reports.
                locationManager.requestLocationUpdates(bestProvider, 10000, 0, dingwei_locationListener);

            }
        }
    }


    /**
     * Among enabled providers only, GPS is preferred, then network; if neither is enabled, the
     * empty string is returned.
     */
    private String getBestLocation(LocationManager locationManager) {

        String bestProvider = "";
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            bestProvider = LocationManager.GPS_PROVIDER;
            Log.e("warn", " LocationManager.GPS_PROVIDER");
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果GPS不可用，再看看NETWORK是否可用
            bestProvider = LocationManager.NETWORK_PROVIDER;
            Log.e("warn", "LocationManager.NETWORK_PROVIDER");
        } else {
            Toast.makeText(getActivity(), "无法连接到GPS或者网络定位", Toast.LENGTH_SHORT).show();
        }

        return bestProvider;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE1:
                // Only the first result is checked, matching the first entry of
                // PERMISSIONS_STORAGE1.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "权限被拒绝,有可能导致应用内部错误", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "授权成功", Toast.LENGTH_SHORT).show();
                    getLocation(1);
                }
                break;
        }

    }

    private LocationListener dingwei_locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            Point location1 = new Point(lon, lat);   //地图位置转换
            Log.e("warn", location.getLongitude() + ":" + location.getLatitude() + "ppppppppppppp");
            //格式化设置当前时间
            getTime();
            // Fields are not zero-padded: for a third month, second day, 9:05:07 the text ends
            // "-3-2 9:5:7".
            String Time = YEAR + "-" + MONTH + "-" + DAY + " " + HOUR + ":" + MINUTE + ":" + SECOND;

            Log.e("warn", Time);
            //调用获取数据的类
            ZhuYeChuXueRunnable trackPointRunnable = new ZhuYeChuXueRunnable(list.get(0).getID(), location.getLongitude() + "", location.getLatitude() + "", personBeen.getPerid(), Time);
            trackPointRunnable.getShopsData(ZhuYeFragment.this);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };
    private int YEAR = 0;
    private int MONTH = 0;
    private int DAY = 0;
    private int HOUR = 0;
    private int MINUTE = 0;
    private int SECOND = 0;
    private String StartTime = "", EndTime = "";
 Calendar now;
    //获取时间
    private void getTime() {

        Calendar calendar = Calendar.getInstance();
        YEAR = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get months 1 to 12.
        MONTH = calendar.get(Calendar.MONTH) + 1;
        DAY = calendar.get(Calendar.DAY_OF_MONTH);
        HOUR = calendar.get(Calendar.HOUR_OF_DAY);
        MINUTE = calendar.get(Calendar.MINUTE);
        SECOND = calendar.get(Calendar.SECOND);
    }

    //获取轨迹将要插入的时间

    private void setStartTimeAndEndTime(int is) {
        // is = 0 fills StartTime for a start request; any other value fills EndTime for an end
        // request.
        getTime();
        if (is == 0) {
            StartTime = YEAR + "-" + MONTH + "-" + DAY + " " + HOUR + ":" + MINUTE + ":" + SECOND;
        } else {
            EndTime = YEAR + "-" + MONTH + "-" + DAY + " " + HOUR + ":" + MINUTE + ":" + SECOND;
        }

    }

    /**
     * True while a session is open; set by case 0 and case 10, passed to the adapter, and checked
     * before exit.
     */
    private boolean isStartOREnd = false;
    private boolean isPro = false;

    /**
     * Lets the hosting activity ask whether a session is open.
     */
    public boolean getISStartOrEnd() {
        return isStartOREnd;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (queue != null) {
            // Stops the Volley queue along with the view; onCreateView builds a new one if the
            // view is recreated.
            queue.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Silent stop, so updates do not outlive the fragment.
        stopDingWei(0);
    }


    private class BitmapCache implements ImageLoader.ImageCache {
        private LruCache<String, Bitmap> mCache;

        BitmapCache() {
            // Budget is 10 MiB counted in bytes. For example, a 1080-pixel ARGB_8888 row is 4320
            // bytes, so a 720-row image takes 3,110,400 bytes and about three fit before the least
            // recently used is evicted.
            mCache = new LruCache<String, Bitmap>(10 * 1024 * 1024) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getRowBytes() * value.getHeight();
                }
            };
        }

        public Bitmap getBitmap(String url) {
            return mCache.get(url);
        }

        public void putBitmap(String url, Bitmap bitmap) {
            mCache.put(url, bitmap);
        }

    }

    private class mRollPagerViewItemClick implements OnItemClickListener {

        @Override
        public void onItemClick(int position) {
            List<PublicBeen> list = SingletonTest.getInstancei().getImgUrl();
            // "anyType{}" in the URL marks a banner without a link, and a tap on it opens nothing.
            if (!list.get(position).getUrl().equals("anyType{}")) {
                Intent intent = new Intent(getActivity(), WebViewNet.class);
                intent.putExtra("url", list.get(position));
                startActivity(intent);
            }

        }


    }

    private class rollViewpagerAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup container, int position) {
            // Each page is a fresh NetworkImageView loading its image address through the shared
            // imageLoader.
            NetworkImageView view = new NetworkImageView(container.getContext());
            view.setImageUrl(SingletonTest.getInstancei().getImgUrl().get(position).getAddress(), imageLoader);
            Log.e("warn", SingletonTest.getInstancei().getImgUrl().get(position).getAddress());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        public int getCount() {
            // Page count follows the image list held by SingletonTest.
            return SingletonTest.getInstancei().getImgUrl().size();
        }
    }

    private class GridviewItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.e("warn", position + "list1.get(position).getID()");
            // With at most four entries, positions map straight to list1 and only 0, 1 and the
            // toggle act. With more, positions 0 to 2 map straight, but only 0 and 1 act, and any
            // position above 2 maps to position + 1.
            if (list1.size() <= 4) {
                if (list1.get(position).getID().equals("4d875821-7288-42ec-b394-24742f32499d")) {
                    // The handler's case 10 sets the toggle and tv from the reply.
                    tv = (TextView) view.findViewById(R.id.gridview_text);

                    if (!isStartOREnd) {

                        progressDialog = new MyProgressDialog(getActivity(), false, "");
                        setStartTimeAndEndTime(0);
                        Log.e("warn", StartTime + "StartTime");

                        // Start request; its reply reaches onGetDataPBSuccess with a RETURNNUM and
                        // is handled in case 10.
                        new GUIJIstartTime(personBeen.getPerid(), StartTime).getShopsData(ZhuYeFragment.this);
                    } else {

                        progressDialog = new MyProgressDialog(getActivity(), false, "");
                        setStartTimeAndEndTime(1);
                        // SnowID is set while a session is open, whether resumed at startup or
                        // started here. Otherwise the ID comes from list.get(0), the last reply.
                        if (SnowID.equals("")) {
                            new guijiENDTIME(list.get(0).getID(), EndTime).getShopsData(ZhuYeFragment.this);
                        } else {
                            new guijiENDTIME(SnowID, EndTime).getShopsData(ZhuYeFragment.this);
                        }
                    }
                } else {
                    if (position >= 0 && position <= 1) {
                        ItemClick(list1.get(position));
                    }

                }
            } else {
                if (position > 2) {
                    // Above position 2 the entry is read one index further on, so list1 index 3 is
                    // never reached by a tap here.
                    if (list1.get(position + 1).getID().equals("4d875821-7288-42ec-b394-24742f32499d")) {
                        tv = (TextView) view.findViewById(R.id.gridview_text);


                        if (!isStartOREnd) {

                            progressDialog = new MyProgressDialog(getActivity(), false, "");
                            setStartTimeAndEndTime(0);
                            Log.e("warn", StartTime + "StartTime");
                            // Same start request as the short-grid branch; case 10 updates tv with
                            // the reply.
                            new GUIJIstartTime(personBeen.getPerid(), StartTime).getShopsData(ZhuYeFragment.this);
                        } else {

                            progressDialog = new MyProgressDialog(getActivity(), false, "");
                            setStartTimeAndEndTime(1);
                            if (SnowID.equals("")) {
                                new guijiENDTIME(list.get(0).getID(), EndTime).getShopsData(ZhuYeFragment.this);
                            } else {
                                new guijiENDTIME(SnowID, EndTime).getShopsData(ZhuYeFragment.this);
                            }
                        }
                    } else {
                        // Non-toggle entries use the same shifted index as the toggle check above.
                        ItemClick(list1.get(position + 1));
                    }


                } else {
                    if (position >= 0 && position <= 1) {

                        // Positions 0 and 1 dispatch directly; position 2 in a long grid does
                        // nothing.
                        ItemClick(list1.get(position));
                    }

                }
            }


        }


    }
}
