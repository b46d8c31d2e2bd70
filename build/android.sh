#!/bin/bash
# Build step run by Maven at generate-sources: unpacks the AARs' classes into target/classes,
# makes R with Debian's aapt and tells Robolectric where the app's resources are.
set -e
target="$1"
mkdir -p "$target/classes" "$target/generated-sources/r"
for aar in "$target"/aars/*.aar; do
    unzip -qo "$aar" classes.jar -d "$target/aar-tmp" && unzip -qo "$target/aar-tmp/classes.jar" -d "$target/classes" -x "META-INF/*" >/dev/null 2>&1
    rm -rf "$target/aar-tmp"
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.beltetra
PROPS
if [ ! -f "$target/stub.jks" ]; then
    keytool -genkeypair -keystore "$target/stub.jks" -storepass changeit -keypass changeit -alias stub \
        -keyalg RSA -validity 3650 -dname CN=localhost \
        -ext SAN=dns:localhost,dns:api.weixin.qq.com,dns:auth.heweather.net,ip:127.0.0.1 >/dev/null 2>&1
fi
