#!/usr/bin/env bash
# Build step before compiling: mirrors the sources that are in the build (all of src/main/java but
# the pom's left-out list), unpacks the AARs' classes, links the resources with Debian's aapt
# (the app's R and every library package's R) and writes Robolectric's test config.
set -euo pipefail
pkg=$1
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk

# 1. sources in the build
rm -rf "$t/src"; mkdir -p "$t/src"
printf '%s\n' "${LEFT_OUT:-}" | sed 's/^[[:space:]]*//;s/[[:space:]]*$//' | grep -v '^$' > "$t/left-out.txt" || true
# (Maven reads "$$" in the pom as "$": names are compared with "$$" squeezed to "$")
sed -i 's/\$\$/$/g' "$t/left-out.txt"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) \
  | while read -r f; do grep -qxF "$(printf '%s' "$f" | sed 's/\$\$/$/g')" "$t/left-out.txt" || echo "$f"; done \
  | while read -r f; do
    mkdir -p "$t/src/$(dirname "$f")"; ln -s "$base/src/main/java/$f" "$t/src/$f"
  done

# 2. AAR classes and resources
mkdir -p "$t/classes" "$t/test-classes" "$t/aar-res"
unpack() { # aar, classes dir
  local tmp; tmp=$(mktemp -d)
  unzip -qo "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  rm -rf "$tmp" "$2/META-INF"   # Kotlin 1.7 cannot read newer .kotlin_module files
}
for a in "$t"/aars-test/*.aar; do [ -f "$a" ] && unpack "$a" "$t/test-classes"; done
sdirs=(); extra=()
for a in "$t"/aars/*.aar; do
  n=$(basename "$a" .aar)
  unpack "$a" "$t/classes"
  case $n in support-compat-*) continue;; esac   # its classes only: its res clash with androidx
  d=$t/aar-res/$n; rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$a" 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  [ -d "$d/res" ] || continue
  # aapt v1 rewrites: <id name=../>, format= on android: attrs in declare-styleable
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
  sdirs+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# every @+id of the libraries declared up front (some use an id before the file that defines it)
ids=$t/aar-res/_ids/res/values; mkdir -p "$ids"
{ echo '<resources>'
  cat "$t"/aar-res/*/res/layout*/*.xml 2>/dev/null | grep -o '@+id/[A-Za-z0-9_]*' | sort -u \
    | sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > "$ids/ids.xml"

# 3. resources: R for the app and every library package, and the resource APK
gen=$t/generated-sources/r; rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${sdirs[@]}" -S "$t/aar-res/_ids/res" "${assets[@]}" -I "$fw" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" -J "$gen" -F "$t/resources.ap_"

# 4. Robolectric's view of the app
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
P
