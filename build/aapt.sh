#!/usr/bin/env bash
# Run by Maven before compiling: puts the classes of each AAR in target/aar on the class path
# (target/classes), then links src/main/res with the AARs' res into R (target/generated-sources/r)
# and a resource package that Robolectric loads through com/android/tools/test_config.properties.
set -e
t=$PWD/target
rm -rf "$t/aar-x"; mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(); pkgs=()
for a in "$t"/aar/*.aar; do
    d=$t/aar-x/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/app.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
    "$t/app.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
