#!/bin/sh
# Unpacks the AAR dependencies (androidx.test:monitor, which Robolectric brings, among them), puts their classes into
# target/classes, and links every resource with Debian's aapt into target/resources.ap_ and the R classes.
set -e
T=target; mkdir -p $T/aar $T/generated-sources/r $T/classes
S="-S src/main/res"; P="com.sdk.fesushare"
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && S="$S -S $d/res" && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
# linked again only when a resource, asset, the manifest or an AAR changed
if [ -f $T/resources.ap_ ] && [ -z "$(find src/main/res src/main/assets src/main/apk src/main/AndroidManifest.xml $T/aars -newer $T/resources.ap_ 2>/dev/null | head -n 1)" ]; then
  exit 0
fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ -J $T/generated-sources/r --extra-packages "$P"
# APK entries that the SDK reads from the installed package (Util.getChannel): META-INF/LeLanADConfig.json
(cd src/main/apk && aapt add -f ../../../$T/resources.ap_ META-INF/LeLanADConfig.json > /dev/null)
