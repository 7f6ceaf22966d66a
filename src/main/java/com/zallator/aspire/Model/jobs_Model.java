/*
 * Mutable bean for one job posting. It holds six string fields, and its getters and setters read
 * and write them directly with no checks or conversion.
 */
package com.zallator.aspire.Model;

/**
 * Model class for a job posting.
 * It consists of getter and setter methods
 */
public class jobs_Model {

    /**
     * Every field stays null until set, so a getter on an unset field returns null.
     */
    private String job_id;
    private String job_designation;
    private String job_description;
    private String experience;
    private String job_location;
    private String skills;



    /**
     * Accessor names differ from field names: getJobID returns job_id, and getJobDesig returns
     * job_designation.
     */
    public String  getJobID() {   return job_id; }

    public void    setJobID(String jobID1) {this.job_id = jobID1;}

    public String getJobDesig() {
        return job_designation;
    }

    public void
    setJobDesig(String jobDesig1) {
        this.job_designation = jobDesig1;
    }

    public String getJobDescription() {
        return job_description;
    }

    public void setJobDescription(String jobDescription1) {
        this.job_description = jobDescription1;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String exp1) {
        this.experience  = exp1;
    }

    public String getJoblocation() {
        return job_location;
    }

    public void setJoblocation(String loc) {this.job_location = loc;}

    public String getSkills() {return skills;}

    public void setSkills(String skill) {this.skills = skill;}
    }
