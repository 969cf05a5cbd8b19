#!/usr/bin/env bash
# Build step that Maven runs (exec-maven-plugin, generate-sources). Maven puts no AAR on a class
# path, so this unzips each AAR that maven-dependency-plugin copied to target/aar, puts its classes
# on the class path (androidx.test's on the test class path only), and hands each AAR's res/ folder
# and package to Debian's aapt, which writes R and the resource apk that Robolectric loads.
set -euo pipefail
target=$1
top=$(cd "$target/.." && pwd)
aar=$target/aar
mkdir -p "$target/classes" "$aar/test-classes" "$target/generated-sources/r" \
    "$target/test-classes/com/android/tools"
res=()
pkgs=()
for f in "$aar"/*.aar; do
    name=$(basename "$f" .aar)
    dir=$aar/unzipped/$name
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$f" -d "$dir"
    case $name in
        androidx.test.*) unzip -q -o "$dir/classes.jar" -d "$aar/test-classes" -x 'META-INF/*'; continue ;;
    esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" \
    "${res[@]}" --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -A "$top/src/main/assets" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.brinenia.arabickeyboard
PROPS
