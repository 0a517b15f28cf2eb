/*
 * Holds shared string constants: fragment tags, web addresses, and keys for stored values and
 * intent extras. MyFirebaseMessagingService uses the alert, rating, feedback and ad-mode entries
 * both as the push titles it recognizes and as the TinyDB keys it writes. None of the fields is
 * final, so any code can reassign them at run time, and every reader then sees the new value.
 */
package com.gardedex.babytouchsounds.uitls;

public class Constants {

    /**
     * Fragment name tags; the NEW_ group below mirrors these names, with extra entries for
     * web-view screens.
     */
    public static String FRAGMENT_LOCATION = "FragmentLocation";
    public static String FRAGMENT_SEARCH = "FragmentSearch";
    public static String FRAGMENT_FAV_LIST = "FragmentFavList";
    public static String FRAGMENT_POST_ADS = "FragmentPostAds";
    public static String FRAGMENT_RECENT_SEARCHES = "FragmentRecentSearches";

    public static String NEW_FRAGMENT_LOCATION = "NewFragmentLocation";
    public static String NEW_FRAGMENT_SEARCH = "NewFragmentSearch";
    public static String NEW_FRAGMENT_FAV_LIST = "NewFragmentFavList";
    public static String NEW_FRAGMENT_FAV_LIST_WEBVIEW = "NewFragmentFavListWebView";
    public static String NEW_FRAGMENT_POST_ADS = "NewFragmentPostAds";
    public static String NEW_FRAGMENT_RECENT_SEARCHES = "NewFragmentRecentSearches";
    public static String NEW_FRAGMENT_RECENT_SEARCHES_WEBVIEW = "NewFragmentRecentSearchesWebview";
    public static String NEW_FRAGMNET_SEARCH_WEBVIEW = "NewFragmentSearchWebView";
    /**
     * Fixed web addresses, plus a scheme prefix and domain suffix that callers can join with a
     * city name.
     */
    public static String INIT_URL = "https://www.craigslist.org/about/sites";
    public static String SIMPLE_URL = "https://www.craigslist.org/";
    public static String url_initial = "https://honolulu.craigslist.org/";
    public static String Http = "https://";
    public static String baseUrl = ".craigslist.org";

    /**
     * Key strings for stored values or intent extras; the value, not the field name, is what gets
     * matched.
     */
    public static String SEARCH_URL = "SearchUrl";
    public static String OpenLink = "Openlink";
    public static String OpenFavUrl = "OpenFavUrl";
    public static String VIEW_LIST ="ViewList";
    public static String CategoryKey ="CategoryKey";
    public static String isRecentSearchCreated = "isRecentSearchCreated";
    public static String isBrowseCreated = "isBrowseCreated";
    public static String isSearchCreated = "isSearchCreated";
    public static String isFavCreated = "isFavCreated";
    public static String FavFilterString = "FavFilterString";
    public static String FavAdded = "FavAdded";
    public static String isPostAds = "isPostAds";
    public static String FavKey = "FavKey";
    public static String subCatCheckKey = "SubCatCheckKey";
    /**
     * No initializer, so it stays null until some code assigns it.
     */
    public static String searchKeyword;
    public static String FAV_MSG = "FavMsg";
    public static String city="";
    public static String searchKey = "/search/";
    public static String TINYDB_VALUE = "TinyDbValue";
    public static String selectedListStyle = "selectedStyle";
    public static String selectedState = "SelectedState";
    public static String DATA_ADDED = "DataAdded";
    public static String ACTIVITY_SAVED_CITIES = "ActivitySavedCities";
    public static String NAME = "FilterUrl";
    public static String FILTER_KEYWORD = "Keyword";
    public static String TIMER_SERVICE_KEY = "TimerServiceKey";

    public static String imageUrl_thumb = "https://images.craigslist.org/00d0d_8GxQuk9XfcP_50x50c.jpg";
    public static String imageUrl_full;

    public static String selectedCat = "selectedCat";
    public static String selectedSubCat = "selectedSubCat";
    public static String selectedCatCode = "selectedCatCode";
    public static String USER_URL = "";

    public static String newName = "NewBroadcastListener";
    /**
     * Evaluated once during class initialization, from city ("") and searchKeyword (null) as they
     * stand at that moment, because both are declared above. Later assignments to either field do
     * not rebuild this string.
     */
    public static String url = Http+city+"craigslist.org"+"/search/sss?s=100&query="+searchKeyword+"&sort=rel";

    /**
     * These values double as the push titles the messaging service matches, ignoring case, and as
     * the keys under which it stores flags and text.
     */
    public static String NewVersoinForThisApp = "NewVersionForThisApp";
    public static String NewAppAlertMessage = "NewAppAlertMessage";
    public static String NewVersionUrl = "NewVersionUrl";
    public static String NewAppMessage = "NewAppMessage";
    public static String FeedBack = "FeedBack";
    public static String RatingAlert = "RatingAlert";
    public static String RateNowUrl = "RateNowUrl";
    public static String RateNowMessage = "RateNowMessage";
    public static String NewCheck = "NewCheck";

    /**
     * The messaging service always writes these three together, one true and two false, so the
     * most recent ad-mode push decides the mode.
     */
    public static String isBannerAds = "BannerAds";
    public static String isInterstialAds = "InterstialAds";
    public static String isBothAds = "BothAds";

    public static String UNDER_AGE = "UnderAge";


}
