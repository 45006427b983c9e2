/*
 * Shows the current student's events in an expandable list. onCreate sets up the toolbar, then
 * creates the helpers, finds the views and reads the session. It loads the events for the
 * session's student id, groups them with createCollection, and hands both the list and the groups
 * to EventListAdapter.
 */
package com.welrozo.android.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.adapter.EventListAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Event;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventActivity extends BaseActivity {
TextView headerTxtView;
    ExpandableListView listView=null;
    CentralDelegate centralDelegate=null;
    private Toolbar toolbar;
    private ActionBar mActionBar;
    int studentId=0;
    String studentName="";
    Resources res=null;
    SessionManager sessionManager=null;
    EventListAdapter eveListAdapter=null;
    private static final String TAG = "EventActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A BusinessException from any step is logged and reported in a message. The steps after it
        // are skipped, which can leave the list without an adapter.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_event);
            toolbar = findViewById(com.learningroots.R.id.toolbar);
            setSupportActionBar(toolbar);
            mActionBar = getSupportActionBar();

            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);
            // setInstances has to run first because it creates centralDelegate, res and
            // sessionManager, and getSessionValue and the header text below read them.
            setInstances();
            findViewById();
            getSessionValue();
            // Runs after getSessionValue so that studentName holds the session value rather than
            // its initial "".
            setToolbar(studentName);
            headerTxtView.setText(res.getString(R.string.event));
            headerTxtView.setTextColor(Color.WHITE);
            // The same list is passed to the adapter as-is and is also grouped into hashEvent.
            ArrayList<Event> Events=centralDelegate.getAllEventDetailsByStudentId(studentId);
            HashMap<String, List<Event>>hashEvent=createCollection(Events);
            eveListAdapter=new EventListAdapter(EventActivity.this, Events,hashEvent,res);
            listView.setAdapter(eveListAdapter);
        } catch (BusinessException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.event_load_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSyncProgressStatus(int statusCode, String statusMessage, int percentage) {

    }
    /**
     * An empty name falls back to the app name. The navigation click goes to onBackPressed.
     * Nothing is set when the layout has no toolbar.
     */
    private void setToolbar(String studentName) {

        if (toolbar != null) {
            if(studentName.equals("")) {
                mActionBar.setTitle(R.string.app_name);
            }
            else {
                mActionBar.setTitle(studentName);
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventActivity.this.onBackPressed();
                }
            });

        }

    }





    // Groups each event into its own single-item child list, keyed by event id
    private HashMap<String, List<Event>> createCollection(List<Event> eventsList) {

        HashMap<String, List<Event>> eventCollection=new HashMap<String,List<Event>>();
            for(int i=0;i<eventsList.size();i++){

                List<Event>tempList=new ArrayList<>();
                tempList.add(eventsList.get(i));
                // Key is the event id as a string. Example: ids 7 and 9 give {"7":[e7], "9":[e9]}.
                // A second event with an existing id replaces the earlier one's list, so the map
                // keeps one event per id while the list keeps both.
                eventCollection.put(String.valueOf(eventsList.get(i).getEventId()), tempList);
            }

        return eventCollection;
    }
    private void getSessionValue() throws BusinessException {
        // The student id read from the session is used both here and for the event query in
        // onCreate.
        studentId=sessionManager.getStudentId();
        // Stores the student record for that id in student; a BusinessException from this call
        // ends onCreate before the list is filled.
        student=centralDelegate.getStudentDetailsByStudentId(studentId);
        studentName= sessionManager.getStudentName();
    }
    private void setInstances() {
        centralDelegate=new CentralDelegate(this);
        res=getResources();
        sessionManager=new SessionManager(this);
       }
    /**
     * Takes no arguments, so it overloads rather than overrides the framework's findViewById(int),
     * which it calls for each view.
     */
    private void findViewById() {
        headerTxtView=findViewById(R.id.headerTxtView);
        listView=findViewById(R.id.eventListView);
    }

}
