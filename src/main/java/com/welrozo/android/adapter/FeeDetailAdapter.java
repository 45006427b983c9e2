/*
 * RecyclerView adapter that shows one fee_detail_row per FeeCollectionReportOB in the given list,
 * with fee type, amount, due date and status.
 */
package com.welrozo.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.learningroots.R;
import com.welrozo.android.model.adminreports.FeeCollectionReportOB;

import java.util.List;

/**
 * Fee rows: fee type, amount, due date and status.
 */
public class FeeDetailAdapter extends RecyclerView.Adapter<FeeDetailAdapter.ViewHolder> {
    private final List<FeeCollectionReportOB> fees;

    public FeeDetailAdapter(List<FeeCollectionReportOB> fees) {
        this.fees = fees;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter needs no context of its own.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fee_detail_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // All four texts are set on every bind, because recycled holders keep the last fee's
        // values.
        FeeCollectionReportOB fee = fees.get(position);
        holder.feeType.setText(fee.getFeeType());
        holder.amount.setText(fee.getAmount());
        holder.dueDate.setText(fee.getDueDate());
        holder.status.setText(fee.getStatus());
    }

    @Override
    public int getItemCount() {
        // Reads the list's size each time; the list is kept by reference, so the caller must
        // notify the adapter after changing it.
        return fees.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView feeType;
        final TextView amount;
        final TextView dueDate;
        final TextView status;

        /**
         * Looks up the four text views once per inflated row.
         */
        ViewHolder(View itemView) {
            super(itemView);
            feeType = itemView.findViewById(R.id.txtFeeType);
            amount = itemView.findViewById(R.id.txtFeeAmount);
            dueDate = itemView.findViewById(R.id.txtFeeDueDate);
            status = itemView.findViewById(R.id.txtFeeStatus);
        }
    }
}
