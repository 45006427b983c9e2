/*
 * Shows fee collection records that arrive as JSON in the "FEEJSON" intent extra. onCreate sets up
 * the toolbar, parses the JSON with Jackson into FeeCollectionReportOB items, and lists them in a
 * RecyclerView. When the list is empty it shows a dialog whose OK goes back. The dialog is kept in
 * alert so that onDestroy can dismiss it.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.adapter.FeeDetailAdapter;
import com.welrozo.android.model.adminreports.FeeCollectionReportOB;
import com.welrozo.android.util.RTSessionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FeeDetailActivity extends AppCompatActivity{

    AlertDialog alert;

    /**
     * Starts as an empty list, so when parsing throws, the size stays 0 and the dialog branch
     * runs.
     */
    private List<FeeCollectionReportOB> feeCollectionDailyList = new ArrayList<>();
    private RecyclerView recyclerView=null;
    private FeeDetailAdapter feeDetailAdapter=null;
    String feeJson=null;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow is handled the same as the back button.
        if(menuItem.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_detail);
        Intent intent = getIntent();
        new RTSessionManager(this);
        ObjectMapper mapper = null;
        RecyclerView recycler_view = findViewById(R.id.recyclerView);

        Toolbar toolbar = findViewById(com.learningroots.R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("FEE COLLECTION DETAILS");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        // Unknown JSON properties are ignored, so extra fields in a record do not make the parse
        // fail.
        mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The extra is expected to hold a JSON array of fee records.
        feeJson = intent.getExtras().getString("FEEJSON");
        try {
            // constructCollectionType supplies the element type that List.class alone cannot
            // carry. Example: a two-object array gives two FeeCollectionReportOB items. On
            // IOException the list keeps its previous empty value.
            feeCollectionDailyList = mapper.readValue(feeJson, mapper.getTypeFactory().constructCollectionType(List.class, FeeCollectionReportOB.class));

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Zero records skip the list setup entirely and show the dialog instead.
        if (feeCollectionDailyList.size() > 0) {
            feeDetailAdapter = new FeeDetailAdapter(feeCollectionDailyList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            // Adds a vertical divider between rows.
            recycler_view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

            recycler_view.setLayoutManager(layoutManager);
            recycler_view.setItemAnimator(new DefaultItemAnimator());
            recycler_view.setAdapter(feeDetailAdapter);
        } else {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

            dialogBuilder.setTitle(getString(R.string.title_Fee));
            dialogBuilder.setMessage(getString(R.string.msg_Fee));
            dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // OK closes the screen through onBackPressed, the same path as the back
                    // button.
                    onBackPressed();
                }
            });
            alert = dialogBuilder.create();
            alert.show();

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Dismisses a dialog that is still showing so that its window does not outlive the
        // activity.
        if (alert != null) {

            if (alert.isShowing()) {
                alert.dismiss();
            }
        }



    }


}
