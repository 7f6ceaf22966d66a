package com.zallator.aspire.Model;

/**
 * Response model holding the list of jobs.
 */

public class JSONResponse {
    /**
     * Filled from the "jobs" array of the response; it stays null if that field is missing.
     */
    private jobs_Model [] jobs;

    public  jobs_Model[] getJobs(){
        return  jobs;
    }

}
