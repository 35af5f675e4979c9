#!/usr/bin/env python3
"""Writes the pom's exclusion list: every Java file that does not compile yet, as folders where it can.

  tools/exclusions.py OK_LIST     OK_LIST = the files without error in the whole-tree report
                                  (tools/compile-report.py --ok OK_LIST)
Starts from those files, compiles them alone against the build's class path (no source path), drops the files that
show an error (they need a file left out), and repeats until the set compiles; then rewrites the list between the
`exclusions:begin` and `exclusions:end` marks of pom.xml. The Kotlin files that compiled in the report
(target/report/kt-ok.txt) go through the same fixed point beside them (kotlinc sees the kept Java files only, javac
the Kotlin classes), and the kept ones are written between the `kotlin:begin` and `kotlin:end` marks.
"""
import collections, os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
ROOTS = [r for r in ("src/main/java", "stubs/lib") if os.path.isdir(r)]
CP = "target/classes:" + open("target/jar-classpath.txt").read().strip()
LEFT_OUT = re.findall(r"<exclude>([^<]+)</exclude>", re.search(r"left-out:begin.*?left-out:end", open("pom.xml").read(), re.S).group(0))
ok = [l.strip() for l in open(sys.argv[1]) if l.strip().endswith(".java") and os.path.exists(l.strip())
      and not any(l.strip().endswith("/" + x) for x in LEFT_OUT)]
r_files = [os.path.join(d, f) for d, _, fs in os.walk("target/generated-sources/r") for f in fs if f.endswith(".java")]

keep = set(ok)
kt_keep = set()
if os.path.exists("target/report/kt-ok.txt"):
    kt_keep = {l.strip() for l in open("target/report/kt-ok.txt") if l.strip() and os.path.exists(l.strip())
               and not any(l.strip().endswith("/" + x) for x in LEFT_OUT)}
KT_OUT, JAVA_SET = "target/report/kt-build", "target/report/java-set"

def kotlin_round():
    """Compiles the kept Kotlin files against the kept Java files; returns the Kotlin files with errors."""
    subprocess.run(["rm", "-rf", KT_OUT, JAVA_SET])
    for f in keep:
        link = os.path.join(JAVA_SET, rel(f))
        os.makedirs(os.path.dirname(link), exist_ok=True)
        os.symlink(os.path.abspath(f), link)
    p = subprocess.run(["java", "-Xmx4g", "-cp", open("target/kotlin-compiler-classpath.txt").read().strip(),
                        "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-nowarn", "-no-stdlib", "-no-reflect",
                        "-Xnullability-annotations=@android.annotation:warn", "-jvm-target", "17", "-cp", CP,
                        "-d", KT_OUT, "-Xjava-source-roots=" + JAVA_SET + ",target/generated-sources/r"] + sorted(kt_keep),
                       capture_output=True, text=True)
    return {m.group(1) for m in re.finditer(r"^(?:e: )?(?:file://)?(?:" + re.escape(os.getcwd()) + r"/)?(\S+?\.kt):\d+",
                                             p.stdout + p.stderr, re.M)} & kt_keep

def rel(f):
    for root in ROOTS:
        if f.startswith(root + "/"):
            return f[len(root) + 1:]

while True:
    kt_bad = kotlin_round() if kt_keep else set()
    kt_keep -= kt_bad
    if kt_bad:
        continue
    with tempfile.TemporaryDirectory() as out:
        p = subprocess.run(["javac", "-J-Xmx4g", "-nowarn", "-encoding", "UTF-8", "--release", "17",
                            "-XDshould-stop.ifError=FLOW", "-Xmaxerrs", "1000000", "-Xmaxwarns", "0",
                            "-cp", (KT_OUT + ":" if kt_keep else "") + CP,
                            "-d", out] + sorted(keep) + r_files, capture_output=True, text=True, timeout=1800)
    bad = {m.group(1) for m in re.finditer(r"^(\S+?\.java):\d+: error:", p.stderr, re.M)} & keep
    print(f"exclusions: {len(keep)} Java and {len(kt_keep)} Kotlin files, {len(bad)} Java files with errors")
    if not bad:
        if p.returncode != 0:
            sys.exit("javac failed:\n" + p.stderr[-3000:])
        break
    keep -= bad

os.makedirs("target/report", exist_ok=True)
open("target/report/build-files.txt", "w").write("".join(f + "\n" for f in sorted(keep)))

all_files = [os.path.join(d, f) for root in ROOTS for d, _, fs in os.walk(root) for f in fs if f.endswith(".java")]
# the generated R files share the source folders' patterns: they count as kept
kept_rel = {rel(f) for f in keep} | {os.path.relpath(f, "target/generated-sources/r") for f in r_files}
kept_dirs = collections.Counter()
for k in kept_rel:
    parts = k.split("/")[:-1]
    for i in range(len(parts) + 1):
        kept_dirs["/".join(parts[:i])] += 1
kept_parents = {os.path.dirname(k) for k in kept_rel}
patterns = set()
for f in all_files:
    if f in keep or any(f.endswith("/" + x) for x in LEFT_OUT):
        continue
    parts = rel(f).split("/")[:-1]
    # the highest folder of this file with nothing kept below it
    top = next(("/".join(parts[:i]) for i in range(1, len(parts) + 1) if not kept_dirs["/".join(parts[:i])]), None)
    if top is not None:
        patterns.add(top + "/**")
    else:
        d = "/".join(parts)
        patterns.add((d + "/" if d else "") + ("*.java" if d not in kept_parents else os.path.basename(f)))
lines = "".join(f"              <exclude>{p}</exclude>\n" for p in sorted(patterns))
pom = open("pom.xml").read()
pom = re.sub(r"(<!-- exclusions:begin -->\n).*?(\s*<!-- exclusions:end -->)", lambda m: m.group(1) + lines.rstrip("\n") + m.group(2),
             pom, flags=re.S)
kt_lines = "".join(f"            <sourceDir>${{project.basedir}}/{f}</sourceDir>\n" for f in sorted(kt_keep))
pom = re.sub(r"(<!-- kotlin:begin -->\n).*?(\s*<!-- kotlin:end -->)", lambda m: m.group(1) + kt_lines.rstrip("\n") + m.group(2),
             pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"exclusions: {len(keep)} of {len(all_files)} Java files and {len(kt_keep)} Kotlin files in the build; "
      f"{len(patterns)} exclusion patterns in pom.xml")
