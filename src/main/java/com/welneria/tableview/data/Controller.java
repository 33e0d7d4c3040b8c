/*
 * Holds the app's settings, sign-in state and table column choices in static fields, saves and
 * loads them through the default shared preferences, and runs the two network requests. signIn and
 * getActChallenges each rebuild the header map and the Retrofit client, then enqueue a call. The
 * callbacks run on the main looper and update the static token and flags; the login callback then
 * closes the settings screen, and the challenge callback refills the main table adapter with rows
 * built from the reply. getActChallenges sends whatever token is stored, whether it came from a
 * sign-in reply or from preferences.
 */
package com.welneria.tableview.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welneria.tableview.MainActivity;
import com.welneria.tableview.SettingActivity;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Controller {
    private final static String LOG_TAG = Controller.class.getName();

    /**
     * Set true only by a login reply whose success flag is true. After any login reply where this
     * is still false, the token is cleared.
     */
    private static boolean isLoggedIn = false;
    public static String token = "";

    /**
     * Sent as the Referer header, because setHeader reads it on every request. After a successful
     * sign-in it is replaced, so later requests carry the new value.
     */
    private static String reference = "https://welneria.com/";

    /**
     * A JVM system property can override the base URL; otherwise the literal default is used.
     * Retrofit requires the base URL to end in a slash.
     */
    private static final String BASE_URL = System.getProperty("welneria.url", "https://api.welneria.com/");

    /**
     * Each flag is set when a request is enqueued. Both onResponse and onFailure of the matching
     * callback clear it again.
     */
    private static boolean isRequestEnqueued = false;
    private static boolean isLoginEnqueued = false;

    public static int activeChaExp = 0;
    public static boolean isServiceRunning = false;

    public static int minVoteTime = 17;
    public static int maxVoteTime = 25;
    public static int mustVoteTime = 15;

    /**
     * Holds the challenge list from the most recent successful reply. It is replaced on each
     * reply.
     */
    private static List<Challenge2> actchallenges = null;

    /**
     * setHeader creates a new map for each request. getActChallenges then adds the token header,
     * so the token is never sent with the login call.
     */
    private static Map<String, String> map = null;

    /**
     * Stays null until getStoredSettingValue or setSettingValue runs with a non-null context.
     */
    public static List<String> columnList = null;

    private static WelneriaAPI welneriaAPI = null;
    private static SharedPreferences sharedpreferences;

    /**
     * These initial values are the same fallbacks that getStoredSettingValue uses. A first run
     * with empty preferences therefore gives the same state as before loading.
     */
    public static String login = "Enter your welneria login";
    public static String password = "";

    public static boolean useProxy = false;
    public static String proxyHost = "your-web-proxy.domain.net";
    public static int proxyPort = 8080;

    /**
     * Each flag turns one table column on or off. By default only Name, Rank, Remaining(T) and
     * Exposure are shown.
     */
    public static boolean cbChaName = true;
    public static boolean cbChaRank = true;
    public static boolean cbTopPercent = false;
    public static boolean cbChaTimeLeft = true;
    public static boolean cbChaVFactor = false;
    public static boolean cbChaExposure = true;
    public static boolean cbChaType = false;
    public static boolean cbMaxPhoto = false;
    public static boolean cbChaLevel = false;
    public static boolean cbChaVote = false;
    public static boolean cbChaTotalVote = false;
    public static boolean cbChaPrize = false;
    public static boolean cbChaNext = false;
    public static boolean cbChaTimeJoined = false;
    public static boolean cbChaLastUpload = false;
    public static boolean cbChaBoostState = false;

    /**
     * The settings screen given to signIn. Both login callbacks call its onBackPressed after any
     * outcome.
     */
    private static SettingActivity mSA = null;

    /**
     * Writes every current static setting under its own key, then rebuilds columnList. With a null
     * context nothing happens, and columnList is not rebuilt either.
     */
    public static void setSettingValue(Context con) {
        if (con != null) {
            sharedpreferences = PreferenceManager.getDefaultSharedPreferences(con);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("login", login);
            editor.putString("password", password);
            editor.putString("token", token);
            editor.putBoolean("useProxy", useProxy);
            editor.putString("proxyHost", proxyHost);
            editor.putInt("proxyPort", proxyPort);

            editor.putBoolean("cbChaName",  cbChaName);
            editor.putBoolean("cbChaRank",  cbChaRank);
            editor.putBoolean("cbTopPercent",  cbTopPercent);
            editor.putBoolean("cbChaTimeLeft", cbChaTimeLeft);
            editor.putBoolean("cbChaVFactor",  cbChaVFactor);
            editor.putBoolean("cbChaExposure", cbChaExposure);
            editor.putBoolean("cbChaType",  cbChaType);
            editor.putBoolean("cbMaxPhoto",  cbMaxPhoto);
            editor.putBoolean("cbChaLevel",  cbChaLevel);
            editor.putBoolean("cbChaVote",  cbChaVote);
            editor.putBoolean("cbChaTotalVote",  cbChaTotalVote);
            editor.putBoolean("cbChaPrize",  cbChaPrize);
            editor.putBoolean("cbChaNext",  cbChaNext);
            editor.putBoolean("cbChaTimeJoined", cbChaTimeJoined);
            editor.putBoolean("cbChaLastUpload", cbChaLastUpload);
            editor.putBoolean("cbChaBoostState",  cbChaBoostState);

            // commit writes synchronously and returns false on failure. That failure is only
            // logged; the in-memory values stay as they are.
            if (editor.commit() == false) {
                Log.e(LOG_TAG, " : error in setSettingValue ");
            }
            updateColumnList();
        }
    }

    /**
     * Reads back every setting under the keys setSettingValue writes. A missing key falls back to
     * the same default as the field initializer.
     */
    public static void getStoredSettingValue(Context con) {
        if (con != null) {
            sharedpreferences = PreferenceManager.getDefaultSharedPreferences(con);
            login = sharedpreferences.getString("login", "Enter your welneria login");
            password = sharedpreferences.getString("password", "");
            token = sharedpreferences.getString("token", "");
            useProxy = sharedpreferences.getBoolean("useProxy", false);
            proxyHost = sharedpreferences.getString("proxyHost", "your-web-proxy.domain.net");
            proxyPort = sharedpreferences.getInt("proxyPort", 8080);

            cbChaName = sharedpreferences.getBoolean("cbChaName", true);
            cbChaRank = sharedpreferences.getBoolean("cbChaRank", true);
            cbTopPercent = sharedpreferences.getBoolean("cbTopPercent", false);
            cbChaTimeLeft = sharedpreferences.getBoolean("cbChaTimeLeft", true);
            cbChaVFactor = sharedpreferences.getBoolean("cbChaVFactor", false);
            cbChaExposure = sharedpreferences.getBoolean("cbChaExposure", true);
            cbChaType = sharedpreferences.getBoolean("cbChaType", false);
            cbMaxPhoto =sharedpreferences.getBoolean("cbMaxPhoto", false);
            cbChaLevel = sharedpreferences.getBoolean("cbChaLevel", false);
            cbChaVote = sharedpreferences.getBoolean("cbChaVote", false);
            cbChaTotalVote = sharedpreferences.getBoolean("cbChaTotalVote", false);
            cbChaPrize = sharedpreferences.getBoolean("cbChaPrize", false);
            cbChaNext = sharedpreferences.getBoolean("cbChaNext", false);
            cbChaTimeJoined = sharedpreferences.getBoolean("cbChaTimeJoined", false);
            cbChaLastUpload = sharedpreferences.getBoolean("cbChaLastUpload", false);
            cbChaBoostState = sharedpreferences.getBoolean("cbChaBoostState", false);

            updateColumnList();
        }
    }
    /**
     * Builds a fresh list each call. Column order comes from this fixed sequence of checks, not
     * from the order the boxes were ticked; with the defaults the result is Name, Rank,
     * Remaining(T), Exposure.
     */
    private static void updateColumnList() {
        columnList = new ArrayList<>();
        if (cbChaName == true) {
            columnList.add("Name");
        }
        if (cbChaRank == true) {
            columnList.add("Rank");
        }
        if (cbTopPercent == true) {
            columnList.add("Top(%)");
        }
        if (cbChaTimeLeft == true) {
            columnList.add("Remaining(T)");
        }
        if (cbChaVFactor == true) {
            columnList.add("VFactor");
        }
        if (cbChaExposure == true) {
            columnList.add("Exposure");
        }
        if (cbChaType == true) {
            columnList.add("Type");
        }
        if (cbMaxPhoto == true) {
            columnList.add("PicEntered");
        }
        if (cbChaLevel == true) {
            columnList.add("Level");
        }
        if (cbChaVote == true) {
            columnList.add("Vote");
        }
        if (cbChaTotalVote == true) {
            columnList.add("Total(V)");
        }
        if (cbChaPrize == true) {
            columnList.add("Prize");
        }
        if (cbChaNext == true) {
            columnList.add("NextLevel(V)");
        }
        if (cbChaTimeJoined == true) {
            columnList.add("Joind(T)");
        }
        if (cbChaLastUpload == true) {
            columnList.add("LastUpload(T)");
        }
        if (cbChaBoostState == true) {
            columnList.add("Boost");
        }
    }
    /**
     * Posts to the main looper, so it can be called from a network thread. The message is always
     * logged, but the toast appears only while MainActivity.getActivity() returns an activity.
     * lengh is passed straight to Toast as the duration.
     */
    public static void showToast(final String msg, final int lengh) {
        Handler mHandler = new Handler( Looper.getMainLooper() );
        mHandler.post( new Runnable() {
            @Override
            public void run() {
                Log.d(LOG_TAG, msg);
                if( MainActivity.getActivity() != null ) {
                    Toast.makeText(MainActivity.getActivity().getApplicationContext(), msg, lengh).show();
                }
            }
        });
    }

    private static void showToast(final String msg) {
        showToast( msg, Toast.LENGTH_SHORT);
    }

    /** The body of an unsuccessful answer, as the server sent it, or why it could not be read. */
    private static String errorText(Response<?> response) {
        // Reading the error body can throw IOException; in that case the exception message is
        // returned in place of the body.
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            return e.getMessage();
        }
    }

    /**
     * Runs on the main thread because getAPI sets a main-looper callback executor.
     */
    private final Callback<LoginData> loginCallBack = new Callback<LoginData>() {

        @Override
        public void onResponse(Call<LoginData> call, Response<LoginData> response) {
            // isSuccessful covers only 2xx statuses. Within those, the body's success flag decides
            // whether sign-in worked.
            if (response.isSuccessful()) {
                // request successful (status code 200, 201)
                if (response.body().getSuccess()) {
                    isLoggedIn = true;
                    token = response.body().getToken();
                    // Later requests send this page as Referer, because setHeader reads the field
                    // each time.
                    reference = "https://welneria.com/challenges/my-challenges/current";
                    showToast("Successfully Sign-In !!");
                } else {
                    isLoggedIn = false;
                    showToast("Unsuccessfully Sign-In !!\nWrong username or password");
                }
                Log.d(LOG_TAG, "LoginData : response.body().getSuccess() : " + response.body().getSuccess());
            } else {
                String error = errorText(response);
                Log.d(LOG_TAG, "LoginData : response.errorBody() : " + error);
                showToast("Error in Sign-In !!\n" + error);
            }
            isRequestEnqueued = false;
            isLoginEnqueued = false;
            // After an HTTP error isLoggedIn is left unchanged, so a token from an earlier good
            // sign-in survives such an error.
            if( isLoggedIn == false ) {
                token = "";
            }

            // Closes the settings screen after every reply, whether sign-in worked or not.
            if( mSA != null ) {
                mSA.onBackPressed();
            }
        }

        @Override
        public void onFailure(Call<LoginData> call, Throwable t) {
            // something went completely south (like no internet connection)
            if (t instanceof IOException) {
                showToast( "No Internet connection !!\n" + t.getMessage());
            } else {
                showToast("Error in Sign-In !!\n" + t.getMessage());
            }
            Log.d(LOG_TAG, "LoginData : onFailure : " + t.getMessage());
            isRequestEnqueued = false;
            isLoginEnqueued = false;

            if( mSA != null ) {
                mSA.onBackPressed();
            }
        }
    };

    /**
     * Turns each challenge in the reply into a Challenge row for the main table, then redraws the
     * table once.
     */
    private final Callback<ActiveChallangeData> activeChallengeCallBack = new Callback<ActiveChallangeData>() {

        @Override
        public void onResponse(Call<ActiveChallangeData> call, Response<ActiveChallangeData> response) {
            if (response.isSuccessful()) {
                // When the success flag is false, no toast is shown and the table keeps its old
                // rows.
                if ( response.body().getSuccess() ) {

                    actchallenges = response.body().getChallenges();
                    int size = actchallenges.size();
                    // The old rows are cleared only when the reply has challenges, so an empty
                    // list leaves the previous rows in place.
                    if ( size > 0 ) {
                        MainActivity.challengeTableDataAdapter.getData().clear();
                    }
                    for( int i = 0; i< size; i++) {
                        Challenge2 actChallenge = actchallenges.get(i);
                        // Converts the server's percent into a "top" share. For example, 11.234
                        // becomes 88.766, which the BigDecimal rounding below turns into 88.77
                        // with HALF_UP at two decimals.
                        Double  percent = 100.0 - actChallenge.getMember().getRanking().getTotal().getPercent();
                        int hour = actChallenge.getTimeLeft().getHours();
                        int min  = actChallenge.getTimeLeft().getMinutes();

                        String challengeName = actChallenge.getTitle();
                        String challengeType = actChallenge.getType();
                        String challengeUrl = actChallenge.getUrl();
                        int rank = actChallenge.getMember().getRanking().getTotal().getRank();
                        double topPercent = new  BigDecimal(percent).setScale(2, RoundingMode.HALF_UP).doubleValue();
                        // Remaining time in minutes, for example 2 hours 15 minutes gives 135.
                        int timeLeft = hour*60+min;
                        // intValue drops any fraction of the factor, so 1.9 becomes 1.
                        int voteFactor = actChallenge.getMember().getRanking().getExposure().getVoteExposureFactor().intValue();
                        int exposure = actChallenge.getMember().getRanking().getTotal().getExposure();
                        int vote = actChallenge.getMember().getRanking().getTotal().getVotes();
                        int nextVote = actChallenge.getMember().getRanking().getTotal().getNext();
                        Long totalVote = actChallenge.getVotes();
                        String level_name = actChallenge.getMember().getRanking().getTotal().getLevelName();
                        int level = actChallenge.getMember().getRanking().getTotal().getLevel();
                        int prize_worth =  actChallenge.getPrizesWorth();
                        Long joinTime = actChallenge.getMember().getTimeJoined();
                        // get(0) needs at least one entry; an empty entry list throws
                        // IndexOutOfBoundsException here.
                        Long lastUpdatedTime = actChallenge.getMember().getRanking().getEntries().get(0).getLu();
                        // Speed challenges get a "(s)" suffix, so a title "Sunset" is shown as
                        // "Sunset(s)".
                        if (actChallenge.getType().equals( "speed" )) {
                            challengeName = String.format("%s(s)", actChallenge.getTitle());
                        }
                        String boostState = actChallenge.getBoostState();

                        // Entries submitted over the allowed maximum, for example 2 entries of 4
                        // gives "2/4".
                        String picEntered =  String.format( "%s/%s",
                                                actChallenge.getMember().getRanking().getEntries().size(), actChallenge.getMaxPhotoSubmits() );

                        Challenge actCha = new Challenge( challengeName, challengeType, challengeUrl, rank, topPercent, timeLeft,
                                voteFactor, exposure, vote, totalVote, level_name, level, prize_worth, nextVote, joinTime,
                                lastUpdatedTime, boostState, picEntered );
                        MainActivity.challengeTableDataAdapter.getData().add(actCha);
                    }
                    // One notify after the loop redraws the table once, rather than once per added
                    // row.
                    MainActivity.challengeTableDataAdapter.notifyDataSetChanged();
                }
            } else {
                String error = errorText(response);
                Log.d(LOG_TAG, "ActiveChallangeData : response.errorBody() : " + error);
                showToast("Error in getting active challenges !!\n" + error);
            }
            // Both the success and the error paths clear the flag and stop the main activity's
            // animation.
            isRequestEnqueued = false;
            MainActivity.stopAnimation();
        }

        @Override
        public void onFailure(Call<ActiveChallangeData> call, Throwable t) {
            // something went completely south (like no internet connection)
            Log.d( LOG_TAG,"ActiveChallangeData : onFailure : " + t.getMessage());
            showToast("Error in getting active challenges !!\n" + t.getMessage());
            isRequestEnqueued = false;
            MainActivity.stopAnimation();
        }
    };

    /**
     * Rebuilds the header map from scratch, so headers added earlier (such as the token) do not
     * carry over. Referer takes the current reference value.
     */
    private void setHeader() {
        map = new HashMap<>();
        map.put("User-Agent","Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.98 Safari/537.36");
        map.put("Content-Type", "application/x-www-form-urlencoded");
        map.put("x-api-version", "8");
        map.put("x-env", "WEB");
        map.put("x-requested-with", "XMLHttpRequest");
        map.put("Host", "api.welneria.com");
        map.put("Connection", "keep-alive");
        map.put("Pragma", "no-cache");
        map.put("Origin", "https://welneria.com");
        map.put("Cache-Control", "no-cache");
        map.put("Referer", reference);
        map.put("Accept-Language", "en-US,en;q=0.9");

    }

    /**
     * Creates a new lenient Gson, OkHttp client and Retrofit instance on every request, so proxy
     * settings changed in between take effect on the next call.
     */
    private void getAPI() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient;
        // The proxy is used only when it is enabled, the host is non-empty and the port is
        // non-zero. Otherwise a direct client with the same timeouts is built.
        if(!"".equals(proxyHost) && proxyPort  != 0 && useProxy) {
            Log.d(LOG_TAG, "Controller.getAPI-->with proxy...1 : " + proxyHost + ":" + proxyPort);
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitNetwork()
                    .build();
            // InetSocketAddress resolves the host name when constructed. Permitting network access
            // on the current thread keeps StrictMode from rejecting that lookup if this runs on
            // the main thread.
            StrictMode.setThreadPolicy(policy);

            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
            okHttpClient = new OkHttpClient.Builder()
                .proxy( proxy )
                .connectTimeout( 1, TimeUnit.MINUTES )
                .readTimeout(30, TimeUnit.SECONDS )
                .writeTimeout( 15, TimeUnit.SECONDS )
                .build();
        } else {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout( 1, TimeUnit.MINUTES )
                    .readTimeout(30, TimeUnit.SECONDS )
                    .writeTimeout( 15, TimeUnit.SECONDS )
                    .build();
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl( BASE_URL )
                .addConverterFactory(GsonConverterFactory.create( gson ))
                .client( okHttpClient )
                .callbackExecutor( new Handler( Looper.getMainLooper() )::post )
                .build();

        welneriaAPI = retrofit.create( WelneriaAPI.class );

    }

    /**
     * Sends the stored login and password. loginCallBack then records the token and closes the
     * given settings screen.
     */
    public void signIn( SettingActivity sa ) {
        mSA = sa;
        isRequestEnqueued = true;
        isLoginEnqueued = true;
        setHeader();
        getAPI();
        // Logs every header before sending, including Referer.
        for ( Map.Entry<String, String> entry : map.entrySet() ) {
            String key = entry.getKey();
            String value = entry.getValue();
            Log.d(LOG_TAG, "Controller.Map-->key:value : " + key + ":" + value);
        }

        Log.d(LOG_TAG, "Controller.start-->login" );
        Call<LoginData> call = welneriaAPI.login(map, login, password );
        call.enqueue( loginCallBack );
        Log.d(LOG_TAG, "Controller.start-->login-->enqueued" );
    }
    /**
     * Requests the signed-in user's active challenges. The token header is added after setHeader
     * because setHeader replaces the map; if no token is stored, an empty value is sent.
     */
    public void getActChallenges() {
        isRequestEnqueued = true;
        setHeader();
        getAPI();
        map.put("X-TOKEN", token );
        Log.d(LOG_TAG, "Controller.getActiveChallenges-->" );
        Call<ActiveChallangeData> call = welneriaAPI.getActiveChallenges( map );
        call.enqueue( activeChallengeCallBack );
        Log.d(LOG_TAG, "Controller.getActiveChallenges-->enqueued" );
    }

    /**
     * Returns the table rows as CSV text with one line per row, or null when the table is empty.
     * The header line always lists every field, whatever the column checkboxes are set to.
     */
    public static String getChallengeData() {
        String datalist = null;
        List<Challenge> data = MainActivity.challengeTableDataAdapter.getData();
        int size = data.size();
        if( size > 0 ) {
            datalist = "Name,Type,Rank,Top(%),Remaining(T),VFactor,Exposure,Vote,Total(V),Level Name, Level,Prize,NextLevel(V),Joind(T),LastUpload(T),Boost,PicEntered\n";
        }
        for( int i = 0; i< size; i++ ) {
            // Each row comes from Challenge.getData, followed by a newline.
            datalist += data.get(i).getData() + "\n";
        }

        return datalist;
    }

}
