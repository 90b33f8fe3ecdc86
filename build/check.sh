#!/usr/bin/env bash
# Developer check: compiles the WHOLE tree (src/main/java + stubs, R from src/main/res) into /tmp/check-NAME and writes
# every error to /tmp/check-NAME/errors.txt. Kotlin first; Kotlin files with errors are then left out so javac runs too.
# Usage: bash build/check.sh NAME
set -uo pipefail
NAME=${1:?name}
ROOT=$(cd "$(dirname "$0")/.." && pwd)
P=/tmp/b0                      # shared prepared folder (AAR classes, class path), made by `mvn generate-sources -Dbuild.dir=/tmp/b0`
B=/tmp/check-$NAME
rm -rf "$B/kotlin" "$B/java" "$B/r" "$B"/kotlin-*.txt && mkdir -p "$B/kotlin" "$B/java" "$B/r"
ERR=$B/errors.txt
: > "$ERR"
CP="$(cat $P/cp.txt):$P/classes"

resdirs=()
for r in "$P"/aar/*/res-aapt; do resdirs+=(-S "$r"); done
if ! aapt package -f -m --auto-add-overlay --no-version-vectors -J "$B/r" -M "$ROOT/src/main/AndroidManifest.xml" \
    -S "$ROOT/src/main/res" "${resdirs[@]}" -I /usr/share/android-framework-res/framework-res.apk > "$B/aapt.txt" 2>&1; then
  echo "== aapt failed (R not generated) ==" >> "$ERR"; cat "$B/aapt.txt" >> "$ERR"
fi

find "$ROOT/src/main/java" "$ROOT/stubs" -name '*.kt' 2>/dev/null | sort > "$B/kt.txt"
find "$ROOT/src/main/java" "$ROOT/stubs" "$B/r" -name '*.java' 2>/dev/null | sort > "$B/java.txt"
KC=$(cat /tmp/kc/cp.txt)
for attempt in 1 2 3; do
  [ -s "$B/kt.txt" ] || break
  (cd "$B" && java -Xmx4g -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
    -Xjvm-default=all-compatibility -Xplugin=$P/plugins/kotlin-compose-compiler-plugin.jar \
    -cp "$CP" -d "$B/kotlin" $(cat "$B/kt.txt") "$ROOT/src/main/java" "$ROOT/stubs" "$B/r" ) > "$B/kotlin-$attempt.txt" 2>&1 && break
  grep -E '^(/|e: ).*error' "$B/kotlin-$attempt.txt" > "$B/kerr.txt"
  echo "== kotlin errors (attempt $attempt) ==" >> "$ERR"; cat "$B/kerr.txt" >> "$ERR"
  sed 's#file://##' "$B/kerr.txt" | grep -oE '/[^ :]+\.kt' | sort -u > "$B/bad-kt.txt"
  [ -s "$B/bad-kt.txt" ] || break
  grep -vxF -f "$B/bad-kt.txt" "$B/kt.txt" > "$B/kt2.txt"; mv "$B/kt2.txt" "$B/kt.txt"
done
echo "== javac errors ==" >> "$ERR"
javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 --release 17 -cp "$B/kotlin:$CP" -d "$B/java" @"$B/java.txt" 2>&1 \
  | grep -E '^/.*error:|^\s+symbol:|^\s+location:' >> "$ERR"
echo "errors: $(grep -cE 'error' "$ERR") (see $ERR)"
