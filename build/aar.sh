#!/usr/bin/env bash
# Runs in Maven's generate-sources. Unpacks the AARs that Maven copied into target/aar/main and
# target/aar/test, puts their classes into target/classes or target/aar/test-classes (on the
# test class path, out of the way of surefire's scan for test classes), and links the
# app's resources with theirs through Debian's aapt: R for the app and for every library package,
# and the resources apk that Robolectric loads (test_config.properties points it there).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
res=()
pkgs=()
for scope in main test; do
    out=$T/classes
    [ "$scope" = test ] && out=$T/aar/test-classes
    mkdir -p "$out"
    for aar in "$T/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        d=${aar%.aar}
        rm -rf "$d"
        unzip -qo "$aar" -d "$d"
        for jar in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        [ "$scope" = main ] || continue
        pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        if [ -d "$d/res" ]; then
            # aapt v1 does not read the <id name="..."/> form of newer AARs
            find "$d/res" -path '*/values*/*.xml' -exec \
                sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
            res+=(-S "$d/res")
        fi
    done
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
config=$T/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=so.ateya.ahmed.QuratLiberay_BT
EOF
