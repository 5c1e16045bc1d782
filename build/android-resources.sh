#!/usr/bin/env bash
# Android build step for Maven (run from pom.xml in generate-sources):
# puts the classes of the unpacked AARs on the class path (target/classes; test-only AARs in target/test-classes),
# runs Debian's aapt over the app's res/ and every AAR's res/ to make R.java and the binary resources,
# and writes the config through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res_args=() pkgs=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aars/$name/
  [ -d "$d" ] && [ "$d" -nt "$aar" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; }
  out=$T/classes
  case "$name" in androidx.*) out=$T/test-classes ;; esac
  for jar in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x "META-INF/*" 2>/dev/null || true
  done
  if [ -d "$d/res" ] && [ "$out" = $T/classes ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/resources.ap_
root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.lorneria.linkconnect
PROPS
