#!/usr/bin/env bash
# tools/check-kt.sh FILE.kt... : compiles the given Kotlin files with the whole tree's Java files as references and
# prints the errors that stand in them. Needs `mvn -q generate-sources` and target/kotlin-compiler-classpath.txt (.ci/run).
cd "$(dirname "$0")/.." || exit 1
CP="target/classes:$(cat target/jar-classpath.txt)"
out=$(mktemp -d)
java -Xmx4g -cp "$(cat target/kotlin-compiler-classpath.txt)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib \
  -no-reflect -Xnullability-annotations=@android.annotation:warn -jvm-target 17 -cp "$CP" -d "$out" \
  -Xjava-source-roots=src/main/java,stubs/lib,target/generated-sources/r "$@" 2>&1 | grep -E "^(e: |\S+\.kt:[0-9]+)" 
rm -rf "$out"
