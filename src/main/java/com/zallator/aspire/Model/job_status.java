/*
 * Plain holder of three public strings for one job application: job id, applied profile and
 * created_at.
 */
package com.zallator.aspire.Model;

public class job_status {

    public String applied_profile,job_id,created_at;

    public job_status(String job_id, String applied_profile,String created_at) {

        this.job_id = job_id;
        this.applied_profile = applied_profile;
        this.created_at = created_at;


    }



}
