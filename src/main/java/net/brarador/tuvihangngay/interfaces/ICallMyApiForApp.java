/*
 * Declares the Retrofit HTTP endpoints the app calls. They cover two JSON GETs for an app list and
 * an app version, form-encoded POSTs that return a ResultModel and story list or detail responses,
 * and plain-text files fetched by file name from three data folders.
 */
package net.brarador.tuvihangngay.interfaces;

import java.util.List;

import net.brarador.tuvihangngay.models.AppDifferenceModel;
import net.brarador.tuvihangngay.models.AppVersionModel;
import net.brarador.tuvihangngay.models.ResultModel;
import net.brarador.tuvihangngay.models.response.ResponseStoryDetailModel;
import net.brarador.tuvihangngay.models.response.ResponseStoryListModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ICallMyApiForApp {

    /**
     * Both base URLs hold the same value. The relative paths below resolve against whichever one
     * the Retrofit builder is given.
     */
    String WS_API_URL = "https://horoscope-api.example/";
    String WS_API_URL_NOT_API = "https://horoscope-api.example/";

    /**
     * The Content-Type header is sent on a GET that has no body. The list is parsed by whatever
     * converter the Retrofit instance is configured with.
     */
    @Headers("Content-Type:application/json")
    @GET("tvpt_apps.json")
    Call<List<AppDifferenceModel>> getResultAppDifferences();


    @Headers("Content-Type:application/json")
    @GET("tuvihangngay_app_version.json")
    Call<AppVersionModel> getResultCheckAppVersion();



    //Chi tiết ngày
    @FormUrlEncoded
    @POST("api/tuvitheongay")
    Call<ResultModel> getResultApi(@Field("year") int year, @Field("viewdate") String viewdate);

    //Dữ liệu Năm
    @Headers("Content-Type:text/plain")
    @GET("data/tuvinam/{file_txt}")
    Call<String> getDataNam(@Path(value = "file_txt") String file_txt);

    //Dữ liệu Tháng
    @GET("data/tuvithang/{file_txt}")
    Call<String> getDataThang(@Path(value = "file_txt") String file_txt);

    //Dữ liệu Tuần
    @GET("data/tuvituan/{file_txt}")
    Call<String> getDataTuan(@Path(value = "file_txt") String file_txt);




    // Nhóm câu chuyện
    @FormUrlEncoded
    @POST("api/HoroscopeStoryList")
    Call<ResponseStoryListModel> postStoryList(@Field("keyword") String keyword, @Field("loadType") int loadType, @Field("contentId") int contentId);

    //Chi tiết câu chuyện
    @FormUrlEncoded
    @POST("api/HoroscopeStoryDetail")
    Call<ResponseStoryDetailModel> postStoryDetail(@Field("contentId") int contentId);





}
