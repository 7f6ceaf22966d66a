/*
 * Shows a feedback form with four rating bars, a label beside each that echoes its bar's rating,
 * and a comment box. It posts the answers to the feedback endpoint through the app-wide Volley
 * queue. onCreateView inflates the layout and calls addListenerOnRatingBar, then
 * addListenerOnButton. That order matters because the submit handler and postFeedback read the
 * label fields that the first method assigns. Submitting is blocked only while all four labels are
 * empty. Otherwise postFeedback sends the label texts, the trimmed comment, and the user's name
 * and email taken from the hosting activity's intent.
 */
package com.zallator.aspire.Navigation_Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zallator.aspire.Constants.constants;
import com.zallator.aspire.MyApplication;
import com.zallator.aspire.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class feedback extends Fragment {

    private EditText comment;
    private RatingBar ratingBar,ratingBar1,ratingBar2,ratingBar3;
    /**
     * Each label shows String.valueOf(rating), so a rating of 3.5 reads "3.5". postFeedback sends
     * these label texts, not the bars' values.
     */
    private TextView txtRatingValue,txtRatingValue1,txtRatingValue2,txtRatingValue3;
    private Button btnSubmit;
    View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        rootview =inflater.inflate(R.layout.nav_feedback,container,false);
        //feedback form
        addListenerOnRatingBar(rootview);
        // This call must follow addListenerOnRatingBar, since the click handler dereferences the
        // txtRatingValue fields assigned there.
        addListenerOnButton();
        return rootview;
    }
    /**
     * Binds the four bar and label pairs from the given view and keeps each label in step with its
     * bar.
     */
    public void addListenerOnRatingBar(View v) {

        ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
        txtRatingValue = (TextView) v.findViewById(R.id.lblRateMe23);
        ratingBar1 = (RatingBar) v.findViewById(R.id.ratingBar1);
        txtRatingValue1 = (TextView) v.findViewById(R.id.lblRateMe24);
        ratingBar2 = (RatingBar) v.findViewById(R.id.ratingBar2);
        txtRatingValue2 = (TextView) v.findViewById(R.id.lblRateMe25);
        ratingBar3 = (RatingBar) v.findViewById(R.id.ratingBar3);
        txtRatingValue3 = (TextView) v.findViewById(R.id.lblRateMe26);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The label updates on any rating change; fromUser is not checked.
                txtRatingValue.setText(String.valueOf(rating));
            }
        });
        ratingBar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar1, float rating, boolean fromUser) {
                txtRatingValue1.setText(String.valueOf(rating));
            }
        });
        ratingBar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar1, float rating, boolean fromUser) {
                txtRatingValue2.setText(String.valueOf(rating));
            }
        });
        ratingBar3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar1, float rating, boolean fromUser) {
                txtRatingValue3.setText(String.valueOf(rating));
            }
        });

    }
    /**
     * Looks the bars up again by the same ids, so they resolve to the same views. It also binds
     * the submit button and comment field, then wires the click.
     */
    public void addListenerOnButton() {
        ratingBar = (RatingBar) rootview.findViewById(R.id.ratingBar);
        ratingBar1 = (RatingBar) rootview.findViewById(R.id.ratingBar1);
        ratingBar2 = (RatingBar) rootview.findViewById(R.id.ratingBar2);
        ratingBar3 = (RatingBar) rootview.findViewById(R.id.ratingBar3);
        btnSubmit = (Button) rootview.findViewById(R.id.submit);
        comment =  (EditText) rootview.findViewById(R.id.comm);

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The listener is attached only to btnSubmit, so this comparison holds for every
                // click it receives.
                if (v == btnSubmit) {
                    // The conditions are joined with &&, so one non-empty label is enough to
                    // submit, and the other labels' texts are then sent as they stand.
                    if (txtRatingValue.getText().toString().equals("") && txtRatingValue1.getText().toString().equals("") && txtRatingValue2.getText().toString().equals("") && txtRatingValue3.getText().toString().equals("")) {
                        txtRatingValue.setError("Rate us");
                        txtRatingValue1.setError("Rate us");
                        txtRatingValue2.setError("Rate us");
                        txtRatingValue3.setError("Rate us");
                    } else {
                        postFeedback();
                    }
                }
            }
            });
        }
    /**
     * Posts the ratings and the comment once, without retry; the answer or the failure is shown
     * as a toast.
     */
    private void postFeedback() {

        /**
         * Getting the user's name and email from the activity's intent
         */
        final String username = getActivity().getIntent().getStringExtra(constants.KEY_USERNAME1);
        // getStringExtra returns null when the intent lacks that extra, and the null is then put
        // into the request parameters.
        final String enteredemail = getActivity().getIntent().getStringExtra(constants.KEY_EMAIL);
        // The application context stays valid if the user leaves before the server answers.
        final Context context = getActivity().getApplicationContext();

        // The values are read once here and captured by the anonymous request, so editing the form
        // afterwards does not change a request already queued.
        final String qu1 = txtRatingValue.getText().toString().trim();
        final String qu2 = txtRatingValue1.getText().toString().trim();
        final String qu3 = txtRatingValue2.getText().toString().trim();
        final String qu4 = txtRatingValue3.getText().toString().trim();
        final String com1 = comment.getText().toString().trim();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, constants.FEEDBACK_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The server's raw response body is shown to the user as is.
                        Toast.makeText(context, response, Toast.LENGTH_LONG).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, "Feedback not sent, try again", Toast.LENGTH_LONG).show();
                    }
                }) {

            // Volley calls this when it builds the POST body and form-encodes the returned map.
            // The name goes under KEY_USERNAME, not the intent key KEY_USERNAME1.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(constants.KEY_USERNAME, username);
                params.put(constants.KEY_EMAIL, enteredemail);
                params.put(constants.KEY_QUESTION1, qu1);
                params.put(constants.KEY_QUESTION2, qu2);
                params.put(constants.KEY_QUESTION3, qu3);
                params.put(constants.KEY_QUESTION4, qu4);
                params.put(constants.KEY_COMMENT, com1);


                return params;
            }
        };
        // The request joins the queue held by MyApplication, and Volley delivers the response or
        // error callbacks on the main thread.
        MyApplication.getInstance().addToRequestQueue(stringRequest);

    }


}
