/*
 * A plain holder, not a Room entity, for one line of a fee report: fee type, amount, due date and
 * status, all as text.
 */
package com.welrozo.android.model.adminreports;

public class FeeCollectionReportOB {

    private String feeType;
    /**
     * amount is text, so any total needs a parse first, and Double.parseDouble("1,000") would
     * throw.
     */
    private String amount;
    private String dueDate;
    private String status;

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
