/*
 * Shows the Jobs tab as a RecyclerView and, each time its view is created, asks the API at
 * constants.BASE_URL for the openings through Retrofit with a Gson converter. The call runs
 * asynchronously. Its callback copies the returned jobs array into a list and only then sets a
 * DataAdapter, so until a success arrives the list has no adapter. A failure is only logged.
 */
package com.zallator.aspire.Tab_Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallator.aspire.Adapters.DataAdapter;
import com.zallator.aspire.Constants.constants;
import com.zallator.aspire.Interface.RequestInterface;
import com.zallator.aspire.Model.JSONResponse;
import com.zallator.aspire.Model.jobs_Model;
import com.zallator.aspire.R;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Jobs tab: fetches the openings with Retrofit and lists them through DataAdapter.
 */
public class job_openings extends Fragment {

    private RecyclerView recyclerView;
    private String TAG = job_openings.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so the inflated view is cast and returned
        // directly.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.tab_jobs, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This runs on every onCreateView, so recreating the view sends a fresh request.
        loadJSON();
        return recyclerView;
    }

    private void loadJSON() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface request = retrofit.create(RequestInterface.class);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callback on the main thread, which lets onResponse touch the view.
        request.getJSON().enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before
                // it goes to the adapter.
                ArrayList<jobs_Model> data = new ArrayList<>(Arrays.asList(response.body().getJobs()));
                // DataAdapter casts its Context to AppCompatActivity, so it gets the activity.
                recyclerView.setAdapter(new DataAdapter(data, getActivity()));
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Nothing is shown on failure; the list keeps no adapter and stays empty.
                Log.e(TAG, "Server Error: " + t.getMessage());
            }
        });
    }
}
