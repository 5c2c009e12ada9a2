#!/usr/bin/env python3
"""Writes README's list of excluded files with a reason each, from pom.xml's <excludes> and a rootcause.sh log."""
import re,sys,collections
pom=open('pom.xml').read(); i=pom.index('<excludes>'); j=pom.index('</excludes>')
excl=re.findall(r'<exclude>([^<]+)</exclude>', pom[i:j])
log=open(sys.argv[1]).read().split('\n')
errs=collections.defaultdict(list)
for k,l in enumerate(log):
    m=re.match(r'^src/main/java/([^:]+\.java):\d+: error: (.*)$',l)
    if not m: continue
    f,msg=m.group(1),m.group(2)
    what=None
    mm=re.match(r'package (\S+) does not exist',msg)
    if mm: what='package '+mm.group(1)
    elif 'cannot find symbol' in msg:
        for n in range(k+1,min(k+4,len(log))):
            s=re.match(r'^\s+symbol:\s+(class|method|variable)\s+(\S+)',log[n])
            if s:
                what={'class':'class ','method':'member ','variable':'member '}[s.group(1)]+re.sub(r'\(.*','()',s.group(2)); break
    elif 'cannot be applied' in msg or 'incompatible types' in msg or 'does not override' in msg:
        what='a call or override in another form than written'
    else:
        what=msg[:60]
    if what and what not in errs[f]: errs[f].append(what)
out=['| file (under src/main/java) | why it is out of the build |','|---|---|']
for f in excl:
    if f.endswith('.kt'):
        why='Kotlin; the build has no Kotlin step until its Java dependencies compile'
    elif f=='androidx/savedstate/SavedStateRegistry.java':
        why='a copy of the savedstate library class of the same name (the library\'s class is used); an empty source path keeps javac from compiling it implicitly'
    elif f in errs:
        why='does not compile yet: missing '+', '.join(errs[f][:3])
    else:
        why='waits on files of this list that do not compile yet'
    out.append('| `%s` | %s |'%(f,why))
print('\n'.join(out))
