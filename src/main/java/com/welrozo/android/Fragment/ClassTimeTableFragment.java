/*
 * Shows one day's class timetable for the student stored in the session. The day id arrives
 * through the fragment arguments and the student id comes from the session manager. Both drive a
 * lookup through the central delegate, and the returned rows fill a RecyclerView. An empty,
 * missing or failing lookup shows an error message instead. The host activity must implement
 * OnFragmentInteractionListener; onAttach checks this, and onButtonPressed forwards URIs to the
 * host while it is attached.
 */
package com.welrozo.android.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.learningroots.R;
import com.welrozo.android.adapter.ClassTimeTableRVAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass. Activities that contain this fragment must
 * implement the {@link ClassTimeTableFragment.OnFragmentInteractionListener}
 * interface to handle interaction events.
 *
 */

public class ClassTimeTableFragment extends Fragment {
    private static final String ARG_TAB_INDEX = "dayid";
    private static final String TAG = "ClassTimeTableFragment";
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int mDayId;
    private int mStudentId;
    private OnFragmentInteractionListener mListener;
    CentralDelegate centralDelegate = null;
    SessionManager sessionManager = null;
    Resources res = null;

    public ClassTimeTableFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This must run first, because the student id below is read through the session manager it
        // creates.
        setInstances();

        if (getArguments() != null) {
            mDayId = getArguments().getInt(ARG_TAB_INDEX);
            Log.e(TAG,"Tab index :     Period Day ::   "+mDayId);
        }
        mStudentId = sessionManager.getStudentId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        try {
            v = inflater.inflate(R.layout.class_timetable_layout, container, false);
            TextView txtDate = v.findViewById(R.id.txtDateText);
            // The header text is derived from the day id alone.
            String mDate = DateUtility.getDateStr(mDayId);
            txtDate.setText(mDate);
            ArrayList<ClassTimeTable> timetables = centralDelegate.getClassTimeTableDetailsByStudentIdAndDayId(mStudentId, mDayId);
            ListView listView = v.findViewById(R.id.listviewClassTimeTable);
            // The layout's list view is always hidden; either the RecyclerView or the error text
            // takes its place.
            listView.setVisibility(View.GONE);
            RecyclerView recyclerViewTimetable = v.findViewById(R.id.recyclerview_timetable_list);
            TextView errTxt = v.findViewById(R.id.txtErrorMessage);
            // A null or empty result hides the RecyclerView and shows the timetable error string.
            if (timetables != null && timetables.size() > 0) {
                recyclerViewTimetable.setVisibility(View.VISIBLE);
                recyclerViewTimetable.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerViewTimetable.setAdapter(new ClassTimeTableRVAdapter(getActivity(), timetables));
                errTxt.setVisibility(View.GONE);
            } else {
                recyclerViewTimetable.setVisibility(View.GONE);
                errTxt.setVisibility(View.VISIBLE);
                errTxt.setText(R.string.time_table_error_msg);
            }
        }catch (Exception ex){
            Log.e("Error", "Error occurred", ex);
            // A failed lookup shows the error message rather than a half-built screen.
            TextView errTxt = v == null ? null : v.findViewById(R.id.txtErrorMessage);
            if (errTxt != null) {
                errTxt.setVisibility(View.VISIBLE);
                errTxt.setText(R.string.time_table_error_msg);
            }
        }
        return v;
    }

    /**
     * Builds the delegate and session manager from the host activity, so it needs the fragment to
     * be attached, as it is during onCreate.
     */
    private void setInstances() {
        centralDelegate = new CentralDelegate(getActivity());
        sessionManager = new SessionManager(getActivity());
        res = getResources();
    }

    /**
     * Forwards a URI to the host, and does nothing once onDetach has cleared the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface fails at once with a ClassCastException
        // naming the activity; any other exception is only logged.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }catch (Exception ex){
            Log.e(TAG, "", ex);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps callbacks from reaching an activity the fragment has left.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
