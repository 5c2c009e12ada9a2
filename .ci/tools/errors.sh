#!/bin/bash
# Usage: errors.sh FILE...   (paths under src/main/java) : compiles the build's set plus these files, prints their errors
set -u
# Needs target/cp.txt and target/aar, which .ci/tools/sweep.sh writes: run the sweep once first.
DIR=$(pwd)
W=$(mktemp -d /tmp/errs.XXXX)
CP="$(tr ':' '\n' < target/cp.txt | grep -v '\.aar$' | paste -sd:):$(ls target/aar/*/classes.jar | paste -sd:)"
python3 - pom.xml > $W/excl.txt <<'PY'
import re,sys; s=open(sys.argv[1]).read(); i=s.index('<excludes>'); j=s.index('</excludes>')
print('\n'.join(re.findall(r'<exclude>([^<]+)</exclude>', s[i:j])))
PY
printf '%s\n' "$@" > $W/want.txt
grep -vxF -f $W/want.txt $W/excl.txt > $W/excl2.txt
(cd src/main/java && find . -name '*.java' | sed 's|^\./||' | sort) | grep -vxF -f $W/excl2.txt | sed 's|^|src/main/java/|' > $W/srcs.txt
find stubs/java target/generated-sources/r -name '*.java' >> $W/srcs.txt
/usr/lib/jvm/temurin-25-jdk-amd64/bin/javac --release 21 -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -implicit:none -sourcepath $W/none -cp "$CP" -d $W/out @$W/srcs.txt 2>&1 | grep -A3 -E "^src/main/java/($(paste -sd'|' $W/want.txt | sed 's/\./\\./g'))"
rm -rf $W
