#!/usr/bin/env bash
# Unpacks the AAR dependencies listed in target/aars.txt (classes into target/classes, res/ rewritten
# for aapt v1 into target/aars/<name>/res) and makes R for the app and each library package, plus
# the resource apk that Robolectric reads. Usage: android-res.sh <framework-res.apk>
set -euo pipefail
framework=$1
out=target
mkdir -p "$out/classes" "$out/aars" "$out/generated-sources/r"
res_args=(-S src/main/res)
packages=()
IFS=: read -ra aars <<< "$(cat "$out/aars.txt")"
for aar in "${aars[@]}"; do
    # The album picker is built on the support library, which can't share a resource table with
    # AndroidX: Android's jetifier rewrites it to AndroidX, as Android's own build does.
    if [[ "$aar" == */com/yanzhenjie/album/* ]]; then
        jetified="$out/$(basename "$aar" .aar)-androidx.aar"
        [ -f "$jetified" ] || npx --yes -p jetifier@2.0.0 jetifier-standalone -i "$aar" -o "$jetified"
        aar=$jetified
    fi
    dir="$out/aars/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$out/classes"
        fi
        if [ -d "$dir/res" ]; then
            # aapt v1 lacks some aapt2 syntax: <id name=>, format on android: attrs, forward @id/
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's/<id name=/<item type="id" name=/g' \
                -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
                -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
            find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
        fi
    fi
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    "${res_args[@]}" --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"
