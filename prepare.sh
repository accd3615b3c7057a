#!/bin/sh
# Run by pom.xml: the WeChat plugin's install hook, the resource apk with cordova.js in its assets,
# the classes of Robolectric's androidx.test:monitor AAR, Robolectric's test config.
set -e
t=$PWD/target w=node_modules/cordova-plugin-wechat/src/android
mkdir -p $t/wechat/com/brarefen/teaExchange/wxapi $t/wechat/xu/li/cordova/wechat $t/monitor $t/test-classes/com/android/tools
sed s/__PACKAGE_NAME__/com.brarefen.teaExchange.wxapi/ $w/EntryActivity.java > $t/wechat/com/brarefen/teaExchange/wxapi/EntryActivity.java
cp $w/Wechat.java $w/Util.java $t/wechat/xu/li/cordova/wechat/
cp -r src/main/assets $t/ && cp node_modules/cordova-android/bin/templates/project/assets/www/cordova.js $t/assets/www/
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -A $t/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.apk
(cd $t/monitor && jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=%s\n' \
    $t/resources.apk $PWD/src/main/AndroidManifest.xml $t/assets com.brarefen.teaExchange > $t/test-classes/com/android/tools/test_config.properties
