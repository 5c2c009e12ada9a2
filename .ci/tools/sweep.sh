#!/bin/bash
# Usage: .ci/tools/sweep.sh [DIR]   (DIR: a checkout of the project, default: current dir)
# Re-computes the pom.xml <excludes> list: tries to compile every file of src/main/java; a file with an error goes
# (back) into the list; repeats until stable; then writes the list into pom.xml. Needs `mvn -q generate-sources`
# to have run once in DIR (for target/aar and the generated R). Prints what entered and what left the list.
set -u
DIR=$(cd "${1:-.}" && pwd); cd "$DIR" || exit 1
W=$(mktemp -d /tmp/sweep.XXXX)
if [ ! -f target/cp.txt ] || [ pom.xml -nt target/cp.txt ]; then
  mvn -B -ntp -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile >/dev/null 2>&1 \
    || { echo "mvn generate-sources failed (run it to see why)"; exit 1; }
fi
CP="$(tr ':' '\n' < target/cp.txt | grep -v '\.aar$' | paste -sd:):$(ls target/aar/*/classes.jar | paste -sd:)"
for j in target/aar/*/libs/*.jar; do [ -f "$j" ] && CP="$CP:$j"; done
# Kotlin classes (the .kt files, compiled by kotlinc against the Java sources) for javac, in target/kt-classes
if [ -n "$(find src/main/java -name '*.kt' -newer target/kt-classes/.stamp 2>/dev/null; [ -f target/kt-classes/.stamp ] || echo x)" ]; then
  mvn -B -ntp -o -q generate-sources kotlin:compile@compile >/dev/null 2>&1 || { echo "kotlin compile failed (run mvn compile to see why)"; exit 1; }
  rm -rf target/kt-classes; mkdir -p target/kt-classes
  for k in $(cd src/main/java && find . -name '*.kt' | sed 's|^\./||; s|\.kt$||'); do
    mkdir -p target/kt-classes/$(dirname $k); cp target/classes/$k.class target/classes/$k\$*.class target/kt-classes/$(dirname $k)/ 2>/dev/null
  done; touch target/kt-classes/.stamp
fi
CP="$CP:$DIR/target/kt-classes"
EXTRA_CP_FILE=$DIR/.sweep-extra-cp; [ -f "$EXTRA_CP_FILE" ] && CP="$CP:$(cat $EXTRA_CP_FILE)"
JAVAC=/usr/lib/jvm/temurin-25-jdk-amd64/bin/javac
python3 - "$DIR/pom.xml" > $W/old.txt <<'PY'
import re,sys; s=open(sys.argv[1]).read(); i=s.index('<excludes>'); j=s.index('</excludes>')
print('\n'.join(re.findall(r'<exclude>([^<]+)</exclude>', s[i:j])))
PY
(cd src/main/java && find . -name '*.java' | sed 's|^\./||' | sort) > $W/all.txt
: > $W/excl.txt
for i in $(seq 1 40); do
  grep -vxF -f $W/excl.txt $W/all.txt | sed 's|^|src/main/java/|' > $W/srcs.txt
  find stubs/java target/generated-sources/r -name '*.java' >> $W/srcs.txt
  rm -rf $W/out; mkdir -p $W/out
  $JAVAC --release 21 -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -implicit:none -sourcepath $W/none -cp "$CP" -d $W/out @$W/srcs.txt > $W/log.txt 2>&1
  grep -E '^src/main/java/[^:]+\.java:[0-9]+: error:' $W/log.txt | grep -oE '^src/main/java/[^:]+\.java' | sed 's|^src/main/java/||' | sort -u > $W/bad.txt
  other=$(grep -E '^(stubs|target)/[^:]+\.java:' $W/log.txt | head -3)
  if [ -n "$other" ]; then echo "errors outside src/main/java:"; echo "$other"; fi
  n=$(wc -l < $W/bad.txt); echo "round $i: $n failing, $(wc -l < $W/excl.txt) excluded"
  [ $n -eq 0 ] && break
  cat $W/bad.txt >> $W/excl.txt; sort -u -o $W/excl.txt $W/excl.txt
done
if [ -n "${KEEP_LOG:-}" ]; then cp $W/log.txt "$KEEP_LOG"; fi
sort -u $W/excl.txt > $W/new.txt
echo "== now in the build (left the list):"; comm -23 <(sort -u $W/old.txt) $W/new.txt
echo "== now out of the build (entered the list):"; comm -13 <(sort -u $W/old.txt) $W/new.txt
python3 - "$DIR/pom.xml" $W/new.txt <<'PY'
import re,sys; p=sys.argv[1]; s=open(p).read(); i=s.index('<excludes>')+len('<excludes>'); j=s.index('</excludes>')
ex=[l.strip() for l in open(sys.argv[2]) if l.strip()]
s=s[:i]+'\n'+''.join('            <exclude>%s</exclude>\n'%e for e in ex)+'          '+s[j:]
open(p,'w').write(s)
PY
rm -rf $W
