#!/bin/bash
# Usage: android-prepare.sh <project basedir> <build dir> "<excluded sources, one a line>" "<extra R packages>"
# 1. links every file of src/main/java and stubs/src/main/java into target/sources, but for the excluded
#    ones (paths below src/main/java): javac and kotlinc compile that tree
# 2. unzips each target/aars/*.aar into target/aar/<name>/ and explodes its classes.jar and libs/*.jar
#    into target/classes (on javac's, kotlinc's and the tests' class path)
# 3. aapt (v1, Debian's) links src/main/res and src/main/assets with every AAR's res against Debian's
#    framework-res.apk into target/android/resources.ap_, and writes R.java for the manifest package,
#    for each AAR package with resources and for the extra packages
set -euo pipefail
BASE=$1; T=$2; EXCLUDED=$3; EXTRA=${4:-}
AARS=$T/aars; AAR=$T/aar; CLASSES=$T/classes; SRC=$T/sources
OUT=$T/generated-sources/r
APK=$T/android/resources.ap_
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$SRC"; mkdir -p "$SRC"
declare -A skip
while read -r f; do [ -n "$f" ] && skip[$f]=1; done <<< "$(echo "$EXCLUDED" | tr -s ' \t' '\n\n')"
for root in "$BASE/src/main/java" "$BASE/stubs/src/main/java"; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') | while read -r f; do
    [ -n "${skip[$f]:-}" ] && continue
    mkdir -p "$SRC/$(dirname "$f")"; ln -sf "$root/$f" "$SRC/$f"
  done
done

x() { # x <zip> <dest> [entries...]: extract with unzip if present, else with the JDK's jar
  local z=$1 d=$2; shift 2; mkdir -p "$d"
  if command -v unzip >/dev/null; then unzip -qo "$z" "$@" -d "$d" 2>/dev/null || [ $? -eq 11 ]
  else (cd "$d" && jar xf "$z" "$@"); fi
}
rm -rf "$AAR" "$OUT"; mkdir -p "$AAR" "$OUT" "$CLASSES" "$(dirname "$APK")"
for a in "$AARS"/*.aar; do
  n=$(basename "$a" .aar)
  x "$a" "$AAR/$n" classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt
  for j in "$AAR/$n/classes.jar" "$AAR/$n"/libs/*.jar; do
    [ -f "$j" ] && x "$j" "$CLASSES" -x 'META-INF/MANIFEST.MF'
  done
done
# aapt v1 cannot read two things that aapt2-era AARs hold in res/values*/*.xml:
#  <id name="x"/>                          -> "Found tag id where item is expected"
#  <attr format="float" name="android:x"/>  -> 'Attribute "android:x" has already been defined'
find "$AAR" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
res_args=(-S "$BASE/src/main/res")
pkgs=($EXTRA)
for d in "$AAR"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
# aapt v1 rejects "@id/x" declared with "@+id/x" only further down the same layout: declare every
# "@+id/" name up front in a generated values file
IDS=$T/aapt-ids/res; mkdir -p "$IDS/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$AAR"/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/values/aapt_ids.xml"
res_args+=(-S "$IDS")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$BASE/src/main/assets" \
  -I "$FRAMEWORK" -J "$OUT" --extra-packages "$extra" -F "$APK"
