/*
 * Checks the fee detail screen, which gets its rows as a JSON array string in the FEEJSON extra. A
 * valid array gives one RecyclerView row per element and shows no alert. An empty array or
 * unparsable text shows the msg_Fee alert, and its OK button finishes the activity.
 */
package com.welrozo.android.activity;

import static com.welrozo.android.activity.ScreenTestSupport.app;
import static com.welrozo.android.activity.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeeDetailActivityTest {

    /**
     * Runs the activity through setup, so parsing and any alert have already happened when it
     * returns.
     */
    private static FeeDetailActivity open(String feeJson) {
        Intent intent = new Intent(app(), FeeDetailActivity.class).putExtra("FEEJSON", feeJson);
        return Robolectric.buildActivity(FeeDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheRowsOfTheFeeJsonArray() {
        // The second element has no receiptNo yet still yields a row, so a missing key does not
        // drop an element.
        FeeDetailActivity activity = open("[{\"feeType\":\"Tuition\",\"amount\":\"1200\",\"dueDate\":\"31/12/2026\","
                + "\"status\":\"Paid\",\"receiptNo\":\"R-9\"},{\"feeType\":\"Transport\",\"amount\":\"300\","
                + "\"dueDate\":\"15/01/2027\",\"status\":\"Due\"}]");
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(texts(rows).containsAll(List.of("Tuition", "1200", "31/12/2026", "Paid", "Transport", "300", "Due")));
        // No alert at all: the msg_Fee dialog belongs only to the failure cases.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void emptyArrayAndInvalidJsonShowTheDialogWhoseOkClosesTheScreen() {
        for (String feeJson : new String[] {"[]", "{not json"}) {
            FeeDetailActivity activity = open(feeJson);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(feeJson, dialog.isShowing());
            assertEquals(activity.getString(R.string.msg_Fee), Shadows.shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the work the click posted before isFinishing is checked.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertTrue(feeJson, activity.isFinishing());
            // Clears the recorded dialog so the next iteration cannot read the previous
            // iteration's alert.
            ShadowAlertDialog.reset();
        }
    }
}
