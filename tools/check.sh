#!/usr/bin/env bash
# tools/check.sh FILE... : compiles the given Java files against the build's class path, with the rest of the tree
# on the source path, and prints the errors that stand in those files. Needs `mvn -q generate-sources` once.
cd "$(dirname "$0")/.." || exit 1
CP="target/classes:$(cat target/jar-classpath.txt)"
out=$(mktemp -d)
timeout 900 javac -J-Xmx3g -nowarn -encoding UTF-8 --release 17 -proc:none -implicit:none -Xmaxerrs 100000 \
  -XDshould-stop.ifError=FLOW -sourcepath src/main/java:stubs/lib:target/generated-sources/r -cp "$CP" -d "$out" "$@" 2>&1 \
  | awk -v files="$*" 'BEGIN { n = split(files, f, " "); for (i = 1; i <= n; i++) want[f[i]] = 1 }
      /^[^ ].*\.java:[0-9]+: error:/ { split($0, p, ":"); keep = (p[1] in want) } keep { print }'
rm -rf "$out"
