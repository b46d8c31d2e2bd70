package stubs.backend;

import java.util.Collections;

/**
 * Backend stand-in, investor part: {@code upload/uploadImg}, the ID card, business card and
 * licence pictures sent while registering (no login yet). Signed form fields, the picture as "img";
 * stored in {@link Backend#files} under the relative URL answered in data.url.
 */
final class InvestorPaths {

    static void register(Backend backend) {
        backend.route("upload/uploadImg", r -> {
            r.checkSign();
            byte[] img = r.files.get("img");
            if (img == null || img.length == 0) {
                throw new Backend.Fail(400, "请选择图片");
            }
            String url = "uploads/" + r.str("img_local") + "_" + System.nanoTime() + ".jpg";
            backend.files.put(url, img);
            return Collections.singletonMap("url", url);
        });
    }
}
