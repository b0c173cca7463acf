#!/bin/sh
# Compiles the given .kt files with the K2 compiler against the tree's Java sources (left-out ones
# included) and the built classes; prints the errors. Run from the worktree after a mvn compile and
#   mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile
# Usage: sh build/kt.sh FILE.kt ...   (SRC=target/included-src: only the Java that the build compiles)
M=$HOME/.m2/repository; K=$M/org/jetbrains/kotlin; V=2.2.0
CP=${CP:-target/cp.txt}
OUT=${OUT:-target/kt-check}
JCP=$K/kotlin-compiler-embeddable/$V/kotlin-compiler-embeddable-$V.jar:$K/kotlin-daemon-embeddable/$V/kotlin-daemon-embeddable-$V.jar:$K/kotlin-stdlib/$V/kotlin-stdlib-$V.jar:$K/kotlin-script-runtime/$V/kotlin-script-runtime-$V.jar:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/org/jetbrains/annotations/13.0/annotations-13.0.jar:$M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar
SRC=${SRC:-src/main/java}
java -Xmx3g -cp "$JCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -Xjvm-default=all-compatibility -d "$OUT" \
  -cp "$K/kotlin-stdlib/$V/kotlin-stdlib-$V.jar:$(cat $CP):target/classes" \
  -Xjava-source-roots=$SRC,stubs,target/generated-sources/aapt "$@" 2>&1 | grep -E "^[^ ]*: error|error:" 
