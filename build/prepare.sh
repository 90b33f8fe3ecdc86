#!/usr/bin/env bash
# Prepares a build folder: the sources that compile, the AAR classes on the class path, R.java and the resource apk
# (Debian's aapt), and the Robolectric test config. Usage: prepare.sh BUILD_DIR [EXCLUDES]
set -euo pipefail
B=$1
EXCLUDES=${2:-}
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: src/main/java and stubs/ less the files listed in the pom's src.excludes.
python3 "$ROOT/build/sources.py" "$ROOT" "$B/src" "$EXCLUDES"

# 2. AARs: classes.jar and libs/*.jar into the class path; res rewritten for aapt v1.
mkdir -p "$B/aar" "$B/classes" "$B/aar-jars"
for aar in "$B"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$B/aar/$name"
  [ -f "$out.done" ] && continue
  rm -rf "$out" && mkdir -p "$out" && unzip -q -o "$aar" -d "$out"
  [ -f "$out/classes.jar" ] && cp "$out/classes.jar" "$B/aar-jars/$name.jar" && unzip -q -o "$out/classes.jar" -d "$B/classes"
  for lib in "$out"/libs/*.jar; do
    [ -f "$lib" ] || continue
    cp "$lib" "$B/aar-jars/$name-$(basename "$lib")" && unzip -q -o "$lib" -d "$B/classes"
  done
  [ -d "$out/res" ] && python3 "$ROOT/build/aar_res.py" "$out/res" "$out/res-aapt"
  touch "$out.done"
done

# 3. R for the app and every AAR package, and the resource apk.
packages=$(for m in "$B"/aar/*/AndroidManifest.xml; do
  [ -d "$(dirname "$m")/res-aapt" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1
done | sort -u | paste -sd: -)
resdirs=()
for r in "$B"/aar/*/res-aapt; do resdirs+=(-S "$r"); done
rm -rf "$B/generated-sources/r" && mkdir -p "$B/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$B/generated-sources/r" -M "$ROOT/src/main/AndroidManifest.xml" \
  -S "$ROOT/src/main/res" "${resdirs[@]}" -I "$FRAMEWORK" --extra-packages "$packages" -F "$B/resources.ap_"
# android:lStar is not in aapt's framework: androidx.core reads X_android_lStar, give it X_lStar's index.
find "$B/generated-sources/r" -name R.java -print0 | xargs -0 sed -i -E \
  's/^(\s*public static (final )?int )([A-Za-z0-9_]+)_lStar(\s*=\s*)([0-9x]+);/&\n\1\3_android_lStar\4\5;/'

# 4. Robolectric finds the resources through test_config.properties.
mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$B/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=io.elvizo.a9000
EOF
