#!/usr/bin/env bash
# Build step (process-test-resources): puts the classes of the test AARs (androidx.test) on the test class path.
set -euo pipefail
target="$1"; out="$target/test-aar-classes"
rm -rf "$out"; mkdir -p "$out"
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  unzip -q -p "$aar" classes.jar > "$out/tmp.jar" && unzip -q -o "$out/tmp.jar" -d "$out" -x 'META-INF/*'; rm -f "$out/tmp.jar"
done
