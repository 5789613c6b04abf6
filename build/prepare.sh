#!/usr/bin/env bash
# Build steps Maven can't do by itself, called from pom.xml (antrun) with the project root as
# the working directory:
#   aars  unpack the AAR dependencies, put their classes on the class path, make their res readable to aapt1
#   res   run aapt: R.java for the app and the libraries, and the resource package Robolectric loads
#   src   copy the sources that are built (all but those named in build/left-out.tsv) to target/src-in,
#         and the stand-ins in stubs/sdk to target/stubs-in
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# A jar's classes onto the class path; of META-INF only the *.kotlin_module files (Kotlin finds top-level and
# extension functions through them).
unjar() {
  unzip -qqo "$1" -d "$2" -x 'META-INF/*' 2>/dev/null || true
  unzip -qqo "$1" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true
}

unpack_aars() {
  # target/classes starts empty each build: classes of files that went onto the left-out list must not linger there.
  rm -rf "$T/classes"
  mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
  for scope in main test; do
    dir="$T/aars-$scope"; [ -d "$dir" ] || continue
    out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
    for aar in "$dir"/*.aar; do
      name=$(basename "$aar" .aar); x="$T/aar/$name"
      [ -f "$x/.done" ] && { unjar "$x/classes.jar" "$out"; for j in "$x"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$out"; done; continue; }
      rm -rf "$x"; mkdir -p "$x"; unzip -qo "$aar" -d "$x"
      [ -f "$x/classes.jar" ] && unjar "$x/classes.jar" "$out"
      for j in "$x"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$out"; done
      if [ -d "$x/res" ]; then
        # aapt1 can't read some aapt2 forms, nor resource folders for API levels above the framework's 29.
        find "$x/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
        find "$x/res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
          s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
          s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item name="$1" type="dimen">$2<\/item>/g;
          s/(<attr name="android:[A-Za-z]+")\s+format="[^"]*"/$1/g;
          s/<attr\s+format="[^"]*"\s+(name="android:[A-Za-z]+")/<attr $1/g;'
        find "$x/res" -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' | xargs -r perl -pi -e 's/"\@id\//"\@+id\//g'
      fi
      touch "$x/.done"
    done
  done
}

run_aapt() {
  local gen="$T/generated-sources/r" args=() pkgs=()
  rm -rf "$gen"; mkdir -p "$gen"
  args+=(-S src/main/res)
  for x in "$T"/aar/*/; do
    [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && args+=(-S "$x/res")
    if [ -s "$x/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && pkgs+=("$p")
    fi
  done
  local assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${args[@]}" "${assets[@]}" -J "$gen" --custom-package com.pelrotia.moremo \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
  local cfg="$T/test-classes/com/android/tools"; mkdir -p "$cfg"
  {
    echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
    echo "android_resource_apk=$PWD/$T/resources.ap_"
    echo "android_merged_assets=$PWD/src/main/assets"
    echo "android_custom_package=com.pelrotia.moremo"
  } > "$cfg/test_config.properties"
}

copy_sources() {
  rm -rf "$T/src-in"; mkdir -p "$T/src-in"
  cp -r src/main/java/. "$T/src-in/"
  awk -F'\t' '!/^#/ && NF && $1 !~ /^stubs\// {print $1}' build/left-out.tsv | (cd "$T/src-in" && xargs -r rm -f)
  # Stand-ins that build on the app's own classes go out with them.
  rm -rf "$T/stubs-in"; mkdir -p "$T/stubs-in"
  cp -r stubs/sdk/. "$T/stubs-in/"
  awk -F'\t' '!/^#/ && $1 ~ /^stubs\/sdk\// {sub(/^stubs\/sdk\//, "", $1); print $1}' build/left-out.tsv | (cd "$T/stubs-in" && xargs -r rm -f)
}

case "${1:-}" in
  aars) unpack_aars ;;
  res) run_aapt ;;
  src) copy_sources ;;
  *) echo "usage: $0 aars|res|src" >&2; exit 2 ;;
esac
