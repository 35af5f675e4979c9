#!/usr/bin/env python3
"""Whole-tree compile report; never fails. Run `mvn -q generate-sources` first (it writes the class path).

Every Java file of src/main/java and stubs/lib is compiled against the build's class path, in chunks of one package
folder, with the rest of the tree on javac's source path (so each error is counted once, in the file it stands in);
the files of a chunk that takes too long are compiled one by one, and one that still does counts as one error
("timed out").
The Kotlin files are compiled first, with the Java files as references; the classes of those that compile (a fixed
point) are on the Java files' class path. Prints the total and the errors per package.

  tools/compile-report.py [--jobs N] [--ok FILE]   --ok writes the Java files that showed no error
"""
import argparse, collections, concurrent.futures as cf, fnmatch, os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
ap = argparse.ArgumentParser()
ap.add_argument("--jobs", type=int, default=max(1, min(6, (os.cpu_count() or 2) - 1)))
ap.add_argument("--ok")
ap.add_argument("--timeout", type=int, default=150)
args = ap.parse_args()
if not os.path.exists("target/jar-classpath.txt"):
    print("compile report: run 'mvn -q generate-sources' first")
    sys.exit(0)
CP = "target/classes:" + open("target/jar-classpath.txt").read().strip()
ROOTS = [r for r in ("src/main/java", "stubs/lib") if os.path.isdir(r)]
SOURCEPATH = ":".join(ROOTS + ["target/generated-sources/r"])
ERR = re.compile(r"^((?:src/main/java|stubs/lib)/\S+?\.(?:java|kt)):\d+: error: (.*)$")

def files(ext):
    out = []
    for root in ROOTS:
        for d, _, fs in os.walk(root):
            out += sorted(os.path.join(d, f) for f in fs if f.endswith(ext))
    return out

def javac(chunk):
    """Returns {file: [messages]} for the files of the chunk, or None on a time-out."""
    with tempfile.TemporaryDirectory() as out:
        try:
            p = subprocess.run(["javac", "-J-Xmx2g", "-nowarn", "-encoding", "UTF-8", "--release", "17",
                                "-implicit:none", "-XDshould-stop.ifError=FLOW", "-Xmaxerrs", "1000000", "-Xmaxwarns", "0",
                                "-sourcepath", SOURCEPATH, "-cp", CP, "-d", out] + chunk,
                               capture_output=True, text=True, timeout=args.timeout)
        except subprocess.TimeoutExpired:
            return None
    errs, want, last = collections.defaultdict(list), set(chunk), None
    for line in p.stderr.splitlines():
        m = ERR.match(line)
        if m:
            last = errs[m.group(1)] if m.group(1) in want else None
            if last is not None:
                last.append(m.group(2))
        elif last and line.startswith(("  symbol:", "  location:")):
            last[-1] += " |" + " ".join(line.split())
    return errs

KT_OUT = "target/report/kt-classes"

def kotlinc(sources, java_roots, out):
    """Compiles the Kotlin files with the Java files of java_roots as references; returns {file: [messages]}."""
    p = subprocess.run(["java", "-Xmx4g", "-cp", open("target/kotlin-compiler-classpath.txt").read().strip(),
                        "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-nowarn", "-no-stdlib", "-no-reflect",
                        "-Xnullability-annotations=@android.annotation:warn", "-jvm-target", "17", "-cp", CP, "-d", out,
                        "-Xjava-source-roots=" + ",".join(java_roots)] + sources, capture_output=True, text=True)
    errs = collections.defaultdict(list)
    for line in (p.stdout + p.stderr).splitlines():
        m = re.match(r"^(?:e: )?(?:file://)?(?:" + re.escape(os.getcwd()) + r"/)?(\S+?\.kt):\d+:\d+:? (?:error: )?(.*)$", line)
        if m:
            errs[m.group(1)].append(m.group(2))
    return errs

# Kotlin first: the errors of every Kotlin file, then the classes of those that compile (dropping the files with
# errors until the rest compiles), which javac then sees on its class path
kt = files(".kt")
kt_errors, kt_ok = {}, []
if kt and os.path.exists("target/kotlin-compiler-classpath.txt"):
    subprocess.run(["rm", "-rf", KT_OUT])
    # the pom's left-out Kotlin files (other versions of classes written in Java) stay out of the fixed point: beside
    # the current Java class of the same name they would fail, and their users with them
    pom = open("pom.xml").read()
    left_out = re.findall(r"<exclude>([^<]+)</exclude>", re.search(r"left-out:begin.*?left-out:end", pom, re.S).group(0))
    kt_errors = dict(kotlinc(kt, ROOTS + ["target/generated-sources/r"], KT_OUT))
    kt_ok = [f for f in kt if not any(fnmatch.fnmatch(f, "src/main/java/" + x) for x in left_out)]
    while kt_ok:
        errs = kotlinc(kt_ok, ROOTS + ["target/generated-sources/r"], KT_OUT)
        if not errs:
            break
        kt_ok = [f for f in kt_ok if f not in errs]
    os.makedirs("target/report", exist_ok=True)
    open("target/report/kt-ok.txt", "w").write("".join(f + "\n" for f in kt_ok))
    if kt_ok:
        CP = KT_OUT + ":" + CP

java = files(".java")
chunks = collections.defaultdict(list)
for f in java:
    chunks[os.path.dirname(f)].append(f)
work = [fs[i:i + 150] for fs in chunks.values() for i in range(0, len(fs), 150)]
errors, slow = {}, []
with cf.ThreadPoolExecutor(args.jobs) as ex:
    for chunk, r in zip(work, ex.map(javac, work)):
        if r is None:
            slow += chunk
        else:
            errors.update(r)
with cf.ThreadPoolExecutor(args.jobs) as ex:     # a chunk that took too long: its files one by one
    for f, r in zip(slow, ex.map(lambda f: javac([f]), slow)):
        errors.update(r if r is not None else {f: ["timed out"]})
errors.update(kt_errors)

def package(f):
    for root in ROOTS:
        if f.startswith(root + "/"):
            return os.path.dirname(f[len(root) + 1:]).replace("/", ".") or "(default)"
per = collections.Counter()
for f, es in errors.items():
    per[package(f)] += len(es)
total = sum(per.values())
print(f"compile report: {total} errors in {sum(1 for f in errors if errors[f])} of {len(java) + len(kt)} files, "
      f"{len(per)} packages (whole tree; the build leaves out the pom's exclusion list)")
for p, n in per.most_common():
    print(f"  {n:7d}  {p}")
os.makedirs("target/report", exist_ok=True)
with open("target/report/errors.txt", "w") as fh:
    for f in sorted(errors):
        for e in errors[f]:
            fh.write(f"{f}: {e}\n")
if args.ok:
    with open(args.ok, "w") as fh:
        fh.write("".join(f + "\n" for f in java if not errors.get(f)))
