#!/usr/bin/env bash
# Maven build step (generate-sources): unpacks the AAR dependencies that maven-dependency-plugin
# copied to target/aar (the app's) and target/aar-test (the tests'), puts each classes.jar's
# classes on the class path (target/classes or target/test-classes), and runs Debian's aapt over
# the app's and the AARs' resources. It makes R.java for the app and for each AAR's package, the
# resource apk, and the test_config.properties through which Robolectric finds them.
set -eu
t=$PWD/target
res=() pkgs=()
for a in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$a")
  out=$t/classes
  case $a in "$t"/aar-test/*) out=$t/test-classes ;; esac
  mkdir -p "$out" && (cd "$out" && jar xf "$d/classes.jar" && rm -rf META-INF/MANIFEST.MF)
  case $a in "$t"/aar/*)
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")") ;;
  esac
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/app.apk"
mkdir -p "$t/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/app.apk" ma.almisbah.shadow.fight3.guide \
  > "$t/test-classes/com/android/tools/test_config.properties"
