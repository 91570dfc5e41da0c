#!/usr/bin/env bash
# Builds the app and runs all tests (Robolectric). Extra arguments go to Maven (e.g. -Dtest=Name).
# On Arm the test JVM runs under box64, which now and then dies without a word before a class's results are
# written (Maven still reports success): classes left without a report are run again, twice at most.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B test "$@"
[ $# -eq 0 ] || exit 0

reports=target/surefire-reports
missing() {
  find src/test/java -name '*Test.java' | sed 's|^src/test/java/||;s|\.java$||;s|/|.|g' | sort | while read -r c; do
    [ -f "$reports/TEST-$c.xml" ] || echo "$c"
  done | paste -sd, -
}
for try in 1 2; do
  left=$(missing)
  [ -n "$left" ] || break
  echo "test.sh: no results for $left: running them again" >&2
  mvn -B test -Dtest="$left"
done
left=$(missing)
if [ -n "$left" ]; then echo "test.sh: no results for $left" >&2; exit 1; fi
cat "$reports"/TEST-*.xml | grep -o '<testsuite [^>]*>' | awk '
  { for (i = 1; i <= NF; i++) if (split($i, kv, "=") == 2) { gsub(/"/, "", kv[2]); n[kv[1]] += kv[2] } }
  END { printf "tests: %d passed, %d failed, %d skipped\n", n["tests"] - n["failures"] - n["errors"] - n["skipped"], n["failures"] + n["errors"], n["skipped"] }'
