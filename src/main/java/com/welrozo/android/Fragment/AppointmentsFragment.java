/*
 * Shows one status tab of the appointments held by an AppointmentActivity host. Each instance gets
 * a teacher id and a status through its arguments. It copies the host's appointments whose status
 * matches, ignoring case, and lists them in a RecyclerView. Tapping a row hands the chosen
 * appointment to the detail screen through a static field on AppointmentActivity and starts that
 * screen for a result. A result code of 10001 then makes the host reload appointments from the
 * server.
 */
package com.welrozo.android.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.learningroots.R;
import com.welrozo.android.activity.AppointmentActivity;
import com.welrozo.android.activity.AppointmentDetailActivity;
import com.welrozo.android.adapter.AppointmentsAdapter;
import com.welrozo.android.model.appointment.Appointment;

import java.util.ArrayList;

/**
 * Lists the appointments of the host activity that have a given status.
 * Use the {@link AppointmentsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AppointmentsFragment extends Fragment {

    private String TAG = AppointmentsFragment.class.getSimpleName();
    private static final String ARG_TEACHER_ID = "teacherId";
    private static final String ARG_STATUS = "status";
    private View rootView;
    private String mTeacherId;
    private String mStatus;
    private ArrayList<Appointment> appointments;
    private AppointmentsAdapter mAdapter;
    private RecyclerView recyclerView;
    private AppointmentActivity mAppointmentActivity;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param teacherId is used to identify selected teacher
     * @param status is used to filter the appointments by status
     * @return A new instance of fragment AppointmentsFragment.
     */
    public static AppointmentsFragment newInstance(String teacherId,String status) {
        // Arguments go into a Bundle rather than constructor parameters, so the framework can
        // restore them when it recreates the fragment through the empty constructor.
        AppointmentsFragment fragment = new AppointmentsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEACHER_ID, teacherId);
        args.putString(ARG_STATUS,status);
        fragment.setArguments(args);
        return fragment;
    }

    public AppointmentsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Any other host leaves mAppointmentActivity null, and initViews depends on it, so this
        // fragment is only usable inside AppointmentActivity.
        if (activity instanceof AppointmentActivity){
            mAppointmentActivity = (AppointmentActivity)activity;
        }

        // Without arguments both values stay null; a null status then matches no appointment,
        // because equalsIgnoreCase returns false for null.
        if (getArguments() != null) {
            mTeacherId = getArguments().getString(ARG_TEACHER_ID);
            mStatus = getArguments().getString(ARG_STATUS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_appointments, container, false);
        initViews();
        return rootView;
    }

    /**
     * The adapter calls this with the tapped row's position, which indexes the filtered list built
     * in initViews.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private void initViews(){
        // The filtered list is rebuilt each time the view is created, so a recreated view reflects
        // the host's current appointments.
        appointments = new ArrayList<>();
        if (mAppointmentActivity.getAppointments() != null) {
            for (Appointment appointment:mAppointmentActivity.getAppointments()){
                if (appointment.getStatus().equalsIgnoreCase(mStatus)){
                    appointments.add(appointment);
                }
            }
        }
        recyclerView = rootView.findViewById(R.id.recyclerview_appointments);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // An empty filtered list sets no adapter, leaving the RecyclerView blank.
        if(appointments!=null && appointments.size()>0) {
            mAdapter = new AppointmentsAdapter(getActivity(), appointments, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent appointmentDetailIntent = new Intent(mAppointmentActivity, AppointmentDetailActivity.class);
                    // The detail screen is handed its appointment through this static field, so
                    // the field is set before the activity starts.
                    AppointmentActivity.appointment = appointments.get(position);
                    startActivityForResult(appointmentDetailIntent, 10001);
                }
            });

            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10001 makes the host refetch appointments; any other result leaves the
        // list as it is. The cast assumes the host is an AppointmentActivity.
        if (resultCode == 10001) {
            ((AppointmentActivity)getActivity()).getAppointmentsFromServer();
        }
    }
}
