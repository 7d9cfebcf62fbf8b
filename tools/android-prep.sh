#!/usr/bin/env bash
# Prepares Android AAR dependencies and resources for a plain-Maven build.
# Called by maven-antrun-plugin in the generate-sources phase:
#   android-prep.sh <basedir> <build-dir> <extra R packages, colon separated>
# Inputs : <build-dir>/aar/<scope>/*.aar  (copied there by maven-dependency-plugin copy-dependencies,
#          which walks the whole transitive dependency set; one sub-folder per scope)
# Outputs: AAR classes.jar (+ libs/*.jar) unpacked into <build-dir>/classes (compile/runtime scope)
#          or <build-dir>/test-classes (test scope); R.java files in <build-dir>/generated-sources/r;
#          the resource apk <build-dir>/resources.ap_ and
#          <build-dir>/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$1; OUT=$2; EXTRA=${3:-}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
UNP=$OUT/aar-unpacked
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "android-prep: '$tool' missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# Up-to-date check: skip everything when no input changed since the last run.
STAMP=$OUT/android-prep.stamp
fingerprint() {
  local p paths=()
  for p in "$OUT/aar" "$MANIFEST" "$APP_RES" "$APP_ASSETS" "${BASH_SOURCE[0]}"; do [ -e "$p" ] && paths+=("$p"); done
  { echo "$EXTRA"; find "${paths[@]}" -type f -printf '%p %s %T@\n' | sort; } | md5sum
}
FP=$(fingerprint)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$FP" ] && [ -f "$APK" ] && [ -d "$OUT/classes" ] \
   && [ -f "$OUT/test-classes/com/android/tools/test_config.properties" ]; then
  echo "android-prep: up to date"; exit 0
fi
rm -rf "$UNP" "$GEN"; mkdir -p "$UNP" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"

# 1. Unpack each AAR into its own folder; put its classes on the right class path.
unpack() { # $1 = scope folder, $2 = classes output dir
  local aar name d
  for aar in "$OUT/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); d=$UNP/$name
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      # exit code 11 = nothing left to extract (e.g. support-v4's classes.jar holds only META-INF)
      [ -f "$j" ] && { unzip -qo "$j" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; }
    done
    if [ -n "$(find "$d/jni" -type f 2>/dev/null)" ]; then
      echo "android-prep: WARNING $name ships native libs (jni/): they will not load on the JVM" >&2
    fi
  done
}
unpack compile  "$OUT/classes"
unpack runtime  "$OUT/classes"
unpack provided "$OUT/classes"
unpack test     "$OUT/test-classes"

# 2. R.java + resource apk with aapt. The app's res comes first (first -S wins), then every AAR
#    res folder (with --auto-add-overlay). An R class is made for every AAR with an R.txt that is
#    not empty (its code reads its own <package>.R), plus the extra packages given by the pom.
args=(-S "$APP_RES"); pkgs=()
for d in "$UNP"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
IFS=: read -r -a extra <<< "$EXTRA"
pkgs+=("${extra[@]}")
PKGLIST=$(printf '%s\n' "${pkgs[@]}" | grep -v '^$' | sort -u | paste -sd: -)
assets=(); [ -d "$APP_ASSETS" ] && assets=(-A "$APP_ASSETS")

set -x
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$PKGLIST" \
  -J "$GEN" -F "$APK"
set +x

# 3. Tell Robolectric (binary resources mode) where the manifest, resource apk and assets are.
APP_PKG=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_merged_assets=$APP_ASSETS
android_custom_package=$APP_PKG
PROPS
echo "$FP" > "$STAMP"
echo "android-prep: done ($(echo "$PKGLIST" | tr ':' '\n' | wc -l) R packages)"
