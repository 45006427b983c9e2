/*
 * RecyclerView adapter that shows one class_timetable_row per ClassTimeTable in the given list,
 * inflated with the adapter's own context; rows get no click handling.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.learningroots.R;
import com.welrozo.android.model.ClassTimeTable;

import java.util.ArrayList;

/**
 * Periods of one day: time, subject and teacher.
 */
public class ClassTimeTableRVAdapter extends RecyclerView.Adapter<ClassTimeTableRVAdapter.ViewHolder> {
    private final Context context;
    /**
     * Kept by reference; getItemCount reads its current size, so the caller must notify the
     * adapter after changing it.
     */
    private final ArrayList<ClassTimeTable> timetables;

    public ClassTimeTableRVAdapter(Context context, ArrayList<ClassTimeTable> timetables) {
        this.context = context;
        this.timetables = timetables;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.class_timetable_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every text is set on each bind, since a recycled holder still shows the period it last
        // held.
        ClassTimeTable period = timetables.get(position);
        holder.periodTime.setText(period.getPeriodTime());
        holder.subjectName.setText(period.getSubjectName());
        holder.teacherName.setText(period.getTeacherName());
    }

    @Override
    public int getItemCount() {
        return timetables.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView periodTime;
        final TextView subjectName;
        final TextView teacherName;

        /**
         * Finds the three text views once, when the row is inflated, and keeps them for every
         * later bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            periodTime = itemView.findViewById(R.id.txtPeriodTime);
            subjectName = itemView.findViewById(R.id.txtSubjectName);
            teacherName = itemView.findViewById(R.id.txtTeacherName);
        }
    }
}
