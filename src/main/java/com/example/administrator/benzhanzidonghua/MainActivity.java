/*
 * Adds the ZhuYeFragment menu once in onCreate, passing it the person, the title-bar height and
 * the login name. The menu reports taps back through onclik. Most codes start another activity,
 * but code 6 swaps a fragment in place, and onBackPressed swaps it back before anything else. A
 * broadcast receiver lives from onCreate to onDestroy and opens the alarm map only when no
 * BaoJingTiShi is open.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvetec.javabeen.PublicBeen;

/**
 * 主页: hosts the home menu (ZhuYeFragment) and the water level (ShuiWeiFragment, code 6), and
 * opens the screens behind the menu codes.
 */
public class MainActivity extends AppCompatActivity implements ZhuYeFragment.OnMyClikListener {
    private ZhuYeFragment zhuYeFragment;
    private ShuiWeiFragment shuiWeiFragment;
    /**
     * Comes from LoginActivity's "personInformation" extra and is forwarded to each screen that
     * needs the logged-in user.
     */
    private PublicBeen personBeen;
    private View back;
    private TextView title;
    private MyReceiver mapReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.main_layout);
        ActivityCollector.addActivity(this, getClass());
        personBeen = (PublicBeen) getIntent().getSerializableExtra("personInformation");
        title = (TextView) findViewById(R.id.Main_title_tv);
        back = findViewById(R.id.Main_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putSerializable("personInformation", personBeen);
        // This is the layout parameter, not a measured size. A match_parent or wrap_content title
        // would pass a negative constant such as -2 instead of a height.
        bundle.putInt("height", findViewById(R.id.Main_title).getLayoutParams().height);
        // "key" carries the login name taken from LoginActivity's "user" extra.
        bundle.putString("key", getIntent().getStringExtra("user"));
        zhuYeFragment = new ZhuYeFragment();
        zhuYeFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().add(R.id.Main_fl, zhuYeFragment).commit();
        // BeiDouCaiDan's track and map tiles lead to the map; an open map takes them itself.
        // The track tile's "str1" goes along, so that the new map shows the track dialog.
        mapReceiver = new MyReceiver();
        mapReceiver.setBRInteractionListener(new MyReceiver.BRInteraction() {
            @Override
            public void setText(String carNum, String boNmber) {
                if (ActivityCollector.getActivity(BaoJingTiShi.class) == null) {
                    // Only carNum is passed on, as "str1"; boNmber is not used.
                    startActivity(new Intent(MainActivity.this, BaoJingTiShi.class).putExtra("personInformation", personBeen).putExtra("map", "1").putExtra("str1", carNum));
                }
            }
        });
        // The action string must match the one the sender broadcasts; the matching
        // unregisterReceiver call is in onDestroy.
        registerReceiver(mapReceiver, new IntentFilter("com.neter.broadcast.receiver.SendDownXMLBroadCast"));
    }

    /**
     * Code 9 and any unknown value fall to default and do nothing.
     */
    @Override
    public void onclik(int text) {
        switch (text) {
            case 0:
            case 3:
                // 泵站选择、地图: 报警页的地图, 无车辆
                startActivity(new Intent(this, BaoJingTiShi.class).putExtra("personInformation", personBeen).putExtra("map", "1"));
                break;
            case 1:
                startActivity(new Intent(this, BaoJingMeauActivity.class).putExtra("personInformation", personBeen));
                break;
            case 2:
                startActivity(new Intent(this, JianKongList.class));
                break;
            case 4:
                startActivity(new Intent(this, LiShiMeau.class));
                break;
            case 5:
                startActivity(new Intent(this, BeiDouCarLieBiao.class));
                break;
            case 6:
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // The fragment is created on first use and kept afterwards; later taps only show
                // it, so its state survives between visits.
                if (shuiWeiFragment == null) {
                    shuiWeiFragment = new ShuiWeiFragment();
                    transaction.add(R.id.Main_fl, shuiWeiFragment);
                } else {
                    transaction.show(shuiWeiFragment);
                }
                // Hiding the menu in the same transaction keeps both fragments from showing at
                // once.
                transaction.hide(zhuYeFragment).commit();
                back.setVisibility(View.VISIBLE);
                title.setText(R.string.title_water_level);
                break;
            case 7:
                startActivity(new Intent(this, YuLiangChaXunActivity.class));
                break;
            case 8:
                startActivity(new Intent(this, BeiDouCaiDan.class));
                break;
            case 10:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The order matters: an open water-level page closes first, so back from it never reaches
        // the location check or leaves the activity.
        if (shuiWeiFragment != null && !shuiWeiFragment.isHidden()) {
            getFragmentManager().beginTransaction().hide(shuiWeiFragment).show(zhuYeFragment).commit();
            back.setVisibility(View.GONE);
            title.setText(R.string.app_name);
        } else if (zhuYeFragment.getISStartOrEnd()) {
            Toast.makeText(this, "请先关闭定位，再退出应用", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that ZhuYeFragment receives the permission results delivered to this
        // activity.
        zhuYeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered would throw IllegalArgumentException;
        // this call pairs with the registerReceiver in onCreate.
        unregisterReceiver(mapReceiver);
        ActivityCollector.removeActivity(this);
    }
}
