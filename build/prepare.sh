#!/usr/bin/env bash
# Runs at generate-sources (pom.xml): lays the sources to compile, unpacks the AARs
# that maven-dependency-plugin copied to target/aar, and makes R and the resource apk with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target

# 1. src/main/java less the files still out of the build (build/excluded-sources.txt)
rm -rf "$target/included-src"
cp -r src/main/java "$target/included-src"
{ grep -v -e '^[[:space:]]*#' -e '^[[:space:]]*$' build/excluded-sources.txt || true; } | while IFS= read -r file; do
    rm -f "$target/included-src/$file"
done

# Kotlin compiles first and reads the Java sources as they are, so Lombok's members must be written out:
# the files that use Lombok are delomboked in the copy (the jar's path is the first argument)
lombok_files=$(grep -rl '^import lombok' "$target/included-src" || true)
if [ -n "$lombok_files" ]; then
    rm -rf "$target/delombok-in" "$target/delombok-out"
    for file in $lombok_files; do
        mkdir -p "$target/delombok-in/$(dirname "${file#$target/included-src/}")"
        cp "$file" "$target/delombok-in/${file#$target/included-src/}"
    done
    java -jar "$1" delombok -q "$target/delombok-in" -d "$target/delombok-out" >/dev/null 2>&1 || true
    cp -r "$target/delombok-out/." "$target/included-src/"
fi

# 2. Each AAR into its own folder; its classes.jar and libs/*.jar into the class folder
resource_args=()
packages="com.syvetor.basis:com.syvetor.syhsdk:com.telmeno.core:com.telmeno.core.baiducore:com.telmeno.core.bingomobicore:com.telmeno.core.contentsdk:com.telmeno.core.contentsdk.base:com.telmeno.core.contentsdk.baidu:com.telmeno.core.csjcore:com.telmeno.core.sigmobcore:com.hh.dsfgg"
for kind in main test; do
    classes="$target/classes"
    [ "$kind" = test ] && classes="$target/test-classes"
    mkdir -p "$classes"
    for aar in "$target/aar/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aar-unpacked/$kind/$(basename "$aar" .aar)"
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir"
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
            # aapt1 reads what aapt2 writes only after these rewrites
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
                -e 's/<id name=/<item type="id" name=/g' \
                -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} + 2>/dev/null || true
            find "$dir/res" -name '*.xml' -not -path '*/values*/*' -exec sed -i -e 's/="@id\//="@+id\//g' {} + 2>/dev/null || true
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$classes"
        done
        if [ "$kind" = main ] && [ -d "$dir/res" ]; then
            resource_args+=(-S "$dir/res")
            package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            [ -n "$package" ] && packages="$packages:$package"
        fi
    done
done

# 3. R for the app and for every package that reads it, and the resource apk Robolectric loads
mkdir -p "$target/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${resource_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" \
    -J "$target/generated-sources/r" \
    -F "$target/app-res.apk"
