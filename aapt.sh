set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
for a in $T/aar/*.aar; do d=${a%.aar}; mkdir -p $d; unzip -qo $a -d $d; [ -f $d/classes.jar ] && { unzip -qo $d/classes.jar -d $T/classes -x "META-INF/*" || [ $? = 11 ]; }; done
RES=""; PKGS=""
for d in $T/aar/*/; do
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$d/res" ] && PKGS="$PKGS:$pkg"
done
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay $ASSETS -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${PKGS#:}" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.bravatra.xindui
P
