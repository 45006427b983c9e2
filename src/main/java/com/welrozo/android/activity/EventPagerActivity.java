/*
 * Pages through a student's events and marks each event as its page is shown. onCreate reads the
 * student id from the intent. It reads the "EVENT" app setting and shows a transparent overlay
 * dialog when the returned name does not match, then writes that setting with value "Yes". It then
 * loads the events and attaches the page listener and the adapter to the same list, so page
 * positions are indexes into events.
 */
package com.welrozo.android.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrozo.android.adapter.ViewPagerAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Event;

import java.util.ArrayList;

/**
 * Pages through a student's events and reports each shown page's event to centralDelegate.
 */
public class EventPagerActivity extends AppCompatActivity {
    PagerAdapter adapter;

    CentralDelegate centralDelegate=null;
    ViewPager viewPager;
    ArrayList<Event>events=null;
    int noOfEvents=0;
    int studentId=0;
    String studentName="";
    Resources res=null;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A BusinessException from any step is only printed, and the steps after it are skipped,
        // which can leave the pager without an adapter.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_event_pager);
            setInstances();
            toolbar = findViewById(com.learningroots.R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getIntentValue();
            AppSettingModel appSettingModel=centralDelegate.getAppSettingModelBySettingName("EVENT");
            // The overlay is shown only when the returned setting's name differs from "EVENT"; the
            // write below happens whether or not it was shown.
            if(!appSettingModel.getAppSettingName().equals("EVENT")){
                Dialog dialog = new Dialog(EventPagerActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.transperent_layout);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
            appSettingModel=new AppSettingModel();
            appSettingModel.setAppSettingName("EVENT");
            appSettingModel.setAppSettingValue("Yes");
            centralDelegate.addAppSettingDetails(appSettingModel);
            // Replaces the empty list made in setInstances; the listener and adapter below both
            // use this list.
            events=centralDelegate.getAllEventDetailsByStudentId(studentId);
            viewPager=findViewById(R.id.eventPager);
            // The listener is attached before setAdapter. onPageSelected reads events by position,
            // and the adapter was built from the same list, so position n is event n.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        // A failure here is printed and the page stays shown without being marked.
                        centralDelegate.updateEventDetailsByEventId(events.get(position).getEventId(),events.get(position).getStudentId());
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            adapter=new ViewPagerAdapter(this,events,EventPagerActivity.this);
            viewPager.setAdapter(adapter);
            // The first page is shown without a page-selected call, so its event is marked here.
            if (!events.isEmpty()) {
                centralDelegate.updateEventDetailsByEventId(events.get(0).getEventId(),events.get(0).getStudentId());
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }
    private void getIntentValue() {
        // A missing STUDENT_ID extra gives 0, and events are then queried for id 0.
        studentId=getIntent().getIntExtra("STUDENT_ID",0);


    }

    private void setInstances() {
        centralDelegate = new CentralDelegate(this);
        events=new ArrayList<Event>();
        res=getResources();

    }
}
