/*
 * HttpClient.get calls one of these per request, on the main thread.
 */
package interfaces.heweather.com.interfacesmodule.request;

import java.util.List;

/**
 * 请求回调：应答解析为列表（在主线程）
 */
public interface ListCallback<T> {

    void onSuccess(List<T> list);

    void onError(Throwable e);
}
