/*
 * Declares Retrofit calls; each returns an unsent Call whose response body the configured
 * converter parses.
 */
package com.welneria.tableview.data;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Interface that defines the API to interact with the WelneRia back-end
 */
public interface WelneriaAPI {

    /**
     * Sends login and password as form fields, and the header map adds per-call headers.
     */
    @FormUrlEncoded
    @POST("/rest/signin")
    Call<LoginData>  login(@HeaderMap Map<String, String> headers, @Field("login") String login, @Field("password") String password);

    @POST("/rest/get_member_joined_active_challenges")
    Call<ActiveChallangeData>  getActiveChallenges(@HeaderMap Map<String, String> headers);
}
