package com.zallator.aspire.Constants;

/**
 * Constant values used across the app
 */
public class constants {

    /**
     * Keys for request parameters and intent extras
     */
    public static final String KEY_USERNAME = "name";
    /**
     * The intent extra that holds the user's name; KEY_USERNAME is the request parameter.
     */
    public static final String KEY_USERNAME1 = "username";
    /**
     * Feedback reads the intent and posts with this key.
     */
    public static final String KEY_EMAIL = "email";
    public static final String KEY_FIREBASE_TOKEN = "firebase_token";

    public static final String KEY_MESSAGE = "Notification";

    /**
     * Constant variables to display within the app
     */
   public static final String social_media_value = "google";
    public static final String KEY_FIREBASEID = "socialmediaid";
    public static final String KEY_SOCIALMEDIA = "socialmediatype";
    public static final String KEY_IMAGE = "profilepic";
    public static final String Title = "Examplecorp";
    public static final String not_connect = " Not Connected ";
    /**
     * Splash delay in milliseconds, 2000 being two seconds. It is not final, so any class can
     * change it at run time.
     */
    public static int SPLASH_TIME_OUT = 2000;
    public static final String already_registered = "Welcome Back";
    /**
     * Form field names for the four feedback ratings and the comment; they must match what the
     * feedback endpoint expects.
     */
    public static final String KEY_QUESTION1 = "q1_rating";
    public static final String KEY_QUESTION2 = "q2_rating";
    public static final String KEY_QUESTION3 = "q3_rating";
    public static final String KEY_QUESTION4 = "q4_rating";
    public static final String KEY_COMMENT = "comments";
    public static final String internet_check = "Please enable internet to access the app";
    public static final String turn_on ="Turn on";
    public static final String cancel ="cancel";

    /**
     * Latitude and longitude in decimal degrees, each held in its own constant.
     */
    public static final double Lat = 12.851483 ;
    public static final double Lng = 77.663666;

    /* Constants for Navigation contacts  */
    public static final String LOAD_URL = "https://twitter.com/Examplecorp";
    public static final String LOAD_URL_ALTI = "http://www.examplecorp.example/about-us/";
    public static final String TA_MAIL = "playground@examplecorp.example";
    public static final String TA_MESSAGE ="5550100000";
    /**
     * Includes the "tel:" scheme so it can be used directly as a dial URI, whereas TA_MESSAGE is a
     * bare number.
     */
    public static final String TA_CALL="tel:05550100001";

    /**
     * a2e server URLs
     */

    public static final String BASE_URL = "https://a2e.examplecorp.example/";
    /**
     * Each endpoint is built by concatenating BASE_URL, which already ends in a slash, so the
     * paths must not start with one.
     */
    public static final String REGISTER_URL =BASE_URL+"a2e_app/Slim/a2e/api/candidate";
    public static final String APPLY_JOBS_URL =BASE_URL+"a2e_app/Slim/a2e/api/apply";

    /*Check the status of job */
    public static String JOB_STATUS_URL = BASE_URL+ "a2e_app/Slim/a2e/api/job_status/";

    /*Feedback Url*/
    public static final String FEEDBACK_URL =BASE_URL+ "a2e_app/Slim/a2e/api/feedback";

    /*Strings for Web Viewer*/

    public static final String Path ="file:///android_asset/internet_error.html";

  // constants for google sign in

    public static final int RC_SIGN_IN = 9001;

}
