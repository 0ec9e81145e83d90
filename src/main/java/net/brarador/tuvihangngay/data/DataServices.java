/*
 * Wraps the app's HTTP endpoints as static asynchronous calls: each public method builds a
 * Retrofit service through createRetrofitService, gets a Call from ICallMyApiForApp and enqueues
 * it. The shared lenient Gson and the ToStringConverterFactory decide how bodies are decoded:
 * endpoints typed String receive raw text, and the rest are parsed from JSON into model classes.
 * Results reach the caller only through the IResultListener passed in, via onSuccess for a 2xx
 * reply and onFail for an error status or transport failure. Nothing is returned directly and no
 * state is kept between calls.
 */
package net.brarador.tuvihangngay.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import net.brarador.tuvihangngay.interfaces.ICallMyApiForApp;
import net.brarador.tuvihangngay.interfaces.IResultListener;
import net.brarador.tuvihangngay.models.AppDifferenceModel;
import net.brarador.tuvihangngay.models.AppVersionModel;
import net.brarador.tuvihangngay.models.ResultModel;
import net.brarador.tuvihangngay.models.response.ResponseStoryDetailModel;
import net.brarador.tuvihangngay.models.response.ResponseStoryListModel;
import net.brarador.tuvihangngay.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataServices {
    private static final Gson gson;

    static {
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings, so slightly malformed replies still map onto the models
        // instead of ending in onFailure.
        gson = new GsonBuilder()
                .setLenient()
                .create();
    }

    /**
     * Converter order matters: ToStringConverterFactory must come first so String endpoints get
     * the raw body, because the Gson factory accepts every type and would otherwise claim String
     * too. Retrofit requires the base URL to end with "/". A new Retrofit instance is built on
     * every call. The JVM system property horoscope.api.url, when set, replaces rootUrl.
     */
    private static ICallMyApiForApp createRetrofitService(String rootUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("horoscope.api.url", rootUrl))
                .addConverterFactory(new ToStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(ICallMyApiForApp.class);
    }

    /**
     * Fetches a plain-text reply from the WS_API_URL_NOT_API base through getDataNam. Because the
     * Call is typed String, ToStringConverterFactory returns the body unparsed. The method returns
     * at once, and the listener is called later from Retrofit's callback.
     */
    public static void getDataNamFromServer(String post, IResultListener<String> iResultListener) {
        ICallMyApiForApp homeServices = createRetrofitService(ICallMyApiForApp.WS_API_URL_NOT_API);
        Call<String> call = homeServices.getDataNam(post);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null listener makes the call fire-and-forget: the reply is fetched but
                // dropped. isSuccessful is true only for HTTP 200 to 299. Any other status sends
                // the status message, which may be empty, to onFail.
                if (iResultListener != null) {
                    if (response.isSuccessful()) iResultListener.onSuccess(response.body());
                    else iResultListener.onFail(response.message());
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network errors, timeouts and body conversion exceptions land here. getMessage
                // may be null, and onFail then receives null.
                if (iResultListener != null)
                    iResultListener.onFail(t.getMessage());

                // Logged even without a listener. Only the three String methods and
                // postStoryDetailToServer log failures; the other JSON methods only forward them.
                CommonUtils.showLogDebug("fail: " + t.getMessage());
            }
        });
    }

    /**
     * Same flow as getDataNamFromServer, differing only in calling getDataTuan.
     */
    public static void getDataTuanFromServer(String post, IResultListener<String> iResultListener) {
        ICallMyApiForApp homeServices = createRetrofitService(ICallMyApiForApp.WS_API_URL_NOT_API);
        Call<String> call = homeServices.getDataTuan(post);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (iResultListener != null) {
                    if (response.isSuccessful()) iResultListener.onSuccess(response.body());
                    else iResultListener.onFail(response.message());
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (iResultListener != null)
                    iResultListener.onFail(t.getMessage());

                CommonUtils.showLogDebug("fail: " + t.getMessage());
            }
        });
    }

    /**
     * Same flow as getDataNamFromServer, differing only in calling getDataThang.
     */
    public static void getDataThangFromServer(String post, IResultListener<String> iResultListener) {
        ICallMyApiForApp homeServices = createRetrofitService(ICallMyApiForApp.WS_API_URL_NOT_API);
        Call<String> call = homeServices.getDataThang(post);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (iResultListener != null) {
                    if (response.isSuccessful()) iResultListener.onSuccess(response.body());
                    else iResultListener.onFail(response.message());
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (iResultListener != null)
                    iResultListener.onFail(t.getMessage());

                CommonUtils.showLogDebug("fail: " + t.getMessage());
            }
        });
    }

    /**
     * Uses the WS_API_URL base rather than WS_API_URL_NOT_API. The reply is parsed by Gson into a
     * ResultModel, because the String converter declines every other type.
     */
    public static void getResultTuHangNgayWithChi(int chiIndex, String date,
                                                  IResultListener<ResultModel> iResultListener) {
        ICallMyApiForApp homeServices = createRetrofitService(ICallMyApiForApp.WS_API_URL);
        Call<ResultModel> call = homeServices.getResultApi(chiIndex, date);
        call.enqueue(new Callback<ResultModel>() {
            @Override
            public void onResponse(Call<ResultModel> call, Response<ResultModel> response) {
                if (iResultListener != null) {
                    // On a 204 or 205 status Retrofit skips conversion, so onSuccess can receive a
                    // null body.
                    if (response.isSuccessful()) iResultListener.onSuccess(response.body());
                    else iResultListener.onFail(response.message());
                }

            }

            @Override
            public void onFailure(Call<ResultModel> call, Throwable t) {
                if (iResultListener != null)
                    iResultListener.onFail(t.getMessage());
            }
        });
    }

    /**
     * The JSON array is parsed into a List of AppDifferenceModel. Gson reads the element type from
     * the generic type in the Call signature.
     */
    public static void getLinkAllApps(IResultListener<List<AppDifferenceModel>> iResultListener) {
        ICallMyApiForApp homeServices = createRetrofitService(ICallMyApiForApp.WS_API_URL_NOT_API);
        Call<List<AppDifferenceModel>> call = homeServices.getResultAppDifferences();
        call.enqueue(new Callback<List<AppDifferenceModel>>() {
            @Override
            public void onResponse(Call<List<AppDifferenceModel>> call, Response<List<AppDifferenceModel>> response) {
                if (iResultListener != null) {
                    if (response.isSuccessful()) iResultListener.onSuccess(response.body());
                    else iResultListener.onFail(response.message());
                }

            }

            @Override
            public void onFailure(Call<List<AppDifferenceModel>> call, Throwable t) {
                if (iResultListener != null)
                    iResultListener.onFail(t.getMessage());
            }
        });
    }

    /**
     * Same callback shape as the other JSON endpoints, decoding the reply into an AppVersionModel.
     */
    public static void getResultCheckAppVersionFromServer(
            IResultListener<AppVersionModel> iResultListener) {
        ICallMyApiForApp homeServices = createRetrofitService(ICallMyApiForApp.WS_API_URL_NOT_API);
        Call<AppVersionModel> call = homeServices.getResultCheckAppVersion();
        call.enqueue(new Callback<AppVersionModel>() {
            @Override
            public void onResponse(Call<AppVersionModel> call, Response<AppVersionModel> response) {
                if (iResultListener != null) {
                    if (response.isSuccessful()) iResultListener.onSuccess(response.body());
                    else iResultListener.onFail(response.message());
                }

            }

            @Override
            public void onFailure(Call<AppVersionModel> call, Throwable t) {
                if (iResultListener != null)
                    iResultListener.onFail(t.getMessage());
            }
        });
    }

    /**
     * Sends catId to postStoryDetail on the WS_API_URL base and decodes the reply into a
     * ResponseStoryDetailModel.
     */
    public static void postStoryDetailToServer(int catId,
                                               IResultListener<ResponseStoryDetailModel> iResultListener) {
        ICallMyApiForApp homeServices = createRetrofitService(ICallMyApiForApp.WS_API_URL);
        Call<ResponseStoryDetailModel> call = homeServices.postStoryDetail(catId);
        call.enqueue(new Callback<ResponseStoryDetailModel>() {
            @Override
            public void onResponse(Call<ResponseStoryDetailModel> call, Response<ResponseStoryDetailModel> response) {
                if (iResultListener != null) {
                    if (response.isSuccessful()) iResultListener.onSuccess(response.body());
                    else iResultListener.onFail(response.message());
                }

            }

            @Override
            public void onFailure(Call<ResponseStoryDetailModel> call, Throwable t) {
                if (iResultListener != null)
                    iResultListener.onFail(t.getMessage());
                CommonUtils.showLogDebug("error" +t.getMessage());
            }
        });
    }

    /**
     * catId is a String here, while postStoryDetailToServer takes an int. pageNo and pageSize are
     * passed to postStoryList without any range check.
     */
    public static void postStoryListToServer(String catId, int pageNo, int pageSize,
                                             IResultListener<ResponseStoryListModel> iResultListener) {
        ICallMyApiForApp homeServices = createRetrofitService(ICallMyApiForApp.WS_API_URL);
        Call<ResponseStoryListModel> call = homeServices.postStoryList(catId, pageNo, pageSize);
        call.enqueue(new Callback<ResponseStoryListModel>() {
            @Override
            public void onResponse(Call<ResponseStoryListModel> call, Response<ResponseStoryListModel> response) {
                if (iResultListener != null) {
                    if (response.isSuccessful()) iResultListener.onSuccess(response.body());
                    else iResultListener.onFail(response.message());
                }

            }

            @Override
            public void onFailure(Call<ResponseStoryListModel> call, Throwable t) {
                if (iResultListener != null)
                    iResultListener.onFail(t.getMessage());
            }
        });
    }

    // Converts plain-text bodies to and from String; other types fall through to Gson.
    public static final class ToStringConverterFactory extends Converter.Factory {
        /**
         * MediaType.parse returns null only for an unparseable string, and "text/plain" is valid.
         * With no charset given, OkHttp encodes the String as UTF-8 and adds charset=utf-8 to the
         * header.
         */
        private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Only the exact String type qualifies. Returning null tells Retrofit this factory
            // declines the type, so Retrofit moves on to the Gson factory.
            if (String.class.equals(type)) {
                // string() reads the whole body into memory and decodes it with the Content-Type
                // charset, or UTF-8 when none is given.
                return ResponseBody::string;
            }
            return null;
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            if (String.class.equals(type)) {
                // String values converted to request bodies are sent as plain text rather than as
                // JSON-quoted strings from Gson.
                return value -> RequestBody.create(MEDIA_TYPE, (String) value);
            }
            return null;
        }
    }

}
