#!/bin/bash
# Compiles EVERY file of src/main/java at once (no exclusions): the errors are then the real ones (missing classes or
# members, wrong types), not the cascade of excluded files. Prints errors per file; KEEP_LOG=file keeps the log.
# Needs target/cp.txt and target/aar, which .ci/tools/sweep.sh writes: run the sweep once first.
DIR=$(pwd); W=$(mktemp -d /tmp/rc.XXXX)
CP="$(tr ':' '\n' < target/cp.txt | grep -v '\.aar$' | paste -sd:):$(ls target/aar/*/classes.jar | paste -sd:)"
[ -d target/kt-classes ] && CP="$CP:$(pwd)/target/kt-classes"  # Kotlin classes, copied there by sweep.sh after mvn compile
(find src/main/java stubs/java target/generated-sources/r -name '*.java' | grep -v 'androidx/savedstate/SavedStateRegistry.java') > $W/srcs.txt
/usr/lib/jvm/temurin-25-jdk-amd64/bin/javac --release 21 -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -implicit:none -sourcepath $W/none -cp "$CP" -d $W/out @$W/srcs.txt > $W/log.txt 2>&1
[ -n "${KEEP_LOG:-}" ] && cp $W/log.txt "$KEEP_LOG"
grep -E '^src/main/java/[^:]+\.java:[0-9]+: error:' $W/log.txt | cut -d: -f1 | sort | uniq -c | sort -rn
echo "files with errors: $(grep -E '^src/main/java/[^:]+\.java:[0-9]+: error:' $W/log.txt | cut -d: -f1 | sort -u | wc -l); errors: $(grep -c ': error:' $W/log.txt)"
rm -rf $W
