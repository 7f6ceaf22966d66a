/*
 * Loads the list of jobs the user has applied for from the server and shows it with
 * pull-to-refresh. The email from the hosting activity's intent is appended to a base URL, a JSON
 * array is fetched through the app-wide Volley queue, and each element becomes a job_status added
 * to jobapply, the list the SwipeListAdapter reads. The refresh spinner is switched on when a
 * fetch starts and off when either the response or the error arrives. initViews relies on listView
 * and swipeRefreshLayout already being found, so it runs after the findViewById calls.
 */
package com.zallator.aspire.Tab_Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zallator.aspire.Adapters.SwipeListAdapter;
import com.zallator.aspire.Constants.constants;
import com.zallator.aspire.Model.job_status;
import com.zallator.aspire.MyApplication;
import com.zallator.aspire.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class job_applied_status extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private View v;
    private ListView listView;
    private ArrayList<job_status> data;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String TAG = job_status.class.getSimpleName();
    private SwipeListAdapter adapter;
    private List<job_status> jobapply;
    private int offSet=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.tab_jobs_status, container, false);
        listView = (ListView) v.findViewById(R.id.listView);
        swipeRefreshLayout= (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        initViews();
        return v;
    }

    private void initViews() {
        // The adapter keeps this same list, so later code changes it in place and calls
        // notifyDataSetChanged instead of replacing it.
        jobapply = new ArrayList<>();
        adapter = new SwipeListAdapter(getActivity(), jobapply);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary,
                R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this);
        /**
         * Showing Swipe Refresh animation on create
         * As animation won't start on onCreate, post runnable is used
         */
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                fetchJobs();
            }
        });
    }
    @Override
    public void onRefresh() {
        // The clear below still runs before the new items are added, because Volley delivers the
        // response later on the main thread; the list is emptied and then refilled.
        fetchJobs();
        jobapply.clear();
        adapter.notifyDataSetChanged();
    }
    private void fetchJobs() {

        swipeRefreshLayout.setRefreshing(true);
        String email1 = getActivity().getIntent().getStringExtra("email");
        // A missing email extra is appended as the text "null".
        String url = constants.JOB_STATUS_URL + email1;
        JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(TAG, response.toString());
                // An empty array adds nothing and skips the notify, but the spinner is still
                // stopped below.
                if(response.length()>0){
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject jobObj = response.getJSONObject(i);
                            String job_id=jobObj.getString("job_id");
                            String applied_profile=jobObj.getString("applied_profile");
                            String created_at=jobObj.getString("created_at");
                            // Each item is inserted at index 0, so the order is reversed: a
                            // response [A, B, C] ends up shown as C, B, A.
                            job_status m = new job_status(job_id,applied_profile,created_at);
                            // adding job status to the list
                            jobapply.add(0, m);
                        } catch (JSONException e) {
                            // A malformed element is logged and skipped; the remaining elements
                            // are still added.
                            Log.e(TAG, "JSON Parsing error: " + e.getMessage());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list keeps its current contents, which after a pull-to-refresh is
                // empty.
                Log.e(TAG, "Server Error: " + error.getMessage());
                // stopping swipe refresh
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(req);
    }
}
