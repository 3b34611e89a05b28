#!/usr/bin/env bash
# Build step run by Maven (pom.xml, generate-sources): unpacks each AAR and puts its classes on
# the class path (target/classes), runs aapt over the app's and the AARs' resources to make the
# R sources and the resource apk, and writes the test_config.properties through which
# Robolectric finds the app.
set -euo pipefail
base=$1 target=$2 framework=$3
aars=$target/aars gen=$target/generated-sources/r config=$target/test-classes/com/android/tools
mkdir -p "$target/classes" "$gen" "$config" "$target/assets"
res=() packages=()
for file in "$aars"/*.aar; do
    aar=${file%.aar}/
    rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
    done
    if [ -d "$aar"res ]; then res+=(-S "$aar"res); fi
    if [ -s "$aar"R.txt ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$aar"AndroidManifest.xml | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${res[@]}" -I "$framework" -J "$gen" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$config/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.elrotia.klaksontelolet
PROPERTIES
