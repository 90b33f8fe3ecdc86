#!/usr/bin/env bash
# Developer test run without Maven, after `bash build/check.sh NAME` compiled the tree without errors: builds R for
# every package and the resource apk, compiles src/test/java and runs the given test classes (or all *Test classes).
# Usage: bash build/test.sh NAME [test.Class ...]
set -uo pipefail
NAME=${1:?name}; shift
ROOT=$(cd "$(dirname "$0")/.." && pwd)
P=/tmp/b0
B=/tmp/check-$NAME
CP="$(cat $P/cp.txt):$P/classes"
rm -rf "$B/rt" "$B/rclasses" "$B/test-classes" && mkdir -p "$B/rt" "$B/rclasses" "$B/test-classes/com/android/tools"

packages=$(for m in "$P"/aar/*/AndroidManifest.xml; do
  [ -d "$(dirname "$m")/res-aapt" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1
done | sort -u | paste -sd: -)
resdirs=()
for r in "$P"/aar/*/res-aapt; do resdirs+=(-S "$r"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$B/rt" -M "$ROOT/src/main/AndroidManifest.xml" \
  -S "$ROOT/src/main/res" "${resdirs[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -F "$B/resources.ap_" || exit 1
find "$B/rt" -name R.java -print0 | xargs -0 sed -i -E \
  's/^(\s*public static (final )?int )([A-Za-z0-9_]+)_lStar(\s*=\s*)([0-9x]+);/&\n\1\3_android_lStar\4\5;/'
find "$B/rt" -name R.java > "$B/r-sources.txt"
javac -nowarn -proc:none -encoding UTF-8 --release 17 -d "$B/rclasses" @"$B/r-sources.txt" || exit 1

find "$ROOT/src/test/java" -name '*.java' > "$B/test-sources.txt"
RUNCP="$B/test-classes:$B/rclasses:$B/java:$B/kotlin:$CP"
javac -nowarn -proc:none -encoding UTF-8 --release 17 -cp "$RUNCP" -d "$B/test-classes" @"$B/test-sources.txt" || exit 1
cp -r "$ROOT/src/test/resources/." "$B/test-classes/"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$B/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=io.elvizo.a9000
EOF
classes=("$@")
if [ ${#classes[@]} -eq 0 ]; then
  mapfile -t classes < <(cd "$ROOT/src/test/java" && find . -name '*Test.java' | sed 's#^\./##; s#\.java$##; s#/#.#g')
fi
cd "$ROOT" && java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -cp "$RUNCP" org.junit.runner.JUnitCore "${classes[@]}"
