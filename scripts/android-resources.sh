#!/bin/bash
# Usage: android-resources.sh [build-dir]   (default: target)
# Puts the library AARs to work for the Maven build:
#  - unpacks each AAR (<build-dir>/aar/main and aar/test, filled by maven-dependency-plugin) and copies its
#    classes into <build-dir>/classes (test AARs: test-classes);
#  - builds the resource table resources.ap_ and every R class (generated-sources/r) with one
#    aapt call over the app's and the AARs' resources;
#  - writes com/android/tools/test_config.properties, which tells Robolectric where the resources are.
# Re-runs skip what has not changed.
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$(pwd)
T=${1:-target}
mkdir -p "$T"
T=$(cd "$T" && pwd)
AAPT=${AAPT:-/usr/bin/aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=com.banking.bankinglibrary
EXTRA_PACKAGES=com.banking.nydig
R_DIR=$T/generated-sources/r
AP=$T/resources.ap_
UNPACKED=$T/aar/unpacked

if [ ! -x "$AAPT" ] || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "aapt or framework-res.apk missing: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

mkdir -p "$T/classes" "$T/test-classes" "$T/aar/main" "$T/aar/test"

# 1. Unpack the AARs when the set of AARs changed (or target/classes was cleaned).
stamp=$(cd "$T/aar" && ls -l main test)
if [ ! -f "$T/aar/stamp" ] || [ "$(cat "$T/aar/stamp")" != "$stamp" ] || [ ! -d "$T/classes/androidx" ]; then
  rm -rf "$UNPACKED"
  for scope in main test; do
    dest=$T/classes
    [ $scope = test ] && dest=$T/test-classes
    for aar in "$T/aar/$scope"/*.aar; do
      [ -e "$aar" ] || continue
      dir=$UNPACKED/$scope/$(basename "$aar" .aar)
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
      done
    done
  done
  echo "$stamp" > "$T/aar/stamp"
  rm -f "$AP"
fi

# 2. One aapt call for the app's resources and every library's, when an input is newer than its output.
res_args=()
packages=$EXTRA_PACKAGES
for dir in "$UNPACKED"/main/*/; do
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  # A library needs an R class of its own package only when its R.txt names resources.
  if [ -s "$dir/R.txt" ]; then
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
packages=$(echo "$packages" | tr ":" "\n" | grep . | sort -u | paste -sd:)
inputs=(src/main/AndroidManifest.xml src/main/res)
asset_args=()
if [ -d src/main/assets ]; then
  inputs+=(src/main/assets)
  asset_args=(-A src/main/assets)
fi
if [ ! -f "$AP" ] || [ ! -d "$R_DIR" ] || [ -n "$(find "${inputs[@]}" -newer "$AP" 2>/dev/null | head -1)" ]; then
  rm -rf "$R_DIR"
  mkdir -p "$R_DIR"
  "$AAPT" package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
    --extra-packages "$packages" -I "$FRAMEWORK_RES" -J "$R_DIR" -F "$AP.tmp"
  mv "$AP.tmp" "$AP"
fi

# 3. Where Robolectric finds the resources.
props=$T/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$props")"
content="android_resource_apk=$AP
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$APP_PACKAGE"
if [ ! -f "$props" ] || [ "$(cat "$props")" != "$content" ]; then
  echo "$content" > "$props"
fi
