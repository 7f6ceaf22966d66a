/*
 * Robolectric tests of the Jobs tab against StandInServer, which runs as a separate process and is
 * stopped after each test. The tests launch MainActivity with username and email extras, select
 * tab 0, and poll with await, which idles the main looper, until the Retrofit callback has set an
 * adapter with three rows. One test also opens the apply dialog, submits it, and checks both the
 * mail chooser intent and the server's record of the application. Another runs with no server and
 * expects no adapter.
 */
package com.zallator.aspire;

import static com.zallator.aspire.StandInServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallator.aspire.Tab_Fragments.job_openings;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The openings and applying for one, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * This runs even when a test fails, so the child process never outlives its test; stop does
     * nothing when start was never called.
     */
    @After
    public void stopServer() throws Exception {
        StandInServer.stop();
    }

    private RecyclerView openings(MainActivity activity) {
        // tab selects position 0 and returns the job_openings fragment, whose view is the
        // RecyclerView.
        return (RecyclerView) StandInServer.tab(activity, 0, job_openings.class).getView();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheOpeningsOfTheServer() throws Exception {
        StandInServer.start();
        RecyclerView list = openings(StandInServer.launch("Asha", StandInServer.EMAIL));
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10000));
        // A condition that never holds just idles the looper for 100 ms, giving the RecyclerView
        // time to lay out rows before getChildAt.
        await(() -> false, 100);
        // Child 1 is the second row, which the server data fills with opening J102.
        View row = list.getChildAt(1);
        assertEquals("J102", text(row, R.id.jobid));
        assertEquals("QA Engineer", text(row, R.id.jobdesig));
        assertEquals("1-3 years", text(row, R.id.jobexp));
        assertEquals("Pune", text(row, R.id.jobloc));
        assertEquals("Selenium, Java", text(row, R.id.jobskill));
    }

    @Test
    public void applyPostsTheApplicationAndOpensTheMail() throws Exception {
        StandInServer.start();
        MainActivity activity = StandInServer.launch("Asha", StandInServer.EMAIL);
        RecyclerView list = openings(activity);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10000));
        await(() -> false, 100);

        // A row's expand toggle opens a DialogFragment tagged "Hello" for that job.
        list.getChildAt(1).findViewById(R.id.btn_expand_toggle).performClick();
        await(() -> false, 100);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Hello");
        View view = dialog.getView();
        assertEquals("QA Engineer", text(view, R.id.desig));
        assertEquals("Plan and automate tests for web and mobile.", text(view, R.id.jd));
        view.findViewById(R.id.btn_cancel).performClick();
        await(() -> false, 100);
        // Cancel must dismiss the dialog, so the tag no longer finds a fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Hello"));

        list.getChildAt(1).findViewById(R.id.btn_expand_toggle).performClick();
        await(() -> false, 100);
        view = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Hello")).getView();
        ((EditText) view.findViewById(R.id.refer)).setText("friend@mail.example");
        view.findViewById(R.id.btn_submit).performClick();

        // The submit click starts a chooser that wraps the mail intent; it is read here from
        // Robolectric's record of started activities.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("New Job Request", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("JobID: J102\n\nPosition: QA Engineer"));
        assertArrayEquals(new String[]{"recruiter"}, mail.getStringArrayExtra(Intent.EXTRA_CC));

        // The application is posted asynchronously, so the test polls the status endpoint for this
        // email until one entry appears; connection or parse errors count as not yet.
        assertTrue(await(() -> {
            try {
                return new JSONArray(StandInServer.call("job_status/" + StandInServer.EMAIL, null)).length() == 1;
            } catch (Exception e) {
                return false;
            }
        }, 10000));
        JSONArray applied = new JSONArray(StandInServer.call("job_status/" + StandInServer.EMAIL, null));
        assertEquals("J102", applied.getJSONObject(0).getString("job_id"));
        assertEquals("QA Engineer", applied.getJSONObject(0).getString("applied_profile"));
    }

    @Test
    public void showsNoRowsWhenTheServerIsDown() throws Exception {
        RecyclerView list = openings(StandInServer.launch("Asha", StandInServer.EMAIL));
        // Nothing serves the API here, so the request fails, onFailure only logs, and the adapter
        // stays null for the whole 3 seconds.
        assertFalse(await(() -> list.getAdapter() != null, 3000));
        assertEquals(0, list.getChildCount());
    }
}
