#!/usr/bin/env python3
"""After a `git merge` that conflicts in pom.xml: 3-way merges pom.xml with the <excludes> block taken out,
then puts back the intersection of both sides' excludes (a file stays excluded only if both sides exclude it)."""
import re, subprocess, sys, tempfile, os
def show(stage):
    return subprocess.run(['git','show',f':{stage}:pom.xml'],capture_output=True,text=True,check=True).stdout
def split(s):
    i=s.index('<excludes>')+len('<excludes>'); j=s.index('</excludes>')
    s,e=s[:i]+'@@EXCLUDES@@'+s[j:], set(re.findall(r'<exclude>([^<]+)</exclude>', s[i:j]))
    i=s.index('<testExcludes>')+len('<testExcludes>'); j=s.index('</testExcludes>')
    return s[:i]+'@@TESTEXCLUDES@@'+s[j:], e, set(re.findall(r'<testExclude>([^<]+)</testExclude>', s[i:j]))
(base,bx,bt),(ours,ox,ot),(theirs,tx,tt)=split(show(1)),split(show(2)),split(show(3))
te=sorted((bt&ot&tt)|(ot-bt)|(tt-bt))  # a test stays out while both still list it, or when one side newly lists it
d=tempfile.mkdtemp(); fs=[]
for n,c in (('o',ours),('b',base),('t',theirs)):
    p=os.path.join(d,n); open(p,'w').write(c); fs.append(p)
r=subprocess.run(['git','merge-file','-p',*fs],capture_output=True,text=True)
merged=r.stdout
ex=sorted(ox & tx)
merged=merged.replace('@@TESTEXCLUDES@@','\n'+''.join('              <testExclude>%s</testExclude>\n'%e for e in te)+'            ')
merged=merged.replace('@@EXCLUDES@@','\n'+''.join('            <exclude>%s</exclude>\n'%e for e in ex)+'          ')
open('pom.xml','w').write(merged)
print('pom.xml: excludes %d (ours %d, theirs %d); other conflicts: %d'%(len(ex),len(ox),len(tx),r.returncode))
