#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the library AARs that the dependency plugin
# copied, puts their classes on the class paths and links the resources with Debian's aapt into R
# classes (target/generated-sources/r) and the resource package Robolectric loads
# (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-aar-classes"

# OneSignal 3.16.1 is built on android.support: rewrite it to AndroidX.
if [ ! -d "$T/jetifier/lib" ]; then
  mvn -q -f tools/jetifier/pom.xml dependency:copy-dependencies -DoutputDirectory="$PWD/$T/jetifier/lib"
fi
for f in "$T"/aar-files/OneSignal-*.aar; do
  [ -e "$f" ] || continue
  out="$T/jetifier/$(basename "$f")"
  [ -f "$out" ] || java -cp "$T/jetifier/lib/*" tools/jetifier/Jetify.java "$f" "$out"
  cp "$out" "$f"
done

unpack() { # $1 aar, $2 classes dir
  local name dir
  name=$(basename "$1" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

res_args=()
packages=()
for f in "$T"/aar-files/*.aar; do
  unpack "$f" "$T/classes"
  dir="$T/aar/$(basename "$f" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
for f in "$T"/test-aar-files/*.aar; do
  [ -f "$T/aar-files/$(basename "$f")" ] && continue
  unpack "$f" "$T/test-aar-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -J "$T/generated-sources/r" \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"
