#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs' classes, links the resources with aapt into
# R.java and resources.ap_, and writes Robolectric's test_config.properties.
# Argument: the build folder (target).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=$(cd "$1" && pwd)
mkdir -p "$out/classes" "$out/aar-test/classes" "$out/generated-sources/r" \
  "$out/test-classes/com/android/tools"

unpack() { # aar, folder for its classes
  local dir="${1%.aar}"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  # an empty classes.jar makes unzip exit 1
  [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -d "$2" || true; }
  return 0
}

res=() packages=()
for aar in "$out"/aar/*.aar; do
  [ -e "$aar" ] || continue
  unpack "$aar" "$out/classes"
  dir="${aar%.aar}"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in "$out"/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  unpack "$aar" "$out/aar-test/classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.prinevio.xzy
PROPS
