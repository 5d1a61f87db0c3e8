#!/usr/bin/env bash
# Maven has no AAR support: unpacks the AARs that maven-dependency-plugin copied into target/aar, puts their
# classes into target/classes, makes R (the app's and each library's) with aapt, and points Robolectric at it all.
set -euo pipefail
cd "$(dirname "$0")"
classes=target/classes
config=target/test-classes/com/android/tools
mkdir -p "$classes" "$config" target/generated-sources/r
res=()
packages=()
for aar in target/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$classes"
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --custom-package com.solvelix.wangcai \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/generated-sources/r -F target/resources.ap_
cat > "$config/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.solvelix.wangcai
PROPERTIES
