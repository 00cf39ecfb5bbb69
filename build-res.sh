#!/usr/bin/env bash
# Run by Maven (generate-sources) in target/: unpacks the AARs that copy-dependencies left in aar/main
# and aar/test, puts their classes on the compile and test class paths, and has Debian's aapt make R
# for the app and each library package, and the resource package that Robolectric reads.
# Arguments: the project's folder, the framework-res.apk to compile against.
set -e
base=$1 framework=$2
mkdir -p classes test-classes generated-sources/r
res=() pkgs=()
for scope in main test; do
  out=classes; [ $scope = test ] && out=test-classes
  for a in aar/$scope/*.aar; do
    d=aar/x/$(basename "$a" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/*'
    done
    if [ $scope = main ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$framework" -J generated-sources/r -F resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
