/*
 * RecyclerView adapter that shows the given appointment list, one row per entry with teacher, date
 * and status, and passes taps to an AppointmentsFragment.OnItemClickListener. The list is kept by
 * reference, so the caller's later changes show once it notifies the adapter.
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
import com.welrozo.android.Fragment.AppointmentsFragment;
import com.welrozo.android.model.appointment.Appointment;

import java.util.ArrayList;

/**
 * Appointment rows (teacher, date, status); a tap is reported to the listener by position.
 */
public class AppointmentsAdapter extends RecyclerView.Adapter<AppointmentsAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<Appointment> appointments;
    private final AppointmentsFragment.OnItemClickListener listener;

    public AppointmentsAdapter(Context context, ArrayList<Appointment> appointments, AppointmentsFragment.OnItemClickListener listener) {
        this.context = context;
        this.appointments = appointments;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.appointment_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Appointment appointment = appointments.get(position);
        holder.teacherName.setText(appointment.getTeacherName());
        holder.appointmentDate.setText(appointment.getAppointmentDate());
        holder.status.setText(appointment.getStatus());
        // getAdapterPosition is read when the tap happens, not when the row is bound, so a row
        // that moved since binding reports its current position; a row being removed reports
        // RecyclerView.NO_POSITION (-1). The listener must not be null.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView teacherName;
        final TextView appointmentDate;
        final TextView status;

        /**
         * Looks the three text views up once per inflated row, so binding a recycled row does no
         * lookups.
         */
        ViewHolder(View itemView) {
            super(itemView);
            teacherName = itemView.findViewById(R.id.txtTeacherName);
            appointmentDate = itemView.findViewById(R.id.txtAppointmentDate);
            status = itemView.findViewById(R.id.txtAppointmentStatus);
        }
    }
}
