/*
 * A single, publicly writable static slot holding one Context.
 */
package interfaces.heweather.com.interfacesmodule.view;

import android.content.Context;

/**
 * SDK 持有的应用 Context（第一个请求类创建时设定）
 */
public class HeContext {

    public static Context context;
}
