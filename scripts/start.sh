#!/usr/bin/env bash
# Starts the app in its host, Robolectric, from the launcher, and prints the screens it reaches.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@" 2>&1 \
  | grep -v -e '^\[Robolectric\] WARN' -e '^\[INFO\]' -e 'WARNING'
