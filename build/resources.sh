#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes), and makes R with aapt2 against Debian's framework-res.apk. Also writes the
# test_config.properties through which Robolectric finds the manifest and the resources.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-x $T/aapt $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f $T/aapt/$name.zip ] || aapt2 compile --dir "$dir/res" -o $T/aapt/$name.zip
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

APK=$T/resources.ap_
if [ ! -f $APK ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer $APK)" ]; then
  rm -f $T/aapt/app.zip
  aapt2 compile --dir src/main/res -o $T/aapt/app.zip
  libs=()
  for z in $T/aapt/*.zip; do [ "$z" = $T/aapt/app.zip ] || libs+=(-R "$z"); done
  extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
  aapt2 link --auto-add-overlay -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
    "${libs[@]}" -R $T/aapt/app.zip --extra-packages "$extra" \
    --java $T/generated-sources/r -o $APK
fi

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$APK
android_custom_package=top.sydedor.dmstv
PROPS
