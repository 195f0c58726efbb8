/*
 * Car detail screen with two tabs. Both tab buttons go through onClick, which builds a Bundle from
 * this activity's extras and replaces the frame with a new CarInformationFragment or
 * PersonInformationFragment. The chosen tab's background turns yl04 and the other turns blue.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 车辆详情: the car ("carNum", "Num") in CarInformationFragment, its driver in
 * PersonInformationFragment, looked up with the car's Num as "perID".
 */
public class CarInformation extends AppCompatActivity implements View.OnClickListener {
    private Button car, person;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carinformation_layout);
        ActivityCollector.addActivity(this, getClass());
        ((TextView) findViewById(R.id.CarInformation_title)).setText(getIntent().getStringExtra("carNum"));
        findViewById(R.id.CarInformation_back).setOnClickListener(this);
        car = (Button) findViewById(R.id.CarInformation_car);
        car.setOnClickListener(this);
        person = (Button) findViewById(R.id.CarInformation_person);
        person.setOnClickListener(this);
        // Calling onClick directly selects the car tab on open, so the frame is filled from the
        // start.
        onClick(car);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.CarInformation_back) {
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("carNum", getIntent().getStringExtra("carNum"));
        Fragment fragment;
        // Comparing by identity works because, apart from back, car and person are the only views
        // with this listener.
        if (v == car) {
            bundle.putString("Num", getIntent().getStringExtra("Num"));
            fragment = new CarInformationFragment();
        } else {
            bundle.putString("perID", getIntent().getStringExtra("Num"));
            fragment = new PersonInformationFragment();
        }
        fragment.setArguments(bundle);
        car.setBackgroundResource(v == car ? R.color.yl04 : R.color.blue);
        person.setBackgroundResource(v == person ? R.color.yl04 : R.color.blue);
        getFragmentManager().beginTransaction().replace(R.id.CarInformation_frame, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
