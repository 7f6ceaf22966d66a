/*
 * Only static final String constants: keys named for a schedule's mentor, candidate, group and
 * place details, plus the name of a JSON response array and a base URL. No code reads them here.
 */
package com.zallator.aspire.Constants;

/**
 * Constant variables to hold the http url, intent values for the schedule details, and
 * variables to parse the response.
 */

public class Config {
    public static final String KEY_MENTOR_NAME = "mentor_name";
    public static final String KEY_MENTOR_CONTACT = "mentor_phone";
    public static final String KEY_MENTOR_MAIL = "mentor_email";
    public static final String KEY_NAME = "candidate_name";
    public static final String KEY_EMAIL = "candidate_email";
    public static final String KEY_PROFILE = "candidate_profile";
    public static final String KEY_GROUP = "group_details";

    /**
     * The place, date, time, latitude and longitude are separate keys, so the two coordinates
     * travel as two values.
     */
    public static final String KEY_LOC = "schedule_place";
    public static final String KEY_DATE = "schedule_date";
    public static final String KEY_TIME = "schedule_time";
    public static final String KEY_LAT = "schedule_lat";
    public static final String KEY_LONG = "schedule_long";

    /**
     * DATA_URL ends with a slash, so a path segment can be appended with no separator.
     */
    public static final String JSON_ARRAY = "result";
    public static final String DATA_URL = "https://a2e.examplecorp.example/a2e_app/Slim/a2e/api/journey/";


}
