/*
 * Shows one job's position and description in a dialog and, on submit, records an application on
 * the server and opens a mail chooser with a prefilled job request. The job fields are read from
 * the fragment arguments in onCreateView and kept in the public fields, where postApplication and
 * the submit listener read them later. The submit handler queues the POST through the app-wide
 * Volley queue and then starts the mail chooser right away, without waiting for the reply. The
 * close icon only dismisses the dialog.
 */
package com.zallator.aspire.Tab_Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallator.aspire.MyApplication;
import com.zallator.aspire.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DFragment_jobs extends DialogFragment {

    /**
     * Form parameter names that getParams puts into the POST body.
     */
    public static final String KEY_JOB_ID = "job_id";
    public static final String KEY_APPLIED_PROFILE = "applied_profile";
    public static final String KEY_USER_EMAIL = "user_email";
    public static final String KEY_REFERAL = "referal_email";
    public static final String KEY_USERNAME_NEW="username";

    private EditText emp_referal;
    public ImageView attach;
    private TextView desc,desig;
    private Button submit;
    /**
     * job_id, job_profile and job_desc stay null unless the arguments bundle is set before the
     * view is created; jnew is the mail subject line.
     */
    public String job_desc,job_profile,job_referral,job_id,jnew;

    /*
    Inflate the XML layout as the content of the dialog
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.dialogfragment_jobs, container, false);
        desc = (TextView)rootView.findViewById(R.id.jd);
        desig = (TextView)rootView.findViewById(R.id.desig);
        // The expected argument keys are "jobid", "jobprofile" and "jobdesc"; without a bundle the
        // two text views keep whatever text the layout gives them.
        Bundle extras = getArguments();
        if (extras != null) {
            job_id=extras.getString("jobid");
            job_profile=extras.getString("jobprofile");
            job_desc=extras.getString("jobdesc");
            desc.setText(job_desc);
            desig.setText(job_profile);
        }


        jnew="New Job Request";
        submit = (Button)rootView.findViewById(R.id.btn_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Post the application details to the server
                postApplication();

                // The POST above is only queued, so this chooser opens at once on every tap,
                // whether or not the server accepts the application.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                String[] recipients={"careers@company.example"};
                intent.putExtra(android.content.Intent.EXTRA_EMAIL,recipients);
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT,jnew);
                // The body is built from the three argument fields; a field that is still null is
                // written into the text as "null" by string concatenation.
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "JobID: " +job_id+"\n\n" + "Position: "+job_profile+"\n\n" +"Job Description: " +job_desc + "\n\n" + "Note: Upload Your Resume");
                intent.putExtra(Intent.EXTRA_CC,new String[]{"recruiter"});
                intent.setType("text/html");

                // createChooser lets the user pick the mail app instead of sending through a
                // default handler.
                startActivity(Intent.createChooser(intent, "Send mail"));

            }
        });
        emp_referal = (EditText)rootView.findViewById(R.id.refer);

        ImageView btn_close = (ImageView)rootView.findViewById(R.id.btn_cancel);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DFragment_jobs.this.dismiss();
            }
        });
        // This read runs once, before the user can type, so job_referral holds the empty or preset
        // text only; postApplication reads the field again at submit time.
        job_referral=emp_referal.getText().toString().trim();

        return rootView;

    }

    //  Sends the applied job details to the server
    private void postApplication(){
        /*
        *   Username and email are taken from the activity's intent,
        *   job_id and job_profile from the dialog arguments
        * */

        final String username = getActivity().getIntent().getStringExtra("username");
        final String email = getActivity().getIntent().getStringExtra("email");
        // The application context stays valid after the dialog is closed.
        final Context context = getActivity().getApplicationContext();

        // Final locals let the anonymous request capture the values as they are at submit time.
        final String jobid = job_id;
        final String profile = job_profile;

        // The referral is read at tap time, so it holds what the user typed, unlike job_referral.
        final String refer = emp_referal.getText().toString().trim();

        // Success is not reported, since the mail chooser follows; a failure is shown as a toast.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.company.example/a2e_app/Slim/a2e/api/apply",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, "Application not recorded, try again", Toast.LENGTH_LONG).show();
                    }
                })
        {
            @Override
            protected Map<String,String> getParams(){
                // Volley calls getParams when it builds the request body and sends the map as
                // form-encoded fields.
                Map<String,String> params = new HashMap<String, String>();
                params.put(KEY_USERNAME_NEW,username);
                params.put(KEY_USER_EMAIL, email);
                params.put(KEY_JOB_ID, jobid);
                params.put(KEY_APPLIED_PROFILE,profile);
                params.put(KEY_REFERAL,refer);
                return params;
            }

        };

        // The request lives in the application's queue, so it can finish after the dialog is
        // dismissed; that is why the error toast uses the application context.
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

}
