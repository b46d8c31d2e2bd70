/*
 * HttpClient.get calls one of these per request, on the main thread.
 */
package interfaces.heweather.com.interfacesmodule.request;

/**
 * 请求回调：应答正文原样给出（在主线程）
 */
public interface StringCallback {

    void onSuccess(String body);

    void onError(Throwable throwable);
}
