package stubs.wechat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.beltetra.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the WeChat app on the device (not served): {@link #install()} puts a package
 * com.tencent.mm in Robolectric's package manager, so the SDK finds WeChat; {@link #answer(int)} takes
 * the SendAuth request that the SDK started at WeChat and answers it as WeChat does, sending a
 * SendAuth.Resp back with the SDK's public MMessageActV2 from WeChat's package. An accepted request
 * carries a code issued by {@link OAuth}.
 */
public final class WeChatApp {

    /** Installs WeChat and starts its OAuth server. */
    public static void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = MMessageActV2.MM_ENTRY_PACKAGE_NAME;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        OAuth.start();
    }

    /**
     * Answers the app's pending auth request with errCode (ERR_OK brings a code) and returns the app's
     * WXEntryActivity, started with WeChat's answer.
     */
    public static WXEntryActivity answer(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        Intent sent = shadowOf(app).getNextStartedActivity();
        if (sent == null || !MMessageActV2.MM_MSG_ENTRY_CLASS_NAME.equals(sent.getComponent().getClassName())) {
            throw new IllegalStateException("no request sent to WeChat: " + sent);
        }
        SendAuth.Req req = new SendAuth.Req(sent.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.transaction = req.transaction;
        resp.state = req.state;
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            resp.code = OAuth.issue();
        }
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return MMessageActV2.MM_ENTRY_PACKAGE_NAME;
            }
        }, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }
}
