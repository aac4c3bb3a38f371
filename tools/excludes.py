#!/usr/bin/env python3
"""Recomputes the pom's list of main sources that don't compile yet.

Compiles src/main/java and stubs/sdk (with aapt's R) with javac, drops every file that
reports an error, and repeats until the rest compiles; the list is written between the
EXCLUDES markers of pom.xml. Run from the project's root after `mvn generate-sources`.
"""
import glob, os, re, subprocess, sys, tempfile

ROOTS = ["src/main/java", "stubs/sdk", "target/generated-sources/r"]
OLD_R = re.compile(r"src/main/java/com/fennelin/news/R(\$\w+)?\.java$")
pom = open("pom.xml", encoding="utf-8").read()
fixed = set(re.findall(r"<exclude>([^<]+)</exclude>", pom.split("<!-- EXCLUDES-BEGIN -->")[0]))

cp_file = os.path.join(tempfile.gettempdir(), "excludes-cp.txt")
subprocess.run(["mvn", "-q", "dependency:build-classpath", "-Dmdep.includeScope=compile", "-Dmdep.outputFile=" + cp_file], check=True)
cp = ":".join([open(cp_file).read().strip()] + sorted(glob.glob("target/support/*/classes.jar")))

def rel(path):
    for r in ROOTS:
        if path.startswith(r + "/"):
            return path[len(r) + 1:]
    return path

files = []
for r in ROOTS:
    for d, _, names in os.walk(r):
        for n in names:
            p = os.path.join(d, n)
            if n.endswith(".java") and not OLD_R.search(p) and (r.startswith("target") or rel(p) not in fixed):
                files.append(p)
excluded = set()
out = tempfile.mkdtemp()
while True:
    todo = [f for f in files if f not in excluded]
    res = subprocess.run(["javac", "-nowarn", "-proc:none", "-encoding", "UTF-8", "-Xmaxerrs", "100000",
                          "-d", out, "-cp", cp] + todo, capture_output=True, text=True)
    bad = set()
    for line in res.stderr.splitlines():
        m = re.match(r"(\S+\.java):\d+: error:", line)
        if m:
            bad.add(os.path.relpath(m.group(1)))
    bad &= set(todo)
    print(f"{len(todo)} files, {len(bad)} with errors", file=sys.stderr)
    if not bad:
        if res.returncode != 0:
            print(res.stderr[-3000:], file=sys.stderr)
        break
    excluded |= bad

lines = "".join(f"            <exclude>{rel(f)}</exclude>\n" for f in sorted(excluded))
pom = re.sub(r"(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)",
             lambda m: m.group(1) + lines.rstrip("\n") + m.group(2) if lines else m.group(1).rstrip("\n") + m.group(2),
             pom, flags=re.S)
open("pom.xml", "w", encoding="utf-8").write(pom)
print(f"{len(excluded)} excluded", file=sys.stderr)
