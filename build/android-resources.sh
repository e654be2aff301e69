#!/usr/bin/env bash
# Takes the AARs that Maven copied into target/aar/{main,test} onto the class paths, links the app's
# and the AARs' resources with Debian's aapt v1, and writes the R classes and Robolectric's config.
# Usage: android-resources.sh <basedir> <builddir> <framework-res.apk>
set -euo pipefail
base=$1; out=$2; framework=$3
here=$(cd "$(dirname "$0")" && pwd)
aars=$out/aar-x
rm -rf "$aars" "$out/generated-sources/aapt" "$out/fw-ext"
mkdir -p "$aars/main" "$aars/test" "$out/classes" "$out/test-classes" "$out/generated-sources/aapt" "$out/fw-ext"

# Unpacks a jar into a class folder; META-INF/services files are appended, not overwritten.
unjar() {
  local jar=$1 dest=$2 tmp
  tmp=$(mktemp -d)
  unzip -q -o "$jar" -d "$tmp"
  if [ -d "$tmp/META-INF/services" ]; then
    mkdir -p "$dest/META-INF/services"
    for s in "$tmp"/META-INF/services/*; do
      cat "$s" >> "$dest/META-INF/services/$(basename "$s")"
    done
    rm -rf "$tmp/META-INF/services"
  fi
  cp -r "$tmp"/. "$dest"/
  rm -rf "$tmp"
}

rm -rf "$out/classes/META-INF/services" "$out/test-classes/META-INF/services"
for scope in main test; do
  dest=$out/classes; [ "$scope" = test ] && dest=$out/test-classes
  for aar in "$out/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [ "$scope" = test ] && [ -e "$out/aar/main/$name.aar" ]; then continue; fi
    unzip -q -o "$aar" -d "$aars/$scope/$name"
    for jar in "$aars/$scope/$name/classes.jar" "$aars/$scope/$name"/libs/*.jar; do
      [ -e "$jar" ] && unjar "$jar" "$dest"
    done
  done
done

# aapt v1 fix-ups of the AARs' resources (see ../shared/BUILD.md).
find "$aars/main" -type d -regex '.*/res/[a-z-]*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -prune -exec rm -rf {} +
find "$aars/main" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"\s*/>#<attr name="\1"/>#g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
find "$aars/main" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
python3 "$here/inline-macros.py" "$aars/main"

# A framework extension with the API 30+ attrs that the AARs use (package id 0x01).
cat > "$out/fw-ext/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
mkdir -p "$out/fw-ext/res/values"
cat > "$out/fw-ext/res/values/attrs.xml" <<'EOF'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
aapt package -f -x -M "$out/fw-ext/AndroidManifest.xml" -S "$out/fw-ext/res" -I "$framework" \
  -F "$out/fw-ext/fw-ext.apk" > "$out/aapt.log" 2>&1 || { cat "$out/aapt.log"; exit 1; }

# The app's resources first (highest priority), then material's, then the rest.
dirs=(-S "$base/src/main/res")
for d in "$aars"/main/material-*/res; do [ -d "$d" ] && dirs+=(-S "$d"); done
for d in $(ls -d "$aars"/main/*/res | sort); do
  case "$d" in "$aars"/main/material-*) ;; *) dirs+=(-S "$d");; esac
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${dirs[@]}" \
  -I "$framework" -I "$out/fw-ext/fw-ext.apk" \
  -J "$out/generated-sources/aapt" --output-text-symbols "$out" \
  -F "$out/resources.ap_" >> "$out/aapt.log" 2>&1 || { grep -v 'is beyond type entryCount' "$out/aapt.log"; exit 1; }

python3 "$here/gen-r.py" "$out/R.txt" "$aars/main" "$out/generated-sources/aapt"

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.lorvonix.speedometer
EOF
