/*
 * Robolectric tests of the status tab and the feedback tab, each run against a StandInServer
 * started before and stopped after the test. apply posts an application form straight to the API
 * so the status list has something to show. The tests then drive onRefresh and the feedback form,
 * and poll with await for the asynchronous results. They expect newest-first status rows, an empty
 * list and a stopped spinner when a refresh fails, the thank-you toast even after the feedback
 * fragment is removed, and label errors with nothing sent when no rating is given.
 */
package com.zallator.aspire;

import static com.zallator.aspire.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zallator.aspire.Model.job_status;
import com.zallator.aspire.Navigation_Fragments.feedback;
import com.zallator.aspire.Tab_Fragments.job_applied_status;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The status of one's applications and the feedback form, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StatusFeedbackTest {

    /**
     * The server starts before every test, because the feedback tests need a live API too.
     */
    @Before
    public void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void stopServer() throws Exception {
        StandInServer.stop();
    }

    private static void apply(String jobId) throws Exception {
        // referal_email is sent empty. applied_profile reads "Profile J101" for J101 once the + is
        // decoded as a space.
        StandInServer.call("apply", "username=Asha&user_email=" + StandInServer.EMAIL + "&job_id=" + jobId
                + "&applied_profile=Profile+" + jobId + "&referal_email=");
    }

    @Test
    public void statusListsTheApplicationsAndRefreshReplacesThem() throws Exception {
        apply("J101");
        // Position 1 is the status tab; selecting it creates the fragment, which loads the list
        // for the email extra.
        job_applied_status status = StandInServer.tab(StandInServer.launch("Asha", StandInServer.EMAIL), 1, job_applied_status.class);
        ListView list = (ListView) status.getView().findViewById(R.id.listView);
        assertTrue(await(() -> list.getCount() == 1, 10000));
        job_status row = (job_status) list.getItemAtPosition(0);
        assertEquals("J101", row.job_id);
        assertEquals("Profile J101", row.applied_profile);

        apply("J103");
        // Calling onRefresh directly does the work of the swipe gesture.
        status.onRefresh();
        assertTrue(await(() -> list.getCount() == 2, 10000));
        // After the count reaches 2, a further 300 ms checks that the refresh did not also append
        // duplicates of the old rows.
        await(() -> false, 300);
        assertEquals(2, list.getCount());
        // The later application, J103, comes first.
        assertEquals("J103", ((job_status) list.getItemAtPosition(0)).job_id);
        assertEquals("J101", ((job_status) list.getItemAtPosition(1)).job_id);
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndLeavesNoStaleRows() throws Exception {
        apply("J101");
        job_applied_status status = StandInServer.tab(StandInServer.launch("Asha", StandInServer.EMAIL), 1, job_applied_status.class);
        ListView list = (ListView) status.getView().findViewById(R.id.listView);
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) status.getView().findViewById(R.id.swipe_refresh_layout);
        assertTrue(await(() -> list.getCount() == 1, 10000));

        // Stopping the server before the refresh makes the request fail.
        StandInServer.stop();
        status.onRefresh();
        assertTrue(await(() -> !spinner.isRefreshing(), 10000));
        assertEquals(0, list.getCount());
        // Forcing a layout pass makes the ListView rebuild its children from the adapter, so any
        // stale child views would show up in getChildCount.
        list.layout(0, 0, list.getWidth(), list.getHeight() + 1);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void feedbackPostsTheRatingsAndTheComment() throws Exception {
        View form = StandInServer.tab(StandInServer.launch("Asha", StandInServer.EMAIL), 3, feedback.class).getView();
        ((RatingBar) form.findViewById(R.id.ratingBar)).setRating(3.5f);
        ((RatingBar) form.findViewById(R.id.ratingBar1)).setRating(4);
        ((RatingBar) form.findViewById(R.id.ratingBar2)).setRating(2);
        ((RatingBar) form.findViewById(R.id.ratingBar3)).setRating(5);
        // The first bar's label shows its rating as text, so 3.5f gives "3.5".
        assertEquals("3.5", ((TextView) form.findViewById(R.id.lblRateMe23)).getText().toString());
        ((EditText) form.findViewById(R.id.comm)).setText("Quick replies");
        form.findViewById(R.id.submit).performClick();

        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        // Ratings are reported as floats, so the whole-number ratings read 4.0, 2.0 and 5.0.
        assertEquals("Thank you Asha, your ratings 3.5, 4.0, 2.0, 5.0 are recorded", ShadowToast.getTextOfLatestToast());
        // A GET on feedback lists what the server received.
        JSONObject sent = new JSONArray(StandInServer.call("feedback", null)).getJSONObject(0);
        assertEquals(StandInServer.EMAIL, sent.getString("email"));
        assertEquals("Quick replies", sent.getString("comments"));
    }

    @Test
    public void feedbackAnsweredAfterTheUserLeftStillShowsTheAnswer() throws Exception {
        MainActivity activity = StandInServer.launch("Asha", StandInServer.EMAIL);
        feedback form = StandInServer.tab(activity, 3, feedback.class);
        ((RatingBar) form.getView().findViewById(R.id.ratingBar)).setRating(4);
        form.getView().findViewById(R.id.submit).performClick();
        // The fragment is removed before the reply comes back, and the toast must still appear.
        activity.getSupportFragmentManager().beginTransaction().remove(form).commitNow();

        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        // Each unrated bar adds an empty string to the message, which gives ", , , " after 4.0.
        assertEquals("Thank you Asha, your ratings 4.0, , ,  are recorded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithNoRatingSetsTheErrorsAndSendsNothing() throws Exception {
        View form = StandInServer.tab(StandInServer.launch("Asha", StandInServer.EMAIL), 3, feedback.class).getView();
        form.findViewById(R.id.submit).performClick();

        // When no bar is rated, each of the four labels carries the error.
        for (int label : new int[]{R.id.lblRateMe23, R.id.lblRateMe24, R.id.lblRateMe25, R.id.lblRateMe26}) {
            assertEquals("Rate us", ((TextView) form.findViewById(label)).getError().toString());
        }
        // No toast appears within a second, and the server's feedback list is the empty JSON
        // array.
        assertFalse(await(() -> ShadowToast.getTextOfLatestToast() != null, 1000));
        assertEquals("[]", StandInServer.call("feedback", null));
    }
}
