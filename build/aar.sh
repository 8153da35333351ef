#!/usr/bin/env bash
# Unpacks the aars that maven-dependency-plugin copied into target/aar (classes into target/classes) and
# target/aar-test (test-only classes into target/test-classes),
# runs Debian's aapt for R of the app and of each library with resources, and writes Robolectric's
# test_config.properties. Called by the pom in generate-sources; $1 is framework-res.apk, $2 the build directory.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${2:-$PWD/target}
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aar/*.aar; do
	d=${aar%.aar}
	rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
	[ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
	if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
		res+=(-S "$d/res")
		pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
	fi
done
# aars only the tests use (Robolectric's androidx.test monitor): their classes go to target/test-classes
for aar in "$t"/aar-test/*.aar; do
	[ -f "$t/aar/$(basename "$aar")" ] && continue
	unzip -qo "$aar" classes.jar -d "$t/aar-test/${aar##*/}.d" && unzip -qo "$t/aar-test/${aar##*/}.d/classes.jar" -d "$t/test-classes"
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
	-I "$1" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.velnevio.alaac2016
PROPS
