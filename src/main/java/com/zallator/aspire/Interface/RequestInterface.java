package com.zallator.aspire.Interface;

import com.zallator.aspire.Model.JSONResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Interface to send a GET request.
 */

public interface RequestInterface {
   /**
    * Method to get JSON Response for fetching jobs
    *
    * */
    @GET("a2e_app/Slim/a2e/api/jobs")
    Call<JSONResponse> getJSON();
}
