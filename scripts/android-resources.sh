#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the AARs' classes on the class path and makes R with Debian's aapt.
# Usage: scripts/android-resources.sh <project dir>
set -euo pipefail
base=$1
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
# R classes that the sources already hold: aapt must not write them again.
skip_r=" androidx.cardview androidx.lifecycle.viewmodel.savedstate "

unpack() { # <aar dir> <classes dir>
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$t/aar/$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
            if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2"; fi
            for jar in "$dir"/libs/*.jar; do if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi; done
            if [ -d "$dir/res" ]; then # rewrites for what aapt 10 can't read
                find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
                    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
                    -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
                    -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
            fi
        fi
    done
}
mkdir -p "$t/classes" "$t/test-classes"
unpack "$t/aars" "$t/classes"
unpack "$t/test-aars" "$t/test-classes"

# Resource dirs: the app's first (the first -S wins), then each AAR's, then every @+id declared as an id.
res_args=(-S "$base/src/main/res")
packages=()
for dir in "$t"/aar/*/; do
    [ -f "$dir/AndroidManifest.xml" ] || continue
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case "$skip_r" in *" $pkg "*) continue ;; esac
    if [ -f "$dir/classes.jar" ] && [ "$(unzip -p "$dir/classes.jar" | grep -a -c "${pkg//.//}/R\\$" || true)" -gt 0 ]; then
        packages+=("$pkg")
    fi
done
mkdir -p "$t/ids-res/values"
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$base/src/main/res" "$t"/aar/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
        sed 's#.*#<item type="id" name="&"/>#'
    echo '</resources>'
} > "$t/ids-res/values/ids.xml"
res_args+=(-S "$t/ids-res")

extra=com.welrozo.android:com.learningroots:com.prilerio.eval
for p in "${packages[@]}"; do extra="$extra:$p"; done
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" -A "$base/src/main/assets" \
    -J "$t/generated-sources/r" --custom-package com.welrozo.android.activity --extra-packages "$extra" \
    -F "$t/resources.ap_"

# Where Robolectric finds the manifest and resources.
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.welrozo.android.activity
PROPS
